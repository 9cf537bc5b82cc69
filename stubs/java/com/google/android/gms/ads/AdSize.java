// Stand-in for the Google Mobile Ads SDK: banner sizes in dp.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
