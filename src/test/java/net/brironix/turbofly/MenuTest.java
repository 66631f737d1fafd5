/*
 * Drives the game's menu through a GameHost that starts the activity under Robolectric, then
 * checks the static Menu.state and Menu.selectedButon after each tap, key or touch. Because those
 * values are static, each assertion depends on every input before it in the same test. The tests
 * cover moving between screens, the in-menu quit message and the system quit dialog, how keys move
 * the selection, the touch hit zones, and how Dialog wraps its text into lines.
 */
package net.brironix.turbofly;

import static android.view.KeyEvent.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import net.brironix.tools.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menu's screens by touch and keys, the quit dialogs and the studio's banner. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Clicks a button, given as a DialogInterface constant, on the most recent AlertDialog.
	 */
	private static void clickAlert(int button) {
		AlertDialog d=ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(button).performClick();
		// The click's callback is posted to the main looper, so without idling it the assertions
		// that follow would run before the dialog acts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void touchAndKeysMoveThroughTheScreensAndQuit() {
		GameHost h=GameHost.start(TurboFlyHDActivity.class);
		// (410-134)/80 = 3.45, so this tap hits button 3, which opens the credits.
		h.tap(200, 410);
		assertEquals(Menu.CREDITS, Menu.state);
		// On the credits screen, the lower-right button opens a web page through an ACTION_VIEW
		// intent and does not go back.
		h.tap(600, 420);
		Intent web=shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.studio.example", web.getDataString());
		h.tap(200, 200);
		assertEquals(Menu.MAIN, Menu.state);
		h.tap(600, 420);
		assertEquals("http://www.studio.example", shadowOf(h.activity).getNextStartedActivity().getDataString());

		h.key(KEYCODE_DPAD_DOWN);
		h.key(KEYCODE_DPAD_DOWN);
		h.key(KEYCODE_DPAD_DOWN);
		h.key(KEYCODE_ENTER);
		assertEquals(Menu.SETTINGS, Menu.state);
		h.tap(200, 150);
		assertEquals(Menu.SETTINGS_SOUND, Menu.state);
		h.key(KEYCODE_BACK);
		assertEquals(Menu.SETTINGS, Menu.state);
		h.tap(200, 310);
		assertEquals(Menu.SETTINGSCONTROL, Menu.state);
		h.key(KEYCODE_BUTTON_B);
		assertEquals(Menu.SETTINGS, Menu.state);
		// The lower-right strip is back (6), which leaves the settings.
		h.tap(600, 410);
		assertEquals(Menu.MAIN, Menu.state);
		// (230-134)/80 = 1.2, so this tap hits button 1, which opens the race types.
		h.tap(200, 230);
		assertEquals(Menu.RACETYPE, Menu.state);
		h.key(KEYCODE_2);
		assertEquals(Menu.MAIN, Menu.state);
		h.tap(200, 410);
		h.key(KEYCODE_BACK);
		assertEquals(Menu.MAIN, Menu.state);

		// On the main screen, back opens the game's own quit message and does not finish the
		// activity.
		h.key(KEYCODE_BACK);
		assertEquals(Menu.MESSAGE, Menu.state);
		h.tap(600, 410);
		assertEquals(Menu.MAIN, Menu.state);
		assertFalse(h.activity.isFinishing());
		// Back reopens the message, and button 3 (Yes) finishes the activity.
		h.key(KEYCODE_BACK);
		h.tap(200, 410);
		assertEquals(Menu.MAIN, Menu.state);
		assertTrue(h.activity.isFinishing());

		// A fresh host; the menu key opens a system AlertDialog. No keeps the activity running and
		// Yes finishes it.
		h=GameHost.start(TurboFlyHDActivity.class);
		h.key(KEYCODE_MENU);
		assertEquals("Do you want to quit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickAlert(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(h.activity.isFinishing());
		h.key(KEYCODE_MENU);
		clickAlert(DialogInterface.BUTTON_POSITIVE);
		assertTrue(h.activity.isFinishing());
	}

	/**
	 * Up scans toward the current button and down away from it, both wrapping and skipping empty
	 * labels; in a dialog the keys switch between Yes (3) and No (6).
	 */
	@Test
	public void keysScanTheButtonsAndSwitchTheDialogButtons() {
		GameHost h=GameHost.start(TurboFlyHDActivity.class);
		// Up from the start selects 3; J steps to 2 and L returns to 3; down from 3 wraps to 0; up
		// from 0 wraps to 3, then moves on to 2 and 1.
		int[][] main={{KEYCODE_DPAD_UP, 3}, {KEYCODE_J, 2}, {KEYCODE_L, 3}, {KEYCODE_DPAD_DOWN, 0}, {KEYCODE_DPAD_UP, 3}, {KEYCODE_DPAD_UP, 2}, {KEYCODE_DPAD_UP, 1}};
		for (int[] k : main) {
			h.key(k[0]);
			assertEquals(k[1], Menu.selectedButon);
		}
		// With 1 selected, A opens the race types.
		h.key(KEYCODE_BUTTON_A);
		assertEquals(Menu.RACETYPE, Menu.state);
		h.key(KEYCODE_DPAD_UP);
		assertEquals(2, Menu.selectedButon);
		// On this screen, down from 2 goes to 0.
		h.key(KEYCODE_DPAD_DOWN);
		assertEquals(0, Menu.selectedButon);
		h.key(KEYCODE_BACK);

		h.key(KEYCODE_BACK);
		// Up and down both toggle between 3 and 6; D and right select 6, A selects 3, and right
		// stays on 6.
		int[][] dialog={{KEYCODE_DPAD_DOWN, 6}, {KEYCODE_DPAD_DOWN, 3}, {KEYCODE_DPAD_UP, 6}, {KEYCODE_DPAD_UP, 3}, {KEYCODE_D, 6}, {KEYCODE_DPAD_RIGHT, 6}, {KEYCODE_A, 3}, {KEYCODE_DPAD_RIGHT, 6}};
		for (int[] k : dialog) {
			h.key(k[0]);
			assertEquals(Menu.MESSAGE, Menu.state);
			assertEquals(k[1], Menu.selectedButon);
		}
		// With No (6) selected, key 1 closes the message without quitting.
		h.key(KEYCODE_1);
		assertEquals(Menu.MAIN, Menu.state);
		assertFalse(h.activity.isFinishing());
		h.key(KEYCODE_BACK);
		h.key(KEYCODE_DPAD_CENTER);
		assertTrue(h.activity.isFinishing());
	}

	/** Buttons are 80 px rows from y 134 left of x 512; the lower right strip is back (6). */
	@Test
	public void touchDownPicksTheButtonUnderTheFinger() {
		GameHost h=GameHost.start(TurboFlyHDActivity.class);
		// Trace: y 137 gives row 0; y 131 is above the first row; (450-134)/80 = 3.95 gives row 3;
		// y 458 gives row 4.05, past the last row; x 516 is right of the rows. The back strip
		// begins between y 371 and y 377.
		float[][] zones={{100, 137, 0}, {100, 131, -1}, {300, 300, 2}, {508, 450, 3}, {100, 458, -1},
				{516, 300, -1}, {600, 377, 6}, {780, 450, 6}, {600, 371, -1}};
		for (float[] z : zones) {
			h.touch(MotionEvent.ACTION_DOWN, z[0], z[1]);
			// The message carries the coordinates, so a failing zone can be found.
			assertEquals("at "+z[0]+","+z[1], (int) z[2], Menu.selectedButon);
		}
	}

	/** Lines wrap at the first space past 32 characters (20 in Korean) and at each newline. */
	@Test
	public void dialogMessagesWrapIntoFiveLines() {
		Dialog d=new Dialog().setMessage("This level is locked. Win the level before it first.\nOK?");
		// The first line breaks after the first space at or past character 32 and keeps that
		// space. The newline starts "OK?", and the lines left over are empty strings.
		assertArrayEquals(new String[] {"This level is locked. Win the level ", "before it first.", "OK?", "", ""}, d.lines);
		// KOREAN is static, so it is reset in finally to keep other tests wrapping at 32.
		TurboFlyHDActivity.KOREAN=true;
		try {
			d=new Dialog().setMessage("This level is locked. Win the level");
		} finally {
			TurboFlyHDActivity.KOREAN=false;
		}
		assertArrayEquals(new String[] {"This level is locked. ", "Win the level", "", "", ""}, d.lines);
	}
}
