/*
 * Runs the game's front-end menu. It draws each screen every frame and turns key and touch input
 * into moves through a small state machine kept in static fields. Input handlers pick a button
 * index, doAction applies that button to the current state, doBack steps back, and setState resets
 * the selection and refreshes the settings labels. The chosen level, track, mode and ship are
 * written into static fields of Tracks and InGame, and launchGame then hands over to the game by
 * setting flags. surfaceCreated builds the sprites and ship models that drawFrame and the SHIPS
 * screen rely on, so it has to run before them.
 */
package net.brironix.turbofly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES10;
import android.view.KeyEvent;

import net.brironix.tools.Dialog;
import net.brironix.tools.BrironixTools;
import net.brironix.tools.audio.MusicManager;
import net.brironix.tools.audio.SoundManager;
import net.brironix.tools.graphics.Brironix2D3D;
import net.brironix.tools.graphics.Sprite;
import net.brironix.tools.graphics.TextureUtil;
import net.brironix.tools.text.Font;
import net.brironix.tools.text.Messages;
import net.brironix.tools.text.Text;
import net.brironix.turbofly.levels.Tracks;
import net.brironix.turbofly.models.Ship;
import net.brironix.turbofly.models.ShipFactory;

public class Menu extends Brironix2D3D
{

	/**
	 * Forty falling background sprites, drawn by drawFrame; entry i pairs with xCrosses[i] and
	 * yCrosses[i].
	 */
	static private Sprite[] cross=new Sprite[40];

	/**
	 * State ids double as row indexes into menuButtons. ACTION_QUIT is not a screen: setState
	 * treats it as a request to exit.
	 */
	public static final int MAIN=1;
	public static final int LEVELS=2;
	public static final int OPTIONS=3;
	public static final int SHIPS=4;
	public static final int CREDITS=5;
	public static final int SETTINGS=6;
	public static final int RACETYPE=7;
	public static final int CAREER=10;
	public static final int SETTINGS_SOUND=14;
	public static final int SETTINGSCONTROL=15;
	public static final int MESSAGE=13;
	public static final int ACTION_QUIT=30;

	public static int levelMode=1;
	/**
	 * Static, so the current screen outlives the surface; surfaceCreated replays it through
	 * setState.
	 */
	public static int state=MAIN;
	static float phase=0;
	private static InGame game;
	TurboFlyGLSurface GLSV;
	public static final int nbShips=5;
	private Sprite circuit;
	/**
	 * When true, the CAREER and LEVELS branches of drawFrame reload the circuit preview texture
	 * before drawing it; loadLevelInfo and surfaceCreated set it.
	 */
	boolean doitChargerCircuit=false;
	private static Ship[] ships;

	private static  Dialog dialog;


	/**
	 * size is the vertical pitch of the left-column buttons; drawFrame forces it to 80 every
	 * frame, matching the 80 px text spacing.
	 */
	static int size=64,shipIndex;
	private Sprite fond;
	private Sprite haut;
	/**
	 * Filled by updateBest: [0] from the stored progress value, [1] derived from it as a ship
	 * count.
	 */
	public static int[] nbUnlocked=new int[2];

	/**
	 * One row per state id, with up to four labels in the left column; an empty string means no
	 * button in that slot, and both drawing and key navigation skip it. There are 16 rows, so ids
	 * 0 to 15 are covered, and every lookup checks state<menuButtons.length for larger ids such as
	 * ACTION_QUIT. The SETTINGS and SETTINGS_SOUND rows are rewritten by majSettingsTexts.
	 */
	private static String[][] menuButtons={
		{},
		{Messages.getString(R.string.MenuS0),Messages.getString(R.string.MenuS1),Messages.getString(R.string.MenuS2),Messages.getString(R.string.MenuS3)},
		{"","","",TurboFlyHDActivity.KEYONLY?"":Messages.getString(R.string.MenuS7)},
		{},
		{"","","",TurboFlyHDActivity.KEYONLY?"":Messages.getString(R.string.MenuS11)},
		{"","","",""},
		{"","","",""},
		{Messages.getString(R.string.MenuS20),Messages.getString(R.string.MenuS21),Messages.getString(R.string.MenuS22),""},
		{"","","",""},
		{"","","",""},
		{"","","",TurboFlyHDActivity.KEYONLY?"":Messages.getString(R.string.MenuS35)},
		{"","","",""},
		{"","","",""},
		{"","","",""},
		{"","","",""},
		{Messages.getString(R.string.MenuS52),Messages.getString(R.string.MenuS53),Messages.getString(R.string.MenuS54),Messages.getString(R.string.MenuS55)},

	};
	/**
	 * 0 to 3 select a left-column button, 6 selects the back button (in MESSAGE 3 is the positive
	 * and 6 the negative choice), and -1 means nothing is selected.
	 */
	static int selectedButon=0;


	/**
	 * Must equal the length of cross, since drawFrame indexes all three arrays up to this count.
	 */
	static int nbCrosses=40;
	static int[] xCrosses=new int[nbCrosses];
	static float[] yCrosses=new float[nbCrosses];
	static private Sprite bouton;
	private static String lScore;
	private Sprite vcap;
	static int phase2;

