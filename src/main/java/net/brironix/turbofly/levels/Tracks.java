package net.brironix.turbofly.levels;

/**
 * The career, the menu's tracks and the track lines that Track builds its 551 segments from.
 */
public class Tracks {

	/** Career levels and menu tracks; trackTest (8) is not in the menu. */
	public static int nbLvls = 12;
	public static int nbTracks = 8;

	/** Levels, ships and quick-race tracks open to the player; BrironixTools.init reads them. */
	public static int nbUnlocked = 1;
	public static int nbShipUnlocked = 1;
	public static int nbTrackUnlocked = 1;

	/** 0 career, 1 quick race. */
	public static int mode = 0;
	public static int currentLvl = 0;
	public static int currentTrack = 0;
	/** Race type: 0 normal, 1 pursuit, 2 endless. */
	public static int currentMode = 0;
	public static int currentBaseship = 0;
	public static double currentLvlSpeed = 1d;

	/**
	 * One entry per career level. lvlBaseship is the ship whose base speed, times lvlSpeed, the
	 * opponents get (times 0.96 more in a normal race); as they also get 0.04 more near the player
	 * and a bigger push on the boost pads, lvlSpeed stays below 1 so that a clean race with the
	 * preselected ship wins, and rises a little from level to level. lvlScore is the goal: the
	 * position to finish in (normal), the lead in segments that ends the race (pursuit, shown
	 * times 10), the score to beat (endless, 7 points a segment).
	 */
	public static int[] lvlType =     { 0, 0, 1, 0, 2, 0, 1, 0, 2, 1, 2, 0 };
	public static int[] lvlTrack =    { 0, 1, 1, 2, 3, 4, 4, 5, 6, 6, 7, 7 };
	public static int[] lvlBaseship = { 0, 0, 1, 1, 1, 2, 2, 3, 3, 3, 4, 4 };
	public static double[] lvlSpeed = { 0.86d, 0.87d, 0.875d, 0.88d, 0.885d, 0.89d, 0.9d, 0.91d, 0.915d, 0.92d, 0.93d, 0.94d };
	public static int[] lvlScore =    { 1, 1, 30, 1, 3000, 1, 30, 1, 5000, 30, 8000, 1 };

	/** One entry per menu track: its environment (InGame.circuitId), preview picture and name. */
	public static int[] trackEnv = { 4, 3, 2, 0, 4, 2, 1, 3 };
	public static String[] trackTexture = { "preview0.png", "preview1.png", "preview2.png", "preview3.png",
		"preview4.png", "preview5.png", "preview6.png", "preview7.png" };
	public static String[] trackNames = { "Dune Run", "Neon Avenue", "Cloud Line", "Coast Highway",
		"Canyon Twist", "Star Drop", "Green Hills", "Rooftops" };

	/*
	 * Track lines, read by Track.directionMAJ. A row is {segments, decY, sequence index, dirX,
	 * dirY, minY, maxY}. dirX turns the road a little more on every segment of the row (0.01 is
	 * about 1.15 degrees a segment); dirY pitches it a little more on every segment (0.01 is
	 * about 0.57 degrees; negative climbs, as y points down), so a hill is a climbing row, a
	 * falling row twice as long and a climbing row again. decY is a drop at the row's first
	 * segment, kept only if the road stays within minY..maxY, which also clamp every segment's
	 * end height. The rows add up to 551 steps: one for Track.segmentStandard and segments 0 to
	 * 549; segment 550 meets the closing -1 row and keeps the last direction, and later segments
	 * replay the first lap. Every track comes back to its starting height and pitch, so the
	 * replayed segments match the first ones. Sequence indexes stay within what LevelFactory
	 * builds for the track's environment.
	 */

