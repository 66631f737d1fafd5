/*
 * Runs one race in one of three modes and draws it with OpenGL ES 1.0. surfaceCreated loads the
 * sprites, sounds and prepared HUD text first. restart then builds the track, the player and the
 * mode's rivals, and starts the countdown (second=-4). After that, each drawFrame advances the
 * clock, calls doPhysics, and draws the skybox, the track segments from far to near, and finally
 * the 2D HUD. Physics, drawing and the touch handlers all share static fields such as state, mode,
 * player, ennemis and the lap timers. doTouchDown and doTouchUp only change lastZT, the weapon
 * launch and the pause.
 */
package net.brironix.turbofly;

import android.content.Context;
import android.opengl.GLES10;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.brironix.tools.BrironixTools;
import net.brironix.tools.audio.AudioStream;
import net.brironix.tools.audio.MusicManager;
import net.brironix.tools.audio.SoundFile;
import net.brironix.tools.audio.SoundManager;
import net.brironix.tools.graphics.Brironix2D3D;
import net.brironix.tools.graphics.Sprite;
import net.brironix.tools.text.Font;
import net.brironix.tools.text.Messages;
import net.brironix.tools.text.Text;
import net.brironix.turbofly.levels.Tracks;
import net.brironix.turbofly.models.Ship;
import net.brironix.turbofly.models.ShipFactory;
import net.brironix.turbofly.models.tracks.SectionTypesBuilder;
import net.brironix.turbofly.models.tracks.Segment;
import net.brironix.turbofly.models.tracks.Track;

/**
 * A Brironix2D3D subclass: the base class supplies delta, globalTime, second, minute, milli,
 * mustDo, sprites and the matrix setup that the overrides below extend.
 */
public class InGame extends Brironix2D3D {
	/**
	 * setMatrix3D raises effacc while the ship is over its base speed, and setMatrix2D uses it to
	 * scale the HUD. effblam decays by 60% of itself per unit delta; while it is above 0.1,
	 * setMatrix2D randomly walks effblamx and effblamy to shake the screen.
	 */
	public static float effacc=0f;
	public static float effblam=0f;
	public static float effblamx=0f;
	public static float effblamy=0f;
	/**
	 * restart gives NORMAL nbEnnemisNormal rivals, PURSUIT one rival and INFINITE none.
	 */
	public static final int NORMAL	= 0;
	public static final int PURSUIT	= 1;
	public static final int INFINITE= 2;
	public static int mode = PURSUIT;
	/**
	 * drawFrame shows only the loading sprite in LOAD. doPhysics does nothing in PAUSE, and
	 * doTouchUp turns PAUSE back into PLAY.
	 */
	public static final int PLAY 	= 1;
	public static final int LOSE 	= 2;
	public static final int WIN 	= 3;
	public static final int LOAD 	= 4;
	public static final int PAUSE 	= 5;
	public static int state = PLAY;
	/**
	 * Digit height used by every HUD number; surfaceCreated pre-renders the digits at this size.
	 */
	public static final int SIZENB = 31;
	public static Ship player = new Ship();
	/**
	 * restart fills this array with the enemies first and puts the player at the last index,
	 * nbConcurrents-1.
	 */
	public  static Ship[] concurrents;
	public static int nbConcurrents = 0+1;
	private static Ship[] ennemis;
	/**
	 * Race position, recomputed in doPhysics as 1 plus the number of enemies ahead of the player.
	 */
	public static int pos;
	public static int nbLaps = 4;
	public  static final int nbCircuits = 19;
	public static int circuitId;
	public static int vaisseau;
	static final int nbCircuitsInfinis = 4;
	static int nbSegments = Track.nbSegments;
	static int nbs = 16;
	/**
	 * Steering value passed as the z input to doPhysics; when controlMode>0, drawFrame overwrites
	 * it from lastZT, which the touch handlers set to -30, 30 or 0.
	 */
	public static float lastZ;
	public static float lastZT=0f;
	static float cielx;
	/**
	 * Vertical camera offset that eases toward player.vyb at 60% of the gap per unit delta;
	 * drawFrame applies 0.55 of it.
	 */
	private float decY;
	public static float angleX;
	public static float angleY;
	static float angleb;
	static int br;
	static float bri;
	static int[] textures;
	static int nbEnnemisNormal = 6;
	static int nbEnnemis;

	
	private static boolean loading;
	private static Sprite mLoading;

	int wooshi = 0;
	int skybuffer=0;

	/**
	 * Holds one RGB pixel for readPixelRed; surfaceCreated sets its byte order to native.
	 */
	ByteBuffer PixelBuffer = ByteBuffer.allocateDirect(4);

	/**
	 * Set at each lap wrap: true when no enemy is still ahead once all z values have been shifted
	 * back.
	 */
	private static boolean enTete;
	private static int lapDixieme;
	private static int lapSecond;
	private static int lapMinute;
	/**
	 * Start of the current lap in globalTime ms; 0 means unset, so the next running frame of
	 * doPhysics stamps it.
	 */
	private static long lapTime0;
	private static long ennemiTime0;
	private static long ennemiTime1;
	private static int ennemiDixieme;
	private static int ennemiSecond;
	private static int ennemiMinute;
	private static int lastLapDixieme;
	private static int lastLapSecond;
	private static int lastLapMinute;
	public  static boolean cockpitView = false;
	public static SoundFile missw,blam,expl,acc,boostsnd,minesnd;
	static SoundFile go, go1,go2,go3,last,bip1,blip;
	static AudioStream eng;
	static SoundFile engine;
	
	private static Sprite mines,boost,miss1,miss2;
	private static float decAngleInfini=0f;
	private static float decAngleYInfini=0f;
	public static boolean gameOver =false;
	public static boolean paused =false;
	public static Sprite soleil;
	public static float help;
	/**
	 * restart records the circuit and mode in these; -365 marks that no race has been built yet.
	 */
	static int lastTrack=-365, lastMode=-365; 
	static boolean stopAll;
	public static int scoreInfini;
	private static Sprite vie;
	private static Sprite mort;
	public static int penalties;
	public static int lapsDone;

	public static boolean finished = false;
	public static boolean hasDrawnOnce = false;
	
	/**
	 * Speed-streak sprites; xCrosses and yCrosses hold each streak's screen position, and
	 * drawFrame draws only indices 20 to nbCrosses-1.
	 */
	static int nbCrosses = 60;
	static int[] xCrosses = new int[nbCrosses];
	static float[] yCrosses = new float[nbCrosses];
	private static Sprite[] cross = new Sprite[nbCrosses];
	public static Sprite close;

