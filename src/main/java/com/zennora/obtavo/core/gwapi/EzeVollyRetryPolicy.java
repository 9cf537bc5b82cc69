/*
 * Retry policy that reports a fixed 15000 ms timeout and a retry count of 3; retry changes neither
 * value.
 */
package com.zennora.obtavo.core.gwapi;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public class EzeVollyRetryPolicy implements RetryPolicy {

    @Override
    public int getCurrentTimeout() {
        return 15000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 3;
    }

    @Override
    public void retry(VolleyError error) {
    }
}
