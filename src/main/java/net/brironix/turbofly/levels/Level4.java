/*
 * Builds the level 4 family of section profiles: track pieces with an appended four-point shape,
 * Vide variants without it, Face variants with extra outer points, and tunnel pieces. init(level)
 * first picks the colour stored in blue, then calls the builders with per-piste coordinates and
 * texture indices. Each builder lays out arrays of per-point x, y, texture, kind, isl and txrs
 * values and passes them to the inherited buildST. Most builders read blue at call time, so init
 * must set it before building, and the public fields stay null until init has run.
 */
package net.brironix.turbofly.levels;

import net.brironix.turbofly.models.tracks.SectionType;
import net.brironix.turbofly.models.tracks.SectionTypesBuilder;

public class Level4 extends SectionTypesBuilder {

	static public SectionType piste1, piste2, piste3, piste4,
	piste1B, piste2B, piste3B, piste4B,
	piste1Vide, piste2Vide, piste3Vide, piste4Vide,
	piste1BVide, piste2BVide, piste3BVide, piste4BVide,
	piste1Face, piste2Face, piste3Face, piste4Face;

	static public SectionType tunnelDebut, tunnelMiddle, tunnelMiddleB,tunnelMiddle2,tunnelMiddle2B; 
	/**
	 * init replaces this with blue1 or blue2 before building, so this initial value is used only
	 * if a public tunnel getter is called before init.
	 */
	static public float[] blue = { 0.8235294f, 0.8235294f, 0.8235294f, 0f };  
	/**
	 * The only colour here with a non-zero fourth component; getTunnel2 uses it directly whatever
	 * level init was given.
	 */
	static public float[] blue1  = {0.12156863f,0.16862746f,0.16078432f,1f};

	static public float[] blue2 = { 0.78431374f,0.78431374f,0.78431374f,0f};


	static private SectionType getPiste1(int x1, int x2, int y1, int y2, int txt1, int txt2, int txt3, int txt4, int txt5, int txt6) {

		// Points 0-19 form the mirrored base profile, with txt1 and txt2 at indices 3-4 and again,
		// reversed, at 15-16; indices 9 and 10 sit at x1 and -x2. For piste1 (5,10,22,19) the last
		// four points are (5,1.2), (5,-22), (-10,-19), (-10,1.2), textured txt3, txt4, txt6, txt5
		// in that order.
		double[] vx = new double[]{ 0d, 2d, 3d, 3, 3.5d, 3.5d,3.8d,3.8d, 0d, x1, -x2, 
				0, -3.8d, -3.8d, -3.5d, -3.5d, -3, -3, -2d, 0d, x1, x1, -x2,-x2};

		double[] vy = new double[]{ 0d, 0d, -0.1d, -0.1d, -0.8d, -0.8d,-0.6d,1.2d,1.2d, 1.2d, 1.2d,1.2d,
				1.2d, -0.6d, -0.8d, -0.8d, -0.1d, -0.1d, 0d, 0d, 1.2d,-y1,-y2,1.2d};

		int [] txturs = new int[]{ 0, 1, 2,txt1, txt2,3,4,5, 8, 9,9,8,5,4,3,txt2,txt1,2,1,0,txt3,txt4,txt6,txt5};

		// Kind 1 marks only the middle points at y=1.2 (indices 8-11) and the four appended
		// points; all others are 0.
		int[] knds = new int[]{ 0, 0,0,0, 0,0, 0, 0, 1, 1, 1, 1,0,0,0,0,0,0,0,0, 1,1,1,1};

		float[] isl = new float[]{ 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,1f,1f,1f,1f,1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};

		int[] txrs = new int[]{ 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1};

		return buildST(vx, vy, knds, txturs,  isl, txrs, blue);
	}



