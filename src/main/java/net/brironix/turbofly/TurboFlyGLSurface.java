package net.brironix.turbofly;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import net.brironix.tools.BrironixTools;
import net.brironix.turbofly.levels.Tracks;
import net.brironix.turbofly.models.Ship;

/**
 * Holds the menu and the race, and hands them touches in the 800x480 space and keys. state is 1
 * while starting, 2 in a race and 3 in the menu.
 */
public class TurboFlyGLSurface extends GLSurfaceView {

	public static Menu menu;
	public static InGame inGame;
	public static int state=1;
	final TurboFlyRenderer renderer;

	public TurboFlyGLSurface(Context context) {
		super(context);
		menu=new Menu(false);
		inGame=new InGame(false);
		renderer=new TurboFlyRenderer(false, this);
		setRenderer(renderer);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x=event.getX()*800f/getWidth();
		float y=event.getY()*480f/getHeight();
		int action=event.getAction();
		if (state==3) {
			if (action==MotionEvent.ACTION_DOWN)
				menu.doTouchDown(x, y, getContext());
			else if (action==MotionEvent.ACTION_UP)
				menu.doTouchUp(x, y, getContext());
		} else if (state==2) {
			if (raceOver()) {
				if (action==MotionEvent.ACTION_UP)
					leaveRace();
			} else if (action==MotionEvent.ACTION_DOWN)
				inGame.doTouchDown(x, y, getContext());
			else if (action==MotionEvent.ACTION_UP)
				inGame.doTouchUp(x, y, getContext());
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (state==3)
			return menu.doKeyDown(keyCode, event, getContext());
		if (state!=2)
			return super.onKeyDown(keyCode, event);
		if (isBack(keyCode) || (raceOver() && isConfirm(keyCode))) {
			leaveRace();
		} else if (isConfirm(keyCode)) {
			if (InGame.player.hasWeapon!=Ship.NONE)
				InGame.player.launchWeapon();
		} else if (InGame.controlMode==2 && isLeft(keyCode)) {
			InGame.lastZT=-30;
		} else if (InGame.controlMode==2 && isRight(keyCode)) {
			InGame.lastZT=30;
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (state==2 && InGame.controlMode==2 && (isLeft(keyCode) || isRight(keyCode)))
			InGame.lastZT=0;
		return state==2 || super.onKeyUp(keyCode, event);
	}

	// The key groups are the ones Menu.doKeyDown reads.
	private static boolean isBack(int k) {
		return (k==KeyEvent.KEYCODE_BACK && !TurboFlyHDActivity.KEYONLY) || k==KeyEvent.KEYCODE_2
				|| k==KeyEvent.KEYCODE_BUTTON_2 || k==KeyEvent.KEYCODE_BUTTON_B;
	}

	private static boolean isConfirm(int k) {
		return (!TurboFlyHDActivity.KEYONLY && (k==KeyEvent.KEYCODE_SPACE || k==KeyEvent.KEYCODE_ENTER
				|| k==KeyEvent.KEYCODE_DPAD_CENTER)) || k==KeyEvent.KEYCODE_1 || k==KeyEvent.KEYCODE_BUTTON_1
				|| k==KeyEvent.KEYCODE_BUTTON_A;
	}

	private static boolean isLeft(int k) {
		return k==KeyEvent.KEYCODE_DPAD_LEFT || k==KeyEvent.KEYCODE_A || k==KeyEvent.KEYCODE_Q || k==KeyEvent.KEYCODE_I;
	}

	private static boolean isRight(int k) {
		return k==KeyEvent.KEYCODE_DPAD_RIGHT || k==KeyEvent.KEYCODE_P || k==KeyEvent.KEYCODE_D
				|| k==KeyEvent.KEYCODE_Z || k==KeyEvent.KEYCODE_W || k==KeyEvent.KEYCODE_K;
	}

	private static boolean raceOver() {
		return InGame.state==InGame.WIN || InGame.state==InGame.LOSE;
	}

	/**
	 * Back to the menu screen the race came from; a race that is over records its result first.
	 */
	void leaveRace() {
		if (raceOver())
			recordResult();
		state=3;
		menu.load();
		menu.setState(Tracks.mode==0?Menu.CAREER:Menu.LEVELS);
		menu.loadLevelInfo(Tracks.mode==0?Tracks.currentLvl:Tracks.currentTrack);
	}

	/**
	 * Records are kept per track and mode: race seconds of won races (the lower stays) in modes 0
	 * and 1, the endless score (the higher stays) in mode 2. A won career level unlocks the next
	 * one with its track and base ship.
	 */
	static void recordResult() {
		String key="best"+Tracks.currentTrack+"m"+Tracks.currentMode;
		int best=BrironixTools.getIntValue(key, -1);
		boolean won;
		if (Tracks.currentMode==InGame.INFINITE) {
			won=InGame.scoreInfini>Tracks.lvlScore[Tracks.currentLvl];
			if (InGame.scoreInfini>best)
				BrironixTools.setInt(key, InGame.scoreInfini);
		} else {
			won=InGame.state==InGame.WIN;
			int seconds=InGame.minute*60+InGame.second;
			if (won && (best==-1 || seconds<best))
				BrironixTools.setInt(key, seconds);
		}
		int next=Tracks.currentLvl+1;
		if (Tracks.mode==0 && won && next<Tracks.nbLvls) {
			Tracks.nbUnlocked=Math.max(Tracks.nbUnlocked, next+1);
			Tracks.nbTrackUnlocked=Math.max(Tracks.nbTrackUnlocked, Tracks.lvlTrack[next]+1);
			Tracks.nbShipUnlocked=Math.max(Tracks.nbShipUnlocked, Tracks.lvlBaseship[next]+1);
			BrironixTools.setInt("unlockedtracks", Tracks.nbUnlocked);
			BrironixTools.setInt("unlockedsolotracks", Tracks.nbTrackUnlocked);
			BrironixTools.setInt("unlockedships", Tracks.nbShipUnlocked);
		}
	}
}
