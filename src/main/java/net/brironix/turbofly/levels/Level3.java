/*
 * Builds the cross-section profiles for level 3 tracks and publishes them as static fields. Each
 * private getter fills arrays of per-point x, y, kind, texture and isl values, then hands them to
 * the inherited buildST together with the shared blue colour. init must run before the public
 * SectionType fields are read, since until then they are null.
 */
package net.brironix.turbofly.levels;

import net.brironix.turbofly.Constants;
import net.brironix.turbofly.models.tracks.SectionType;
import net.brironix.turbofly.models.tracks.SectionTypesBuilder;

public class Level3 extends SectionTypesBuilder {
	/**
	 * The assignment copies only the reference, so this field and Constants.blue3 share one array.
	 */
	static public float[] blue = Constants.blue3;

	static public SectionType l3piste1 , l3piste2, l3piste2O ,	l3piste1A;

	static private SectionType getL3Piste1() {

		// The x values mirror each other around 0 (2 and -2, 3.1 and -3.1), so the 16-point
		// profile runs out to x=±3.1, up to y=2 and back to (0,0).
		double[] vx = new double[]{ 0d, 2d, 3d, 3.1d, 3.1d, 3d, 2.5d, 0d, 0d, -2.5d, -3d, -3.1d, -3.1d, -3d, -2d, 0d };

		double[] vy = new double[]{ 0d, 0d, -0.1d, 0.4d, 1d, 1.2d, 2d, 2d, 2d, 2d,  1.2d, 1d, 0.4d, -0.1d, 0d, 0d };

		int[] knds = new int[]{ 0, 1, 2, 3, 4, 5, 4, 5, 5, 4, 5, 4, 3, 2,1, 0 };
		int[] txrs = new int[]{ 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0,0,0,0, 1 };

		float[] isl = new float[]{ 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,1f, 1f, 1f,1f, 1f };

		return buildST(vx, vy, knds, isl, txrs, blue);
	}


	/**
	 * Repeats the 16 getL3Piste1 points and appends four pairs, e.g. (-2.5,2) then (-3.1,1.2);
	 * within each pair isl is 0 for the first point and 1 for the second.
	 */
	static private SectionType getL3Piste1A() { 

		double[] vx = new double[]{ 0d, 2d, 3d, 3.1d, 3.1d, 3d, 2.5d, 0d, 0d, -2.5d, -3d, -3.1d, -3.1d, -3d, -2d, 0d, -2.5d,-3.1d, 2.5d,3.1d, -3.1d,-3.05d, 3.1d,3.05d };

		double[] vy = new double[]{ 0d, 0d, -0.1d, 0.4d, 1d, 1.2d, 2d, 2d, 2d, 2d,  1.2d, 1d, 0.4d, -0.1d, 0d, 0d,2d,1.2d, 2d,1.2d, 1.2d,-0.1d, 1.2d,-0.1d };

		int[] knds = new int[]{ 0, 1, 2, 3, 4, 5, 4, 5, 5, 4, 5, 4, 3, 2,1, 0,4,4,5,5,3,3,4,4 };
		int[] txrs = new int[]{ 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0,0,0,0, 1,2,3,2,3 };

		float[] isl = new float[]{ 1f,1f,1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,1f,1f,1f, 1f,0f,1f,0f,1f,0f,1f,0f,1f };

		return buildST(vx, vy, knds, isl, txrs, blue);
	}



	static private SectionType getL3Piste2() {

		// A 13-point version of the mirrored profile comes first; then outer points reach x=±5.7
		// and y=±3.2, followed by two-point pairs whose isl alternates 0 and 1.
		double[] vx = new double[]{ 0d, 2d, 3d, 3.1d, 3.1d, 2.5d, -2.5d, -3d, -3.1d, -3.1d, -3d, -2d, 0d, 
				0d, -3.5d, -5.5d, -3.5d, 
				3.5, 5.5, 3.5, 
				0d,
				3.7, 5.7, 3.7, 
				-3.7, -5.7, -3.7,
				5.5, 3.5,
				5.7,3.7,
				-5.7,-3.7,
				-5.5,-3.5,
				-3.7,-3.7,
				3.7,3.7,
				-5.5,-3.5,
				-5.7,-3.7,
				5.7,3.7,
				5.5,3.5
		};

		double[] vy = new double[]{ 0d, 0d, -0.1d, 0.4d, 1d, 2d, 2d,1.2d,  1d, 0.4d, -0.1d, 0d, 0d,
				-3d, -3d, 0d, 3d, 3d, 0d, -3d, -3d,
				-3.2, 0d, 3.2, 3.2, 0d,-3.2, 
				0d,-3.0,
				-0.0,-3.2,
				-0.0,-3.2,
				0.0,-3.0,
				-3.0,-3.2,
				-3.0,-3.2,
				0.0,3.0,
				0.0,3.2,
				0.0,3.2,
				0.0,3.0, 
		};

		int[] knds = new int[]{ 0, 1, 2, 3, 4, 5, 4, 5, 4, 3, 2, 1, 0,
				3,4,5,4,
				3,4,5,4,5,
				4,3,4,5,4,
				4,4,
				5,5,
				4,4,
				5,5,
				4,4,
				5,5,
				4,4,
				5,5,
				4,4,
				5,5
		};
		int[] txrs = new int[]{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1,2,3,2,3,2,3,2,3,2,3 };

		float[] isl = new float[]{ 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,1f, 
				1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,0f,1f,0f,1f,0f,1f,0f,1f,0f,1f,0f,1f,0f,1f,0f,1f,0f,1f,0f,1f };

		return buildST(vx, vy, knds, isl, txrs, blue);
	}


	static private SectionType getL3Piste2O() { //Ouvert

		double[] vx = new double[]{ 0d, 2d, 3d, 3d,3.1d, 3.1d, 3d, 2.5d, 0d, 0d, -2.5d, -3d, -3.1d, -3.1d, -3d,-3d, -2d, 0d };

		double[] vy = new double[]{ 0d, 0d, -0.1d, -0.1d,0.4d, 1d, 1.2d, 2d, 2d, 2d, 2d,  1.2d,1d, 0.4d, -0.1d,-0.1d, 0d, 0d };

		// The ends use kind codes 16, 15 and 14 instead of 0, 1 and 2, and the points (3,-0.1) and
		// (-3,-0.1) each appear twice.
		int[] knds = new int[]{  16, 15, 14,2, 3, 4, 5, 4, 5, 5, 4, 5, 4, 3, 2,14, 15, 16 };
		int[] txrs = new int[]{  0, 0, 1,0, 0, 0, 0, 0, 1, 0, 0, 0, 0,0,1, 0,0, 1 };

		float[] isl = new float[]{ 1f,1f,1f,1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,1f, 1f, 1f,1f, 1f, 1f };

		SectionType st = buildST(vx, vy, knds, isl, txrs, blue);
		// These assignments run after buildST returns, so this section ends up with gray diffuse
		// and black specular whatever buildST set.
		st.diffuse = SectionType.graydiffuse;
		st.specular = SectionType.black;
		return st;
	}


	/**
	 * No getter reads another's result, so the build order among them does not matter.
	 */
	static public void init()
	{
		l3piste1 = getL3Piste1();
		l3piste2 = getL3Piste2();
		l3piste2O = getL3Piste2O();

		l3piste1A = getL3Piste1A();
	}
}