	/**
	 * Track 0, desert (environment 4): long easy bends, a hill, a tunnel and one drop.
	 */
	public static double[][] track41 = {
		{40, 0, 0, 0, 0, -10, 10},
		{36, 0, 0, 0.01, 0, -10, 10},
		{24, 0, 0, 0, 0, -10, 10},
		{12, 0, 2, 0, -0.015, -10, 10},
		{24, 0, 2, 0, 0.015, -10, 10},
		{12, 0, 2, 0, -0.015, -10, 10},
		{30, 0, 2, -0.012, 0, -10, 10},
		{40, 0, 1, 0, 0, -10, 10},
		{30, 0, 1, 0.012, 0, -10, 10},
		{26, 0, 3, 0, 0, -10, 10},
		{20, 3, 3, 0, 0, -10, 10},
		{35, 0, 4, -0.01, 0, -10, 10},
		{12, 0, 4, 0, -0.015, -10, 10},
		{12, 0, 4, 0, 0.015, -10, 10},
		{40, 0, 0, 0.008, 0, -10, 10},
		{34, 0, 0, 0, 0, -10, 10},
		{44, 0, 2, -0.008, 0, -10, 10},
		{36, 0, 0, 0.006, 0, -10, 10},
		{44, 0, 0, 0, 0, -10, 10},
		{-1, 0, 0, 0, 0, 0, 0}
	};

	/**
	 * Track 1, city (environment 3): roads raised between the buildings by two ramps and let down
	 * again by three drops; maxY 0 keeps the road from going below the ground.
	 */
	public static double[][] track32 = {
		{30, 0, 0, 0, 0, -10, 0},
		{12, 0, 0, 0, -0.02, -10, 0},
		{12, 0, 0, 0, 0.02, -10, 0},
		{34, 0, 0, 0.012, 0, -10, 0},
		{10, 0, 0, 0, -0.02, -10, 0},
		{10, 0, 0, 0, 0.02, -10, 0},
		{30, 0, 0, -0.014, 0, -10, 0},
		{24, 3, 0, 0, 0, -10, 0},
		{36, 0, 1, 0, 0, -10, 0},
		{28, 0, 1, 0.014, 0, -10, 0},
		{24, 2, 0, 0, 0, -10, 0},
		{32, 0, 0, -0.012, 0, -10, 0},
		{30, 0, 2, 0, 0, -10, 0},
		{26, 0, 2, -0.014, 0, -10, 0},
		{24, 1.8, 0, 0.01, 0, -10, 0},
		{40, 0, 0, 0.012, 0, -10, 0},
		{30, 0, 0, 0, 0, -10, 0},
		{36, 0, 1, -0.01, 0, -10, 0},
		{30, 0, 0, 0.008, 0, -10, 0},
		{53, 0, 0, 0, 0, -10, 0},
		{-1, 0, 0, 0, 0, 0, 0}
	};

	/**
	 * Track 2, sky (environment 2): the player has no walls here, so the bends stay gentle; a big
	 * hill, a drop of 4, a climb, a dip and a last small drop.
	 */
	public static double[][] track21 = {
		{34, 0, 0, 0, 0, -12, 12},
		{30, 0, 0, 0.008, 0, -12, 12},
		{14, 0, 0, 0, -0.016, -12, 12},
		{28, 0, 0, 0, 0.016, -12, 12},
		{14, 0, 0, 0, -0.016, -12, 12},
		{30, 0, 1, -0.008, 0, -12, 12},
		{24, 4, 1, 0, 0, -12, 12},
		{30, 0, 0, 0.009, 0, -12, 12},
		{14, 0, 0, 0, -0.02, -12, 12},
		{14, 0, 0, 0, 0.02, -12, 12},
		{26, 0, 0, 0, 0, -12, 12},
		{30, 0, 1, -0.009, 0, -12, 12},
		{10, 0, 0, 0, 0.02, -12, 12},
		{20, 0, 0, 0, -0.02, -12, 12},
		{10, 0, 0, 0, 0.02, -12, 12},
		{30, 0, 0, 0.007, 0, -12, 12},
		{30, 0, 1, 0, 0, -12, 12},
		{30, 0, 0, -0.008, 0, -12, 12},
		{30, 1.4, 0, 0, 0, -12, 12},
		{30, 0, 1, 0.008, 0, -12, 12},
		{73, 0, 0, 0, 0, -12, 12},
		{-1, 0, 0, 0, 0, 0, 0}
	};

