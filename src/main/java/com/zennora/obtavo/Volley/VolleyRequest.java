/*
 * Sends a GET request whose JSON object response is handed to the caller's VolleyPostCallBack,
 * through the app's shared Volley queue.
 */
package com.zennora.obtavo.Volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zennora.obtavo.VolleySingleton;

import org.json.JSONObject;

public class VolleyRequest {

    private static final String TAG = "OBTAVO_VolleyRequest";

    public static void GetRequest(Context context, String url, final VolleyPostCallBack callBack) {
        // The null body makes this a plain GET with no JSON payload.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callBack.OnSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The full error is only logged; the callback receives just its message
                        // string, which can be null.
                        Log.d(TAG, "GetRequest failed: " + error);
                        callBack.OnFailure(error.getMessage());
                    }
                });
        // Queuing returns at once; one of the two callbacks runs later when the request completes.
        VolleySingleton.getInstance(context).addToRequestQueue(jsObjRequest);
    }
}
