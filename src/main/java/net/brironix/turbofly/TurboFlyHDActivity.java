package net.brironix.turbofly;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import net.brironix.tools.BrironixTools;
import net.brironix.tools.audio.MusicManager;

/**
 * The launcher: settings, the GL surface and tilt steering. The build flags stay false here; the
 * demo activity sets its own before this onCreate runs.
 */
public class TurboFlyHDActivity extends Activity implements SensorEventListener {

	public static boolean KOREAN=false;
	public static boolean chinese=false;
	public static boolean isDemo=false;
	public static boolean PC=false;
	public static boolean KEYONLY=false;
	public static boolean dev=false;
	public static boolean blackberry=false;
	public static boolean THEBALANCE=false;
	/**
	 * Set before anything reads Messages, which keeps the first instance it sees.
	 */
	public static TurboFlyHDActivity instance;

	private TurboFlyGLSurface surface;
	private SensorManager sensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance=this;
		super.onCreate(savedInstanceState);
		BrironixTools.init(this);
		surface=new TurboFlyGLSurface(this);
		setContentView(surface);
		surface.requestFocus();
		sensorManager=(SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		surface.onResume();
		Sensor accelerometer=sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer!=null)
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
		surface.onPause();
		MusicManager.onPause();
		// A running race waits for a touch once the player is back, and its engine stops: the
		// reload after the resume starts a new one.
		if (TurboFlyGLSurface.state==2){
			InGame.paused=true;
			if (InGame.eng!=null)
				InGame.eng.stop();
		}
	}

	/**
	 * Tilt steering: the sideways axis of a landscape device, about 30 at a firm tilt; control
	 * mode -1 inverts it and the touch and key modes leave it alone.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (InGame.controlMode==0)
			InGame.lastZ=event.values[1]*5;
		else if (InGame.controlMode==-1)
			InGame.lastZ=-event.values[1]*5;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