	/**
	 * In mode 1, touching the left half steers -30 and the right half steers +30; in other modes
	 * lastZ is left to the rest of the program.
	 */
	public static int controlMode = 0;

	private static Sprite rect;

	static int defColor=0;
	static int defColor2=0;


	
	private static Sprite [] go321;
	
	/**
	 * The translucent flag is not used.
	 */
	public InGame(boolean translucent) {
		super();
	}

	private long getTime(){
		return globalTime;
	}
	/**
	 * x, y and z are the steering inputs handed to player.doPhysics; z carries lastZ from
	 * drawFrame.
	 */
	public void doPhysics(float x,float y, float z) {
		if (stopAll) return;
		if (state!=PAUSE){
			// Outside LOSE, y is forced to 90. During the countdown (second<0) or once the race is
			// over, all three inputs are zeroed so the player ship only coasts.
			y=(state==LOSE ? y : 90);
			if (state==LOSE || state==WIN || second<0 || finished || gameOver){
				// In INFINITE after game over, the flash turns red during the first half of each
				// second; drawFrame restores the normal texture in the same window.
				if (mode==INFINITE && gameOver && milli<500) 
					player.flash.setTexture(ShipFactory.texFlashRed);
				x=0;
				y=0;
				z=0;
			}
			// angleY eases toward the segment slope at mTz by 0.2*delta of the gap, and the
			// min/max stop it from overshooting. Example: from 0 toward 10 with delta 1, the step
			// is min(2, 10), so angleY becomes 2.
			float targetAngleY=player.segment.getAngleY(player.mTz);
			float tempangleY=angleY;
		
			if (tempangleY < targetAngleY) tempangleY += Math.min(delta*(targetAngleY-tempangleY) *0.2f,(targetAngleY-tempangleY));
			else tempangleY += Math.max(delta*(targetAngleY-tempangleY) *0.2f ,(targetAngleY-tempangleY));
			
			angleY=tempangleY;
			// help halves per unit of delta, so the steering offset it adds to the camera fades
			// away.
			help=(float)(help-help*0.5*delta);

			decY=(float)(decY - (decY-player.vyb)*0.6*delta);
			// Each skybox offset shrinks by half its value per unit delta, with the step capped at
			// 0.5 either way. Example: 4 with delta 1 gives a step of min(2, 0.5) = 0.5, so it
			// becomes 3.5.
			decAngleInfini=(float)(decAngleInfini-Math.max(Math.min(0.5*decAngleInfini*delta,0.5),-0.5));
			decAngleYInfini=(float)(decAngleYInfini-Math.max(Math.min(0.5*decAngleYInfini*delta,0.5),-0.5));

			if (state!=LOSE && state!=WIN && second>=0 && !finished&&!gameOver){
				if (lapTime0==0) lapTime0=getTime();
				
				long now=getTime();
				// Minutes and seconds mod 60 are split out, but lapDixieme counts tenths since the
				// lap start without wrapping. Example: 75300 ms gives 1, 15 and 753.
				lapMinute=(int)((now-lapTime0)/1000/60.0);
				lapSecond=(int)((now-lapTime0)/1000.0)%60;
				lapDixieme=(int)((now-lapTime0)/100.0);
								
				// ennemiTime0 is taken only in the first 3 s of a lap, and the reset after the enemy loop
				// clears it on every frame on which no enemy has z>0. What survives is the first such frame on
				// which some enemy has z>0, and the gap shown is that moment minus lapTime0.
				if (enTete && mode==NORMAL && 
						lapMinute*60+lapSecond<3){
					if (ennemiTime0==0) ennemiTime0=getTime();
					ennemiMinute=(int)((ennemiTime0-lapTime0)/1000/60.0);
					ennemiSecond=(int)((ennemiTime0-lapTime0)/1000.0)%60;
					ennemiDixieme=(int)((ennemiTime0-lapTime0)/100.0);				
				}
				
				if (mode==INFINITE){
					player.params[Ship.VMAX]+=delta*0.0005;
					// Life refills 0.1 per unit of delta up to 10, and base speed params[Ship.VMAX] rises
					// 0.0005 per unit; negative life ends the run with gameOver and state WIN.
					player.vieRestante+=delta*0.1;
					player.vieRestante=Math.min(player.vieRestante, 10f);
					if (player.vieRestante <0f){
						gameOver=true;
						state=WIN;
					}
				}

				// Crossing tailleCircuit wraps every ship and missile back by one circuit length.
				// Only NORMAL clears lapTime0 to restart the lap clock; the other modes keep their
				// clock running.
				if (player.z >
				Track.tailleCircuit ) {
					if (mode==NORMAL) lapTime0=0;
					// The finished lap's time is kept so drawFrame can blink it during the next
					// lap's first seconds.
					lastLapSecond=lapSecond;
					lastLapMinute=lapMinute;
					lastLapDixieme=lapDixieme;
					lapsDone++;
					// Once this wrap leaves exactly one lap to go, NORMAL plays the last-lap
					// sound.
					if (lapsDone+1==nbLaps){
						if (mode==NORMAL) 
							last.play(1,1);
					}
					// Before nowOnZ, the old segment's slope and heading move out of angleY and
					// into the two skybox offsets; after it, the new segment's move back. So
					// angleY+decAngleYInfini and the skybox heading stay continuous across the
					// wrap, and the decay at the top of doPhysics then bleeds the offsets back toward zero.
					angleY-=player.segment.angleY;
					decAngleInfini-=player.segment.angle;
					decAngleYInfini+=player.segment.angleY;
					player.nowOnZ(player.z-Track.tailleCircuit);
					angleY+=player.segment.angleY;
					decAngleInfini+=player.segment.angle;
					decAngleYInfini-=player.segment.angleY;
					// Enemies that have not yet crossed end up with negative z after the shift, so
					// only one that is still past the player's new z makes enTete false.
					enTete=true;
					for (int i=0; i<nbEnnemis; i++){
						ennemis[i].nowOnZ(ennemis[i].z-Track.tailleCircuit);
						if (ennemis[i].missileLaunched ) ennemis[i].missile.nowOnZ(ennemis[i].missile.z-Track.tailleCircuit);
						if (ennemis[i].z >player.z) enTete=false;
					}
					// When the player is not leading, the gap is the time since ennemiTime1, which
					// the enemy loop stamps when the first enemy passes tailleCircuit.
					if (!enTete) {
						now=getTime();
						ennemiMinute=(int)((now -ennemiTime1 )/1000/60.0);
						ennemiSecond=(int)((now -ennemiTime1 )/1000.0)%60;
						ennemiDixieme=(int)((now -ennemiTime1 )/100.0);	
					}
					// Cleared so that the next enemy to cross tailleCircuit stamps the time
					// afresh.
					ennemiTime1 =0;
					if (player.missileLaunched) player.missile.nowOnZ(player.missile.z-Track.tailleCircuit);
				} else if (mode==NORMAL && lapsDone==nbLaps-1 && player.z >
				Track.tailleCircuit -
						16){
				
					// In NORMAL, the race ends 16 units before the line on the final lap, and only
					// first place wins; this branch is reached only before the wrap.
					if (mode==NORMAL) {
						finished=true;
						if (pos==1){
							state=WIN;
						}else {
							state=LOSE;
						}
					} 
				} else if (mode==PURSUIT && 
						player.z > ennemis[0].z + 30) 
							state=WIN;
						else if (mode==PURSUIT && 
								player.z < ennemis[0].z - 30) {
							// PURSUIT ends once the gap to ennemis[0] in whole z passes 30 either
							// way: ahead sets WIN in the branch above, behind sets LOSE here and
							// gameOver.
							state=LOSE;
							gameOver=true;
						}
			}

			// Countdown audio, each call gated by mustDo with its own id: the music starts at
			// second -3, then three, two and one play in the first 500 ms of seconds -3 to -1, and
			// go plays just after second 0 begins.
			if (second==-3 && minute==0 && mustDo(1,2000) && MusicManager.musicOn) MusicManager.getMediaPlayer().start();
			if (second<0 && milli<500  && mustDo(2,600)){
				if (second==-3) go3.play(1,1);
				else if (second==-2) go2.play(1,1);
				else if (second==-1) go1.play(1,1);
			}
			else if (second==0 && minute==0 && milli>100  && mustDo(3,3000)) go.play(1,1);
			// restart sets the music volume to 0, so it ramps with milli through second -3 (milli
			// 250 gives 0.25) and is pinned at 1 during second -2.
			if (second==-3 && minute==0 && MusicManager.musicOn) MusicManager.getMediaPlayer().setVolume(milli/1000f, milli/1000f);
			if (second==-2 && minute==0 && milli<500  && mustDo(2,900) && MusicManager.musicOn) MusicManager.getMediaPlayer().setVolume(1, 1);

			player.doPhysics(x,y,z,delta);

			// The engine rate is vzb/1.5 clamped to [0.5, 2]. Example: vzb 1.5 plays at rate 1,
			// and vzb 4 is capped at 2.
			if (eng!=null) eng.setRate(Math.min(2f, Math.max(0.5f, player.vzb/1.5f)));

			// Any of the three boost pads resets the player's speed to base speed plus 0.7 for as
			// long as the player is on it.
			if (player.isOn(Track.boost[0]) || player.isOn(Track.boost[1]) || player.isOn(Track.boost[2])){
				player.vzb=player.params[Ship.VMAX]+0.7f;
				if (mustDo(4,500)) acc.play(1);
			}

			boolean ennemiAuFondDuCircuit=false;
								for (int i=0;i<nbEnnemis;i++) {
							// Enemies steer back toward x=0 with z input -5*x; for example, x=-1
							// gives 5. They share the player's y input.
							ennemis[i].doPhysics(0,y,ennemis[i].x * -5 ,delta);
								// enemies on a boost pad get a bigger push than the player
								if (ennemis[i].isOn(Track.boost[0]) || 
										ennemis[i].isOn(Track.boost[1]) || 
										ennemis[i].isOn(Track.boost[2]) ){
									ennemis[i].vzb=ennemis[i].params[Ship.VMAX]+0.9f;
								}

								// Plays a quieter acceleration sound when an enemy more than 20%
								// faster than the player is within 2 behind to 3 ahead in z.
								if (ennemis[i].vzb>player.vzb*1.2f
										&& ennemis[i].z >= player.z - 2 
															  && ennemis[i].z <= player.z + 3 
																&& mustDo(9,500)) acc.play(0.75f);

								if (ennemis[i].z>0) ennemiAuFondDuCircuit=true;
								if (ennemis[i].z>Track.tailleCircuit && ennemiTime1 ==0) 
								ennemiTime1 =getTime();
			}
								if (!ennemiAuFondDuCircuit) ennemiTime0 =0;
							// Only enemy hits on the player vibrate; collisions between enemies
							// are handled in the position loop below.
							for (int i=0;i<nbEnnemis;i++) {
								if (ennemis[i].collide(player)) 
									BrironixTools.vibrate();								
							}

			if (!finished){
				// Ties in z go to the ship with the larger mTz. Enemy-enemy collisions are tested
				// only for enemies from 2 behind to 20 ahead of the player, each against later
				// indices.
				pos = 1;
				for (int i=0;i<nbEnnemis;i++) {
					if (ennemis[i].z > player.z-2 && ennemis[i].z < player.z+20)
						for (int j=i+1;j<nbEnnemis;j++) 
							ennemis[i].collide(ennemis[j]);
					if (ennemis[i].z > player.z ||(ennemis[i].z==player.z &&
							ennemis[i].mTz >player.mTz) )pos++;
				}
			}

			if (mustDo(10,50)) ShipFactory.changeParticules();
		}
}


