/*
 * Keeps one shared static player; stopAudio stops, releases and clears it, so a second call finds
 * null and does nothing.
 */
package com.solrivo.touchepasmonphone;

import android.media.MediaPlayer;

/**
 * Holds a music player; stopAudio stops and releases it
 */
public class AudioPlay {

    static MediaPlayer mediaPlayer;

    public static void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