	/**
	 * Extends the getPiste1 layout with eight points in pairs sharing an x: from y=1.2 down to -y1
	 * at x1 and 18, and to -y2 at -18 and -x2, with isl 0 then 1 inside each pair. Indices 3-4 and
	 * 15-16 are fixed at textures 2 and 3, so Face variants take no edge texture arguments.
	 */
	static private SectionType getPiste1Face(int x1, int x2, int y1, int y2, int txt3, int txt4, int txt5, int txt6, int txt7, int txt8, int txt9 ,int txt10) {
		double[] vx = new double[]{ 0d, 2d, 3d, 3, 3.5d, 3.5d,3.8d,3.8d, 0d, x1, -x2, 
				0, -3.8d, -3.8d, -3.5d, -3.5d, -3, -3, -2d, 0d,x1,x1,-x2,-x2,	x1,x1,18d,18d,-18d,-18d,-x2,-x2};

		double[] vy = new double[]{ 0d, 0d, -0.1d, -0.1d, -0.8d, -0.8d,-0.6d,1.2d,
				1.2d, 1.2d, 1.2d,1.2d,
				1.2d, -0.6d, -0.8d, -0.8d, -0.1d, -0.1d, 0d, 0d, 1.2d,-y1,-y2,1.2d,1.2d,-y1,1.2d,-y1,1.2d,-y2,1.2d,-y2};

		int [] txturs = new int[]{ 0, 1, 2,2,3,3, 4, 5, 8, 9,9,8,5,4,3,3,2,2,1,0,
				txt3,txt4,txt6,txt5,
				txt7,txt7,txt8,txt8,
				txt9,txt9,txt10,txt10};

		int[] knds = new int[]{ 0, 0,0,0, 0,0, 0, 0, 1, 1, 1, 1,0,0,0,0,0,0,0,
				0, 1, 1,1,
				1, 1, 1,1,
				1, 1, 1,1,
				1};

		float[] isl = new float[]{ 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,0f,1f,0f,1f,0f,1f,0f,1f};

		int[] txrs = new int[]{ 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 2, 3, 2, 3};

		return buildST(vx, vy, knds, txturs, isl, txrs, blue);
	}



	/**
	 * Same first 20 points as getPiste1, but the middle points are fixed at x=±12 and there is no
	 * appended shape, so only the two edge texture indices vary.
	 */
	static private SectionType getPiste1Vide(int txt1, int txt2) {
		double[] vx = new double[]{ 0d, 2d, 3d, 3, 3.5d, 3.5d,3.8d,3.8d, 0d, 12, -12, 
				0, -3.8d, -3.8d, -3.5d, -3.5d, -3, -3, -2d, 0d};

		double[] vy = new double[]{ 0d, 0d, -0.1d, -0.1d, -0.8d, -0.8d,-0.6d,1.2d,
				1.2d, 1.2d, 1.2d,1.2d,
				1.2d, -0.6d, -0.8d, -0.8d, -0.1d, -0.1d, 0d, 0d};

		int [] txturs = new int[]{ 0, 1, 2, txt1, txt2,3,4,5, 8, 9,9,8,5,4,3,txt2,txt1,2, 1,0};

		int[] knds = new int[]{ 0, 0, 0,0,0, 0, 0, 0, 1, 1, 1, 1,0,0,0,0,0,0,0,0};

		float[] isl = new float[]{ 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,1f,1f,1f,1f,1f, 1f, 1f, 1f};

		int[] txrs = new int[]{ 0, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1};

		return buildST(vx, vy, knds, txturs, isl, txrs, blue);
	}


