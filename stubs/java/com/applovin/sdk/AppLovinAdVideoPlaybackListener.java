// Stand-in for the AppLovin SDK: video playback callbacks.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
