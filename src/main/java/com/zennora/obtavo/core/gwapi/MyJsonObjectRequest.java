/*
 * A JsonObjectRequest subclass with the same five-argument constructor and no added behaviour, so
 * it sends and parses exactly as its parent does.
 */
package com.zennora.obtavo.core.gwapi;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class MyJsonObjectRequest extends JsonObjectRequest {

    public MyJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }
}
