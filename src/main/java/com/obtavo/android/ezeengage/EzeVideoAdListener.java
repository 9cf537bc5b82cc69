/*
 * Callbacks for a video ad's load, playback, reward, open, close and failure events.
 */
package com.obtavo.android.ezeengage;

public interface EzeVideoAdListener {

    void onVideoAdLoaded();
    void onVideoStarted();
    void onVideoCompleted();
    void onRewarded();
    void onVideoAdOpened();
    void onVideoAdClosed();
    void onVideoAdFailedToLoad(int errorCode);
}
