package net.brironix.turbofly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.brironix.tools.BrironixTools;
import net.brironix.tools.Vector3;
import net.brironix.tools.audio.AudioStream;
import net.brironix.tools.audio.MusicManager;
import net.brironix.tools.graphics.Brironix2D3D;
import net.brironix.turbofly.levels.Tracks;
import net.brironix.turbofly.models.ObjectOnTrack;
import net.brironix.turbofly.models.Ship;
import net.brironix.turbofly.models.tracks.Segment;
import net.brironix.turbofly.models.tracks.Sequence;
import net.brironix.turbofly.models.tracks.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

/** The race. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {

	/** Starts the game and launches a race with the values the quick-race menu sets. */
	private static GameHost race(int track, int mode) {
		GameHost h=GameHost.start(TurboFlyHDActivity.class);
		launch(h, track, mode);
		return h;
	}

	private static void launch(GameHost h, int track, int mode) {
		Tracks.mode=1;
		Tracks.currentTrack=track;
		Tracks.currentMode=mode;
		InGame.vaisseau=0;
		InGame.circuitId=Tracks.trackEnv[track];
		Menu.launchGame(mode);
		h.frame(); // the loading screen
		h.frame(); // restart(mode) builds the race
	}

	/** Plays the countdown out, to GO. */
	private static void go(GameHost h) {
		for (int i=0;i<200 && Brironix2D3D.second<0;i++)
			h.play(50);
		assertEquals(0, Brironix2D3D.second);
	}

	private static Ship rival(int i) {
		return InGame.concurrents[i];
	}

	/** Takes the boost and weapon pads off the track, so that only a pad put down here counts. */
	private static void clearPads() {
		ObjectOnTrack[] pads={Track.boost[0], Track.boost[1], Track.boost[2], Track.miss};
		for (Segment s:Track.precalculated)
			s.trucsDessus.removeAll(Arrays.asList(pads));
		for (ObjectOnTrack pad:pads)
			pad.nowOnZ(-1);
	}

	/** Puts the pad three segments ahead of the player, in its line; plays until it is passed. */
	private static float crossPad(GameHost h, ObjectOnTrack pad) {
		Ship p=InGame.player;
		pad.nowOnZ(p.z+3);
		pad.majRelXYZ(p.x, -.04, 0);
		float top=0;
		for (int i=0;i<40 && p.z<=pad.z+1;i++) {
			h.play(50);
			top=Math.max(top, p.vzb);
		}
		return top;
	}

	/** One second of the input given: the ship banks and moves to that side (-1 or 1). */
	private static void steers(GameHost h, int side) {
		float x=InGame.player.x;
		h.play(1000);
		assertEquals(side, Math.signum(InGame.player.angleZ), 0);
		assertEquals(side, Math.signum(InGame.player.x-x), 0);
	}

	/** Holds a key of control mode 2 until the player hits a wall (a life is lost on it). */
	private static void intoTheWall(GameHost h, int keyCode) {
		h.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		float life=InGame.player.vieRestante;
		for (int i=0;i<200 && InGame.player.vieRestante>=life;i++)
			h.play(50);
		h.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		assertTrue(InGame.player.vieRestante<life);
	}

	// Tracks -----------------------------------------------------------------------------------

	@Test
	public void everyMenuTrackBuildsAndIsRacedInEveryMode() {
		GameHost h=GameHost.start(TurboFlyHDActivity.class);
		for (int track=0;track<Tracks.nbTracks;track++)
			for (int mode=0;mode<3;mode++) {
				launch(h, track, mode);
				assertEquals(Tracks.trackEnv[track], Track.level);
				assertEquals(610, Track.precalculated.length);
				for (int i=0;i<610;i++)
					assertEquals(i, Track.precalculated[i].id);
				assertTrue(Arrays.asList(Sequence.sequences).contains(Track.precalculated[300].sequence));
				assertEquals(new int[] {7, 2, 1}[mode], InGame.nbConcurrents);
				h.play(6000);
				assertEquals(InGame.PLAY, InGame.state);
				assertTrue(InGame.player.z>5);
			}
		// Environments no menu track uses, with the test line (sequence 0 only).
		Tracks.currentTrack=8;
		for (int env=5;env<8;env++) {
			Track.init(env);
			assertEquals(new int[] {1, 3, 5}[env-5], Sequence.sequences.length);
			assertEquals(609, Track.precalculated[609].id);
			assertSame(Sequence.sequences[0], Track.precalculated[400].sequence);
		}
	}

	// Race types -------------------------------------------------------------------------------

	@Test
	public void afterTheCountdownEachRaceTypeIsPlayedOut() {
		GameHost h=race(3, InGame.NORMAL);
		assertEquals(-4, Brironix2D3D.second);
		h.play(3000);
		assertEquals(1, InGame.player.z); // nobody moves before GO
		for (int i=0;i<6;i++)
			assertEquals(2*i+3, rival(i).z);
		go(h);
		assertEquals(InGame.PLAY, InGame.state);
		h.play(10000);
		assertEquals(10, Brironix2D3D.second); // one second per 1000 ms of the host's clock
		int ahead=0;
		for (int i=0;i<6;i++) {
			assertTrue(rival(i).z>50);
			if (rival(i).z+rival(i).mTz>InGame.player.z+InGame.player.mTz)
				ahead++;
		}
		assertEquals(1+ahead, InGame.pos);
		int laps=0;
		for (int i=0;i<10000 && !InGame.finished;i++) {
			int z=InGame.player.z;
			h.play(50);
			if (InGame.player.z<z)
				assertEquals(++laps, InGame.lapsDone);
		}
		assertEquals(InGame.nbLaps-1, laps);
		assertTrue(InGame.finished);
		assertEquals(InGame.pos==1 ? InGame.WIN : InGame.LOSE, InGame.state);

		// Pursuit: the rival, a little faster, gets 30 segments ahead.
		launch(h, 3, InGame.PURSUIT);
		go(h);
		for (int i=0;i<20000 && InGame.state==InGame.PLAY;i++)
			h.play(50);
		assertEquals(InGame.LOSE, InGame.state);
		assertTrue(InGame.gameOver);
		assertTrue(rival(0).z-InGame.player.z>=30);

		// Endless: 7 points a segment; the walls take the life away and end the run.
		launch(h, 3, InGame.INFINITE);
		go(h);
		h.play(3000);
		assertEquals(7*(InGame.player.z-1), InGame.scoreInfini);
		InGame.controlMode=2;
		h.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		float life=10;
		for (int i=0;i<400 && !InGame.gameOver;i++) {
			h.play(50);
			life=Math.min(life, InGame.player.vieRestante);
		}
		assertTrue(life<9);
		assertTrue(InGame.gameOver);
		assertEquals(InGame.WIN, InGame.state);
	}

	// Controls and weapons ---------------------------------------------------------------------

	@Test
	public void steersInAllFourControlModes() {
		GameHost h=race(3, InGame.INFINITE);
		go(h);
		InGame.controlMode=0;
		h.tilt(6);
		assertEquals(30, InGame.lastZ, 0);
		steers(h, 1);
		InGame.controlMode=-1;
		h.tilt(6);
		assertEquals(-30, InGame.lastZ, 0);
		steers(h, -1);

		InGame.controlMode=1;
		h.touch(MotionEvent.ACTION_DOWN, 100, 300);
		steers(h, -1);
		h.touch(MotionEvent.ACTION_UP, 100, 300);
		assertEquals(0, InGame.lastZT, 0);
		h.touch(MotionEvent.ACTION_DOWN, 600, 300);
		steers(h, 1);
		h.touch(MotionEvent.ACTION_UP, 600, 300);

		InGame.controlMode=2;
		h.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		steers(h, -1);
		h.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(0, InGame.lastZT, 0);
		h.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D));
		steers(h, 1);
	}

	@Test
	public void weaponsFirePadsWorkAndHitsVibrate() throws Exception {
		GameHost h=race(3, InGame.NORMAL);
		go(h);
		h.play(5000);
		Ship p=InGame.player;

		p.hasWeapon=Ship.MISSILE1;
		h.key(KeyEvent.KEYCODE_ENTER);
		assertTrue(p.missileLaunched);
		assertSame(p.missileobj, p.missile);
		assertEquals(Ship.MISSILE1, p.missile.type);
		p.hasWeapon=Ship.MISSILE2;
		h.tap(720, 240); // the weapon icon, right of the screen
		assertEquals(Ship.MISSILE2, p.missile.type);
		p.hasWeapon=Ship.MINES;
		h.key(KeyEvent.KEYCODE_BUTTON_A);
		assertSame(p.mine, p.missile);
		assertEquals(p.z, p.mine.z);

		clearPads();
		assertEquals(p.params[Ship.VMAX]+0.7f, crossPad(h, Track.boost[1]), 0);
		assertEquals(Ship.NONE, p.hasWeapon);
		crossPad(h, Track.miss);
		assertTrue(p.hasWeapon!=Ship.NONE);
		InGame.controlMode=1; // the icon moves up in touch mode
		p.hasWeapon=Ship.BOOST;
		h.tap(720, 100);
		assertEquals(p.params[Ship.VMAX]+0.9f, p.vzb, 0);
		assertEquals(Ship.NONE, p.hasWeapon);

		// BrironixTools keeps the last vibration's time across tests, and the clock restarts.
		java.lang.reflect.Field lastVib=BrironixTools.class.getDeclaredField("lastVib");
		lastVib.setAccessible(true);
		lastVib.setLong(null, 0);
		Vibrator vibrator=(Vibrator) h.activity.getSystemService(Context.VIBRATOR_SERVICE);
		ShadowVibrator.reset();
		InGame.controlMode=2;
		intoTheWall(h, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		ShadowVibrator.reset();
		BrironixTools.vibrate=false; // as the vibration setting leaves it
		h.play(2000);
		intoTheWall(h, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
	}

	// Pause and back ---------------------------------------------------------------------------

	@Test
	public void aPausedRaceWaitsForATouchAndBackLeavesIt() {
		GameHost h=race(3, InGame.NORMAL);
		go(h);
		h.play(2000);
		final boolean[] engineStopped={false};
		final AudioStream engine=InGame.eng;
		InGame.eng=new AudioStream(0, true, 0.15f){
			@Override
			public void stop() {
				engineStopped[0]=true;
				engine.stop();
			}
		};
		AudioStream beforePause=InGame.eng;
		h.controller.pause();
		assertTrue(InGame.paused);
		assertTrue(engineStopped[0]);
		assertFalse(MusicManager.getMediaPlayer().isPlaying());
		int z=InGame.player.z;
		int second=Brironix2D3D.second;
		h.play(2000);
		assertEquals(z, InGame.player.z);
		assertEquals(second, Brironix2D3D.second);

		h.controller.resume();
		Segment[] before=Track.precalculated;
		h.newSurface();
		for (int i=0;i<3;i++)
			h.frame(); // splash, loading, then the race is loaded again
		assertNotSame(before, Track.precalculated);
		assertSame(Track.getSegments(z), InGame.player.segment);
		assertEquals(InGame.PAUSE, InGame.state);
		assertNotSame(beforePause, InGame.eng); // the reload's one engine loop
		assertTrue(MusicManager.getMediaPlayer().isPlaying());
		h.play(1000);
		assertEquals(z, InGame.player.z);

		h.tap(400, 240);
		assertEquals(InGame.PLAY, InGame.state);
		assertFalse(InGame.paused);
		h.play(1000);
		assertTrue(InGame.player.z>z);

		h.key(KeyEvent.KEYCODE_BACK);
		assertEquals(3, TurboFlyGLSurface.state);
		assertEquals(Menu.LEVELS, Menu.state);
		assertEquals(R.raw.menu, shadowOf(MusicManager.getMediaPlayer()).getSourceResId());
	}

	// The rules the race rests on --------------------------------------------------------------

	/** One pass of the race's physics with time standing still, so only the rules move ships. */
	private static void physics() {
		Brironix2D3D.delta=0;
		TurboFlyGLSurface.inGame.doPhysics(0, 0, 0);
	}

	@Test
	public void theLapWrapsAtTheLineAndTheLastLapEnds16SegmentsBefore() {
		GameHost h=race(3, InGame.NORMAL);
		go(h);
		Ship p=InGame.player;
		p.nowOnZ(551);
		rival(0).nowOnZ(560);
		rival(1).nowOnZ(540);
		for (int i=2;i<6;i++)
			rival(i).nowOnZ(100+i*10);
		p.hasWeapon=Ship.MISSILE1;
		p.launchWeapon();
		physics();
		assertEquals(1, InGame.lapsDone);
		assertEquals(1, p.z);
		assertEquals(1, p.missile.z);
		assertEquals(10, rival(0).z);
		assertEquals(-10, rival(1).z);
		assertEquals(2, InGame.pos);

		for (int i=0;i<6;i++)
			rival(i).nowOnZ(100+i*10);
		p.nowOnZ(540); // not yet the last lap
		physics();
		assertFalse(InGame.finished);
		InGame.lapsDone=InGame.nbLaps-1;
		p.nowOnZ(534);
		physics();
		assertFalse(InGame.finished);
		p.nowOnZ(535);
		physics();
		assertTrue(InGame.finished);
		assertEquals(InGame.WIN, InGame.state);

		InGame.finished=false;
		InGame.state=InGame.PLAY;
		rival(3).nowOnZ(545);
		p.nowOnZ(530);
		physics();
		p.nowOnZ(535);
		physics();
		assertTrue(InGame.finished);
		assertEquals(InGame.LOSE, InGame.state);
	}

	@Test
	public void pursuitIsWonOrLostAt30Segments() {
		GameHost h=race(3, InGame.PURSUIT);
		go(h);
		Ship p=InGame.player;
		rival(0).nowOnZ(100);
		p.nowOnZ(130);
		physics();
		assertEquals(InGame.PLAY, InGame.state);
		p.nowOnZ(131);
		physics();
		assertEquals(InGame.WIN, InGame.state);
		assertFalse(InGame.gameOver);

		InGame.state=InGame.PLAY;
		p.nowOnZ(70);
		physics();
		assertEquals(InGame.PLAY, InGame.state);
		p.nowOnZ(69);
		physics();
		assertEquals(InGame.LOSE, InGame.state);
		assertTrue(InGame.gameOver);
	}

	@Test
	public void endlessLifeRefillsUpTo10AndARunEndsBelow0() {
		GameHost h=race(3, InGame.INFINITE);
		go(h);
		Ship p=InGame.player;
		float speed=p.params[Ship.VMAX];
		p.vieRestante=5;
		TurboFlyGLSurface.inGame.doPhysics(0, 0, 0); // delta as the last frame left it
		float delta=Brironix2D3D.delta;
		assertTrue(delta>0);
		assertEquals(5+delta*0.1f, p.vieRestante, 1e-5);
		assertEquals(speed+delta*0.0005f, p.params[Ship.VMAX], 1e-6);
		p.vieRestante=9.99f;
		h.play(1000);
		assertEquals(10, p.vieRestante, 0);

		p.vieRestante=-0.01f-delta*0.1f;
		TurboFlyGLSurface.inGame.doPhysics(0, 0, 0);
		assertTrue(InGame.gameOver);
		assertEquals(InGame.WIN, InGame.state);
		int score=InGame.scoreInfini;
		int z=p.z;
		int second=Brironix2D3D.second;
		h.play(2000);
		assertTrue(p.z>z);
		assertEquals(score, InGame.scoreInfini); // the ship coasts on, the score stays
		assertEquals(second+2, Brironix2D3D.second);
	}

	/** A ship on segment z, halfway through it, at x, level with the track. */
	private static void place(Ship s, int z, float x, float vzb) {
		s.nowOnZ(z);
		s.x=x;
		s.mTz=0.5f;
		s.yb=0;
		s.vzb=vzb;
		s.majRelXYZ();
		s.majPrevRelXYZ();
	}

	@Test
	public void collidingShipsArePushedApartAndExchangeSpeed() {
		race(3, InGame.NORMAL);
		Ship a=rival(0);
		Ship b=rival(1);
		// 0.6 apart side by side: the boxes (0.4, 0.25, 0.4 each way) overlap 0.2, 0.5 and 0.8.
		place(a, 200, 0, 2);
		place(b, 200, 0.6f, 1);
		a.majPreviousRelXYZ(-5, a.centerR.y-5, 0.5, 199); // apart every way on the last frame
		assertTrue(a.collide(b));
		assertEquals(-0.12, a.x, 1e-6); // 0.6 of the x overlap each
		assertEquals(0.72, b.x, 1e-6);
		assertTrue(a.z+a.mTz>200.5); // level: the one testing is pushed on
		assertEquals(200.5, b.z+b.mTz, 0);
		double share=0.8/1.5; // the z share of the overlap
		assertEquals(2-share, a.vzb, 1e-5);
		assertEquals(1+share, b.vzb, 1e-5);

		// An overlap already there on the last frame pushes nothing and keeps the speeds.
		place(a, 300, 0, 2);
		place(b, 300, 0.6f, 1);
		assertTrue(a.collide(b));
		assertEquals(0, a.x, 0);
		assertEquals(0.6, b.x, 1e-6);
		assertEquals(2, a.vzb, 0);
		assertEquals(1, b.vzb, 0);

		place(b, 302, 0, 1); // two segments on: never tested
		assertFalse(a.collide(b));
	}

	@Test
	public void weaponsArePickedUpOnlyEmptyHandedAndLaunchedByType() {
		GameHost h=race(3, InGame.NORMAL);
		go(h);
		clearPads();
		Ship p=InGame.player;
		Ship e=rival(0);
		for (int i=1;i<6;i++)
			rival(i).nowOnZ(400+i*10);
		Set<Integer> player=new HashSet<>(), rival=new HashSet<>();
		for (Ship s:new Ship[] {p, e}) {
			place(s, 200, 0, 0);
			Track.miss.nowOnZ(200);
			Track.miss.majRelXYZ(0, -.04, 0.5);
			for (int i=0;i<200;i++) {
				s.hasWeapon=Ship.NONE;
				s.avanceZ(0.001);
				(s==p ? player : rival).add(s.hasWeapon);
			}
			s.hasWeapon=Ship.BOOST;
			s.avanceZ(0.001);
			assertEquals(Ship.BOOST, s.hasWeapon);
		}
		assertEquals(new HashSet<>(Arrays.asList(Ship.MISSILE1, Ship.MISSILE2, Ship.MINES, Ship.BOOST)), player);
		assertEquals(new HashSet<>(Arrays.asList(Ship.MISSILE1, Ship.MINES, Ship.BOOST)), rival);
		clearPads();

		// A missile leaves from the ship, which hops, and stops the first ship it reaches.
		place(p, 100, 0, 0);
		place(e, 104, 0, 0);
		p.hasWeapon=Ship.MISSILE1;
		p.launchWeapon();
		assertEquals(Ship.NONE, p.hasWeapon);
		assertEquals(100, p.missile.z);
		assertEquals(0.7f, p.vyb, 0);
		assertHit(h, p, e);

		// A mine stays where it was dropped, for the ships behind.
		place(p, 200, 0, 1.3f);
		place(e, 196, 0, 1.3f);
		e.drawExplosion1=false;
		p.hasWeapon=Ship.MINES;
		p.launchWeapon();
		assertSame(p.mine, p.missile);
		assertEquals(-0.4f, p.mine.yb, 0);
		assertHit(h, p, e);

		// Boost: speed above the top speed, nothing launched.
		p.hasWeapon=Ship.BOOST;
		p.launchWeapon();
		assertFalse(p.missileLaunched);
		assertEquals(p.params[Ship.VMAX]+0.9f, p.vzb, 0);
	}

	/** Plays until the owner's missile or mine hits the target, which it stops. */
	private static void assertHit(GameHost h, Ship owner, Ship target) {
		int z=owner.missile.z;
		for (int i=0;i<100 && owner.missileLaunched;i++) {
			if (owner.missile.type==Ship.MINES)
				assertEquals(z, owner.missile.z);
			h.play(50);
		}
		assertFalse(owner.missileLaunched);
		assertTrue(target.vzb<0.1f);
		assertTrue(target.drawExplosion1);
	}

	@Test
	public void segmentsPastTheCircuitReplayTheFirstLap() {
		GameHost.start(TurboFlyHDActivity.class);
		Tracks.currentTrack=0;
		InGame.mode=InGame.NORMAL;
		Track.init(4);
		Segment[] s=Track.precalculated;
		assertTrue(s[40].directionRaw.x!=0); // a bend within the replayed stretch
		for (int i=551;i<610;i++) {
			Segment first=s[i-Track.tailleCircuit];
			assertSame(first.type, s[i].type);
			assertSame(first.sequence, s[i].sequence);
			assertEquals(first.decY, s[i].decY, 0);
			assertEquals(first.directionRaw.x, s[i].directionRaw.x, 1e-12);
			assertEquals(first.directionRaw.y, s[i].directionRaw.y, 1e-12);
			assertTrue(s[i].trucsDessus.isEmpty()); // no pads past the line
		}
		for (int i=1;i<610;i++) { // the road goes on (in 1/122880 of a unit)
			assertEquals(s[i-1].point2.x, s[i].point1.x, 1);
			assertEquals(s[i-1].point2.z, s[i].point1.z, 1);
		}
	}

	@Test
	public void aDropIsKeptOnlyWithinTheRowsHeightRange() {
		GameHost.start(TurboFlyHDActivity.class);
		Track.lines=new double[][] {
			{100, 0, 0, 0, 0, -1, 1},
			{50, 3, 0, 0, 0, -1, 1}, // would leave 0..1: undone
			{50, 0.5, 0, 0, 0, -1, 1}, // kept
			{20, 0, 0, 0, -0.02, -1, 1}, // climbs past -1
			{20, 0, 0, 0, 0.02, -1, 1},
			{400, 0, 0, 0, 0, -1, 1},
			{-1, 0, 0, 0, 0, 0, 0}};
		Tracks.currentTrack=-1; // Track.init keeps the lines above
		Track.init(0);
		Segment[] s=Track.precalculated;
		double unit=Segment.baseSizeY;
		assertEquals(0, s[99].decY, 0);
		assertEquals(s[98].point2.y, s[99].point1.y, 1e-6);
		assertEquals(0.5, s[149].decY, 0);
		assertEquals(s[148].point2.y+0.5*unit, s[149].point1.y, 1e-6);
		boolean pinned=false;
		for (Segment g:s) {
			assertTrue(g.point2.y>=-unit && g.point2.y<=unit);
			pinned|=g.point2.y==-unit;
		}
		assertTrue(pinned);
	}

	@Test
	public void aBendTurnsTheRoadToItsSide() {
		GameHost.start(TurboFlyHDActivity.class);
		Track.lines=new double[][] {
			{100, 0, 0, 0, 0, -1, 1},
			{100, 0, 0, 0.01, 0, -1, 1}, // toward +x
			{450, 0, 0, 0, 0, -1, 1},
			{-1, 0, 0, 0, 0, 0, 0}};
		Tracks.currentTrack=-1;
		Track.init(0);
		Segment[] s=Track.precalculated;
		for (int i=101;i<198;i++) // an arc: the end's side axis mirrors the start's about the chord
			assertEquals(-s[i].i1.dotProduct(s[i].direction), s[i].i2.dotProduct(s[i].direction), 1e-9);
		assertTrue(s[150].direction.x>0.5);
	}

	@Test
	public void vector3Products() {
		Vector3 r=new Vector3(9, 9, 9);
		assertSame(r, Vector3.product(new Vector3(1, 0, 0), new Vector3(0, 1, 0), r));
		assertVector(0, 0, 1, r);
		Vector3 a=new Vector3(1, 2, 3);
		Vector3 b=new Vector3(4, 5, 6);
		assertEquals(32, a.dotProduct(b), 0);
		Vector3.product(a, b, a); // into an operand
		assertVector(-3, 6, -3, a);
		Vector3 v=new Vector3(2, 3, 4);
		Vector3.vectorInBase(v, new Vector3(0, 1, 0), new Vector3(-1, 0, 0), new Vector3(0, 0, 1), v);
		assertVector(-3, 2, 4, v);
		v.minus(new Vector3(1, 1, 1), 2, v);
		assertVector(-5, 0, 2, v);
	}

	private static void assertVector(double x, double y, double z, Vector3 v) {
		assertEquals(x, v.x, 1e-12);
		assertEquals(y, v.y, 1e-12);
		assertEquals(z, v.z, 1e-12);
	}
}
