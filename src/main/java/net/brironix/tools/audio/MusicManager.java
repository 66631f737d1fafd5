package net.brironix.tools.audio;

import android.media.MediaPlayer;

import net.brironix.tools.BrironixTools;

/**
 * Plays one raw music resource at a time through a single static MediaPlayer. musicOn is the
 * music setting (BrironixTools.init reads it, the settings menu toggles it): play only starts a
 * player while it is true. The GL thread and the UI thread both call in, so every method is
 * synchronized.
 */
public class MusicManager {

    public static boolean musicOn = true;
    private static MediaPlayer mediaPlayer;

    /**
     * Replaces the current music by res and starts it, looping when loop is true. Does nothing
     * while musicOn is false.
     */
    public static synchronized void play(int res, boolean loop) {
        if (!musicOn) {
            return;
        }
        prepare(res, loop);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * Resumes the current player, for example after onPause. Does nothing while musicOn is false,
     * when nothing is loaded, or when it already plays.
     */
    public static synchronized void play() {
        if (musicOn && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Stops and releases the current player, then loads res without starting it, so the caller
     * can seek, set the volume and start it through getMediaPlayer. MediaPlayer.create returns the
     * player already prepared, or null when the resource cannot be played; the player then stays
     * null.
     */
    public static synchronized void prepare(int res, boolean loop) {
        stop();
        mediaPlayer = MediaPlayer.create(BrironixTools.activity, res);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    /**
     * Stops and releases the current player. Safe to call when nothing is loaded.
     */
    public static synchronized void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Already stopped or never prepared: releasing below is all that is left to do.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The current player, or null before the first play or prepare and after stop.
     */
    public static synchronized MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Pauses the music while it plays; play() resumes it.
     */
    public static synchronized void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }
}
