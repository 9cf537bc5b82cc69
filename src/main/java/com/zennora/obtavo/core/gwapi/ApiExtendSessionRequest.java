/*
 * Extends the gateway session after bonus ads by POSTing the MAC address, login_type ADS_FREE and
 * the stored bonus ad count. On a reply it resets that count, marks the user authenticated, shows
 * a toast or opens FreeWifiActivity depending on openWifiActivity, saves two minute values derived
 * from the session's remaining seconds, schedules notifications from them and posts
 * HTTP_TIME_EXT_REQ with HTTP_SUCCESS. An error only posts HTTP_FAILED and logs; the bonus count
 * stays.
 */
package com.zennora.obtavo.core.gwapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zennora.obtavo.ObtavoStore;
import com.zennora.obtavo.Utils.CommonUtils;
import com.zennora.obtavo.Utils.Constants;
import com.zennora.obtavo.Utils.Notifications;
import com.zennora.obtavo.Utils.SharedPreference;
import com.zennora.obtavo.VolleySingleton;
import com.zennora.obtavo.core.events.ObtavoAction;
import com.zennora.obtavo.core.events.ObtavoEvent;
import com.zennora.obtavo.core.events.ObtavoEventType;
import com.zennora.obtavo.core.views.activities.FreeWifiActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiExtendSessionRequest extends ApiRequest {

    private static String TAG = "OBTAVO_ExtendSessionRequest";
    /**
     * Set by the caller before make(); when true the reply opens FreeWifiActivity instead of the
     * toast, and it is reset to false once used so later extensions show the toast again.
     */
    public Boolean openWifiActivity=false;

    public ApiExtendSessionRequest(Context context) {
        super(context);
    }

    public void make() {
        final ObtavoStore store = ObtavoStore.getInstance(context);

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("mac", CommonUtils.getMacAddr().toUpperCase());
            jsonBody.put("login_type", "ADS_FREE");
            jsonBody.put("bonus_ads_watched", store.getBonusAdsCount());
        } catch (JSONException e) {

        }

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, "http://portal.wifigate.example/gate/app/api/extend_session",
                jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Cleared as soon as the gateway accepts, so the ads just reported are not counted
                // again in the next extension.
                store.setBonusAdsCount(0);
                // The gateway now holds a session for this MAC, so the user is signed in.
                store.setUserAuthenticated(true);
                if (!openWifiActivity) {

                    Toast.makeText(context, "Your session has been extended.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, FreeWifiActivity.class);
                    context.startActivity(intent);
                    openWifiActivity = false;
                }
                try {
                    JSONObject session = response.getJSONObject("session");
                    int time = session.getInt("remaining_time");
                    SharedPreference.init(context);


                    // remaining session minutes, less the notification lead times
                    int remTime = (time / 60) - Constants.MIN_SESSION_REM_TIME;
                    // Integer division drops partial minutes: 1799 seconds gives 29, so each value
                    // is 29 minus its lead-time constant, and a short session can make it zero or
                    // negative.
                    int rem5min = (time / 60) - Constants.MIN_SESSION_5MIN_REM_TIME;

                    // Saved under the keys that registerNotifications reads back; if parsing fails
                    // above, these writes are skipped and the previously stored values remain.
                    SharedPreference.write("SESSION_REMAINING_TIME", remTime);
                    SharedPreference.write("SESSION_5MIN_REMAINING_TIME", rem5min);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed, so notifications are then scheduled from the last
                // stored values, or 0 if none were saved.
                registerNotifications();
                EventBus.getDefault().post(new ObtavoEvent(ObtavoEventType.HTTP_TIME_EXT_REQ, ObtavoAction.HTTP_SUCCESS));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ObtavoEvent(ObtavoEventType.HTTP_TIME_EXT_REQ, ObtavoAction.HTTP_FAILED));
                Log.d(TAG, "Error: " + error.getMessage());
            }
        });

        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjRequest);
    }

    /**
     * Reads the two stored minute values and schedules one cancelable notification for each,
     * passing 3 with the five-minute value and 2 with the general one, as the log line labels
     * them.
     */
    private void registerNotifications() {

        int rem5min = SharedPreference.read("SESSION_5MIN_REMAINING_TIME", 0);
        int remTime = SharedPreference.read("SESSION_REMAINING_TIME", 0);

        Notifications.init(context);
        Notifications.prepareCancelableNotification(rem5min, 3, context, null);
        Notifications.prepareCancelableNotification(remTime, 2, context, null);
        Log.d(TAG, "registerNotifications: " + "rem5min  _  NOTIFY_3" + rem5min + "----" + "remTime  _  NOTIFY_2" + remTime);

    }

}
