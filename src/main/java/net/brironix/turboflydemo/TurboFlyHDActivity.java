/*
 * Demo variant of the game activity: it clears both language flags and turns on demo mode before
 * the parent's onCreate runs.
 */
package net.brironix.turboflydemo;

import android.os.Bundle;

public class TurboFlyHDActivity extends net.brironix.turbofly.TurboFlyHDActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		KOREAN = false;
		chinese = false;
		isDemo = true;
		super.onCreate(savedInstanceState);
	}
	
}
