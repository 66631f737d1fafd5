/*
 * Builds the static table Sequence.sequences, which holds the track sequences of one level.
 * loadLevel picks one of five loaders by level number. Each loader initialises its level's
 * section-type holder (Level1, Level3, Level4, Level5 or LevelJumpyBall) and loads a track texture
 * with TextureUtil. It then replaces Sequence.sequences with a new array, fills each sequence's
 * types slots and links sequences through compatiblesSuites. Every loader overwrites the same
 * static array, so only the level loaded last is in effect.
 */
package net.brironix.turbofly.levels;

import net.brironix.tools.graphics.TextureUtil;
import net.brironix.turbofly.Constants;
import net.brironix.turbofly.models.tracks.SectionType;
import net.brironix.turbofly.models.tracks.Sequence;

public class LevelFactory {

	/**
	 * Leaves two sequences that both use piste2.png: sequence 0 may be followed by itself or by
	 * sequence 1, and sequence 1 by sequence 0.
	 */
	private static void loadCiel(int level) {
		Level3.init();

		int piste = TextureUtil.loadTexture("piste2.png");

		// Assigning a new array drops every sequence the previously loaded level left behind.
		Sequence.sequences = new Sequence[2];

		Sequence.sequences[0] = new Sequence(15, Level3.l3piste1, 1, 3);
		Sequence.sequences[0].debutRepeat = 1;
		Sequence.sequences[0].types[0] = Level3.l3piste1A;
		Sequence.sequences[0].compatiblesSuites.add(Sequence.sequences[0]);
		Sequence.sequences[0].setTexture(piste);

		Sequence.sequences[1] = new Sequence(5, Level3.l3piste2, 5, 15);
		Sequence.sequences[1].debutRepeat = 0;
		Sequence.sequences[1].types[0] = Level3.l3piste2O;
		Sequence.sequences[1].types[1] = Level3.l3piste2O;
		Sequence.sequences[1].compatiblesSuites.add(Sequence.sequences[0]);
		Sequence.sequences[1].setTexture(piste);

		Sequence.sequences[0].setTexture(piste);
		Sequence.sequences[1].setTexture(piste);

		// These cross links are added only once both entries exist; adding sequences[1] before it
		// is constructed would put null into the list.
		Sequence.sequences[0].compatiblesSuites.add(Sequence.sequences[1]);
		Sequence.sequences[1].compatiblesSuites.add(Sequence.sequences[0]);
	}

	/**
	 * Level 4 gets piste4.png with the desert colours; any other level, which from loadLevel means
	 * 7, gets piste7.png with the snow colours. The colours are assigned to Level5.black and
	 * Level5.blue before Level5.init is called.
	 */
	private static void loadDesert(int level) {
		int piste;
		if (level == 4) {
			piste = TextureUtil.loadTexture("piste4.png");
			Level5.black = Level5.blackDesert;
			Level5.blue = Level5.blueDesert;
		} else {
			piste = TextureUtil.loadTexture("piste7.png");
			Level5.black = Level5.blackSnow;
			Level5.blue = Level5.blueSnow;
		}

		Level5.init();
		// Here the texture is set on each Level5 section type directly, instead of through
		// Sequence.setTexture as the other loaders do.
		Level5.l5piste1.setTexture(piste);
		Level5.l5piste1A.setTexture(piste);
		Level5.l5piste1A2.setTexture(piste);
		Level5.l5tunnelMiddle1.setTexture(piste);
		Level5.l5tunnelMiddle2.setTexture(piste);
		Level5.l5tunnelDebut.setTexture(piste);
		Level5.l5piste2.setTexture(piste);
		Level5.l5piste2M.setTexture(piste);
		Level5.l5piste3.setTexture(piste);
		Level5.l5piste3Debut.setTexture(piste);
		Level5.l5piste4.setTexture(piste);
		Level5.l5piste4Debut.setTexture(piste);

		// Five slots are created, but only sequences 0 to 2 are linked through compatiblesSuites
		// below; sequences 3 and 4 get no links here.
		Sequence.sequences = new Sequence[5];

		// Every index written into types stays below the first constructor argument: here the
		// indices are 1 and 4, and the argument is 6.
		Sequence.sequences[0] = new Sequence(6, Level5.l5piste1, 10, 40);
		Sequence.sequences[0].types[1] = Level5.l5piste1A;
		Sequence.sequences[0].types[4] = Level5.l5piste1A2;

		Sequence.sequences[1] = new Sequence(12, Level5.l5tunnelMiddle1, 4, 16);
		Sequence.sequences[1].debutRepeat = 1;
		Sequence.sequences[1].types[0] = Level5.l5tunnelDebut;

		Sequence.sequences[2] = new Sequence(5, Level5.l5piste2, 10, 40);
		Sequence.sequences[2].types[2] = Level5.l5piste2M;
		Sequence.sequences[2].types[3] = Level5.l5piste2M;

		// The resulting links are: 0 to 1, 1 to 2 and 0, and 2 to 0 and 1.
		Sequence.sequences[0].compatiblesSuites.add(Sequence.sequences[1]);
		Sequence.sequences[1].compatiblesSuites.add(Sequence.sequences[2]);
		Sequence.sequences[1].compatiblesSuites.add(Sequence.sequences[2]);
		Sequence.sequences[1].compatiblesSuites.add(Sequence.sequences[0]);
		Sequence.sequences[2].compatiblesSuites.add(Sequence.sequences[0]);
		Sequence.sequences[2].compatiblesSuites.add(Sequence.sequences[1]);

		Sequence.sequences[3] = new Sequence(7, Level5.l5piste3, 10, 40);
		Sequence.sequences[3].types[0] = Level5.l5piste3Debut;

		Sequence.sequences[4] = new Sequence(7, Level5.l5piste4, 10, 40);
		Sequence.sequences[4].types[0] = Level5.l5piste4Debut;
	}

