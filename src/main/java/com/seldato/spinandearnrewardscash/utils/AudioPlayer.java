/*
 * Plays one raw sound at a time.
 */
package com.seldato.spinandearnrewardscash.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {
    private MediaPlayer mediaPlayer;

    public void play(Context context, int rawId) {
        // Releasing first stops any earlier sound and frees its native player.
        if (mediaPlayer != null)
            mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(context, rawId);
        // create returns null when the resource cannot be prepared.
        if (mediaPlayer != null)
            mediaPlayer.start();
    }
}
