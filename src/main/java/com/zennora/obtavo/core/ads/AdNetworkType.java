package com.zennora.obtavo.core.ads;

/**
 * The ad networks with wrappers. AdRotator tries them in this order; EZEADS, the own network,
 * comes last.
 */
public enum AdNetworkType {
    UNITY_ADS,
    FACEBOOK,
    APPLOVIN,
    ADCOLONY,
    ADFALCON,
    GOOGLE,
    MOPUB,
    SMAATO,
    EZEADS
}