	/**
	 * Builds a single 11-slot sequence. Each slot comes from an 8-character map line that getType
	 * turns into a section type.
	 */
	private static void loadJumpyBall(int level) {
		// Must come before any getType call, because init creates the cache map; it also empties
		// the cache, so types built with an earlier texture are not reused.
		LevelJumpyBall.init();

		int piste = TextureUtil.loadTexture("piste5.png", false);

		Sequence.sequences = new Sequence[1];

		// Slot 0 comes from the constructor, and slots 1 to 10 are overwritten below. Equal lines,
		// such as the two "  0     " rows, return the same cached SectionType object.
		Sequence.sequences[0] = new Sequence(11, LevelJumpyBall.getType("   00   ", piste), 1, 1);
		Sequence.sequences[0].types[1] = LevelJumpyBall.getType("2  00   ", piste);
		Sequence.sequences[0].types[2] = LevelJumpyBall.getType("1  00   ", piste);
		Sequence.sequences[0].types[3] = LevelJumpyBall.getType("  00    ", piste);
		Sequence.sequences[0].types[4] = LevelJumpyBall.getType("  0     ", piste);
		Sequence.sequences[0].types[5] = LevelJumpyBall.getType("  0     ", piste);
		Sequence.sequences[0].types[6] = LevelJumpyBall.getType(" 00     ", piste);
		Sequence.sequences[0].types[7] = LevelJumpyBall.getType(" 0    22", piste);
		Sequence.sequences[0].types[8] = LevelJumpyBall.getType(" 0    34", piste);
		Sequence.sequences[0].types[9] = LevelJumpyBall.getType(" 00   0 ", piste);
		Sequence.sequences[0].types[10] = LevelJumpyBall.getType("  00    ", piste);
	}

	/**
	 * Levels 0 to 7 are handled, and any other value leaves Sequence.sequences as it was. Pairs
	 * share a loader (0 and 1, 3 and 6, 4 and 7), and the loader then picks textures and colours
	 * from the level number.
	 */
	public static void loadLevel(int level) {
		if (level == 0 || level == 1) {
			loadRoutes(level);
		} else if (level == 2) {
			loadCiel(level);
		} else if (level == 3) {
			loadVille(level);
		} else if (level == 4 || level == 7) {
			loadDesert(level);
		} else if (level == 5) {
			loadJumpyBall(level);
		} else if (level == 6) {
			loadVille(level);
		}
	}