	/**
	 * Reads the dialog stored by show(), so it is only valid in MESSAGE. Up to five lines go 50 px
	 * apart, the negative button at the right and the positive at the left. An empty string hides
	 * a line or a button, and the highlighted choice is drawn in orange.
	 */
	private static void drawMessage() {
		for (int i=0;i<5;i++)
		if (!"".equals(dialog.lines[i])){
			Text.draw(dialog.lines[i], 48, 158+i*50, 28, Text.WHITE);
		}
		if (!"".equals(dialog.negative))
		{
			Text.draw(dialog.negative, 560, 398, 26, selectedButon==6?Text.ORANGE:Text.BLUE);
			bouton.draw(451,376);
		}
		if (!"".equals(dialog.positive)){
			Text.draw(dialog.positive, 68, 398, 26, selectedButon==3?Text.ORANGE:Text.BLUE);
			bouton.draw(44,376);
		}
	}

	/**
	 * Only sets flags: InGame is put in LOAD with the chosen mode and the surface state becomes 2;
	 * no loading happens here.
	 */
	public static void launchGame(int mode){
		MusicManager.stop();
		InGame.state=InGame.LOAD;
		InGame.mode=mode;
		TurboFlyGLSurface.state=2;
	}


	public Menu(boolean translucent)
	{

	}


	/**
	 * Dispatches on state and then on selectedButon. Any setState call inside resets
	 * selectedButon, which controls whether the back check at the end still fires.
	 */
	public void doAction(Context c) {
		if (state==MESSAGE)
		{
			// Only the positive choice is handled here; a selected negative (6) reaches doBack
			// below, which goes to dialog.negativeState.
			if (selectedButon==3)
				setState(dialog.positiveState);
		}
		else if (state==SETTINGS)
		{
			if (selectedButon==2)
				setState(SETTINGSCONTROL);
			else if (selectedButon==0)
				setState(SETTINGS_SOUND);
			else if (selectedButon==1)
			{
				InGame.cockpitView=!InGame.cockpitView;
				BrironixTools.setBoolean("cockpitView", InGame.cockpitView);
			}else if (selectedButon==3)
			{
				LOW_END_DEVICE=!LOW_END_DEVICE;
				BrironixTools.setBoolean("lowEnd", LOW_END_DEVICE);
			}
			// Refreshes the labels so the button text shows the value just toggled.
			majSettingsTexts();
		}
		else if (state==SETTINGS_SOUND)
		{
			if (selectedButon==2)
			{
				BrironixTools.vibrate=!BrironixTools.vibrate;
				BrironixTools.setBoolean("vibrate", BrironixTools.vibrate);
			}else if (selectedButon==0)
			{
				if (SoundManager.singleton.isMuted())
					SoundManager.singleton.unmute();
				else
					SoundManager.singleton.mute();
				// The stored flag is read back from SoundManager after the toggle, so it matches
				// the real mute state.
				BrironixTools.setBoolean("soundOn", !SoundManager.singleton.isMuted());
			}
			else if (selectedButon==1)
			{
				if (MusicManager.musicOn)
				{
					MusicManager.musicOn=false;
					MusicManager.stop();
				}
				else
				{
					MusicManager.musicOn=true;
					MusicManager.play(R.raw.menu, true);
				}
				BrironixTools.setBoolean("musicOn", MusicManager.musicOn);
			}
			majSettingsTexts();
		}else	if (state==MAIN)
		{
			if (selectedButon==3)
				setState(CREDITS);
			else if (selectedButon==2)
				setState(SETTINGS);
			else if (selectedButon==1)
			{
				// Tracks.mode 1 leads through RACETYPE, SHIPS and LEVELS; mode 0 (below) leads
				// through CAREER and SHIPS. doBack and loadLevelInfo branch on this value.
				Tracks.mode=1;
				setState(RACETYPE);
			}
			else if (selectedButon==0)
			{
				Tracks.mode=0;
				// Opens on the last unlocked level, clamped to the last level: with nbUnlocked 3
				// and nbLvls 10 the index is 2, and with nbUnlocked 12 it is 9.
				Tracks.currentLvl=Math.min(Tracks.nbUnlocked-1,Tracks.nbLvls-1);
				loadLevelInfo(Tracks.currentLvl);
				setState(Menu.CAREER);
			}
		}
		else if (state==RACETYPE)
		{
			// The button index itself becomes Tracks.currentMode; the fourth slot has no label on
			// this screen.
			if (selectedButon >=0 && selectedButon <3)
			{
				Tracks.currentMode=selectedButon;
				setState(SHIPS);
			}
		}
		else if(state == CREDITS) { setState(MAIN);}
		else if(state == SHIPS){
			if (selectedButon==3)
			{
				// Locked ship: the dialog's negative target is the current state, so closing it
				// returns to SHIPS.
				if (InGame.vaisseau >= Tracks.nbShipUnlocked){
					show(new Dialog().setMessage(Messages.getString(R.string.MenuS160)).setNegativeButton(Messages.getString(R.string.MenuS163),state));

				}else
				{
					if (Tracks.mode==1)
					{
						loadLevelInfo(Tracks.currentTrack);
						setState(LEVELS);
					}else if (Tracks.mode==0)
					{
						// Career races take mode, track, base ship, speed and environment from the
						// level tables indexed by currentLvl.
						Tracks.currentMode=Tracks.lvlType[Tracks.currentLvl];
						Tracks.currentTrack=Tracks.lvlTrack[Tracks.currentLvl];
						Tracks.currentBaseship=Tracks.lvlBaseship[Tracks.currentLvl];
						Tracks.currentLvlSpeed=Tracks.lvlSpeed[Tracks.currentLvl];
						InGame.circuitId=Tracks.trackEnv[Tracks.lvlTrack[Tracks.currentLvl]];
						launchGame(Tracks.currentMode);
					}
				}
			}
		}
		else if(state == CAREER)
		{
			if (selectedButon==3)
			{
				if (Tracks.currentLvl >= Tracks.nbUnlocked){
					show(new Dialog().setMessage(Messages.getString(R.string.MenuS162)).setNegativeButton(Messages.getString(R.string.MenuS163),state));

				}
				else
				{
					// Preselects the level's base ship before the ship screen opens.
					InGame.vaisseau=Tracks.lvlBaseship[Tracks.currentLvl];
					setState(SHIPS);
				}
			}
		}
		else if(state == LEVELS){
			if (selectedButon==3)
			{
				if (Tracks.currentTrack >= Tracks.nbTrackUnlocked){
					show(new Dialog().setMessage(Messages.getString(R.string.MenuS164)).setNegativeButton(Messages.getString(R.string.MenuS165),state));

				}
				else
				{
					Tracks.currentBaseship=InGame.vaisseau;
					// Non-career races use the player's ship as base ship and a fixed speed factor
					// of 1.05.
					Tracks.currentLvlSpeed=1.05d;
					InGame.circuitId=Tracks.trackEnv[Tracks.currentTrack];
					launchGame(Tracks.currentMode);

				}
			}
		}
		else if (state==SETTINGSCONTROL)
		{
			if (selectedButon >= 0 && selectedButon <4)
			{
				// Maps buttons 0,1,2,3 to control modes 0,-1,1,2; setState applies the reverse
				// mapping to highlight the stored mode.
				if (selectedButon==0)
					InGame.controlMode=0;
				else if (selectedButon==1)
					InGame.controlMode=-1;
				else if (selectedButon==2)
					InGame.controlMode=1;
				else if (selectedButon==3)
					InGame.controlMode=2;
				BrironixTools.setInt("controlMode2", InGame.controlMode);
				setState(SETTINGS);
			}
		}
		// Runs after the state branches. If one of them called setState, selectedButon is already
		// -1 or 0, so back fires only when 6 was still selected, for example a touch on the back
		// button or the negative choice in MESSAGE.
		if (selectedButon==6)
		{
			doBack();
		}
	}

