package net.brironix.turbofly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import net.brironix.tools.graphics.Brironix2D3D;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The host's side of a run: the media and sensor set-up the device gives, the activity started as
 * Android starts it, and the GL thread's part (the renderer's calls) played by hand, since
 * Robolectric's GL thread never gets a surface.
 */
public class GameHost {
	public ActivityController<? extends Activity> controller;
	public Activity activity;
	public TurboFlyGLSurface surface;

	public static GameHost start(Class<? extends Activity> activityClass) {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SensorManager sm=(SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)==null)
			shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		GameHost host=new GameHost();
		host.controller=Robolectric.buildActivity(activityClass).setup();
		host.activity=host.controller.get();
		host.surface=(TurboFlyGLSurface) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
		// A new process: the screens left by an earlier run in this sandbox are forgotten.
		TurboFlyGLSurface.state=1;
		Menu.state=Menu.MAIN;
		Brironix2D3D.time=Brironix2D3D.timec=ShadowSystem.currentTimeMillis();
		host.newSurface();
		for (int i=0;i<10 && !(TurboFlyGLSurface.state==3 && host.surface.renderer.getState()==0);i++)
			host.frame();
		host.frame();
		return host;
	}

	/** A private static field of Menu, as the screen shows it. */
	public static Object menuField(String name) throws Exception {
		java.lang.reflect.Field f=Menu.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	/** A new GL surface, as the GL thread reports it. */
	public void newSurface() {
		surface.renderer.onSurfaceCreated(null, null);
		surface.renderer.onSurfaceChanged(null, 800, 480);
	}

	public void frame() {
		surface.renderer.onDrawFrame(null);
	}

	/** Frames 50 ms apart on the host's clock, over the given time. */
	public void play(long ms) {
		for (long t=0;t<ms;t+=50) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(50));
			frame();
		}
	}

	/** A tap at x, y of the 800x480 screen. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void touch(int action, float x, float y) {
		long now=SystemClock.uptimeMillis();
		MotionEvent e=MotionEvent.obtain(now, now, action, x*surface.getWidth()/800f, y*surface.getHeight()/480f, 0);
		surface.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The accelerometer's reading of a landscape device tilted sideways (about 6 at a firm tilt). */
	public void tilt(float sideways) {
		SensorManager sm=(SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor acc=sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc)
				.setValues(new float[] {0, sideways, 9f}).build());
	}

	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}
}