	public static SectionType getTunnel(int txt1, int txt2) {
		// From the same lower edge as the pistes, the points rise to y=-2.2 at x=±3.5 and peak at
		// y=-3.3 at x=0; every kind is 0 and the upper points use textures 6 and 7.
		double[] vx = new double[]{0d, 2d, 3d, 3, 3.5d, 3.5d,3.5d,2.5d,1.5d,1.5d,0d,0d,				 
				-1.5d,-1.5d, -2.5d, -3.5d, -3.5d,-3.5d,-3d, -3, -2d, 0d, 
				}; 

		double[] vy = new double[]{ 0d, 0d, -0.1d, -0.1d, -0.8d, -0.8d,-2.2d,-2.8d,-3.1d,-3.1d, -3.3d,-3.3d,
				-3.1d,-3.1d,-2.8d,-2.2d, -0.8d, -0.8d, -0.1d, -0.1d, 0d, 0d
				};

		int [] txturs = new int[]{ 0, 1, 2, txt1, txt2,
				7,6, 7, 6, 7, 
				6,6,7,6,7,
				6,7,txt2,txt1,2,1,0};

		int[] knds = new int[]{ 0, 0, 0,0,
				0,0, 
				0,0, 0,0,0,
				0,0,0,0,0,
				0,0,0,0,0,0};

		float[] isl = new float[]{ 1f, 1f, 1f, 1f,1f,1f,1f, 1f, 1f, 1f, 1f, 1f,1f,1f,1f,1f,1f, 1f, 1f, 1f, 1f, 1f};

		int[] txrs = new int[]{ 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1};

		return buildST(vx, vy, knds, txturs, isl, txrs, blue);
	}


	/**
	 * Like getTunnel, but after a step at y=-2.8 the top is flat at y=-2.4 between x=-1 and 1. It
	 * always passes blue1, so the level chosen in init does not change its colour.
	 */
	public static SectionType getTunnel2(int txt1, int txt2) {
		double[] vx = new double[]{0d, 2d, 3d, 3, 3.5d, 3.5d,3.5d,
				1d,1d,1d,0d,0d,				 
				-1d,-1d,-1d, -3.5d, -3.5d,-3.5d,
				-3d, -3, -2d, 0d, 
				}; 

		double[] vy = new double[]{ 0d, 0d, -0.1d, -0.1d, -0.8d, -0.8d,-2.8d,
				-2.8d,-2.4d,-2.4d, -2.4d,-2.4d,
				-2.4d,-2.4d,-2.8d,-2.8d, 
				-0.8d, -0.8d, -0.1d, -0.1d, 0d, 0d
				};

		int [] txturs = new int[]{ 0, 1, 2, txt1, txt2,
				6,5, 4, 3, 13,
				14,14,13,3,4,
				5,6,txt2,txt1,2,1,0};

		int[] knds = new int[]{ 0, 0, 0,0,
				0,0, 
				0,0, 0,0,0,
				0,0,0,0,0,
				0,0,0,0,0,0};

		float[] isl = new float[]{ 1f, 1f, 1f, 1f,1f,1f,1f, 1f, 1f, 1f, 1f, 1f,1f,1f,1f,1f,1f, 1f, 1f, 1f, 1f, 1f};

		int[] txrs = new int[]{ 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1};

		return buildST(vx, vy, knds, txturs, isl, txrs, blue1);
	}



