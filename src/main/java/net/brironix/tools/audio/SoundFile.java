package net.brironix.tools.audio;

public class SoundFile {

    private AudioStream audioStream;
    private int id, result;

    /**
     * Constructeur par paramètre.
     * @param id la valeur d'id.
     */
    public SoundFile(int id) {
        super();
        this.id = id;
    }

    /**
     * Accesseur de la propriété id.
     * @return Renvoie id.
     */
    public int getId() {
        return id;
    }

    public int play(float volume) {
        return play(volume, 1f);
    }

    public int play(float volume, float rate) {
        if (SoundManager.mute) {
            return 0;
        }

        // Both channels get the same level, the caller's volume times the master volume. Priority
        // 1, loop 0 means the sound plays once.
        return SoundManager.singleton.getSoundPool().play(id, volume * SoundManager.singleton.getMasterVolume(), volume * SoundManager.singleton.getMasterVolume(), 1, 0, rate);

    }

    public AudioStream play(boolean loop) {
        if (SoundManager.mute) {
            return null;
        }

        AudioStream stream = null;

        // This plays at the master volume, repeating until stopped when loop is set. An
        // AudioStream is built only for a nonzero stream id, otherwise null is returned.
        result = SoundManager.singleton.getSoundPool().play(id, SoundManager.singleton.getMasterVolume(), SoundManager.singleton.getMasterVolume(), 1, loop ? -1 : 0, 1.0f);

        if (result != 0) {
            stream = new AudioStream(result, loop, SoundManager.singleton.getMasterVolume());
            audioStream = stream;
        }

        return stream;
    }

    public AudioStream playContinuous(float volume) {
        if (SoundManager.mute) {
            return null;
        }

        AudioStream stream = null;

        // Loop -1 repeats until the stream is stopped. Muted or failed playback returns null.
        int streamId = SoundManager.singleton.getSoundPool().play(id, volume * SoundManager.singleton.getMasterVolume(), volume * SoundManager.singleton.getMasterVolume(), 0, -1, 1.0f);

        if (streamId != 0) {
            stream = new AudioStream(streamId, true, volume * SoundManager.singleton.getMasterVolume());
            audioStream = stream;
        }

        return stream;
    }

    public void unload() {
        SoundManager.singleton.getSoundPool().unload(id);
    }
}
