/*
 * Subclasses MediaPlayer without new behavior, only a private log tag.
 */
package com.obtavo.android.ezeengage.component;

import android.media.MediaPlayer;

public class EzeMediaPlayer extends MediaPlayer {

    private final static String TAG = "EZE_MediaPlayer";

}