	public static SectionType getTunnelDebut(int txt1, int txt2) {
		// A tunnel profile topped at y=-2.2, plus six vertical pairs reaching y=-5.2: four start
		// at y=0 at x=±12.5 and ±3.5, and two start at y=-2.2 at x=±3.5.
		double[] vx = new double[]{0d, 2d, 3d, 3, 3.5d, 3.5d,3.5d,3.5d,2.5d,2.5d,0d,0d, 
				-2.5d,-2.5d,-3.5d, -3.5d, -3.5d,-3.5d,-3d, -3, -2d, 0d,
				-12.5d,-12.5d,-3.5d,-3.5d, 3.5d,3.5d,12.5d,12.5d,
				-3.5d,-3.5d,3.5d,3.5d

				}; 

		double[] vy = new double[]{ 0d, 0d, -0.1d, -0.1d, -0.8d, -0.8d,-1.6d,-2.2d,-2.2d,
				-2.2d,-2.2d,-2.2d,

				-2.2d,-2.2d,-2.2d,-1.6d,-0.8d, -0.8d, -0.1d, -0.1d, 0d, 0d, 
				-0d,-5.2d,
				-0d,-5.2d,
				-0d,-5.2d,
				-0d,-5.2d,
				-2.2d,-5.2d,
				-2.2d,-5.2d

				};

		int [] txturs = new int[]{ 0, 1, 2, txt1, txt2,
				5,6, 7, 6, 7, 
				6,6,7,6,7,
				6,5,	txt2,txt1,2,1,0
				,9,9,10,10
				,9,9,10,10
				,10,10
				,12,12
		}; 

		// Kind 1 falls only on the first point of each of the first four appended pairs (indices
		// 22, 24, 26, 28).
		int[] knds = new int[]{ 0, 0, 0,0,
				0,0, 0,0,0,
				0,0,0,0,0,
				0,0,0,0,0,0,0,0,1
				,0
				,1
				,0
				,1
				,0
				,1
				,0
				,0,0,0,0};

		float[] isl = new float[]{ 1f, 1f, 1f, 1f,1f,1f,
				1f, 1f, 1f, 1f, 1f, 1f,1f,
				1f,1f,1f,1f, 1f, 1f, 1f, 1f, 1f,0f,1f,0f,1f,0f,1f,0f,1f,1f,0f,1f,0f};

		int[] txrs = new int[]{ 0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 2, 3, 2, 3, 2, 3};

		return buildST(vx, vy, knds, txturs, isl, txrs, blue);
	}

	public static void init(int level)
	{
		// Any level other than 3, including invalid values, selects blue2.
		if(level==3) blue = blue1;
		else blue = blue2;
		// The arguments are x1, x2, y1, y2, then the two edge textures and the four textures of
		// the appended shape; each B variant differs from its base only by edge textures 5 and 6
		// instead of 2 and 3.
		piste1 = getPiste1(5,10,22,19,2,3,14,15,8,9);
		// Reuses the piste's x1, x2 and y1, y2, then gives texture pairs for the appended points.
		piste1Face = getPiste1Face(5,10,22,19,14,15,8,9,15,16,9,10);
		// Every Vide piece gets the same arguments whatever the piste, so the only difference
		// among them is plain versus B edge textures.
		piste1Vide = getPiste1Vide(2,3);
		piste1B = getPiste1(5,10,22,19,5,6,14,15,8,9);
		piste1BVide = getPiste1Vide(5,6);

		piste2 = getPiste1(8,8,19,22,2,3,8,9,8,9);
		piste2Face = getPiste1Face(8,8,19,22,8,9,8,9,9,10,9,10);
		piste2Vide = getPiste1Vide(2,3); piste2B = getPiste1(8,8,19,22,5,6,8,9,8,9);
		piste2BVide = getPiste1Vide(5,6);

		piste3 = getPiste1(10,5,20,20,2,3,8,9,14,15);
		piste3Face = getPiste1Face(10,5,20,20,8,9,14,15,9,10,15,16);
		piste3Vide = getPiste1Vide(2,3); piste3B = getPiste1(10,5,20,20,5,6,8,9,14,15);
		piste3BVide = getPiste1Vide(5,6);

		piste4 = getPiste1(9,6,26,19,2,3,14,15,14,15);
		piste4Face = getPiste1Face(9,6,26,19,14,15,14,15,15,16,15,16);
		piste4Vide = getPiste1Vide(2,3); piste4B = getPiste1(9,6,26,19,5,6,14,15,14,15);
		piste4BVide = getPiste1Vide(5,6);
		tunnelMiddle = getTunnel(2,3); tunnelMiddleB = getTunnel(5,6);
		
		tunnelDebut = getTunnelDebut(2,3);
		tunnelMiddle2 = getTunnel2(2,3);
		tunnelMiddle2B = getTunnel2(5,6);
	}

}
