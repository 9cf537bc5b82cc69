package com.obtavo.android.ezeengage;

/**
 * A shown banner ad, identified by the URL its click opens.
 */
public class EzeadBanner {

    private String adURL;

    public EzeadBanner(String adURL) {
        this.adURL = adURL;
    }
}