	/**
	 * Track 3, road (environment 0, the wide one): fast sweeping bends and two tunnels.
	 */
	public static double[][] track01 = {
		{40, 0, 0, 0, 0, -10, 10},
		{40, 0, 0, 0.009, 0, -10, 10},
		{30, 0, 0, -0.006, 0, -10, 10},
		{44, 0, 1, 0, 0, -10, 10},
		{34, 0, 1, -0.011, 0, -10, 10},
		{12, 0, 2, 0, -0.014, -10, 10},
		{24, 0, 2, 0, 0.014, -10, 10},
		{12, 0, 2, 0, -0.014, -10, 10},
		{28, 0, 2, 0.012, 0, -10, 10},
		{30, 0, 0, 0, 0, -10, 10},
		{36, 0, 0, -0.01, 0, -10, 10},
		{30, 0, 1, 0.008, 0, -10, 10},
		{26, 2, 0, 0, 0, -10, 10},
		{10, 0, 0, 0, -0.015, -10, 10},
		{10, 0, 0, 0, 0.015, -10, 10},
		{34, 0, 0, 0.011, 0, -10, 10},
		{30, 0, 0, 0, 0, -10, 10},
		{36, 0, 2, -0.009, 0, -10, 10},
		{45, 0, 0, 0, 0, -10, 10},
		{-1, 0, 0, 0, 0, 0, 0}
	};

	/**
	 * Track 4, desert (environment 4): tight S-bends over all five road sequences, two drops.
	 */
	public static double[][] track42 = {
		{30, 0, 0, 0, 0, -10, 10},
		{34, 0, 0, 0.016, 0, -10, 10},
		{34, 0, 0, -0.016, 0, -10, 10},
		{12, 0, 3, 0, 0.018, -10, 10},
		{24, 0, 3, 0, -0.018, -10, 10},
		{12, 0, 3, 0, 0.018, -10, 10},
		{34, 0, 4, 0.014, 0, -10, 10},
		{20, 0, 1, 0, 0, -10, 10},
		{34, 0, 1, -0.018, 0, -10, 10},
		{40, 3, 2, 0.014, 0, -10, 10},
		{12, 0, 0, 0, -0.017, -10, 10},
		{12, 0, 0, 0, 0.017, -10, 10},
		{30, 0, 4, 0.018, 0, -10, 10},
		{30, 0, 4, -0.016, 0, -10, 10},
		{20, 2, 3, 0, 0, -10, 10},
		{10, 0, 3, 0, -0.016, -10, 10},
		{10, 0, 3, 0, 0.016, -10, 10},
		{34, 0, 2, -0.016, 0, -10, 10},
		{40, 0, 2, 0.012, 0, -10, 10},
		{79, 0, 0, 0, 0, -10, 10},
		{-1, 0, 0, 0, 0, 0, 0}
	};

	/**
	 * Track 5, sky (environment 2): longer bends and a chain of drops and climbs.
	 */
	public static double[][] track22 = {
		{30, 0, 0, 0, 0, -12, 12},
		{34, 0, 0, -0.01, 0, -12, 12},
		{20, 3, 1, 0, 0, -12, 12},
		{30, 0, 1, 0.01, 0, -12, 12},
		{12, 0, 0, 0, -0.018, -12, 12},
		{12, 0, 0, 0, 0.018, -12, 12},
		{24, 3, 0, 0, 0, -12, 12},
		{30, 0, 0, -0.011, 0, -12, 12},
		{12, 0, 1, 0, -0.02, -12, 12},
		{24, 0, 1, 0, 0.02, -12, 12},
		{12, 0, 1, 0, -0.02, -12, 12},
		{26, 0, 0, 0.011, 0, -12, 12},
		{20, 2, 1, 0, 0, -12, 12},
		{12, 0, 0, 0, -0.02, -12, 12},
		{12, 0, 0, 0, 0.02, -12, 12},
		{34, 0, 0, -0.009, 0, -12, 12},
		{30, 0, 1, 0.01, 0, -12, 12},
		{24, 0, 0, 0, 0, -12, 12},
		{36, 0, 0, -0.008, 0, -12, 12},
		{30, 0, 1, 0.009, 0, -12, 12},
		{87, 0, 0, 0, 0, -12, 12},
		{-1, 0, 0, 0, 0, 0, 0}
	};

