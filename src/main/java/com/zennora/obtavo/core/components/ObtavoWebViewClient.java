/*
 * Hands the query parameters of each finished page load to a registered callback as a decoded
 * key-value map. The WebView calls onPageFinished, which splits the URL at its query, decodes each
 * pair as UTF-8 and passes the map to the callback stored by setCallback, so setCallback must run
 * before any page finishes. Links are never intercepted.
 */
package com.zennora.obtavo.core.components;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ObtavoWebViewClient extends WebViewClient {

    private static String TAG = "OBTAVO_WebClient";

    public interface ObtavoWebViewClientCallback {
        public void onSuccess(Map<String, String> params);
    }

    private ObtavoWebViewClientCallback callback;

    public void setCallback(ObtavoWebViewClientCallback callback) {
        this.callback = callback;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself instead of the app handling it.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Map<String, String> params = getQueryParams(url);
        callback.onSuccess(params);

    }

    /**
     * Example: "a?x=1&y=%20b&z" gives x→"1", y→"b" (decoded, then trimmed) and z→"". A later
     * duplicate key overwrites an earlier one, and text after a second "?" is dropped because only
     * urlParts[1] is read.
     */
    private static Map<String, String> getQueryParams(String url) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            String[] urlParts = url.split("\\?");

            if (urlParts.length > 1) {
                String query = urlParts[1];

                for (String param : query.split("&")) {

                    // The limit of 2 keeps any further "=" in the value, e.g. "t=a=b" gives key t
                    // and value "a=b".
                    String[] pair = param.split("=", 2);
                    String key = URLDecoder.decode(pair[0], "UTF-8");
                    String value = "";
                    if (pair.length > 1) {
                        value = URLDecoder.decode(pair[1], "UTF-8");
                    }

                    params.put(key, value.trim());
                }
            }
            return params;
        } catch (UnsupportedEncodingException ex) {
            // Java platforms must support UTF-8, so this branch is not reached in practice.
            throw new AssertionError(ex);
        }
    }


}
