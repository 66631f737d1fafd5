/*
 * Walks the career screen and the quick-race screens (race type, ship, track) by taps and keys, up
 * to the launch of a race. Unlock counts and stored best values are set directly first, so lock
 * messages and record labels are known in advance. assertLaunched then checks the static race
 * setup the launch leaves behind.
 */
package net.brironix.turbofly;

import static android.view.KeyEvent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import net.brironix.tools.BrironixTools;
import net.brironix.tools.Dialog;
import net.brironix.tools.audio.MusicManager;
import net.brironix.turbofly.levels.Tracks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The career and quick race screens, up to the launch. */
@RunWith(RobolectricTestRunner.class)
public class RaceChoiceTest {

	private static String record() throws Exception {
		return (String) GameHost.menuField("lScore");
	}

	/**
	 * Joining with no separator gives back the whole message, because wrapping keeps each break's
	 * space on the line before it.
	 */
	private static String message() throws Exception {
		assertEquals(Menu.MESSAGE, Menu.state);
		return String.join("", ((Dialog) GameHost.menuField("dialog")).lines);
	}

	private static void assertLaunched(int mode, int track, int baseship, double speed) {
		// Surface state 2 with InGame.LOAD means the race is loading; the menu's music player has
		// also been released.
		assertEquals(2, TurboFlyGLSurface.state);
		assertEquals(InGame.LOAD, InGame.state);
		assertEquals(mode, InGame.mode);
		assertEquals(track, Tracks.currentTrack);
		assertEquals(Tracks.trackEnv[track], InGame.circuitId);
		assertEquals(baseship, Tracks.currentBaseship);
		assertEquals(speed, Tracks.currentLvlSpeed, 1e-9);
		assertNull(MusicManager.getMediaPlayer());
	}

	/** Level 2 is a pursuit on track 1 with base ship 1; level 3 is still locked. */
	@Test
	public void careerChoosesALevelAndAShipAndLaunchesIt() throws Exception {
		GameHost h=GameHost.start(TurboFlyHDActivity.class);
		Tracks.nbUnlocked=3;
		Tracks.nbShipUnlocked=2;
		// Best values are stored under "best"+track+"m"+mode; level 2 is mode 1 on track 1.
		BrironixTools.setInt("best1m1", 125);
		h.tap(200, 174);
		assertEquals(Menu.CAREER, Menu.state);
		h.key(KEYCODE_BACK);
		assertEquals(Menu.MAIN, Menu.state);
		h.key(KEYCODE_DPAD_DOWN);
		h.key(KEYCODE_ENTER);
		assertEquals(Menu.CAREER, Menu.state);
		assertEquals(2, Tracks.currentLvl);
		// 125 seconds is shown as 02:05.
		assertEquals("02:05", record());
		h.tap(100, 200);
		assertEquals(1, Tracks.currentLvl);
		assertEquals("No record", record());
		// Right and D each step forward: 1, then 2, then 3.
		h.key(KEYCODE_DPAD_RIGHT);
		h.key(KEYCODE_D);
		assertEquals(3, Tracks.currentLvl);
		// (414-134)/80 = 3.5, so this tap hits button 3, which confirms.
		h.tap(200, 414);
		assertEquals("This level is locked. Win the level before it first.", message());
		h.key(KEYCODE_ENTER);
		assertEquals(Menu.CAREER, Menu.state);
		// Browsing goes on past locked levels; only confirming is refused.
		h.tap(300, 200);
		assertEquals(4, Tracks.currentLvl);
		h.key(KEYCODE_DPAD_LEFT);
		h.key(KEYCODE_Q);
		assertEquals(2, Tracks.currentLvl);

		h.key(KEYCODE_ENTER);
		assertEquals(Menu.SHIPS, Menu.state);
		// The ship screen opens on the level's base ship.
		assertEquals(1, InGame.vaisseau);
		h.key(KEYCODE_BACK);
		assertEquals(Menu.CAREER, Menu.state);
		h.key(KEYCODE_BUTTON_A);
		h.tap(300, 200);
		assertEquals(2, InGame.vaisseau);
		h.key(KEYCODE_ENTER);
		assertEquals("This ship is locked. Win career levels to unlock it.", message());
		// The lower-right strip closes the message and returns to the ships.
		h.tap(600, 410);
		assertEquals(Menu.SHIPS, Menu.state);
		h.key(KEYCODE_A);
		h.tap(200, 414);
		assertLaunched(1, 1, 1, Tracks.lvlSpeed[2]);
	}

	/** An endless race on track 1, the last open track; track 2 is still locked. */
	@Test
	public void quickRaceChoosesTypeShipAndTrackAndLaunchesIt() throws Exception {
		GameHost h=GameHost.start(TurboFlyHDActivity.class);
		InGame.vaisseau=0;
		Tracks.currentTrack=0;
		Tracks.nbShipUnlocked=2;
		Tracks.nbTrackUnlocked=2;
		BrironixTools.setInt("best1m2", 4200);
		// (254-134)/80 = 1.5, so this tap hits button 1, the race types; (334-134)/80 = 2.5 then
		// picks endless.
		h.tap(200, 254);
		assertEquals(Menu.RACETYPE, Menu.state);
		h.tap(200, 334);
		assertEquals(Menu.SHIPS, Menu.state);
		assertEquals(2, Tracks.currentMode);
		// Back from the ships goes to the main screen, not to the race types.
		h.key(KEYCODE_BACK);
		assertEquals(Menu.MAIN, Menu.state);
		h.tap(200, 254);
		h.key(KEYCODE_DPAD_UP);
		h.key(KEYCODE_ENTER);
		assertEquals(Menu.SHIPS, Menu.state);
		h.tap(300, 200);
		h.key(KEYCODE_P);
		h.tap(100, 200);
		assertEquals(1, InGame.vaisseau);

		h.tap(200, 414);
		assertEquals(Menu.LEVELS, Menu.state);
		assertEquals("No record", record());
		h.tap(300, 200);
		assertEquals(1, Tracks.currentTrack);
		// Endless bests show as a plain score, not as minutes and seconds.
		assertEquals("4200", record());
		// W steps to track 2, which is locked with nbTrackUnlocked at 2.
		h.key(KEYCODE_W);
		h.key(KEYCODE_ENTER);
		assertEquals("This track is locked. Win career levels to unlock it.", message());
		h.key(KEYCODE_BACK);
		assertEquals(Menu.LEVELS, Menu.state);
		h.key(KEYCODE_BACK);
		assertEquals(Menu.SHIPS, Menu.state);
		// Key 1 reopens the track screen, which keeps track 2 selected.
		h.key(KEYCODE_1);
		assertEquals(2, Tracks.currentTrack);
		h.tap(100, 200);
		h.key(KEYCODE_ENTER);
		assertLaunched(2, 1, 1, 1.05);
	}
}