	/**
	 * The weapon button is at x>640 with y from 176 to 304, or from 32 to 160 in controlMode 1 off
	 * BlackBerry. In controlMode 1, other touches steer by screen half, and touches inside the
	 * upper box never steer right. In screenshotMode each touch toggles stopAll, which freezes
	 * both physics and drawing.
	 */
	public void doTouchDown(float x, float y, Context c) {
		if (screenshotMode) stopAll=!stopAll;
		if ( player.hasWeapon !=Ship.NONE && ( (controlMode != 1 || TurboFlyHDActivity.blackberry) && x > 640 
				&&  y > 176 &&  y < 304 ||
				(controlMode == 1 && !TurboFlyHDActivity.blackberry) && x > 640 &&  y > 32 &&  y < 160 )){
			player.launchWeapon();
		}
		else if (x<400 && controlMode==1)
			lastZT=-30;
		else if (x>400 && controlMode==1 && !(x > 640 &&  y > 32 &&  y < 160 ))
			lastZT=30;
		}

	/**
	 * Any release resumes play and, in controlMode 1, stops steering.
	 */
	public void doTouchUp(float x, float y, Context c) {
			if (state==PAUSE) state=PLAY;
			paused=false;
			if (controlMode==1) lastZT=0; 
	}
	
public void drawFrame() {
		if (stopAll) return;
		if (controlMode>0) lastZ=lastZT;
		initGL();
		// The first LOAD frame only draws the loading sprite and sets hasDrawnOnce. The next frame
		// calls restart, unless restart is already running.
		if (loading || state==LOAD){
			setMatrix2D();
			GLES10.glTranslatef(-160, -240, 0);
			GLES10.glTranslatef(96, 176, 0);
			mLoading.draw();
			
			// the loading screen is shown for one frame before the race is built
			if (!hasDrawnOnce)
				hasDrawnOnce=true;
			else if (!loading)	restart( mode);
			return;
			}

		Track.clearColor();
				
		// The clock stops when paused. Physics also runs in WIN, so ships keep moving with zeroed
		// inputs after the finish.
		if (!paused && state!=PAUSE && (state==PLAY || state==LOSE || mode==INFINITE)) time();
		if (!paused && (state==PLAY || state==LOSE || state==WIN) ) 
			doPhysics(0,0, lastZ);
		
		setMatrix3D();

		// After the finish, the sky is fixed to the segment 24 units before the line. Otherwise it
		// follows the player's heading relative to the segment, plus help, with a roll of
		// angleZ/12.
		if (Track.hasSkybox) {
			if (finished) {
				Segment s=Track.getSegments(Track.tailleCircuit - 24);
				drawSkyBox(s.getAngle(0),s.getAngleY(0),0);
			} else
				drawSkyBox(-player.angle- player.segment.getAngle(player.mTz)
						+help,angleY,-player.angleZ/12);
		}
		GLES10.glEnable(GLES10.GL_DEPTH_TEST);
		
		// After the finish, the camera is fixed at the segment 16 units before the line. Otherwise
		// it follows the player, with a roll of angleZ/3 and a height of -yb+0.55*decY.
		if (finished){
			Track.getSegments(Track.tailleCircuit-16).simpleTranslateToThisSegment();
		} else {
		player.segment.translateToThisSegment(
				player.mTz,
				player.x,
				player.angle-help,
				-player.angleZ/3,
				-player.yb+decY *0.55f ,
				angleY 
		);
		}

		// A w of 0 makes GL_LIGHT0 a directional light.
		GLES10.glLightfv(GLES10.GL_LIGHT0,GLES10.GL_POSITION,new float[]{1,0.25f,0.3f,0f},0);
		player.angleY=angleY;

		int viewIndex;
		// rearIndex and viewIndex both start at the player's z, or 24 before the line after the
		// finish.
		int rearIndex =(finished?Track.tailleCircuit-24:player.z);
		viewIndex = (finished?Track.tailleCircuit-24:player.z);
		{
		// segments are drawn from the farthest to the nearest
		for (int kk=2;kk<
		nbSegments +2+(TurboFlyHDActivity.PC ?30 : 0)
		;kk++){
			if ((!LOW_END_DEVICE && kk<nbSegments-4) || TurboFlyHDActivity.PC ) GLES10.glEnable(GLES10.GL_FOG);
			// kk=2 draws segment viewIndex+nbSegments-4 and the last kk draws viewIndex-3 (viewIndex-33 on
			// PC), so the far end comes first. Fog is on for kk<nbSegments-4 on devices that are
			// not low-end, and for every segment on PC.
			Segment s=Track.getSegments( viewIndex+nbSegments-2-kk);
			s.draw();
			if ((!LOW_END_DEVICE && kk<nbSegments-4) || TurboFlyHDActivity.PC ) GLES10.glDisable(GLES10.GL_FOG);
			
			// Side objects come from the next index up, transparent parts first, then the normal ones.
			s=Track.getSegments(viewIndex+nbSegments-2-kk+1);
				boolean transparentPart=true;
			s.drawTrucs(transparentPart);
				 transparentPart=false;
				 s.drawTrucs(transparentPart);
		}

		// Index viewIndex-1 draws its side objects again, last, and only if it is not negative.
		rearIndex--;
		if (rearIndex>=0){
			Segment s=Track.getSegments(rearIndex);
			s.drawTrucs(true);
			 s.drawTrucs(false);	
		}
	}
		// Puts back the normal flash texture that doPhysics turned red in INFINITE after game
		// over.
		if (milli < 500 && gameOver ) player.flash.setTexture(ShipFactory.texFlash);



		GLES10.glDisable(GLES10.GL_DEPTH_TEST);

		// Screenshot mode leaves out the whole 2D layer.
		if (screenshotMode) return;
		setMatrix2D();
		if (!finished && !gameOver ){
			rect.draw (220,150);
			Text.draw(Messages.getString(R.string.InGameSSpeedUnit), 310,168 , 20,defColor2,0);
			// Speed is shown as 200*vzb in 4 digits; for example, vzb 1.5 reads 300.
			drawNb((int) (200 * player.vzb), 4,376,185+ 11,SIZENB,defColor,2);
		}

		if (mode==INFINITE) 
			rect.draw (-480,-278);
		else
			rect.draw (-600,-278);

		if (mode==NORMAL){
			Text.draw(Messages.getString(R.string.InGameSPosition), -376, -182, 20,defColor2,0);
			Text.drawNb(pos,-314,-184,SIZENB,defColor);
			if (!finished){
			Text.draw(Messages.getString(R.string.InGameS2), -376, -228, 24,defColor2,0);
			Text.drawNb(lapsDone+1,-314, -228-2,SIZENB,defColor);
			Text.draw(Messages.getString(R.string.InGameS3), -280, -226, 26,defColor,0);
			Text.drawNb(nbLaps,-254, -228-2,SIZENB,defColor);
			}
		}
		// The go321 index matches the countdown: 3, 2 and 1 for seconds -3 to -1, and 0 for the go
		// sprite at second 0.
		if (second==0 && minute==0) 
			go321[0].draw(-128,-190);
		if (second==-3 && minute==0)
			go321[3].draw(-64,-190);
		if (second==-2 && minute==0)
			go321[2].draw(-64,-190);
		if (second==-1 && minute==0)
			go321[1].draw(-64,-190);

		// In controlMode 1 off BlackBerry, the icon moves up by 144, the same distance the touch
		// box moves in doTouchDown.
		if (player.hasWeapon==Ship.MISSILE1 && state==PLAY)
			miss1.draw (296,-40- (controlMode !=1 || TurboFlyHDActivity.blackberry? 0 : 72 *2));
		else if (player.hasWeapon==Ship.MISSILE2&& state==PLAY)
			miss2.draw (296,-40- (controlMode !=1 || TurboFlyHDActivity.blackberry? 0 : 72 *2));
		else if (player.hasWeapon==Ship.MINES&& state==PLAY)
			mines.draw (296,-40- (controlMode !=1 || TurboFlyHDActivity.blackberry? 0 : 72 *2));
		else if (player.hasWeapon==Ship.BOOST&& state==PLAY)
			boost.draw (296,-40- (controlMode !=1 || TurboFlyHDActivity.blackberry? 0 : 72 *2));

		if (TurboFlyHDActivity.blackberry && !TurboFlyHDActivity.KEYONLY ) close.draw (308,-228);

		if (mode==INFINITE){
			Text.draw(Messages.getString(R.string.InGameS4), -316, -224, 20,defColor2,0);
			drawNb(InGame.scoreInfini,6, -316  ,-194,SIZENB,defColor,0);
}


if (mode==INFINITE)
 for (int i=0;i<10;i++) 
	 if (i< 10.0f-player.vieRestante) mort.draw(-375, i*6-224);
	 	else vie.draw(-375, i*6-224);

if (mode==PURSUIT){
	// The gap is the difference in z+mTz times 10, so 2.35 units reads 23; Text.RED is used when
	// behind.
	if (player.mTz + player.z > ennemis[0].z+ennemis[0].mTz){ 
		Text.draw(Messages.getString(R.string.InGameS5), -376, -224, 20,defColor,0);
		drawNb((int)(Math.abs(player.mTz + player.z-(ennemis[0].z+ennemis[0].mTz))*10.0),3, -376,-194,SIZENB,defColor,0);
	}
	else {
		Text.draw(Messages.getString(R.string.InGameS6), -376, -224, 20,defColor,0);
		drawNb((int)(Math.abs(player.mTz + player.z-(ennemis[0].z+ennemis[0].mTz))*10.0),3, -376,-194,SIZENB,Text.RED,0);

	}
}

if (gameOver ) 
	Text.draw(Messages.getString(R.string.InGameS7), -176, -24, 48,defColor,0);

// The text is drawn both for PAUSE, set by reLoadTrack, and for the paused flag.
if (state == PAUSE || paused){
	Text.draw("Game paused, touch screen to resume", -300, 48, 24,defColor,0);
}

if (finished ){
		Text.draw(Messages.getString(R.string.InGameS9), -210, -24, 34,defColor,0);
	}


if (!finished){
	rect.draw (-590, 168);

	// right after a lap, the last lap time blinks
	if (lapMinute*60+lapSecond<=3 && lapsDone!=0 && mode==NORMAL){
		if (milli %500>250)
			drawTime(lastLapMinute,lastLapSecond,lastLapDixieme, -376, 196,SIZENB,defColor,0,1);
	}
		else 
			drawTime(lapMinute,lapSecond,lapDixieme, -376, 196,SIZENB,defColor,0,1);
	}

// In the first 3 seconds after a wrap, the last-lap message blinks on the second half of each
// second, and the gap to the front shows in red when behind or green when leading.
if (mode==NORMAL && lapMinute*60+lapSecond<3 ){
	if (lapsDone>0){
		if (lapsDone+1==nbLaps &&
				milli>500)
			Text.draw(Messages.getString(R.string.InGameS10), (TurboFlyHDActivity.chinese ? -210: -110), -164, 48,defColor,0);
		if (!enTete)
			drawTime(ennemiMinute,ennemiSecond,ennemiDixieme, 0, -110, SIZENB,Text.RED,1,2);
		if (enTete)
			drawTime(ennemiMinute,ennemiSecond,ennemiDixieme, 0, -110, SIZENB,Text.VERT,1,3);

	}
}


// The win text sits lower in NORMAL so it does not overlap the finish text.
if (state==WIN){
	if (mode==NORMAL)
		Text.draw(Messages.getString(R.string.InGameS11), (TurboFlyHDActivity.chinese ? -300: -136), 40, 48,defColor,0);
	else if (mode==PURSUIT)
		Text.draw(Messages.getString(R.string.InGameS11), (TurboFlyHDActivity.chinese ? -300: -136), -24, 48,defColor,0);
}
// In INFINITE with Tracks.mode 0, the win text blinks while the score is up to 300 above the level
// target, showing when score%100 is under 50.
if (mode==INFINITE && Tracks.mode==0 
		&& scoreInfini>Tracks.lvlScore[Tracks.currentLvl] 
		                        	&& scoreInfini<Tracks.lvlScore[Tracks.currentLvl] + 300
		                        	&&scoreInfini %100<50) 
			Text.draw(Messages.getString(R.string.InGameS11), (TurboFlyHDActivity.chinese ? -300: -136), -24, 48,defColor,0);
// The lock sprite shows once the player's angle reaches 50 or more either way.
if (player.angle >=50 || player.angle <=-50)
	sprites.draw("lock1");

// speed streaks while going faster than the ship's base speed
if (player.vzb>player.params[Ship.VMAX] && !finished && !paused ){
	setMatrix3D();
	GLES10.glDisable(GLES10.GL_FOG);
	GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
	GLES10.glLoadIdentity();
	GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
	// Tilts the streaks with upward slope only, then turns them against the ship's heading.
	if (angleY>0)GLES10.glRotatef(angleY*0.25f, 1, 0, 0);

	GLES10.glRotatef(-player.angle*1.35f , 0, 1, 0);

	GLES10.glRotatef(-90f, 1, 0, 0);
		
	GLES10.glRotatef(-180, 0, 1, 0);

	// Each streak is rotated, pushed out and scaled, then every transform is undone in reverse
	// order, so the next streak starts from the same base matrix.
	for (int i=20;i<nbCrosses;i++){
		GLES10.glRotatef(9800f/nbCrosses*i, 0, 1, 0);
		GLES10.glTranslatef(0, 0,   2  
				);
		
		GLES10.glRotatef(-180f, 0, 0, 1);
		GLES10.glTranslatef(0, 0,  0.8f  
				);
		GLES10.glScalef(0.01f ,0.01f,0.01f);
		// Brightness fades in with y as (y+1700)/1700 clamped to [0, 0.8], then is scaled by
		// (vzb-VMAX+0.25)*0.5 clamped to [0, 1]. Example: y=-850 with vzb 0.75 over base gives
		// 0.5*0.5 = 0.25.
		float brightness=yCrosses[i];
		brightness=Math.min(Math.max(
				((brightness+1700f)/1700f) 
				, 0),0.8f );
		brightness *=Math.max(0,
				   Math.min(1,( player.vzb-player.params[Ship.VMAX]+0.25f
				   		) 
				   *0.5f ));
		
		GLES10.glColor4f(brightness, brightness, brightness, brightness);
		
		cross[i].draw(xCrosses[i]-400, yCrosses[i]-240);
		// Streaks move faster at higher index and speed; once past -200, a streak jumps back 1500
		// with a new random x in [-350, 350).
		yCrosses[i]+= (i+60.0) * delta * (player.vzb+4f);
		if  (yCrosses[i]>-200 ) {
			xCrosses[i] =(int) (Math.random() * 700 -350);
			yCrosses[i] -= 1500;
		}
		GLES10.glScalef(100f  ,100f  ,100f  );
		
		GLES10.glTranslatef(0, 0,  -0.8f  
				);
		GLES10.glRotatef( 180f, 0, 0, 1);
		GLES10.glTranslatef(0, 0,  -(2)  
				);
		GLES10.glRotatef(-9800f/nbCrosses*i, 0, 1, 0);
	
	}
	// Restores the usual alpha blending and white color for later drawing.
	GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
	GLES10.glColor4f(1,1,1,1);
}
}

/**
 * Depth, blend and fog are turned off so the sky draws behind everything. The decAngle offsets
 * keep the sky turned correctly across lap wraps, and push/pop leave the modelview matrix
 * untouched. Afterwards only blend and depth are turned back on.
 */
public void drawSkyBox(float angle, float angleY, float zRotation) {
	GLES10.glDisable(GLES10.GL_DEPTH_TEST);
	GLES10.glDisable(GLES10.GL_BLEND);
	GLES10.glDisable(GLES10.GL_FOG);
	GLES10.glPushMatrix();
	GLES10.glLoadIdentity();
	GLES10.glRotatef(angleY+decAngleYInfini,1,0,0);
	GLES10.glRotatef(angle+decAngleInfini,0,1,0);
	GLES10.glRotatef(zRotation,0,0,1);
	GLES10.glTranslatef(0,0.6f,0);
	Track.skybox.draw();
	GLES10.glPopMatrix();
	GLES10.glEnable(GLES10.GL_BLEND);
	GLES10.glEnable(GLES10.GL_DEPTH_TEST);
}