	/**
	 * Maps each screen to its parent. MAIN asks for confirmation, with Yes leading to ACTION_QUIT.
	 * MESSAGE goes to the dialog's negative target, and any state not listed, such as CAREER,
	 * CREDITS or SETTINGS, falls back to MAIN.
	 */
	public void doBack() {
		if (state==MESSAGE)
			setState(dialog.negativeState);
		else if(state == MAIN) {
			show(new Dialog().setMessage("Are you sure you want to quit?").setNegativeButton("No",state).setPositiveButton("Yes",ACTION_QUIT));
		}
		else if (state == LEVELS)
		{
			setState(SHIPS);
		}
		else if (state == SHIPS)
		{
			// Returns to whichever screen led to SHIPS, based on Tracks.mode.
			if (Tracks.mode==1)
				setState(MAIN);
			else if (Tracks.mode==0)
				setState(CAREER);
		}
		else if (state == RACETYPE) setState(MAIN);
		else if (state == SETTINGS_SOUND) setState(SETTINGS);
		else if (state == SETTINGSCONTROL) setState(SETTINGS);
		else {
			setState(MAIN);
		}
	}

	/**
	 * Returns true when the key was consumed. The branches are tested in order: menu key, back
	 * keys, confirm keys, up, down, right keys, and finally the left keys in the last else.
	 */
	public boolean doKeyDown(int keyCode, KeyEvent msg, final Context c) {
		// On KEYONLY builds the menu, back, space, enter and center keys are not handled here;
		// only digits and gamepad buttons act.
		if (keyCode==KeyEvent.KEYCODE_MENU && !TurboFlyHDActivity.KEYONLY)
		{
			new AlertDialog.Builder(c)
				.setMessage(Messages.getString(R.string.GLSurfaceViewS0))
						.setNegativeButton(Messages.getString(R.string.GLSurfaceViewS1), null)
							.setPositiveButton(Messages.getString(R.string.GLSurfaceViewS2), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					BrironixTools.exit(1000);
				}
			})
							.show();
			return true;
		}
		if((keyCode==KeyEvent.KEYCODE_BACK && !TurboFlyHDActivity.KEYONLY) || keyCode==KeyEvent.KEYCODE_2 || keyCode==KeyEvent.KEYCODE_BUTTON_2 || keyCode==KeyEvent.KEYCODE_BUTTON_B)
		{
			doBack();
			return true;
		}
		if((!TurboFlyHDActivity.KEYONLY && (keyCode==KeyEvent.KEYCODE_SPACE || keyCode==KeyEvent.KEYCODE_ENTER || keyCode==KeyEvent.KEYCODE_DPAD_CENTER)) || keyCode==KeyEvent.KEYCODE_1 || keyCode==KeyEvent.KEYCODE_BUTTON_1 || keyCode==KeyEvent.KEYCODE_BUTTON_A)
		{

			// Carousel screens proceed only on button 3, so confirm forces it. In MESSAGE, confirm
			// takes the positive choice unless the negative one is highlighted.
			if (state==CAREER ||state==LEVELS ||state==SHIPS || (state==MESSAGE && selectedButon!=6)  )
				selectedButon=3;
			doAction(c);
			return true;
		}
		if(keyCode==KeyEvent.KEYCODE_DPAD_UP || keyCode==KeyEvent.KEYCODE_J)
		{
			// In a dialog, up toggles between positive and negative. The MESSAGE row has only
			// empty labels, so the loop below leaves that choice alone.
			if (state==MESSAGE)
			{
				if (selectedButon==3)
					selectedButon=6;
				else
					selectedButon=3;
			}
			// The loop keeps the last non-empty slot found, which is the nearest one above the
			// current button. For example, on MAIN from 2 it visits slots 3, 0 and 1 and ends on
			// 1; from 0 it only visits slot 3; with no selection (-1 becomes 4) it ends on 3.
			int boutonsel=selectedButon;
			if (boutonsel==-1)
				boutonsel=4;
			// starts at -1 so the last button is reached when wrapping around
			for (int i=-1;i<boutonsel;i++)
			{
				int p=(i+4)%4;
				if (state<menuButtons.length)
				if (p<menuButtons[state].length)
				if (menuButtons[state][p]!=null)
					if (!menuButtons[state][p].equals(""))
						selectedButon=p;
			}
			return true;
		}
		else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN || keyCode==KeyEvent.KEYCODE_L )
		{
			if (state==MESSAGE)
			{
				if (selectedButon==3)
					selectedButon=6;
				else
					selectedButon=3;
			}
			// From 6 or no selection, boutonsel stays -1, so the loop visits every slot from 0
			// (i=4) down to 0 and lands on the top button. For example, on MAIN from 1 it visits
			// 0, 3 and 2 and ends on 2; from 3 it visits only slot 0 and wraps to the top.
			int boutonsel=-1;
			if (selectedButon!=6)
				boutonsel=selectedButon;
			// starts at 4 so the first button is reached when wrapping around
			for (int i=4;i>boutonsel;i--)
			{
				int p=(i+4)%4;
				if (state<menuButtons.length)
				if (p<menuButtons[state].length)
				if (menuButtons[state][p]!=null)
					if (!menuButtons[state][p].equals(""))
						selectedButon=p;
			}

			return true;
		}
		else if(keyCode!=KeyEvent.KEYCODE_DPAD_LEFT && keyCode!=KeyEvent.KEYCODE_A && keyCode!=KeyEvent.KEYCODE_Q
				&& keyCode!=KeyEvent.KEYCODE_I   )
		{
			if( keyCode==KeyEvent.KEYCODE_DPAD_RIGHT || keyCode==KeyEvent.KEYCODE_P || keyCode==KeyEvent.KEYCODE_D 
					|| keyCode==KeyEvent.KEYCODE_Z || keyCode==KeyEvent.KEYCODE_W || keyCode==KeyEvent.KEYCODE_K)
			{
				if (state==MESSAGE)
				{
					if (selectedButon==3)
						selectedButon=6;
					else
						selectedButon=6;
				}
				// Steps the carousel forward up to the last track, ship index 4 or the last level.
				// Locked entries can still be browsed; the lock is only checked on confirm in
				// doAction.
				if (state==LEVELS && Tracks.currentTrack < Tracks.nbTracks-1)
					loadLevelInfo(Tracks.currentTrack+1);
				else if (state==SHIPS && InGame.vaisseau < 4)
					InGame.vaisseau=InGame.vaisseau+1;
				else if (state==CAREER && Tracks.currentLvl < Tracks.nbLvls-1)
					loadLevelInfo(Tracks.currentLvl+1);
				return true;
			}
			return keyCode==KeyEvent.KEYCODE_ENTER;
		}
		else
		{
			// Left keys: in a dialog they toggle the choice, and on carousel screens they step
			// back, stopping at index 0.
			if (state==MESSAGE)
			{
				if (selectedButon==3)
					selectedButon=6;
				else
					selectedButon=3;
			}
			if (state==LEVELS && Tracks.currentTrack>0)
				loadLevelInfo(Tracks.currentTrack-1);
			else if (state==SHIPS && InGame.vaisseau>0)
				InGame.vaisseau=InGame.vaisseau-1;
			else if (state==CAREER && Tracks.currentLvl>0)
				loadLevelInfo(Tracks.currentLvl-1);
			return true;
		}
	}

	/**
	 * Picks a button from the press position. In the left half, rows are 80 px tall from y 134, so
	 * y 200 gives 0 and y 453 gives 3; in the right half, the band y 374 to 454 gives the back
	 * button. x exactly 512 selects nothing.
	 */
	public void doTouchDown(float x, float y,Context c) {
		selectedButon=-1;
		if (x<512)
			if (y>134 && y<454)
				selectedButon=(int) ((y-134)/80.0);

		if (x>512)
			if (y>374 && y<454)
				selectedButon=6;
	}

	/**
	 * Acts on release, using the selection made by doTouchDown. On carousel screens, the arrow
	 * zones (x<180, or 270<x<530, within 170<y<305) step the carousel instead; any other release
	 * runs doAction.
	 */
	public void doTouchUp(float x, float y,Context c) {
		if (game==null)
			game=TurboFlyGLSurface.inGame;

		if (state==LEVELS)
		{
			if (x<180 && y>170 && y<305 && Tracks.currentTrack>0)
				loadLevelInfo(Tracks.currentTrack-1);
			else if (x>270 && x<530 && y>170 && y<305 && Tracks.currentTrack<Tracks.nbTracks-1)
				loadLevelInfo(Tracks.currentTrack+1);
			else doAction(c);
		}
		else if (state==MAIN || state==CREDITS )
		{
			// A release in the lower-right corner on MAIN or CREDITS opens a web page in a
			// browser; music is paused first, and any failure to start the activity is ignored.
			if (x > 416 && y > 352)//banniere de pub
			{
				try
				{
					Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.studio.example"));
					MusicManager.onPause();
					c.startActivity(i);
				}catch (Exception e)
				{}
			}
			else doAction(c);
		}
		else if (state==Menu.SHIPS)
		{
			if (x<180 && y>170 && y<305 && InGame.vaisseau>0)
				InGame.vaisseau=InGame.vaisseau-1;
			else if (x>270 && x<530 && y>170 && y<305 && InGame.vaisseau<4)
				InGame.vaisseau=InGame.vaisseau+1;
			else doAction(c);
		}
		else if (state==Menu.CAREER)
		{
			if (x<180 && y>170 && y<305&&Tracks.currentLvl>0)
				loadLevelInfo(Tracks.currentLvl-1);
			else if (x>270 && x<530 && y>170 && y<305 && Tracks.currentLvl<Tracks.nbLvls-1)
				loadLevelInfo(Tracks.currentLvl+1);
			else doAction(c);
		}
		else
			doAction(c);
	}

	/**
	 * Draws in this order: background in 2D, crosses under the tilted setMatrixMenu projection,
	 * back to 2D for the header and buttons, then the content for the current state. phase
	 * advances by twice delta and wraps at 65536.
	 */
	public void drawFrame() {
		size=80;
		time();
		phase=(phase+delta*2)%65536;

		GLES10.glClearColor(0,0,0,1);
		initGL();
		setMatrix2D();

		fond.draw(0, 0);
		if (TurboFlyHDActivity.dev)
			Text.draw("DEV VERSION - NOT FOR RELEASE",20,455,16,Text.BLUE);

		setMatrixMenu();
		for (int i=0;i<nbCrosses;i++)
		{
			cross[i].draw(xCrosses[i]-400,yCrosses[i]-240);
			// Each cross falls at its own rate of (10+i*6)*0.2 per unit of delta, from 2 for cross
			// 0 to 48.8 for cross 39. Past y 300 it respawns at y -800 with x in [-100,600).
			yCrosses[i]+=(10+i*6.0)*delta*.2;
			if (yCrosses[i]>300)
			{
				xCrosses[i]=(int) (Math.random()*700)-100;
				yCrosses[i]=-800;
			}
		}

		setMatrix2D();
		haut.draw(20,10);

		for (int i=0;i<4;i++)
			if (state < menuButtons.length)
				if (i < menuButtons[state].length)
					if (menuButtons[state][i]!=null)
						if (!menuButtons[state][i].equals(""))
						{
							// Button and label share a row: the button top is at 136+80i and the
							// text at 158+80i.
							bouton.draw(44,136+size*i);
							Text.draw(menuButtons[state][i], 48, 158+i*80, 26, selectedButon==i?Text.ORANGE:Text.BLUE);
						}
		// This button's position matches the area that doTouchDown maps to 6.
		if (state!=MAIN && state!=CREDITS && state!=MESSAGE && TurboFlyHDActivity.blackberry && !TurboFlyHDActivity.KEYONLY)
		{
			bouton.draw(451,376);
			Text.draw("BACK", 560, 398, 26, selectedButon==6?Text.ORANGE:Text.BLUE);
		}
		if (state==MAIN)
		{
			sprites.drawSprite("bas");
		}
		else if (state==CREDITS)
		{
			Text.draw(Messages.getString(R.string.MenuS58), 48, 140, 22, Text.GREEN);
			Text.draw(Messages.getString(R.string.MenuS59), 48, 220, 22, Text.GREEN);
			Text.draw(Messages.getString(R.string.MenuS61), 48, 380, 22, Text.GREEN);
			Text.draw(Messages.getString(R.string.MenuS62), 100, 178, 22, Text.BLUE);
			Text.draw(Messages.getString(R.string.MenuS63), 300, 218, 22, Text.BLUE);
			if (!TurboFlyHDActivity.THEBALANCE)
				Text.draw(Messages.getString(R.string.MenuS64), 100, 258, 22, Text.BLUE);
			Text.draw(Messages.getString(R.string.MenuS65), 100, 298, 22, Text.BLUE);
			if (!TurboFlyHDActivity.THEBALANCE)
				Text.draw(Messages.getString(R.string.MenuS66), 100, 338, 22, Text.BLUE);
			Text.draw(Messages.getString(R.string.MenuS67), 100, 418, 22, Text.BLUE);
			sprites.drawSprite("bas");
		}
		else if (state==CAREER)
		{
			// The old texture is destroyed first unless texture is -1, which surfaceCreated sets
			// to mean none is loaded.
			if (doitChargerCircuit)
			{
				if (circuit.texture!=-1)
					circuit.destroy();
				circuit.texture=TextureUtil.loadTexture(Tracks.trackTexture[Tracks.lvlTrack[Tracks.currentLvl]]);
			}
			circuit.draw(127,190);
			if (Tracks.currentLvl>0)
			{
				sprites.drawSprite("left");
			}
			// At or past the last unlocked level the right arrow is always shown; before that it
			// appears only while milli exceeds 500.
			if (milli>500 || Tracks.currentLvl >= Tracks.nbUnlocked-1)
			if (Tracks.currentLvl<Tracks.nbLvls-1){
				sprites.drawSprite("right");
			}
			if (Tracks.currentLvl >= Tracks.nbUnlocked)
			if (milli>500)
			{
				sprites.drawSprite("lock");
			}
			Text.draw(""+(Tracks.currentLvl+1)+".", 48, 150, 24, Text.ORANGE);
			Text.draw(""+Tracks.trackNames[Tracks.lvlTrack[Tracks.currentLvl]], 120, 150, 24, Text.GREEN);
			Text.draw(Messages.getString(R.string.MenuS74), 450, 290, 24, Text.ORANGE);
			Text.draw(lScore, 450, 330, 24, Text.GREEN);
			if (Tracks.lvlType[Tracks.currentLvl]==InGame.NORMAL)
			{
				Text.draw(Messages.getString(R.string.MenuS75), 450, 160, 24, Text.ORANGE);
				Text.draw(Messages.getString(R.string.MenuS76), 450, 200, 20, Text.GREEN);
				Text.draw(Messages.getString(R.string.MenuS77, Tracks.lvlScore[Tracks.currentLvl]), 450, 230, 20, Text.GREEN);
			}else if (Tracks.lvlType[Tracks.currentLvl]==InGame.PURSUIT)
			{
				Text.draw(Messages.getString(R.string.MenuS79), 450, 160, 24, Text.ORANGE);
				Text.draw(Messages.getString(R.string.MenuS80), 450, 200, 20, Text.GREEN);
				// The pursuit target is shown as ten times the stored level score.
				Text.draw(Messages.getString(R.string.MenuS81, Tracks.lvlScore[Tracks.currentLvl]*10), 450, 230, 18, Text.GREEN);
			}
			else if (Tracks.lvlType[Tracks.currentLvl]==InGame.INFINITE)
			{
				Text.draw(Messages.getString(R.string.MenuS85), 450, 160, 24, Text.ORANGE);
				Text.draw(Messages.getString(R.string.MenuS86), 450, 200, 20, Text.GREEN);
				Text.draw(""+Messages.getString(R.string.MenuS4, Tracks.lvlScore[Tracks.currentLvl]), 450, 230, 20, Text.GREEN);
			}

		}else if (state==SHIPS)
		{
			GLES10.glEnable(GLES10.GL_DEPTH_TEST);
			setMatrix3D();
			// The preview ship always uses the same fixed orientation.
			ships[InGame.vaisseau].angleX=230;
			ships[InGame.vaisseau].angleY=30;
			ships[InGame.vaisseau].angleZ=0;
			ships[InGame.vaisseau].draw();
			GLES10.glDisable(GLES10.GL_DEPTH_TEST);
			setMatrix2D();
			if (InGame.vaisseau>0)
			{
				sprites.drawSprite("left");
			}
			if (milli>500 || InGame.vaisseau >= Tracks.nbShipUnlocked-1)
			if (InGame.vaisseau<4){
				sprites.drawSprite("right");
			}
			if (InGame.vaisseau >= Tracks.nbShipUnlocked)
			if (milli>500)
			{
				sprites.drawSprite("lock");
			}
			// The BlackBerry layout uses different spacing for the three stat rows.
			int ecartH=TurboFlyHDActivity.blackberry?80:90;
			int topY=TurboFlyHDActivity.blackberry?130:138;
			int barOffsetY=TurboFlyHDActivity.blackberry?40:35;
			int i=0;
			Text.draw(Messages.getString(R.string.MenuS94), 450, i*ecartH+topY, 24, Text.GREEN);
			vcap.draw(450,i*ecartH+topY+barOffsetY-5);
			// Each bar is a row of 8 px pips. For example, params[Ship.VMAX] = 2 gives 30 pips,
			// 240 px wide.
			for (int ff=0;ff<ships[InGame.vaisseau].params[Ship.VMAX]*15;ff++)
				vcap.drawAgain(450+ff*8,i*ecartH+topY+barOffsetY-5);

			i=1;
			Text.draw(Messages.getString(R.string.MenuS95), 450, i*ecartH+topY, 24, Text.GREEN);
			vcap.draw(450,i*ecartH+topY+barOffsetY-5);
			// Acceleration is scaled by 160 and handling by 100 into 8 px pips: an acceleration of
			// 0.1 gives 16 pips, 128 px wide.
			for (int ff=0;ff<ships[InGame.vaisseau].params[Ship.ACCELERATION]*160;ff++)
				vcap.drawAgain(450+ff*8,i*ecartH+topY+barOffsetY-5);
			i=2;
			Text.draw(Messages.getString(R.string.MenuS96), 450, i*ecartH+topY, 24, Text.GREEN);
			vcap.draw(450,i*ecartH+topY+barOffsetY-5);
			for (int ff=0;ff<ships[InGame.vaisseau].params[Ship.MANIABILITE_RETOUR_ANGLE]*100;ff++)
				vcap.drawAgain(450+ff*8,i*ecartH+topY+barOffsetY-5);
		}
		else if (state==LEVELS)
		{
			if (doitChargerCircuit)
			{
				if (circuit.texture!=-1)
					circuit.destroy();
				circuit.texture=TextureUtil.loadTexture(Tracks.trackTexture[Tracks.currentTrack]);
			}
			circuit.draw(127,190);
			if (Tracks.currentTrack>0)
			{
				sprites.drawSprite("left");
			}
			if (milli>500 || Tracks.currentTrack >= Tracks.nbTrackUnlocked-1)
			if (Tracks.currentTrack<Tracks.nbTracks-1){
				sprites.drawSprite("right");
			}
			if (Tracks.currentTrack >= Tracks.nbTrackUnlocked)
			if (milli>500)
			{
				sprites.drawSprite("lock");
			}
			Text.draw(""+(Tracks.currentTrack+1)+".", 48, 150, 24, Text.ORANGE);
			Text.draw(""+Tracks.trackNames[Tracks.currentTrack], 120, 150, 24, Text.GREEN);
			Text.draw(Messages.getString(R.string.MenuS104), 450, 290, 24, Text.ORANGE);
			Text.draw(lScore, 450, 330, 24, Text.GREEN);
			if (Tracks.currentMode==InGame.NORMAL)
			{
				Text.draw(Messages.getString(R.string.MenuS105), 450, 160, 24, Text.ORANGE);
				Text.draw(Messages.getString(R.string.MenuS106), 450, 200, 20, Text.GREEN);
				Text.draw(Messages.getString(R.string.MenuS107), 450, 230, 20, Text.GREEN);
			}else if (Tracks.currentMode==InGame.PURSUIT)
			{
				Text.draw(Messages.getString(R.string.MenuS108), 450, 160, 24, Text.ORANGE);
				Text.draw(Messages.getString(R.string.MenuS109), 450, 200, 20, Text.GREEN);
				Text.draw(Messages.getString(R.string.MenuS110), 450, 230, 18, Text.GREEN);
			}
			else if (Tracks.currentMode==InGame.INFINITE)
			{
				Text.draw(Messages.getString(R.string.MenuS114), 450, 160, 24, Text.ORANGE);
				Text.draw(Messages.getString(R.string.MenuS115), 450, 200, 20, Text.GREEN);
				Text.draw(""+Messages.getString(R.string.MenuS118), 450, 230, 20, Text.GREEN);
			}

		}	else if(state == MESSAGE) {
			drawMessage();
		}

	}

	public int getState() {
		return state;
	}

	/**
	 * Restarts the looping menu music and stops the engine sound if InGame has one.
	 */
	public void load() {

		MusicManager.stop();

		MusicManager.play(R.raw.menu, true);
		if (InGame.eng!=null)
			InGame.eng.stop();
	}

	/**
	 * In career mode i is a level index, converted here to its track; otherwise i is a track
	 * index. The best result is stored under "best"+track+"m"+mode, and -1 means no record.
	 * INFINITE shows the raw number; other modes treat it as seconds formatted mm:ss, so 125 gives
	 * "02:05" and 3725 gives "62:05", because minutes are not capped.
	 */
	public void loadLevelInfo(int i) {
		if (Tracks.mode==0)
		{
			Tracks.currentLvl=i;
			Tracks.currentMode=Tracks.lvlType[Tracks.currentLvl];
			i=Tracks.lvlTrack[Tracks.currentLvl];
		}
		else
		{
			Tracks .currentTrack=i;
			i=Tracks .currentTrack;
		}
		doitChargerCircuit=true;
		String keyPrefix="best"+i;
		keyPrefix=keyPrefix+"m";
		int best=BrironixTools.getIntValue(keyPrefix+Tracks.currentMode, -1);
		lScore="";
		if(best==-1){
			lScore=lScore+Messages.getString(R.string.MenuS181);
		}else {
			if (Tracks.currentMode==InGame.INFINITE){
				lScore=lScore+best;
			}else {
				int i2=best/60;
				if (i2<10)
					lScore=lScore+"0";
				lScore=lScore+(i2);
				lScore=lScore+":";
				i2=best%60;
				if (i2<10)
					lScore=lScore+"0";
				lScore=lScore+(i2);
			}
		}
	}

	/**
	 * Rebuilds the SETTINGS and SETTINGS_SOUND labels from the current option values. On KEYONLY
	 * builds it blanks the control, low-end and vibrate entries so drawing and navigation skip
	 * them.
	 */
	public void majSettingsTexts() {

		menuButtons[SETTINGS][0]=Messages.getString(R.string.MenuS134);
		menuButtons[SETTINGS][2]=Messages.getString(R.string.MenuS135);

		if (InGame.cockpitView)
			menuButtons[SETTINGS][1]=Messages.getString(R.string.MenuS136);
		else
			menuButtons[SETTINGS][1]=Messages.getString(R.string.MenuS137);

		if (SoundManager.singleton.isMuted())
			menuButtons[SETTINGS_SOUND][0]=Messages.getString(R.string.MenuS138);
		else
			menuButtons[SETTINGS_SOUND][0]=Messages.getString(R.string.MenuS139);
		if (MusicManager.musicOn)
			menuButtons[SETTINGS_SOUND][1]=Messages.getString(R.string.MenuS140);
		else
			menuButtons[SETTINGS_SOUND][1]=Messages.getString(R.string.MenuS141);
		if (BrironixTools.vibrate)
			menuButtons[SETTINGS_SOUND][2]=Messages.getString(R.string.MenuS142);
		else
			menuButtons[SETTINGS_SOUND][2]=Messages.getString(R.string.MenuS143);

		if (LOW_END_DEVICE)
			menuButtons[SETTINGS][3]=Messages.getString(R.string.MenuS144);
		else
			menuButtons[SETTINGS][3]=Messages.getString(R.string.MenuS145);
		if (TurboFlyHDActivity.KEYONLY)
		{
			menuButtons[SETTINGS][0]="Sound";
			menuButtons[SETTINGS][2]="";
			menuButtons[SETTINGS][3]="";
			menuButtons[SETTINGS_SOUND][2]="";
		}
	}

	/**
	 * Places the camera for the ship preview. glTranslatex takes 16.16 fixed-point values (65536
	 * is 1.0), so the first translation is (0, -2.5, -2.0).
	 */
	@Override
	public void setMatrix3D() {
		super.setMatrix3D();
		GLES10.glTranslatex(0,-163840,-131072);
		GLES10.glRotatef(-170, 1,0,0);
		GLES10.glTranslatex(-101580,-111411,72089);

	}

	/**
	 * Tilted projection for the falling crosses. The 0.01 scale turns their coordinates, roughly
	 * -400 to 400 after the offsets in drawFrame, into about -4 to 4 units.
	 */
	public void setMatrixMenu() {

		super.setMatrix3D();
		GLES10.glRotatef(-50, 1,0,0);
		GLES10.glRotatef(-169, 0,1,0);
		GLES10.glRotatef(-128 , 0,0,1);
		GLES10.glTranslatef(0,0,.8f);
		GLES10.glScalef(.01f, .01f, .01f);

	}

	/**
	 * Clears the selection (to 0 on KEYONLY builds so a button stays highlighted). The settings
	 * labels are refreshed before the same-state early return, so they update even when the state
	 * does not change.
	 */
	public void setState(int newState)
	{
		selectedButon=-1;
		if (TurboFlyHDActivity.KEYONLY)
			selectedButon=0;
		if (newState==SETTINGS || newState==SETTINGS_SOUND)
			majSettingsTexts();
		if (newState==state)
			return;
		haut.state=1;
		state=newState;
		// Exit request: state goes back to MAIN before the exit call.
		if (newState==ACTION_QUIT){
			state=MAIN;
			BrironixTools.exit(1000);
		}
		// Highlights the stored control mode, reversing the mapping used in doAction.
		if (state==SETTINGSCONTROL)
		{
			if (InGame.controlMode==0)
				selectedButon=0;
			else if (InGame.controlMode==-1)
				selectedButon=1;
			else if (InGame.controlMode==1)
				selectedButon=2;
			else
				selectedButon=3;
		}
	}


	/**
	 * Stores the dialog in the static field read by drawMessage and doAction. A target of 0 is
	 * replaced by the current state, so that button returns to the screen the dialog opened from.
	 * Selecting 3 has to come after setState, which resets the selection.
	 */
	public void show(Dialog dialog) {
		this.dialog=dialog;
		if (dialog.negativeState==0)
			dialog.negativeState=state;
		if (dialog.positiveState==0)
			dialog.positiveState=state;

		this.setState(MESSAGE);
		selectedButon=3;
	}



	/**
	 * Builds the fonts once, and rebuilds the sprites, cross positions and ship models each time
	 * it runs.
	 */
	@Override
	public void surfaceCreated() {
		if (!Text.initDone)
		{
			Font normalFont=TurboFlyHDActivity.KOREAN? new Font("font0.ttf") : new Font("font0.ttf");
			Font hudFont=TurboFlyHDActivity.KOREAN?new Font("font0.ttf"): new Font("font0.ttf");
			Text.init(normalFont, hudFont);
		}

		vcap=new Sprite(8,32,"vcap.png",true);
		fond=new Sprite(800,480,"fond.jpg");
		haut=new Sprite(800,116,"menu.png",true);
		bouton=new Sprite(305,64,"bouton.png",true);
		sprites.put("fond", fond);
		sprites.put("top", haut);
		sprites.handleAnim(haut);

		sprites.create("bas", "byosaris.png", 496, 400, 256, 32, true, true);

		sprites.create("right", "right.png", 370, 202, 64, 64, true, true);
		sprites.create("left", "left.png", 70, 202, 64, 64, true, true);
		sprites.create("lock", "lock.png", 203, 210, 96, 96, true, true);

		haut.state=1;
		circuit=new Sprite(220, 140,Tracks.trackTexture[Tracks.lvlTrack[0]], true);
		circuit.texture=-1;
		doitChargerCircuit=true;
		cross[0]=new Sprite(10,40,"cross.png", true);
		cross[1]=new Sprite(11,48,"cross2.png", true);
		// Crosses 2 to 39 alternate between the two base textures and grow with their index; for
		// example, cross 5 is 15x80 using the texture of cross 1.
		for (int i=2;i<nbCrosses;i++)
			cross[i]=new Sprite(10+i,40+i*8,cross[i%2].texture, true);

		for (int i=0;i<nbCrosses;i++)
		{
			xCrosses[i]=(int) (Math.random()*700)-100;
			yCrosses[i]=(int) (Math.random()*1000)-800;
		}


		// Setting state to MAIN first keeps setState from returning early, so restoring
		// SETTINGSCONTROL still highlights the current control mode. If prevState is MAIN, only
		// the selection is reset.
		int prevState=state;
		state=MAIN;
		setState(prevState);

		// Builds one model per ship index; the SHIPS screen indexes this array with
		// InGame.vaisseau.
		ships=new Ship[nbShips];
		ShipFactory.loadShips();
		for (shipIndex=0;shipIndex<nbShips;shipIndex++){
			ships[shipIndex]=ShipFactory.makeShip(shipIndex);
		}
	}

	/**
	 * Reads the stored progress (default 1) and derives unlocked ships with integer division,
	 * capped at nbShips: 7 gives 2, 1 gives 0, and 20 gives 5.
	 */
	public void updateBest() {
		nbUnlocked[0]=BrironixTools.getIntValue("prog1",1);
		nbUnlocked[1]=Math.min((nbUnlocked[0]+1)/3, nbShips);
	}

}