	/**
	 * Level 0 uses piste0.png everywhere; level 1 uses piste1.png for the open-track pieces and
	 * piste0.png for the tunnel pieces.
	 */
	private static void loadRoutes(int level) {

		if (level == 0) {
			Level1.blue = Constants.blue1;
		}
		else {
			Level1.blue = Constants.blue2;
		}

		Level1.init();

		// Both start at 0 because the else-if assigns nothing for a level other than 0 or 1;
		// loadLevel only passes 0 or 1 here.
		int piste0 = 0;
		int piste1 = 0;
		if (level == 0) {
			piste0 = TextureUtil.loadTexture("piste0.png");
			piste1 = piste0;
		} else if (level == 1) {
			piste0 = TextureUtil.loadTexture("piste0.png");
			piste1 = TextureUtil.loadTexture("piste1.png");
		}

		Level1.l1piste1.setTexture(piste1);
		Level1.l1piste1A.setTexture(piste1);
		Level1.l1piste1A2.setTexture(piste1);
		Level1.l1piste1A3.setTexture(piste1);
		Level1.l1tunnelMiddle1.setTexture(piste0);
		Level1.l1tunnelMiddle2.setTexture(piste0);
		Level1.l1tunnelDebut.setTexture(piste0);
		Level1.l1piste2.setTexture(piste1);
		Level1.l1piste2M.setTexture(piste1);

		Sequence.sequences = new Sequence[3];

		// Twenty slots cycle through the four l1piste1 variants in a fixed order, so the open
		// track does not repeat one piece.
		Sequence.sequences[0] = new Sequence(20, Level1.l1piste1, 10, 40);
		Sequence.sequences[0].types[1] = Level1.l1piste1A;
		Sequence.sequences[0].types[2] = Level1.l1piste1A2;
		Sequence.sequences[0].types[3] = Level1.l1piste1;
		Sequence.sequences[0].types[4] = Level1.l1piste1A2;
		Sequence.sequences[0].types[5] = Level1.l1piste1A;
		Sequence.sequences[0].types[6] = Level1.l1piste1A3;
		Sequence.sequences[0].types[7] = Level1.l1piste1;
		Sequence.sequences[0].types[8] = Level1.l1piste1A2;
		Sequence.sequences[0].types[9] = Level1.l1piste1A;
		Sequence.sequences[0].types[10] = Level1.l1piste1A3;
		Sequence.sequences[0].types[11] = Level1.l1piste1A2;
		Sequence.sequences[0].types[12] = Level1.l1piste1A;
		Sequence.sequences[0].types[13] = Level1.l1piste1;
		Sequence.sequences[0].types[14] = Level1.l1piste1A3;
		Sequence.sequences[0].types[15] = Level1.l1piste1A;
		Sequence.sequences[0].types[16] = Level1.l1piste1;
		Sequence.sequences[0].types[17] = Level1.l1piste1A3;
		Sequence.sequences[0].types[18] = Level1.l1piste1A;
		Sequence.sequences[0].types[19] = Level1.l1piste1A2;

		// The tunnel sequence puts l1tunnelDebut at slot 0 and l1tunnelMiddle2 at slot 6; the
		// other slots keep what the constructor set.
		Sequence.sequences[1] = new Sequence(12, Level1.l1tunnelMiddle1, 4, 16);
		Sequence.sequences[1].debutRepeat = 1;
		Sequence.sequences[1].types[0] = Level1.l1tunnelDebut;
		Sequence.sequences[1].types[6] = Level1.l1tunnelMiddle2;

		Sequence.sequences[2] = new Sequence(5, Level1.l1piste2, 10, 40);
		Sequence.sequences[2].types[2] = Level1.l1piste2M;

		// This is the same link graph as in loadDesert.
		Sequence.sequences[0].compatiblesSuites.add(Sequence.sequences[1]);
		Sequence.sequences[1].compatiblesSuites.add(Sequence.sequences[2]);
		Sequence.sequences[1].compatiblesSuites.add(Sequence.sequences[2]);
		Sequence.sequences[1].compatiblesSuites.add(Sequence.sequences[0]);
		Sequence.sequences[2].compatiblesSuites.add(Sequence.sequences[0]);
		Sequence.sequences[2].compatiblesSuites.add(Sequence.sequences[1]);
	}

