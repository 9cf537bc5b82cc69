/*
 * Plays a video ad and reports load and error events to a listener. init() must run before the
 * video is prepared, since it installs the prepared callback that saves the player, sets prepared
 * and notifies the listener. Until then start() only records the request, and the prepared
 * callback starts playback if a request is waiting.
 */
package com.obtavo.android.ezeengage.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.VideoView;

import com.obtavo.android.ezeengage.ErrorCode;
import com.obtavo.android.ezeengage.EzeVideoAdListener;

public class VideoAdView extends VideoView {

    private final String TAG = "EZE_VideoAdView";

    /**
     * This is optional, and each callback checks it for null.
     */
    private EzeVideoAdListener listener;
    /**
     * The player that VideoView hands to the prepared callback; it is null until then.
     */
    private MediaPlayer adPlayer;

    private boolean prepared = false;
    private boolean seeking = false;
    /**
     * Set by start() so that a request made before preparation is honored once the video is
     * prepared.
     */
    private boolean startRequested = false;

    private int displayWidth = 0;
    private int displayHeight = 0;

    public VideoAdView(Context context) {
        super(context);
    }

    public VideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init() {
        this.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(TAG, "mp @ setOnPreparedListener >> " + mp);
                adPlayer = mp;
                // It is never reset in this class, so isLoaded stays true after the first
                // preparation.
                prepared = true;
                if (listener != null)
                    listener.onVideoAdLoaded();

                adPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        Log.d(TAG, "setOnBufferingUpdateListener");
                    }

                });

                adPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        Log.d(TAG, "Seek completed");
                    }
                });

                // Set on the view, so VideoView still marks its error state first. Returning true
                // reports the error as handled, so MediaPlayer does not go on to call the
                // completion listener.
                setOnErrorListener((player, what, extra) -> {
                    // This is installed inside the prepared callback, so it covers errors after
                    // the first preparation.
                    Log.d(TAG, "On error Listener");
                    if (listener != null)
                        listener.onVideoAdFailedToLoad(ErrorCode.ERROR_LOAD_SRC);
                    return true;
                });

                // This replaces the buffering listener set above, since the player keeps only one.
                adPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        Log.d(TAG, "Loaded: " + percent);
                    }
                });
                // Deferred start: it plays now if start() ran earlier, and the isPlaying check
                // avoids restarting.
                if (startRequested && !adPlayer.isPlaying()) {
                    Log.d(TAG, "Ad play requested and is starting..");
                    adPlayer.start();
                }
                if (seeking) {
                    seeking = false;
                    Log.d(TAG, "Prepared and was on SEEKING state");
                }

            }
        });
    }

    @Override
    public void start() {
        // The request is recorded even when playback begins at once, so a later re-preparation
        // also starts playing.
        this.startRequested = true;
        Log.d(TAG, "Request to play video. Video Prepared: " + prepared);
        if (prepared && adPlayer != null) {
            // Through VideoView, which starts only a live player and otherwise plays once the
            // player released with the surface is prepared again.
            super.start();
        }
    }

    public boolean isLoaded() {
        return this.prepared;
    }

    public void setListener(EzeVideoAdListener listener) {
        this.listener = listener;
    }

}
