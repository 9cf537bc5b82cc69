// Stand-in for the Smaato SDK: banner errors.
package com.smaato.sdk.banner.widget;

public enum BannerError {
    INVALID_REQUEST
}
