// Stand-in for the Smaato SDK: rewarded ad errors.
package com.smaato.sdk.rewarded;

public enum RewardedError {
    INVALID_REQUEST
}
