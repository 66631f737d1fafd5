/*
 * Starts each launcher under the host and checks the surface state, the menu screen and that the
 * menu track is playing. The demo start also checks that its launcher sets the demo flag and
 * clears the other flag.
 */
package net.brironix.turbofly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import net.brironix.tools.audio.MusicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each launcher reaches the main menu with its music. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static void assertMainMenu() {
		assertEquals(3, TurboFlyGLSurface.state);
		assertEquals(Menu.MAIN, Menu.state);
		assertTrue(MusicManager.getMediaPlayer().isPlaying());
		assertEquals(R.raw.menu, shadowOf(MusicManager.getMediaPlayer()).getSourceResId());
	}

	@Test
	public void gameStartsToTheMainMenu() {
		GameHost.start(TurboFlyHDActivity.class);
		assertMainMenu();
	}

	@Test
	public void demoStartsAsDemoToTheMainMenu() {
		// Set beforehand so the later check shows the demo launcher clears it.
		TurboFlyHDActivity.KOREAN=true;
		GameHost.start(net.brironix.turboflydemo.TurboFlyHDActivity.class);
		assertTrue(TurboFlyHDActivity.isDemo);
		assertEquals(false, TurboFlyHDActivity.KOREAN);
		assertMainMenu();
		// Reset so the demo flag does not carry over into later full-game starts.
		TurboFlyHDActivity.isDemo=false;
	}
}
