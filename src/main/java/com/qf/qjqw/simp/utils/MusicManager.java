/*
 * Plays one audio source at a time through a single MediaPlayer. playSound first tears down any
 * previous player through stopSound, then creates a new one, prepares it asynchronously and starts
 * it from the prepared callback.
 */
package com.qf.qjqw.simp.utils;

import android.media.MediaPlayer;

public class MusicManager {
    private static MusicManager instance;
    private MediaPlayer mMediaPlayer;

    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }

    private MusicManager() {
    }

    //播放音频
    public void playSound(String uriStr) {
        stopSound();
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(uriStr);
            // prepareAsync returns at once, and playback begins only when the prepared listener
            // fires.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    System.out.println("===what===" + what + ",extra===" + extra);
                    // Returning false makes MediaPlayer call the completion listener next, which
                    // resets the player.
                    return false;
                }
            });
            mMediaPlayer.setOnPreparedListener(mp -> mp.start());
            // After reset the player holds no source; it is released by the next playSound or
            // stopSound.
            mMediaPlayer.setOnCompletionListener(mp -> mp.reset());
        } catch (Exception e) {
            // If setDataSource fails, the player stays assigned and is released by the next
            // stopSound.
            e.printStackTrace();
        }
    }

    //停止播放
    public void stopSound() {
        // Reset is valid in every state, unlike stop(); release frees the native player, since
        // each sound gets a new one.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
