/*
 * Reads this device's session from the gateway and stores its maximum and current download
 * bandwidth and its remaining time in ObtavoStore. The fields are read in order remaining_time,
 * maxbwdown, bwdown, and a missing field stops the updates there, with any earlier setters already
 * applied. OnSuccess(true) follows any reply, while network errors go to OnFailure.
 */
package com.zennora.obtavo.core.gwapi;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.Utils.CommonUtils;
import com.zennora.obtavo.VolleySingleton;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGetRemainingTime extends ApiRequest {

    private static String TAG = "OBTAVO_GetRemainingTime";

    public ApiGetRemainingTime(Context context) {
        super(context);
    }

    public void make(final HttpRequestCallback<Boolean> callBack) {
        String url = "http://portal.wifigate.example/gate/app/api/time_remaining/" + CommonUtils.getMacAddr().toUpperCase();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url
                        , null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject session = response.getJSONObject("session");
                            // Read before any store update, so a missing remaining_time leaves all
                            // three stored values untouched.
                            int time = session.getInt("remaining_time"); // value Is in seconds

                            ObtavoStore store = ObtavoStore.getInstance(context);

                            store.setMaxSpeed(session.getDouble("maxbwdown"));
                            store.setCurrentSpeed(session.getDouble("bwdown"));



                            // Here response is in seconds, we need it in milliseconds
                            long timeInMillis = TimeUnit.MILLISECONDS.convert(time, TimeUnit.SECONDS);

                            // Example: 1800 seconds becomes 1,800,000 ms; convert returns a long,
                            // so large second counts do not overflow an int multiplication.
                            store.setRemainingTime(timeInMillis);

                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        // Signals only that the gateway replied; stored values keep their old
                        // contents if parsing failed.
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
