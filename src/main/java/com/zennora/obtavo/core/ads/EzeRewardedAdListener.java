/*
 * Callback base for rewarded videos: subclasses must handle onRewarded, while the load,
 * completion, close and failure hooks do nothing by default.
 */
package com.zennora.obtavo.core.ads;

public abstract class EzeRewardedAdListener {

    public void onEzeRewardedVideoAdLoaded() {

    }

    abstract public void onRewarded(EzeRewardItem ezeRewardItem);

    public void onRewardedVideoCompleted() {

    }

    public void onRewardedVideoClosed() {

    }

    public void onRewardedVideoFailed() {

    }
}
