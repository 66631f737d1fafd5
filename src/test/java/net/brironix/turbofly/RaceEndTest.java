package net.brironix.turbofly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import net.brironix.tools.BrironixTools;
import net.brironix.tools.audio.MusicManager;
import net.brironix.turbofly.levels.Tracks;
import net.brironix.turbofly.models.Ship;
import net.brironix.turbofly.models.tracks.Track;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The end of a race records its result, unlocks career progress and returns to the menu. */
@RunWith(RobolectricTestRunner.class)
public class RaceEndTest {
	private GameHost host;

	@Before
	public void start() {
		host=GameHost.start(TurboFlyHDActivity.class);
	}

	/** Opens the quick race screen of a race type on track 0 with ship 0. */
	private void quickRace(int raceType) {
		host.tap(100, 134+80+40);
		host.tap(100, 134+80*raceType+40);
		InGame.vaisseau=0;
		host.key(KeyEvent.KEYCODE_ENTER);
		assertEquals(Menu.LEVELS, Menu.state);
		Tracks.currentTrack=0;
	}

	/** Launches from the menu's confirm and plays the countdown and the given time of the race. */
	private void race(long ms) {
		host.key(KeyEvent.KEYCODE_ENTER);
		assertEquals(2, TurboFlyGLSurface.state);
		host.frame();
		host.frame();
		host.play(4000+ms);
		assertEquals(InGame.PLAY, InGame.state);
	}

	/** Puts the player a step before the finish of the last lap, ahead of everyone or behind. */
	private void finish(boolean first) {
		InGame.lapsDone=InGame.nbLaps-1;
		InGame.player.nowOnZ(Track.tailleCircuit-20);
		if (!first)
			InGame.concurrents[0].nowOnZ(Track.tailleCircuit-10);
		host.play(50);
		InGame.player.nowOnZ(Track.tailleCircuit-15);
		host.play(50);
	}

	/**
	 * Plays the race out as a player would: tilt toward the centre line, or round a rival just
	 * ahead, and fire every weapon as soon as it is picked up.
	 */
	private void playThrough() {
		for (int i=0;i<6000 && InGame.state==InGame.PLAY;i++) {
			Ship p=InGame.player;
			float target=0;
			for (int r=0;r<InGame.nbEnnemis;r++) {
				Ship rival=InGame.concurrents[r];
				if (rival.z>=p.z && rival.z<=p.z+3 && Math.abs(rival.x-p.x)<1.2f)
					target=rival.x>0 ? -1.5f : 1.5f;
			}
			host.tilt(Math.max(-6, Math.min(6, (target-p.x)*1.2f+p.angle*0.2f)));
			if (p.hasWeapon!=Ship.NONE)
				host.tap(700, 240);
			host.play(50);
		}
	}

	private static int best(int track, int mode) {
		return BrironixTools.getIntValue("best"+track+"m"+mode, -1);
	}

	@Test
	public void wonRaceRecordsItsTimeAndTheMenuShowsIt() throws Exception {
		quickRace(0);
		race(2000);
		finish(true);
		assertEquals(InGame.WIN, InGame.state);
		int seconds=InGame.minute*60+InGame.second;
		host.tap(400, 240);
		assertEquals(3, TurboFlyGLSurface.state);
		assertEquals(Menu.LEVELS, Menu.state);
		assertEquals(seconds, best(0, 0));
		assertEquals(String.format("00:%02d", seconds), GameHost.menuField("lScore"));
		assertEquals(R.raw.menu, org.robolectric.Shadows.shadowOf(MusicManager.getMediaPlayer()).getSourceResId());

		race(5000);
		finish(true);
		host.key(KeyEvent.KEYCODE_ENTER);
		assertEquals(Menu.LEVELS, Menu.state);
		assertEquals(seconds, best(0, 0));
	}

	@Test
	public void lostRaceRecordsAndUnlocksNothing() {
		quickRace(0);
		race(1000);
		finish(false);
		assertEquals(InGame.LOSE, InGame.state);
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(-1, best(0, 0));
		assertEquals(1, Tracks.nbTrackUnlocked);
	}

	@Test
	public void wonPursuitRecordsItsTime() {
		quickRace(1);
		race(1000);
		InGame.player.nowOnZ(InGame.concurrents[0].z+31);
		host.play(100);
		assertEquals(InGame.WIN, InGame.state);
		int seconds=InGame.minute*60+InGame.second;
		host.tap(400, 240);
		assertEquals(seconds, best(0, 1));
	}

	@Test
	public void endlessKeepsTheHigherScore() {
		quickRace(2);
		int[] scores={500, 300};
		for (int score:scores) {
			race(500);
			InGame.scoreInfini=score;
			InGame.player.vieRestante=-5;
			host.play(100);
			assertTrue(InGame.gameOver);
			host.tap(400, 240);
		}
		assertEquals(500, best(0, 2));
	}

	@Test
	public void wonCareerLevelUnlocksTheNextOneAndItStaysUnlocked() {
		host.tap(100, 174);
		assertEquals(Menu.CAREER, Menu.state);
		host.key(KeyEvent.KEYCODE_ENTER);
		race(500);
		finish(false);
		host.tap(400, 240);
		assertEquals(1, Tracks.nbUnlocked);

		host.key(KeyEvent.KEYCODE_ENTER);
		race(500);
		playThrough();
		assertEquals(InGame.WIN, InGame.state);
		host.tap(400, 240);
		assertEquals(Menu.CAREER, Menu.state);
		assertEquals(2, Tracks.nbUnlocked);
		assertEquals(Tracks.lvlTrack[1]+1, Tracks.nbTrackUnlocked);
		assertEquals(Math.max(1, Tracks.lvlBaseship[1]+1), Tracks.nbShipUnlocked);

		Tracks.nbUnlocked=1;
		GameHost.start(TurboFlyHDActivity.class);
		assertEquals(2, Tracks.nbUnlocked);
		assertEquals(Tracks.lvlTrack[1]+1, Tracks.nbTrackUnlocked);
	}
}
