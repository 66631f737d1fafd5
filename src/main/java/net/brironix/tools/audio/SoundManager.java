/*
 * Loads sound samples from the app's assets into one SoundPool and keeps up to MAX_SOUNDS
 * SoundFile handles in a fixed array. The constructor publishes the instance as the static
 * singleton, and SoundFile reaches the pool and master volume through it, so a SoundManager must
 * be built before any SoundFile is played or unloaded. Muting is one static flag shared by every
 * instance, and SoundFile checks it before each play call.
 */
package net.brironix.tools.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import net.brironix.tools.BrironixTools;

public class SoundManager {

    public static SoundManager singleton;
    private SoundPool soundPool;
    public static final int MAX_STREAMS = 8;
    public static final int MAX_SOUNDS = 50;
    private SoundFile[] soundArr;
    /**
     * Multiplied into each SoundFile play volume: play(0.5f) with masterVolume 0.8 plays both
     * channels at 0.4.
     */
    public float masterVolume;
    public static boolean mute;
    /**
     * Loop state reused as fields by createSoundFile, destroy, removeAllSoundFiles and
     * removeSoundFile.
     */
    private int freeSlot, scanIndex;

    /**
     * Accesseur de la propriété masterVolume.
     * @return Renvoie masterVolume.
     */
    public float getMasterVolume() {
        return masterVolume;
    }

    public void setMasterVolume(float masterVolume) {
        this.masterVolume = masterVolume;
    }

    /**
     * Constructeur par défaut.
     */
    public SoundManager() {
        super();
        soundArr = new SoundFile[MAX_SOUNDS];
        singleton = this;
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        masterVolume = 1.0f;
    }

    public SoundFile createSoundFile(String path) {
        SoundFile sf = null;

        try {
            AssetFileDescriptor afd = BrironixTools.activity.getAssets().openFd(path);
            int id = soundPool.load(afd, 0);
            // The pool reads the sample from its own copy of the descriptor.
            afd.close();
            sf = new SoundFile(id);

            // Ajout en mémoire
            freeSlot = -1;
            // Each empty slot overwrites freeSlot, so the highest empty index wins: with slots 2
            // and 7 empty, the sound goes into 7.
            for (scanIndex = 0; scanIndex < MAX_SOUNDS; scanIndex++) {
                if (soundArr[scanIndex] == null) {
                    freeSlot = scanIndex;
                }
            }

            // With all slots taken the caller gets null, and the sample loaded above is unloaded.
            if (freeSlot == -1) {
                soundPool.unload(id);
                return null;
            }

            soundArr[freeSlot] = sf;
        } catch (Exception e) {
            // A failure before the SoundFile is built, such as a missing asset, leaves sf null,
            // and null is returned.
            e.printStackTrace();
        }

        return sf;
    }

    public void destroy() {
        try {
            for (scanIndex = 0; scanIndex < 8; scanIndex++) {
                if (soundArr[scanIndex] != null) {
                    soundArr[scanIndex].unload();
                }
            }

            soundPool.release();
        } catch (Exception e) {
        }

        // After destroy, getSoundPool returns null until a new SoundManager replaces the
        // singleton.
        soundPool = null;
    }

    public SoundPool getSoundPool() {
        return soundPool;
    }

    /**
     * Accesseur de la propriété sounds.
     * @return Renvoie sounds.
     */
    public SoundFile[] getSounds() {
        return soundArr;
    }

    public boolean isMuted() {
        return mute;
    }

    public void mute() {
        mute = true;
    }

    public void removeAllSoundFiles() {
        for (scanIndex = 0; scanIndex < MAX_SOUNDS; scanIndex++) {
            soundArr[scanIndex] = null;
        }

        // Releasing the pool drops every loaded sample at once, so the slots are only cleared
        // here, not unloaded one by one. Old SoundFile ids mean nothing in the new pool.
        soundPool.release();
        // A new pool, so sounds can be loaded and played again.
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
    }

    public void removeSoundFile(SoundFile sf) {
        soundPool.unload(sf.getId());

        for (scanIndex = 0; scanIndex < MAX_SOUNDS; scanIndex++) {
            // SoundFile as shown declares no equals, so this matches by reference and clears every
            // slot holding that instance.
            if ((soundArr[scanIndex] != null) && (soundArr[scanIndex].equals(sf))) {
                soundArr[scanIndex] = null;
            }
        }
    }

    public void unmute() {
        mute = false;
    }
}
