/*
 * Fetches version info as a JSON array and stores the first element's latest_version and
 * force_update in ObtavoStore. Any exception while reading, such as an empty array or a missing
 * field, is logged and skipped; latest_version is set before force_update is read, so a missing
 * force_update updates only the version. OnSuccess(true) follows every reply, and errors go to
 * OnFailure.
 */
package com.zennora.obtavo.core.gwapi;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiGetVersionInfo extends ApiRequest {

    private static String TAG = "OBTAVO_ApiGetVersionInfo";

    public ApiGetVersionInfo(Context context) {
        super(context);
    }

    public void make(final HttpRequestCallback<Boolean> callBack) {
        JsonArrayRequest jsObjRequest = new JsonArrayRequest
                (Request.Method.GET, "https://cloud.wifigate.example/app/version"
                        , null, new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            Log.d(TAG, "onResponse: " + response);
                            // Only index 0 is read; any further elements are ignored.
                            JSONObject jsonObject = response.getJSONObject(0);

                            ObtavoStore store = ObtavoStore.getInstance(context);
                            store.setLatest_version(jsonObject.getString("latest_version"));
                            store.setForce_update(jsonObject.getInt("force_update"));

                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        callBack.OnSuccess(true);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        callBack.OnFailure(error.getMessage());
                        Log.d("failed", "onResponsefail: " + error);
                    }
                });

        // Adding request to request queue
        VolleySingleton.getInstance(context).addToRequestQueue(jsObjRequest);
    }

}
