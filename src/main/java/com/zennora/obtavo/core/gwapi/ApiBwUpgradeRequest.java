/*
 * Asks the gateway to raise this device's bandwidth by POSTing its upper-cased MAC address and
 * login_type ADS_FREE. The outcome goes only to the EventBus as HTTP_BW_UPGRADE_REQ with
 * HTTP_SUCCESS, both for a reply and for an error, so subscribers receive the same event either
 * way; the method takes no callback.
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
import com.zennora.obtavo.core.events.ObtavoAction;
import com.zennora.obtavo.core.events.ObtavoEvent;
import com.zennora.obtavo.core.events.ObtavoEventType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiBwUpgradeRequest extends ApiRequest {

    private static final String TAG = "OBTAVO_BwUpgradeReq";
    
    public ApiBwUpgradeRequest(Context context) {
        super(context);
    }

    public void make() {
        JSONObject params = new JSONObject();

        try {
            params.put("mac", CommonUtils.getMacAddr().toUpperCase());
            params.put("login_type", "ADS_FREE");
        } catch (JSONException e) {

        }


        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "http://portal.wifigate.example/gate/app/api/upgrade_speed", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply body is only logged; nothing from it is stored.
                        Log.d(TAG, "onResponse: " + response);
                        EventBus.getDefault().post(new ObtavoEvent(ObtavoEventType.HTTP_BW_UPGRADE_REQ, ObtavoAction.HTTP_SUCCESS));

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                error.printStackTrace();
                // errors are reported as success as well
                EventBus.getDefault().post(new ObtavoEvent(ObtavoEventType.HTTP_BW_UPGRADE_REQ, ObtavoAction.HTTP_SUCCESS));

            }
        });

        // Adding request to request queue
        jsonObjReq.setTag(TAG);
        // The tag set just above lets other code drop this request from the queue with
        // cancelAll(TAG).
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq);
    }

}
