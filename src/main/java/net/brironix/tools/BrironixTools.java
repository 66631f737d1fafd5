/*
 * Static helpers for the game's saved settings, vibration and asset loading, all tied to one
 * Activity. init must run before anything else: it stores the activity, opens both the default and
 * the activity-level legacy preferences, and copies unlock counts, audio, graphics and control
 * options into static fields of other game classes. The setters write and commit only to the
 * default preferences, while getIntValue also consults the legacy ones.
 */
package net.brironix.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;

import net.brironix.tools.audio.MusicManager;
import net.brironix.tools.audio.SoundManager;
import net.brironix.tools.graphics.Brironix2D3D;
import net.brironix.turbofly.InGame;
import net.brironix.turbofly.TurboFlyHDActivity;
import net.brironix.turbofly.levels.Tracks;

public class BrironixTools {
    public static final String PREFS_NAME = "BrironixSettings";
    public static Activity activity;
    /**
     * Single editor shared by all setters; each setter calls commit, which saves synchronously.
     */
    private static SharedPreferences.Editor editor;
    static long lastVib;
    /**
     * Activity-level preferences, read only by getIntValue. They stay null if getPreferences
     * throws, and getIntValue then swallows the resulting exception.
     */
    private static SharedPreferences oldsettings;
    private static SharedPreferences settings;
    public static boolean vibrate = true;
    private static Vibrator vibrator;

    public static void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getIntValue(String key, int defaultValue) {
        int svalue = settings.getInt(key, defaultValue);
        try {
            // Prefer a value from the legacy activity preferences when it looks more recent.
            int ovalue = oldsettings.getInt(key, defaultValue);
            // With default 1, as for unlock counters, the larger value wins: new 3, old 5 gives 5.
            // With any other default, the old value is used only when the new one is still the
            // default: controlMode2 new 0, old 2 gives 2.
            if ((ovalue > svalue && defaultValue == 1) || (ovalue != defaultValue && svalue == defaultValue && defaultValue != 1)) {
                svalue = ovalue;
            }
        } catch (Exception e) {
        }
        return svalue;
    }

    public static String getStringValue(String key, String defaultValue) {
        return settings.getString(key, defaultValue);
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        return settings.getBoolean(key, defaultValue);
    }

    public static void init(Activity act) {
        activity = act;
        try {
            oldsettings = act.getPreferences(Context.MODE_PRIVATE);
        } catch (Exception e) {
        }
        settings = PreferenceManager.getDefaultSharedPreferences(act.getBaseContext());
        editor = settings.edit();
        // Each count is clamped to at least 1 and at most its limit, so a stored 0 becomes 1 and a
        // value above Tracks.nbLvls becomes nbLvls.
        Tracks.nbUnlocked = Math.min(Math.max(getIntValue("unlockedtracks", 1), 1), Tracks.nbLvls);
        Tracks.nbShipUnlocked = Math.min(Math.max(getIntValue("unlockedships", 1), 1), 5);
        Tracks.nbTrackUnlocked = Math.min(Math.max(getIntValue("unlockedsolotracks", 1), 1), Tracks.nbTracks);
        // In dev mode every level, all five ships and every track are unlocked, regardless of what
        // is saved.
        if (TurboFlyHDActivity.dev) {
            Tracks.nbUnlocked = Tracks.nbLvls;
            Tracks.nbShipUnlocked = 5;
            Tracks.nbTrackUnlocked = Tracks.nbTracks;
        }
        MusicManager.musicOn = getBooleanValue("musicOn", true);
        SoundManager.mute = !getBooleanValue("soundOn", true);
        Brironix2D3D.LOW_END_DEVICE = getBooleanValue("lowEnd", false);
        vibrate = getBooleanValue("vibrate", true);
        // When KEYONLY is set, control mode 2 is forced and the saved choice is ignored.
        InGame.controlMode = TurboFlyHDActivity.KEYONLY ? 2 : getIntValue("controlMode2", 0);
        // The field's current value serves as the default, so a key that was never saved leaves it
        // unchanged.
        InGame.cockpitView = getBooleanValue("cockpitView", InGame.cockpitView);
    }

    public static void vibrate() {
        // Only acts while a game is running; it sets the on-screen hit effect even when vibration
        // is turned off.
        if (!InGame.finished && !InGame.gameOver) {
            if (Brironix2D3D.mustDo(6, 1000L)) {
                InGame.blam.play(1.0f);
            }
            InGame.effblam = 1.0f;
            InGame.effblamx = 0.0f;
            InGame.effblamy = 0.0f;
            if (vibrate) {
                if (vibrator == null) {
                    // The Vibrator service is fetched on first use, so vibrate() needs init to
                    // have stored the activity.
                    vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                }
                // Pulses for 50 ms at most once every 1000 ms; lastVib starts at 0, so the first
                // hit always vibrates.
                if (System.currentTimeMillis() > lastVib + 1000) {
                    vibrator.vibrate(50);
                    lastVib = System.currentTimeMillis();
                }
            }
        }
    }

    public static InputStream openAsset(String name) {
        try {
            return activity.getAssets().open(name);
        } catch (IOException ex) {
            System.out.println("File not found : " + name);
            // The checked IOException is turned into an unchecked exception whose message names
            // the file.
            throw new NullPointerException("File not found : " + name);
        }
    }

    public static Bitmap openBitmap(String name) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = false;
        op.inDither = true;
        InputStream is = openAsset("pics/" + name);
        // Reads from the pics/ folder with dithering, then copies the result into an immutable
        // ARGB_8888 bitmap.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, op).copy(Bitmap.Config.ARGB_8888, false);
        try {
            is.close();
        } catch (IOException ex) {
        }
        return bitmap;
    }

    public static void exit() {
        exit(5000);
    }

    public static void exit(long delay) {
        activity.finish();
    }
}
