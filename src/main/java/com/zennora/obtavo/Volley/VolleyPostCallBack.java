/*
 * Receives a request's outcome: parsed JSON on success, message on failure.
 */
package com.zennora.obtavo.Volley;

import org.json.JSONObject;

public interface VolleyPostCallBack {
    void OnSuccess(JSONObject result);
    void OnFailure(String err);
}
