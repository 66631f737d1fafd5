/*
 * Drives the menus through screen taps under the host and checks the static settings fields and
 * the label arrays read back from the menu. The first test changes every setting, then overwrites
 * the statics and starts again, so only stored values can explain the restored state. The second
 * seeds two preference stores before a restart to check which values are merged.
 */
package net.brironix.turbofly;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.KeyEvent;

import net.brironix.tools.BrironixTools;
import net.brironix.tools.audio.MusicManager;
import net.brironix.tools.audio.SoundManager;
import net.brironix.tools.graphics.Brironix2D3D;
import net.brironix.turbofly.levels.Tracks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings toggle, their labels follow, and a new start restores them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Reads the menu's static label table by reflection and returns the row for one screen
	 * constant.
	 */
	private static String[] labels(int screen) throws Exception {
		return ((String[][]) GameHost.menuField("menuButtons"))[screen];
	}

	private static void tapButton(GameHost h, int button) {
		// Rows sit 80 pixels apart from 174, so button 2 is tapped at y 334.
		h.tap(200, 174+80*button);
	}

	@Test
	public void settingsToggleAndARestartRestoresThem() throws Exception {
		GameHost h=GameHost.start(TurboFlyHDActivity.class);
		// Cleared first so the cockpit label is known to read off before it is toggled.
		InGame.cockpitView=false;
		tapButton(h, 2);
		assertArrayEquals(new String[] {"Sound", "Cockpit view: off", "Controls", "Low quality: off"}, labels(Menu.SETTINGS));
		// Buttons 1 and 3 toggle cockpit view and low quality.
		tapButton(h, 1);
		tapButton(h, 3);
		assertTrue(InGame.cockpitView);
		assertTrue(Brironix2D3D.LOW_END_DEVICE);
		assertArrayEquals(new String[] {"Sound", "Cockpit view: on", "Controls", "Low quality: on"}, labels(Menu.SETTINGS));

		// Each control button sets its mode; the screen opens on the current mode's button.
		int[] modes={0, -1, 1, 2};
		// Button index of the mode chosen last; it starts at 0, the button the screen must show as
		// selected when it first opens.
		int previous=0;
		// The order ends on button 1, leaving mode -1 for the restart checks; button 3 maps to 2,
		// 0 to 0 and 2 to 1.
		for (int button : new int[] {3, 0, 2, 1}) {
			tapButton(h, 2);
			assertEquals(Menu.SETTINGSCONTROL, Menu.state);
			assertEquals(previous, Menu.selectedButon);
			tapButton(h, button);
			assertEquals(modes[button], InGame.controlMode);
			assertEquals(Menu.SETTINGS, Menu.state);
			previous=button;
		}

		// Button 0 opens the sound screen, whose fourth slot has an empty label.
		tapButton(h, 0);
		assertArrayEquals(new String[] {"Sound: on", "Music: on", "Vibration: on", ""}, labels(Menu.SETTINGS_SOUND));
		tapButton(h, 0);
		tapButton(h, 1);
		tapButton(h, 2);
		assertTrue(SoundManager.mute);
		assertFalse(MusicManager.musicOn);
		// With music turned off, no media player is held.
		assertNull(MusicManager.getMediaPlayer());
		assertFalse(BrironixTools.vibrate);
		assertArrayEquals(new String[] {"Sound: off", "Music: off", "Vibration: off", ""}, labels(Menu.SETTINGS_SOUND));

		// Each static is set opposite to its saved value, so the restart can only pass by
		// reloading what the taps saved.
		SoundManager.mute=false;
		MusicManager.musicOn=true;
		BrironixTools.vibrate=true;
		Brironix2D3D.LOW_END_DEVICE=false;
		InGame.cockpitView=false;
		InGame.controlMode=0;
		h=GameHost.start(TurboFlyHDActivity.class);
		assertTrue(SoundManager.mute);
		assertFalse(MusicManager.musicOn);
		assertNull(MusicManager.getMediaPlayer());
		assertFalse(BrironixTools.vibrate);
		assertTrue(Brironix2D3D.LOW_END_DEVICE);
		assertTrue(InGame.cockpitView);
		// -1 is the mode of button 1, the last one chosen in the loop.
		assertEquals(-1, InGame.controlMode);
		tapButton(h, 2);
		assertArrayEquals(new String[] {"Sound", "Cockpit view: on", "Controls", "Low quality: on"}, labels(Menu.SETTINGS));
		tapButton(h, 0);
		// Reopening sound and tapping music turns it back on, which starts the menu track again
		// while sound and vibration stay off.
		tapButton(h, 1);
		assertTrue(MusicManager.getMediaPlayer().isPlaying());
		assertEquals(R.raw.menu, shadowOf(MusicManager.getMediaPlayer()).getSourceResId());
		assertArrayEquals(new String[] {"Sound: off", "Music: on", "Vibration: off", ""}, labels(Menu.SETTINGS_SOUND));
		h.key(KeyEvent.KEYCODE_BACK);
		tapButton(h, 2);
		// After back returns to settings, the controls screen opens on button 1, the button for
		// the restored mode -1.
		assertEquals(1, Menu.selectedButon);
	}

	/**
	 * The legacy activity preferences fill in a value: for default 1 when larger, for other
	 * defaults while the settings still hold the default.
	 */
	@Test
	public void legacyPreferencesFillInStoredValues() {
		GameHost h=GameHost.start(TurboFlyHDActivity.class);
		// getPreferences(0) writes the activity's private store, which is named after its class,
		// so the second start reads the same file.
		h.activity.getPreferences(0).edit().putInt("unlockedtracks", 4).putInt("unlockedships", 2)
				.putInt("controlMode2", 2).putInt("best4m1", 70).commit();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("unlockedtracks", 2).putInt("unlockedships", 3).putInt("best4m1", 65).commit();
		GameHost.start(TurboFlyHDActivity.class);
		// The legacy 4 beats the stored 2, but the legacy 2 does not replace the stored 3.
		assertEquals(4, Tracks.nbUnlocked);
		assertEquals(3, Tracks.nbShipUnlocked);
		// controlMode2 fills in mode 2, while the legacy best time 70 is ignored because 65 is
		// already stored.
		assertEquals(2, InGame.controlMode);
		assertEquals(65, BrironixTools.getIntValue("best4m1", -1));
	}
}