	/**
	 * Level 3 uses piste3.png, and any other level, which from loadLevel means 6, uses piste6.png.
	 * Level4.init receives the level as well. Each of the three sequences links only to itself.
	 */
	private static void loadVille(int level) {
		int piste = 0;

		Level4.init(level);
		if (level == 3) {
			piste = TextureUtil.loadTexture("piste3.png");
		} else {
			piste = TextureUtil.loadTexture("piste6.png");
		}

		Sequence.sequences = new Sequence[3];

		// The 36 slots form four groups: piste1 (slots 0 to 9), piste2 (10 to 17), piste3 (18 to
		// 27) and piste4 (28 to 35). Each group opens with its Face piece, alternates B and plain
		// pieces, and closes with its BVide piece.
		Sequence.sequences[0] = new Sequence(36, Level4.piste1, 1, 3);
		Sequence.sequences[0].types[0] = Level4.piste1Face;
		Sequence.sequences[0].types[1] = Level4.piste1B;
		Sequence.sequences[0].types[2] = Level4.piste1;
		Sequence.sequences[0].types[3] = Level4.piste1B;
		Sequence.sequences[0].types[4] = Level4.piste1;
		Sequence.sequences[0].types[5] = Level4.piste1B;
		Sequence.sequences[0].types[6] = Level4.piste1;
		Sequence.sequences[0].types[7] = Level4.piste1B;
		Sequence.sequences[0].types[8] = Level4.piste1;
		Sequence.sequences[0].types[9] = Level4.piste1BVide;
		Sequence.sequences[0].types[10] = Level4.piste2Face;
		Sequence.sequences[0].types[11] = Level4.piste2B;
		Sequence.sequences[0].types[12] = Level4.piste2;
		Sequence.sequences[0].types[13] = Level4.piste2B;
		Sequence.sequences[0].types[14] = Level4.piste2;
		Sequence.sequences[0].types[15] = Level4.piste2B;
		Sequence.sequences[0].types[16] = Level4.piste2;
		Sequence.sequences[0].types[17] = Level4.piste2BVide;
		Sequence.sequences[0].types[18] = Level4.piste3Face;
		Sequence.sequences[0].types[19] = Level4.piste3B;
		Sequence.sequences[0].types[20] = Level4.piste3;
		Sequence.sequences[0].types[21] = Level4.piste3B;
		Sequence.sequences[0].types[22] = Level4.piste3;
		Sequence.sequences[0].types[23] = Level4.piste3B;
		Sequence.sequences[0].types[24] = Level4.piste3;
		Sequence.sequences[0].types[25] = Level4.piste3B;
		Sequence.sequences[0].types[26] = Level4.piste3;
		Sequence.sequences[0].types[27] = Level4.piste3BVide;
		Sequence.sequences[0].types[28] = Level4.piste4Face;
		Sequence.sequences[0].types[29] = Level4.piste4B;
		Sequence.sequences[0].types[30] = Level4.piste4;
		Sequence.sequences[0].types[31] = Level4.piste4B;
		Sequence.sequences[0].types[32] = Level4.piste4;
		Sequence.sequences[0].types[33] = Level4.piste4B;
		Sequence.sequences[0].types[34] = Level4.piste4;
		Sequence.sequences[0].types[35] = Level4.piste4BVide;
		Sequence.sequences[0].compatiblesSuites.add(Sequence.sequences[0]);
		// minY and maxY are set only on this sequence; the two tunnel sequences keep their
		// constructor values.
		Sequence.sequences[0].minY = -10;
		Sequence.sequences[0].maxY = 0;
		Sequence.sequences[0].setTexture(piste);
		// The open track uses SectionType.black as specular, while both tunnel sequences use
		// grayspecular; all three share graydiffuse.
		Sequence.sequences[0].setSpecular(SectionType.black);
		Sequence.sequences[0].setDiffuse(SectionType.graydiffuse);

		// Sequences 1 and 2 both begin with tunnelDebut. They differ only in their middle pieces:
		// tunnelMiddle and tunnelMiddleB here, tunnelMiddle2 and tunnelMiddle2B below.
		Sequence.sequences[1] = new Sequence(5, Level4.tunnelDebut, 1, 3);
		Sequence.sequences[1].types[1] = Level4.tunnelMiddle;
		Sequence.sequences[1].types[2] = Level4.tunnelMiddleB;
		Sequence.sequences[1].types[3] = Level4.tunnelMiddle;
		Sequence.sequences[1].types[4] = Level4.tunnelMiddleB;
		Sequence.sequences[1].debutRepeat = 1;
		Sequence.sequences[1].setTexture(piste);
		Sequence.sequences[1].compatiblesSuites.add(Sequence.sequences[1]);
		Sequence.sequences[1].setTexture(piste);
		Sequence.sequences[1].setSpecular(SectionType.grayspecular);
		Sequence.sequences[1].setDiffuse(SectionType.graydiffuse);

		Sequence.sequences[2] = new Sequence(5, Level4.tunnelDebut, 1, 3);
		Sequence.sequences[2].types[1] = Level4.tunnelMiddle2;
		Sequence.sequences[2].types[2] = Level4.tunnelMiddle2B;
		Sequence.sequences[2].types[3] = Level4.tunnelMiddle2;
		Sequence.sequences[2].types[4] = Level4.tunnelMiddle2B;
		Sequence.sequences[2].debutRepeat = 1;
		Sequence.sequences[2].setTexture(piste);
		Sequence.sequences[2].compatiblesSuites.add(Sequence.sequences[2]);
		Sequence.sequences[2].setTexture(piste);
		Sequence.sequences[2].setSpecular(SectionType.grayspecular);
		Sequence.sequences[2].setDiffuse(SectionType.graydiffuse);
	}
}
