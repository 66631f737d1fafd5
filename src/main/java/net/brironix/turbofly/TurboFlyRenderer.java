/*
 * Runs the GL frame loop as a small state machine. After each surface creation it draws a splash
 * sprite, then reinitialises text and the menu and in-game views. It holds the splash for up to
 * 3.75 seconds, but only while KOREAN is set and TurboFlyGLSurface.state is 1. After that it hands
 * every frame to the menu or the in-game view according to TurboFlyGLSurface.state.
 */
package net.brironix.turbofly;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.brironix.tools.graphics.Brironix2D3D;
import net.brironix.tools.graphics.Sprite;
import net.brironix.tools.text.Text;
import net.brironix.turbofly.models.ShipFactory;

public class TurboFlyRenderer extends Brironix2D3D implements GLSurfaceView.Renderer {
	public static EGLConfig configSpec;
	private final static int STATE_DRAW = 0;
	private final static int STATE_LOADING = 1;
	private final static int STATE_INITIALISING = 2;
	private final static int STATE_SPLASHSCREEN = 3;
	int[] textures;
	private Sprite splashScreen;
	public TurboFlyRenderer(boolean translucent, TurboFlyGLSurface GLSV) {
	
	}
	/**
	 * Static, so all renderer instances share one phase; surfaceCreated puts it back to
	 * STATE_INITIALISING, which replays the splash and reload after a recreated surface.
	 */
	static int state = STATE_INITIALISING;
	public int getState(){
		return state;
	}
	long iniTime = 0;
	@Override
	public void onDrawFrame(GL10 gl) {
		// The first frame only draws the splash, so the splash is already on screen before the
		// next frame runs the reloads.
		if (state==STATE_INITIALISING){
			initGL();
			setMatrix2D();
			splashScreen.draw(0, 0);
			state=STATE_LOADING;
		}
		else if(state==STATE_LOADING){
			state=STATE_SPLASHSCREEN;
			Text.reInit();
			TurboFlyGLSurface.menu.surfaceCreated();
			TurboFlyGLSurface.inGame.surfaceCreated();
		}else if(state==STATE_SPLASHSCREEN){
			
			long time = System.currentTimeMillis();
			initGL();
			setMatrix2D();
			splashScreen.draw(0, 0);
			// Example: with KOREAN set and surface state 1, a frame at iniTime+3000 keeps the
			// splash and a frame at iniTime+3751 moves on; in every other case the first pass
			// through here moves on.
			if (time>iniTime+3750||!TurboFlyHDActivity.KOREAN||TurboFlyGLSurface.state!=1){
			
			state=STATE_DRAW;
			if (!TurboFlyHDActivity.PC&&TurboFlyGLSurface.state==2)
				TurboFlyGLSurface.inGame.reLoadTrack();
			// Surface state 1 becomes 3 before the check below, so the menu is loaded for it as
			// well.
			if(TurboFlyGLSurface.state==1)
				TurboFlyGLSurface.state=3;
			if(TurboFlyGLSurface.state==3||TurboFlyHDActivity.PC)
				TurboFlyGLSurface.menu.load();
			}
		}
		else{
			if(TurboFlyGLSurface.state==3)
				TurboFlyGLSurface.menu.drawFrame();
			else if(TurboFlyGLSurface.state==2)
				TurboFlyGLSurface.inGame.drawFrame();
		}
		
		
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		sizeChanged(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// surfaceCreated resets the phase and restarts the splash timer before the config is
		// stored.
		surfaceCreated();
		configSpec=config;
	}
	@Override
	public void surfaceCreated(){
		super.surfaceCreated();
		ShipFactory.alreadyInitialized = false;
		state =STATE_INITIALISING;
		splashScreen = new Sprite(800, 480,TurboFlyHDActivity.KOREAN?"logo320480_2.png":"sp10242.png");
		iniTime = System.currentTimeMillis();
	}
	
}