	public  int getState(){
		return state;
	}

/**
 * y is flipped against a 480-pixel-high framebuffer. The red byte comes back as a Java byte, so
 * values above 127 read as negative.
 */
public int readPixelRed(int x, int y){
	PixelBuffer.position(0);
	GLES10.glReadPixels(x, 480-y, 1, 1, GLES10.GL_RGB, GLES10.GL_UNSIGNED_BYTE, PixelBuffer);
	byte[] b=new byte[4];
	PixelBuffer.get(b);
	return b[0];
}

/**
 * Rebuilds the track and every ship's models while keeping their z positions, then restarts the
 * engine loop and music. A race in PLAY goes to PAUSE, so the next touch resumes it through
 * doTouchUp.
 */
public void reLoadTrack(){
	defColor=Text.WHITE;
	defColor2=Text.YELLOW;
	System.out.println("c'est parti, on recharge");
	System.out.println("allez hop, la piste");
	Track.init(circuitId);
	for (Ship ship:concurrents){
		ShipFactory.reMakeShip(ship);
		ship.missile=ShipFactory.makeShip(5);
		ship.missileobj=ship.missile;
		ship.mine=ShipFactory.makeShip(6);
		ship.missile.params[Ship.VMAX] = player.params[Ship.VMAX] + 1.4f;
		ship.mine.params[Ship.VMAX] = 0 ;
		ship.setZ(ship.z);
	}
	Track.playerIsThereNow(player.z);

	eng = engine.playContinuous(0.15f);
	MusicManager.play();
	System.out.println("jviens de relancer le moteur");
	if (state==PLAY) state=PAUSE;
	
}

/**
 * Does nothing while circuitId is -1. It resets every timer and offset, and second=-4 starts the
 * countdown that doPhysics and drawFrame key on.
 */
public void restart(int mode) {
	if (circuitId==-1) return;
	loading=true;
	defColor=Text.WHITE;
	defColor2=Text.YELLOW;
	System.out.println("c'est parti, on restart");
	InGame.mode = mode;
	Tracks.currentMode = mode;

	ennemiTime1 =0;
	lapSecond=0;
	lapMinute=0;
	lapDixieme=0;
	lapTime0=0;
	enTete=false;
	ennemiSecond=0;
	ennemiMinute=0;
	ennemiDixieme=0;
	ennemiTime0=0;
	decY=0;
	decAngleInfini=0;
	decAngleYInfini=0;
	help=0;
	lapsDone=0;
	gameOver =false;
	System.out.println("allez hop, la piste");
	Track.init(circuitId);

	// The rival count per mode sets the sizes of both ship arrays.
	if (mode==NORMAL)
		nbEnnemis=nbEnnemisNormal;
	else if (mode==PURSUIT)
		nbEnnemis=1;
	else if (mode==INFINITE)
		nbEnnemis=0;

	nbConcurrents=nbEnnemis+1;
	ennemis = new Ship[nbEnnemis];
	concurrents=new Ship[nbConcurrents];
	finished = false;
	lastTrack = circuitId;
	lastMode = mode;
	scoreInfini =0;
	lastZT=0;
	penalties=0;
	second=-4;
	minute=0;
	milli=0; 
	br=0;
	bri=0;
	
	System.out.println("bon, on va creer le player");
	player=ShipFactory.makeShip(vaisseau);
	player.isPlayer=true;
	player.x=1;
	player.setZ(1);
	// INFINITE starts the player centred at a fixed base speed of 1.4, which doPhysics then raises
	// over time.
	if (mode==INFINITE) {
		player.params[Ship.VMAX] = 1.4f;
		player.x=0;
	}
	player.vieRestante=10f;
	
	System.out.println("puis les ennemis aussi");
	// The PURSUIT rival uses ship type 2, or 3 when the player picked 2, and starts at z=6, x=-1.
	// With Tracks.mode 0 its speed comes from the level's base ship times the level speed;
	// otherwise it is 2% faster than the player.
	if (mode==PURSUIT)
		for (int i=0; i<nbEnnemis;i++) {
			ennemis[i]=ShipFactory.makeShip(2 +(vaisseau==2? 1 : 0 ));
			ennemis[i].x=-1f;
			ennemis[i].params[Ship.MANIABILITE_RETOUR_POS]=1.2f;
			ennemis[i].params[Ship.MANIABILITE_RETOUR_ANGLE]=0.2f;
			if (Tracks.mode==0)
				ennemis[i].params[Ship.VMAX] = (float)(ShipFactory.defaultParams[Tracks.lvlBaseship[Tracks.currentLvl] ][Ship.VMAX] *Tracks.lvlSpeed[Tracks.currentLvl]
						+ i *0.01f);
			else ennemis[i].params[Ship.VMAX] = player.params[Ship.VMAX]* (1.02f + i *0.01f) ;
			ennemis[i].params[Ship.ACCELERATION] = player.params[Ship.ACCELERATION]*(1.21f+i*0.2f);
			ennemis[i].setZ(i*2+6);
			concurrents[i]=ennemis[i];
		}
	else 
		for (int i=0; i<nbEnnemis;i++) {
			// Rivals cycle ship types i%5, alternate x between -2 and 2, and start at z 3, 5, 7
			// and so on. Example: i=3 gives x=2 and z=9.
			ennemis[i]=ShipFactory.makeShip(i%5);
			ennemis[i].x=i%2*4-2;
			ennemis[i].params[Ship.MANIABILITE_RETOUR_POS]=1.2f;
			ennemis[i].params[Ship.MANIABILITE_RETOUR_ANGLE]=0.2f;
			if (Tracks.mode==0)
				ennemis[i].params[Ship.VMAX] = (float)(ShipFactory.defaultParams[Tracks.lvlBaseship[Tracks.currentLvl] ][Ship.VMAX] *0.96*Tracks.lvlSpeed[Tracks.currentLvl])
						+ i *0.007f;
			else ennemis[i].params[Ship.VMAX] = player.params[Ship.VMAX]*1f + i *0.007f ;
			ennemis[i].params[Ship.ACCELERATION] = player.params[Ship.ACCELERATION]*(1.2f+i*0.2f);
			ennemis[i].setZ(i*2+3);
			concurrents[i]=ennemis[i];
		}
	// The player always takes the last slot, after every enemy.
	concurrents[nbConcurrents -1]=player;
	// Every ship gets its own missile and mine. Missiles run at the player's base speed plus 1.4,
	// and mines have a base speed of 0; yb starts at a random value in [0.05, 0.15).
	for (Ship ship:concurrents){
		ship.missile=ShipFactory.makeShip(5);
		ship.missileobj=ship.missile;
		ship.mine=ShipFactory.makeShip(6);
		ship.missile.params[Ship.VMAX] = player.params[Ship.VMAX] + 1.4f;
		ship.mine.params[Ship.VMAX] = 0 ;
		ship.yb =(float) (0.05f+Math.random()/10);
	}

	  angleX=0;
	  angleY=0;
		// The fog color is taken from segment 20.
		GLES10.glFogfv(GLES10.GL_FOG_COLOR,Track.getSegments(20).getFog(0), 0);
	
	System.out.println("la musique");
	if (MusicManager.musicOn){
		MusicManager.stop();
		// Outside NORMAL, choix is 0 to 5, so only c2 or c3 from the start can play. NORMAL draws
		// from 17 values, which adds fuzion and seek offsets. Example: choix 13 plays c3 from
		// 85000 ms.
		int choix= (int) (6*Math.random());
		if (mode==NORMAL) choix= (int) (17*Math.random());
		if (choix<3) MusicManager.prepare(R.raw.c2,true);
		else if (choix<6) MusicManager.prepare(R.raw.c3,true);
		else if (choix<10) MusicManager.prepare(R.raw.fuzion,true);
else if (choix<12){
			MusicManager.prepare(R.raw.c2,true);
			MusicManager.getMediaPlayer().seekTo(142000);
		}
	else if (choix<14){
		MusicManager.prepare(R.raw.c3,true);
		MusicManager.getMediaPlayer().seekTo(85000);
	}
	else if (choix<16){
		MusicManager.prepare(R.raw.c2,true);
		MusicManager.getMediaPlayer().seekTo(85000);
	}
	else if (choix<17){

		MusicManager.prepare(R.raw.c3,true);
		MusicManager.getMediaPlayer().seekTo(173000);
	}
		
		// music fades in during the countdown
		MusicManager.getMediaPlayer().setVolume(0, 0);
		}
	System.out.println("c bon on est pret");
	loading=false;
	eng = engine.playContinuous(0.15f);
	System.out.println("jviens de lancer le moteur");

	// hasDrawnOnce is cleared so that a later LOAD again shows one loading frame before
	// rebuilding.
	state=PLAY;
	hasDrawnOnce=false;
	
}

/**
 * glTranslatex takes 16.16 fixed point, so the origin moves to the screen centre and HUD
 * coordinates are measured from the middle. effacc scales the layer by 1+0.08*effacc, and the
 * shake offsets are multiplied by 14.
 */
@Override
public void setMatrix2D() {
	super.setMatrix2D();
	effblam=(float) (effblam-effblam*0.6*delta);
	GLES10.glTranslatex((int) (65536 * (width2D / 2f)),
			(int) (65536 * (height2D / 2f)), 0);
	if (effacc>0.1)
		GLES10.glScalef(1+0.08f*effacc, 1+0.08f*effacc, 1+0.08f*effacc);
	
	// screen shake after a hit
	if (effblam>0.1){
		effblamx=(float) (effblamx +(Math.random()-0.5)*1.6*delta);
		effblamy=(float) (effblamy +(Math.random()-0.5)*1.6*delta);
	} else {
		effblamx=(float) (effblamx-effblamx*1.6*delta);
		effblamy=(float) (effblamy-effblamy*1.6*delta);
	}
	GLES10.glTranslatef(effblamx*14,effblamy*14,0);

}

/**
 * The cockpit and chase cameras differ in roll and offsets; the chase camera also slides sideways
 * with player.x and angleZ.
 */
@Override
public void setMatrix3D() {
	super.setMatrix3D();

	if (cockpitView){
		GLES10.glRotatef( player.angleZ*0.5f, 0, 0, 1);
		// glTranslatex takes 16.16 fixed point, so these offsets are -0.5 and -2 units.
		GLES10.glTranslatex(0, (int) (-1 * 65536 * 0.5f), (int)(-2f *65536));
	} else {
		GLES10.glRotatef( player.angleZ*0.15f, 0, 0, 1);
		GLES10.glTranslatex(0, (int) (-2.4f* 65536), (int)(-2f *65536));
	}
	GLES10.glRotatef( -170 , 1, 0, 0);
	if (!cockpitView) GLES10.glTranslatex(
			-(int)(65536* ( (  player.angleZ/10f -player.x)/10f ))
			, (int) (-0.7f *65536), (int)(0.2f *65536));
	else
		GLES10.glTranslatex(0, (int) (0.9f* 65536), (int)(-2.6f *65536));

	if (player.vzb>player.params[Ship.VMAX]+0.2f ){
	// effacc chases vzb+0.5-params[Ship.VMAX] while speed is over base+0.2, then decays; it pushes the
	// camera back and scales the 2D layer.
	effacc=(float)(effacc+(player.vzb+0.5f-player.params[Ship.VMAX]-effacc)*0.3*delta);
	} else {
		effacc=(float) (effacc-effacc*0.6*delta);
	}
		
	// Above 0.01, effacc pulls the camera back by 0.3 units per unit of effacc.
	if (effacc>0.01)
		GLES10.glTranslatex(0, 0, (int) (-0.3f*effacc*65536));
	

}

@Override
public void surfaceCreated() {

	if (!Text.initDone)		Text.init(
			(TurboFlyHDActivity.KOREAN?new Font("font0.ttf"):new Font("font0.ttf"))
			,(TurboFlyHDActivity.KOREAN?new Font("font0.ttf"):new Font("font0.ttf")));
	
	PixelBuffer.order(ByteOrder.nativeOrder());
	


		mLoading=new Sprite(128,128, 
				"loading.png",true);
		go321=new Sprite[4];
		go321[0]=new Sprite(256,128,"go.png",true);
		go321[3]=new Sprite(128,128,"go3.png",true);
		go321[2]=new Sprite(128,128,"go2.png",true);
	go321[1]=new Sprite(128,128,"go1.png",true);

	// Streaks 2 and up reuse the two loaded textures alternately and grow with the index: 3+2i
	// wide and 200+6i tall, so i=20 is 43 by 320.
	cross[0]=new Sprite(20,200,"cross3.png",true);
		cross[1]=new Sprite(21,306,"cross4.png",true);
		
		for (int i=2;i<nbCrosses;i++)
			 cross[i] = new Sprite(3 +  i*2,200+6*i,cross[i%2].texture,true);

		// Streaks start at a random x in [-350, 350) and a y in [-1800, -300), below the -200
		// point where drawFrame respawns them.
		for (int i=0;i<nbCrosses;i++)  {
			xCrosses[i]= (int) (Math.random() * 700 -350);
			yCrosses[i]= (int) (Math.random() * 1500) -1500-300;
		}
		
		vie=new Sprite(40,4,"vie.png",true);
		mort=new Sprite(39,3,"mort.png",true);
		close=new Sprite(64,64,"close.png",true);

		miss1=new Sprite(72+8,72+8,"missico.png",true);
		miss2=new Sprite(72+8,72+8,"miss2ico.png",true);
		mines=new Sprite(72+8,72+8,"minesico.png",true);
		boost=new Sprite(72+8,72+8,"boostico.png",true);

		rect=new Sprite(400,128,"rect.png",true);

		textures=new int[4];
		GLES10.glGenTextures(4,textures,0);
		
		SectionTypesBuilder.init();

  ShipFactory.loadShips();



		sprites.create("lock1", "lock.png",0, 0, 96, 96, true, true);
		
		// Sounds are created only once per run, guarded by soundInitialised, while sprites are
		// rebuilt on every surface creation.
		if (!soundInitialised){
			ennemis = new Ship[nbEnnemis];
			new SoundManager();
			bip1 = SoundManager.singleton.createSoundFile("smenu.wav");
			go	  = SoundManager.singleton.createSoundFile("go1.wav");
			go3 = SoundManager.singleton.createSoundFile("three.wav");
			go2 = SoundManager.singleton.createSoundFile("two.wav");
			go1 = SoundManager.singleton.createSoundFile("one.wav");

			last= SoundManager.singleton.createSoundFile("last.wav");
			acc = SoundManager.singleton.createSoundFile("acc.wav" );
			engine  = SoundManager.singleton.createSoundFile("engine.wav");
			blam = SoundManager.singleton.createSoundFile("blam.wav");
			blip = SoundManager.singleton.createSoundFile("blip1.wav");
			missw= SoundManager.singleton.createSoundFile("miss.wav" );
			expl= SoundManager.singleton.createSoundFile("sexpl.wav" );
			boostsnd = SoundManager.singleton.createSoundFile("boost.wav");
			minesnd = SoundManager.singleton.createSoundFile("mine.wav");
		}
		Track.staticInit();

		// Digits and symbols are pre-rendered in the colors the HUD draws with: defColor, Text.RED
		// and Text.VERT.
		for (int i=0;i<10;i++) {
			Text.prepareNb(i,SIZENB,defColor);
			Text.prepareNb(i,SIZENB,Text.RED);
			Text.prepareNb(i,SIZENB,Text.VERT);
		}

		Text.prepare (".", 7,defColor,0);
		Text.prepare (".", 7,Text.RED,0);
		Text.prepare (".", 7,Text.VERT,0);
		Text.prepare("+",SIZENB,Text.RED,0);
		Text.prepare("-",SIZENB,Text.VERT,0);
		Text.prepare("/",30,defColor,0);
		Text.prepare(Messages.getString(R.string.InGameS54), 20,defColor,0);
		Text.prepare(Messages.getString(R.string.InGameS55), 24,defColor,0);
		Text.prepare(Messages.getString(R.string.InGameSPosition), 20,defColor,0);
		Text.prepare(Messages.getString(R.string.InGameS57), 20,defColor,0);
	
		
		soundInitialised=true;
}

/**
 * Set at the end of surfaceCreated so later surfaces skip sound loading.
 */
static boolean soundInitialised;
public static boolean screenshotMode;
}
