/*
 * Logs the device out at the gateway by POSTing an empty JSON object to a path ending in its
 * upper-cased MAC address. A reply calls OnSuccess with an empty string whatever its body says; an
 * error passes its message to OnFailure. The request has no tag, so the cancelAll calls in the
 * other request classes leave it alone, and ObtavoStore's authenticated flag is not changed here.
 */
package com.zennora.obtavo.core.gwapi;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zennora.obtavo.Utils.CommonUtils;
import com.zennora.obtavo.VolleySingleton;

import org.json.JSONObject;

public class ApiDeAuthRequest extends ApiRequest {

    private static final String TAG = "OBTAVO_DeAuth";

    public ApiDeAuthRequest(Context context) {
        super(context);
    }

    public void make(final HttpRequestCallback callBack) {

        String url = "http://portal.wifigate.example/gate/app/api/de_authenticate/" + CommonUtils.getMacAddr().toUpperCase();
        // The empty object makes Volley send "{}" as a JSON body.
        JSONObject jsonObject = new JSONObject();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.POST, url
                        , jsonObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        callBack.OnSuccess("");
                        Log.d(TAG, "ApiDeAuthRequest onResponse: " + response);

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error: " + error.getMessage());
                        callBack.OnFailure(error.getMessage());
                    }
                });

        // Adding request to request queue
        VolleySingleton.getInstance(context).addToRequestQueue(jsObjRequest);
    }

}
