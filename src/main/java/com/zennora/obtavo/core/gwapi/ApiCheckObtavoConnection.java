/*
 * Probes whether the device is on the gateway's network with a HEAD request to its live endpoint.
 * Any successful response sets the connected flag in ObtavoStore to true and calls OnSuccess; any
 * error, including a timeout, sets it to false and calls OnFailure with the error message.
 */
package com.zennora.obtavo.core.gwapi;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.VolleySingleton;

public class ApiCheckObtavoConnection extends ApiRequest {

    private static final String TAG = "OBTAVO_CheckConn";
    public ApiCheckObtavoConnection(Context context) {
        super(context);
    }

    public void make(final HttpRequestCallback<String> callback) {

        // Cancels earlier probes under the same tag, so overlapping calls leave only the newest
        // one to update the flag.
        VolleySingleton.getInstance(context).cancelAll(TAG);
        Log.d(TAG, "Checking if connected to OBTAVO Wifi");
        Log.d(TAG, "URL: " + "http://portal.wifigate.example/gate/app/api/live");
        StringRequest strReq = new StringRequest(Request.Method.HEAD,
                "http://portal.wifigate.example/gate/app/api/live", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // A HEAD reply carries no body, so response is normally empty here.
                Log.d(TAG, "ApiCheckObtavoConnection onResponse: " + response);
                Log.d(TAG, "success");
                ObtavoStore store = ObtavoStore.getInstance(context);
                store.setConnectedToObtavoWifi(true);
                callback.OnSuccess(response);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "failed: " + error.getMessage());
                ObtavoStore store = ObtavoStore.getInstance(context);
                store.setConnectedToObtavoWifi(false);
                callback.OnFailure(error.getMessage());

            }
        });

// Adding request to request queue
        strReq.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(strReq);

    }

}
