/*
 * Resolves Android string resources through the activity held in TurboFlyHDActivity.instance, read
 * once when this class loads; any failure yields "!!" instead of an exception.
 */
package net.brironix.tools.text;

import android.app.Activity;

import net.brironix.turbofly.TurboFlyHDActivity;

public class Messages {

    private static final Activity ACTIVITY = TurboFlyHDActivity.instance;

    private Messages() {

    }

    public static String getString(final int key) {
        try {
            return ACTIVITY.getString(key);
        } catch (final Exception e) {
            return "!!";
        }
    }

    public static String getString(final int key, final Object o) {
        try {
            // The argument fills the resource's format placeholders.
            return ACTIVITY.getString(key, o);
        } catch (final Exception e) {
            return "!!";
        }
    }
}