	/**
	 * Track 6, road (environment 1): rolling hills and a long bend in a tunnel.
	 */
	public static double[][] track11 = {
		{36, 0, 0, 0, 0, -10, 10},
		{10, 0, 0, 0, -0.018, -10, 10},
		{20, 0, 0, 0, 0.018, -10, 10},
		{10, 0, 0, 0, -0.018, -10, 10},
		{34, 0, 0, 0.012, 0, -10, 10},
		{10, 0, 2, 0, 0.018, -10, 10},
		{20, 0, 2, 0, -0.018, -10, 10},
		{10, 0, 2, 0, 0.018, -10, 10},
		{34, 0, 2, -0.013, 0, -10, 10},
		{24, 0, 1, 0, 0, -10, 10},
		{44, 0, 1, 0.012, 0, -10, 10},
		{30, 0, 0, -0.008, 0, -10, 10},
		{12, 0, 0, 0, -0.016, -10, 10},
		{24, 0, 0, 0, 0.016, -10, 10},
		{12, 0, 0, 0, -0.016, -10, 10},
		{34, 0, 2, 0.014, 0, -10, 10},
		{24, 3, 0, 0, 0, -10, 10},
		{12, 0, 0, 0, -0.016, -10, 10},
		{12, 0, 0, 0, 0.016, -10, 10},
		{36, 0, 0, -0.01, 0, -10, 10},
		{36, 0, 2, 0.01, 0, -10, 10},
		{67, 0, 0, 0, 0, -10, 10},
		{-1, 0, 0, 0, 0, 0, 0}
	};

	/**
	 * Track 7, city (environment 3): climbs to the rooftops, comes down in steps, both tunnels.
	 */
	public static double[][] track31 = {
		{26, 0, 0, 0, 0, -10, 0},
		{14, 0, 0, 0, -0.02, -10, 0},
		{14, 0, 0, 0, 0.02, -10, 0},
		{30, 0, 0, -0.014, 0, -10, 0},
		{20, 0, 1, 0, 0, -10, 0},
		{30, 0, 1, 0.016, 0, -10, 0},
		{20, 2, 0, 0, 0, -10, 0},
		{26, 0, 0, -0.016, 0, -10, 0},
		{10, 0, 0, 0, -0.018, -10, 0},
		{10, 0, 0, 0, 0.018, -10, 0},
		{30, 0, 2, 0, 0, -10, 0},
		{30, 0, 2, 0.015, 0, -10, 0},
		{20, 3, 0, 0, 0, -10, 0},
		{26, 0, 0, -0.012, 0, -10, 0},
		{20, 2, 0, 0, 0, -10, 0},
		{30, 0, 0, 0.016, 0, -10, 0},
		{20, 0.9, 0, 0, 0, -10, 0},
		{30, 0, 0, -0.01, 0, -10, 0},
		{30, 0, 1, 0.012, 0, -10, 0},
		{24, 0, 1, 0, 0, -10, 0},
		{30, 0, 0, -0.014, 0, -10, 0},
		{61, 0, 0, 0, 0, -10, 0},
		{-1, 0, 0, 0, 0, 0, 0}
	};

	/**
	 * Track 8, for tests: straight, one gentle bend each way, sequence 0 only, so it builds in
	 * every environment.
	 */
	public static double[][] trackTest = {
		{150, 0, 0, 0, 0, -10, 10},
		{100, 0, 0, 0.008, 0, -10, 10},
		{100, 0, 0, -0.008, 0, -10, 10},
		{201, 0, 0, 0, 0, -10, 10},
		{-1, 0, 0, 0, 0, 0, 0}
	};
}
