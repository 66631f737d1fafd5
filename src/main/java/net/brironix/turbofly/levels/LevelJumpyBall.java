/*
 * Builds track section types for the ball level from 8-character map lines and caches one
 * SectionType per distinct line. getType copies a fixed 21-point base profile into larger arrays,
 * appends 15 points and 11 bonus entries for each digit column, hands the arrays to
 * SectionTypesBuilder.buildST and applies the texture. init must run before getType, because it
 * creates the cache, and calling init again discards earlier types.
 */
package net.brironix.turbofly.levels;

import java.util.HashMap;

import net.brironix.turbofly.models.tracks.SectionType;
import net.brironix.turbofly.models.tracks.SectionTypesBuilder;

public class LevelJumpyBall extends SectionTypesBuilder {

	/**
	 * Column i is placed between x = i - 4 and x = i - 3, so the eight columns span x from -4 to
	 * 4.
	 */
	private static final int CENTER_OFFSET = 4;
	private static HashMap<String, SectionType> types;
	private static final int COLUMN_COUNT = 8;
	/**
	 * HEIGHT equals the 0.3 top of the base profile, so a block's top lies flush with the track
	 * surface.
	 */
	private static final double HALF_HEIGHT = 0.15;
	private static final double HEIGHT = 0.3;

	/**
	 * Copies source into dest starting at pos; dest needs at least pos + source.length slots, or
	 * an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static void addAll(double[] dest, int pos, double[] source) {
		for (int i = 0; i < source.length; i++) {
			dest[pos + i] = source[i];
		}
	}

	public static void addAll(float[] dest, int pos, float[] source) {
		for (int i = 0; i < source.length; i++) {
			dest[pos + i] = source[i];
		}
	}

	public static void addAll(int[] dest, int pos, int[] source) {
		for (int i = 0; i < source.length; i++) {
			dest[pos + i] = source[i];
		}
	}

	// Each digit in the map line adds a block whose depth is that digit; built types are cached per line
	static SectionType getType(String line, int piste) {
		// The cache is keyed on the line alone, so a later call with a different piste returns the
		// type built with the first texture.
		if (types.containsKey(line)) {
			return types.get(line);
		}

		// The base profile has 21 points, all with weight 1; only the last point has bonus 1.
		double[] x = { -17, -16, -16, -14, -12, -10, -8, -6, -4, -2, 0, 2, 6, 8, 10, 12, 14, 16, 17, 17, 12 };
		double[] y = { -6, -0.2, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, 0.3, -0.2, -9 };
		int[] indices = { 7, 6, 5, 3, 5, 3, 5, 3, 5, 3, 5, 3, 5, 3, 5, 3, 5, 3, 5, 6, 7 };
		float[] weights = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
		int[] bonus = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };

		int extraLength = 0;
		char[] chars = line.toCharArray();
		// line must hold at least COLUMN_COUNT characters, or chars[i] throws; characters after
		// the eighth are ignored. Only '0' to '9' add a block, and any other character leaves that
		// column empty.
		for (int i = 0; i < COLUMN_COUNT; i++) {
			if (chars[i] != ' ' && chars[i] >= '0' && chars[i] <= '9') {
				extraLength += 15;
			}
		}

		// Example: "   00   " has digits in columns 3 and 4, so the point arrays get 21 + 2 × 15 =
		// 51 slots and bonus2 gets 21 + 2 × 11 = 43.
		double[] x2 = new double[21 + extraLength];
		double[] y2 = new double[21 + extraLength];

		extraLength = 0;
		for (int i = 0; i < COLUMN_COUNT; i++) {
			if (chars[i] != ' ' && chars[i] >= '0' && chars[i] <= '9') {
				extraLength += 15;
			}
		}

		int[] indices2 = new int[21 + extraLength];
		float[] weights2 = new float[21 + extraLength];

		extraLength = 0;
		for (int i = 0; i < COLUMN_COUNT; i++) {
			if (chars[i] != ' ' && chars[i] >= '0' && chars[i] <= '9') {
				extraLength += 11;
			}
		}

		int[] bonus2 = new int[21 + extraLength];

		addAll(x2, 0, x);
		addAll(y2, 0, y);
		addAll(indices2, 0, indices);
		addAll(weights2, 0, weights);
		addAll(bonus2, 0, bonus);

		// Two cursors are needed because each block adds 15 points but only 11 bonus entries.
		int pointIndex = 21;
		int bonusIndex = 21;
		for (int i = 0; i < COLUMN_COUNT; i++) {
			if (chars[i] == ' ' || chars[i] < '0' || chars[i] > '9') {
				continue;
			}

			// The digit sets how far the block reaches down. Example: a '2' in column 3 gives a
			// block from x -1 to 0 and from y 0.3 down to -2.
			float depth = chars[i] - '0';
			double[] newx = { i - CENTER_OFFSET, i - CENTER_OFFSET, i - CENTER_OFFSET, i - CENTER_OFFSET + 0.5, i - CENTER_OFFSET + 1, i - CENTER_OFFSET + 1, i - CENTER_OFFSET + 1, i - CENTER_OFFSET, i - CENTER_OFFSET, i - CENTER_OFFSET + 1, i - CENTER_OFFSET + 1, i - CENTER_OFFSET, i - CENTER_OFFSET, i - CENTER_OFFSET + 1, i - CENTER_OFFSET + 1 };
			double[] newy = {  HEIGHT, HALF_HEIGHT, -depth, -depth, -depth, HALF_HEIGHT, HEIGHT, HALF_HEIGHT, -depth, HALF_HEIGHT, -depth, HEIGHT, HALF_HEIGHT, HEIGHT, HALF_HEIGHT };
			addAll(x2, pointIndex, newx);
			addAll(y2, pointIndex, newy);
			addAll(indices2, pointIndex, new int[] { 3, 2, 1, 0, 1, 2, 3, 7, 7, 8, 8, 8, 8, 9, 9 });
			addAll(weights2, pointIndex, new float[] { 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 0, 1, 0, 1, 0 });
			addAll(bonus2, bonusIndex, new int[] { 0, 0, 0, 0, 0, 0, 1, 2, 3, 2, 3 });
			pointIndex += 15;
			bonusIndex += 11;
		}

		SectionType st = SectionTypesBuilder.buildST(x2, y2, indices2, weights2, bonus2, new float[] { 0.84313726F, 0.9098039F, 0.9372549F, 1.0F });
		st.setTexture(piste);
		types.put(line, st);

		return st;
	}

	public static void init() {
		types = new HashMap<String, SectionType>();
	}

}
