// Stand-in for the Facebook Audience Network SDK: any ad (banner view, interstitial, rewarded video).
package com.facebook.ads;

public interface Ad {
}
