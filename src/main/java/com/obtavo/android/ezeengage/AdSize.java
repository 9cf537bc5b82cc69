/*
 * Lists the banner dimensions a request can ask for, each built from a "WxH" label whose width and
 * height are parsed once when the constant is created.
 */
package com.obtavo.android.ezeengage;

public enum AdSize {

    BANNER_320x50("320x50"),
    BANNER_320x100("320x100"),
    BANNER_300x250("300x250"),
    BANNER_336x280("336x280");

    private String bannerSize;
    int width;
    int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    AdSize(String bannerSize) {
        this.bannerSize = bannerSize;
        if(bannerSize != null){
            // Splitting at the first x turns "300x250" into width 300 and height 250.
            String[] widthHeight = bannerSize.split("x",2);
            width = Integer.valueOf(widthHeight[0]);
            height = Integer.valueOf(widthHeight[1]);
        }

    }

    @Override
    public String toString() {
        // Returns the label, such as "320x50", not the constant name.
        return bannerSize;
    }
}
