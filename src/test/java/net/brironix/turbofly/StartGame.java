package net.brironix.turbofly;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: mvn test -Dtest=StartGame starts the game and its demo under the host and prints
 * the screen each reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void game() throws Exception {
		report(net.brironix.turbofly.TurboFlyHDActivity.class);
	}

	@Test
	public void demo() throws Exception {
		report(net.brironix.turboflydemo.TurboFlyHDActivity.class);
	}

	private static void report(Class<? extends Activity> activityClass) throws Exception {
		GameHost.start(activityClass);
		String[] main=((String[][]) GameHost.menuField("menuButtons"))[Menu.MAIN];
		System.out.println(activityClass.getName()+": TurboFlyGLSurface.state "
				+TurboFlyGLSurface.state+", Menu.state "+Menu.state+(Menu.state==Menu.MAIN?" (MAIN)":"")
				+", buttons "+String.join(" | ", main));
	}
}
