/*
 * Asks the gateway whether this device's MAC address is authenticated and stores the answer in
 * ObtavoStore before calling OnSuccess with an empty string. A missing or non-boolean
 * is_authenticated field leaves the stored flag false. Errors leave the store untouched and pass
 * the message to OnFailure.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCheckAuth extends ApiRequest {

    private static final String TAG = "OBTAVO_CheckAuth";

    public ApiCheckAuth(Context context) {
        super(context);
    }

    public void make(final HttpRequestCallback callBack) {

        // Cancels any earlier check still queued under this tag, so only the newest request
        // delivers a result; a cancelled request calls neither listener.
        VolleySingleton.getInstance(context).cancelAll(TAG);
        Log.d(TAG, "Checking if authenticated");
        // The MAC address is upper-cased and appended as the last path segment.
        String url = "http://portal.wifigate.example/gate/app/api/is_authenticated/" + CommonUtils.getMacAddr().toUpperCase();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url
                        , null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "ApiCheckAuth onResponse: " + response);
                        boolean isAuthenticated = false;

                        try {
                            isAuthenticated = response.getBoolean("is_authenticated");
                        } catch (JSONException e) {

                        }
                        ObtavoStore.getInstance(context).setUserAuthenticated(isAuthenticated);
                        // OnSuccess means only that the gateway answered, not that the user is
                        // authenticated; callers read the flag from ObtavoStore.
                        callBack.OnSuccess("");
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error: " + error.getMessage());
                        callBack.OnFailure(error.getMessage());
                    }
                });

        // Adding request to request queue
        jsObjRequest.setTag(TAG);
        VolleySingleton.getInstance(context).addToRequestQueue(jsObjRequest);
    }

}
