/*
 * Fetches the ad network configuration and stores one integer per video ad network in
 * SharedPreference. The reply must hold objects ad_videos and ad_interstitial; if either is
 * missing, the JSON exception is logged and nothing changes. Otherwise ObtavoStore.mAdNetworks is
 * reset through init() and, when ad_videos is non-empty, setAdNetworks copies its values.
 * OnSuccess(true) follows any reply, even a malformed one; only network errors reach OnFailure.
 */
package com.zennora.obtavo.core.gwapi;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.Utils.SharedPreference;
import com.zennora.obtavo.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGetAdNetworks extends ApiRequest {

    private static String TAG = "OBTAVO_ApiGetAdNetworks";

    public ApiGetAdNetworks(Context context) {
        super(context);
    }

    public void make(final HttpRequestCallback<Boolean> callBack) {


        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "http://portal.wifigate.example/gate/app/get_ad_networks/" + "all", null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(TAG, "onResponse: AdNetworks {" + response.toString() + "}");
                            JSONObject array_ad_video = response.getJSONObject("ad_videos");
                            JSONObject array_ad_banner = response.getJSONObject("ad_interstitial");
                            ObtavoStore.getInstance(context); // its constructor sets up mAdNetworks
                            ObtavoStore.mAdNetworks.init();
                            String[] adNames = { "ad_colony", "ad_falcon", "mopub", "ad_google", "ad_facebook", "unity_ad" };
                            // An empty ad_videos object skips the copy and leaves the values
                            // stored earlier in place.
                            if (array_ad_video.length()>0) {
                                setAdNetworks(array_ad_video);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callBack.OnSuccess(true);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                callBack.OnFailure(error.getMessage());
                Log.d("failed", "onResponseFail: " + error);
            }

        });
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);

    }

    /**
     * The two arrays are parallel: index i maps JSON field ad_name[i] to preference key
     * networks_sharedPreferencekeys[i], e.g. ad_colony to GA_AAA. Each field is read in its own
     * try, so a missing or non-integer field skips only its key and keeps its old value. The loop
     * bound of 6 must match both array lengths.
     */
    public void setAdNetworks(JSONObject array_ad_video) {
        String[] ad_name = { "ad_colony", "ad_falcon", "mopub", "ad_google","ad_facebook","unity_ad" };
        String[] networks_sharedPreferencekeys = { "GA_AAA", "AF_BBB", "AC_CCC", "MO_DDD","FB_EEE","UN_Ad" };
        for (int i = 0; i < 6; i++) {
            try {
                SharedPreference.write(networks_sharedPreferencekeys[i], array_ad_video.getInt(ad_name[i]));  // Sharedpreferences
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
