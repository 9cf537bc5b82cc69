/*
 * Integer codes passed to onAdFailedToLoad; ERROR_UNKNOWN marks a missing response.
 */
package com.obtavo.android.ezeengage;

public class ErrorCode {
    public static final int ERROR_FETCH_CAMPAIGN = 1;
    public static final int ERROR_LOAD_SRC = 2;
    public static final int ERROR_UNKNOWN = -1;
}
