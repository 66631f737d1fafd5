package net.brironix.tools.audio;

import android.media.SoundPool;

/**
 * One playing stream of the SoundPool owned by SoundManager.singleton, as returned by SoundFile's
 * play(boolean) and playContinuous.
 */
public class AudioStream {

    private int streamId;

    /**
     * Constructeur par paramètre.
     * @param streamId the stream id returned by SoundPool.play.
     * @param loop true when the stream repeats until stopped.
     * @param volume the level the stream was started at.
     */
    public AudioStream(int streamId, boolean loop, float volume) {
        super();
        this.streamId = streamId;
    }

    /**
     * The pool in use, or null when no SoundManager exists or its pool was released.
     */
    private static SoundPool getSoundPool() {
        if (SoundManager.singleton == null) {
            return null;
        }
        return SoundManager.singleton.getSoundPool();
    }

    /**
     * Playback rate of this stream, 1 being normal speed. SoundPool clamps it to 0.5-2.
     */
    public void setRate(float rate) {
        SoundPool pool = getSoundPool();
        if (pool != null) {
            pool.setRate(streamId, rate);
        }
    }

    /**
     * Stops the stream; a looping stream stops repeating. Stopping an ended stream does nothing.
     */
    public void stop() {
        SoundPool pool = getSoundPool();
        if (pool != null) {
            pool.stop(streamId);
        }
    }
}
