/*
 * Logs the device in at the gateway by POSTing the caller's parameters as JSON, with login_type
 * fixed to ADS_FREE. On a reply it checks the status field: "error" posts HTTP_AUTH_REQ with
 * HTTP_FAILED and calls OnFailure; anything else, including a missing status, marks the user
 * authenticated in ObtavoStore, posts HTTP_SUCCESS and calls OnSuccess with the reply. Network or
 * HTTP errors post HTTP_FAILED and pass the error message to OnFailure.
 */
package com.zennora.obtavo.core.gwapi;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.VolleySingleton;
import com.zennora.obtavo.core.events.ObtavoAction;
import com.zennora.obtavo.core.events.ObtavoEvent;
import com.zennora.obtavo.core.events.ObtavoEventType;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiAuthRequest extends ApiRequest {

    private static String TAG = "OBTAVO_AuthRequest";

    public ApiAuthRequest(Context context) {
        super(context);
    }

    public void make(Map<String, String> params, final HttpRequestCallback callBack) {

        // Writes into the caller's map, so the map must be mutable, the caller sees login_type
        // added afterwards, and any login_type it already held is overwritten.
        params.put("login_type", "ADS_FREE");
        JSONObject jsonBody = new JSONObject(params);
        Log.d(TAG, "URL: " + "http://portal.wifigate.example/gate/app/login/post" + " / " +jsonBody.toString());

        MyJsonObjectRequest jsObjRequest = new MyJsonObjectRequest
                (Request.Method.POST, "http://portal.wifigate.example/gate/app/login/post",
                        jsonBody, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d(TAG, "Response: " + response);
                        String statusResponse = null;
                        // A reply without a status field leaves statusResponse null, which the
                        // check below treats as a successful login.
                        try {
                            statusResponse = response.getString("status");
                        } catch (JSONException e) {

                        }
                        if (statusResponse != null && statusResponse.equals("error")) {
                            EventBus.getDefault().post(new ObtavoEvent(ObtavoEventType.HTTP_AUTH_REQ, ObtavoAction.HTTP_FAILED));
                            callBack.OnFailure("Authentication failed");
                        } else {
                            // Login is successful
                            ObtavoStore store = ObtavoStore.getInstance(context);
                            store.setUserAuthenticated(true);
                            EventBus.getDefault().post(new ObtavoEvent(ObtavoEventType.HTTP_AUTH_REQ, ObtavoAction.HTTP_SUCCESS));
                            callBack.OnSuccess(response);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Failed: " + error.getMessage());
                        EventBus.getDefault().post(new ObtavoEvent(ObtavoEventType.HTTP_AUTH_REQ, ObtavoAction.HTTP_FAILED));
                        callBack.OnFailure(error.getMessage());
                    }
                });

        // make returns at once; the listeners above run only when the queued request completes.
        VolleySingleton.getInstance(context).addToRequestQueue(jsObjRequest);
    }

}
