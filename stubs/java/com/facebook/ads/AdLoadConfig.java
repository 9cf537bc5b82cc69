// Stand-in for the Facebook Audience Network SDK: the load configuration that buildLoadAdConfig() builds
// (one small class in place of the SDK's per-ad-type builder interfaces).
package com.facebook.ads;

public class AdLoadConfig<L extends AdListener> {

    L listener;

    public AdLoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig<L> build() {
        return this;
    }
}
