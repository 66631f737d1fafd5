/*
 * Builds the level-one track cross-section shapes through SectionTypesBuilder.buildST and keeps
 * them in static fields. Each private getter lists profile points as parallel xs and ys
 * coordinates with per-point weights, then passes them with index and dirs arrays and a four-value
 * colour. The tunnel shapes then overwrite lighting colours on the returned object. init must run
 * before any public field is read, because the fields are null until then.
 */
package net.brironix.turbofly.levels;

import net.brironix.turbofly.models.tracks.SectionType;
import net.brironix.turbofly.models.tracks.SectionTypesBuilder;

public class Level1 extends SectionTypesBuilder{

	/**
	 * Four-value colour passed to every piste shape, with last value 1; the tunnel shapes pass
	 * four zeros instead.
	 */
	public static float[] blue = new float[] { 0.99215686f, 0.60784316f, 0.34509805f, 1f };
	
	public static SectionType l1piste1;
	public static SectionType l1piste1A;
	public static SectionType l1piste1A2;
	public static SectionType l1piste1A3;
	public static SectionType l1piste2;
	public static SectionType l1piste2M;
	public static SectionType l1tunnelMiddle1;
	public static SectionType l1tunnelMiddle2;
	public static SectionType l1tunnelDebut;

	
	/**
	 * Entry-tunnel profile with 37 points: the first 20 trace the tunnel arch down to y -2.8, and
	 * the remaining 17 lie further out.
	 */
	private static SectionType getDebutTunnel(){
		double[] xs,ys;
		int[] index,dirs;
		
		xs= new double[]{
				0,2.5,3,3.5,3.9,3.9,3.3,2.5,2.5,1.5,0,-1.5,-2.5,-2.5,-3.3,-3.9,-3.9,-3.5,-3,-2.5,
				0,-7.5,-9,7.5,9,-5,-7.5,-4.56,-2.5,4.56,2.5,5,7.5,-9,-9,9,9
		};

		ys=new double[]{
				0,0,-0.0,-0.9,-0.9,-0.9,-1.9,-2.8,-2.8,-2.8,-2.8,-2.8,-2.8,-2.8,-1.9,-0.9,-0.9,-0.9,-0.0,0,
				0,-2.8,-4.5,-2.8,-4.5,0,-2.8,-0.0,-2.8,-0.0,-2.8,0,-2.8,-4.5,-6,-4.5,-6
		};

		// From point 21 on, weights alternate 1 and 0; for example, point 21 at (-7.5,-2.8) gets 1
		// and point 22 at (-9,-4.5) gets 0.
		float[] weights=new float[]{
				1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,
				1,1,0,1,0,1,0,1,0,1,0,1,0,1,0,1,0
		};

		index=new int[]{
				0,1,2,3,4,
				6,7,8,
				6,7,
				6,7,
				6,8,7,6,
				4,3,2,1,0,4,
				4,5,5,4,4,5,5,4,4,5,5,10,10,12,12
		};

		dirs=new int[]{
				0,0,0,		0,		1,
				0,		0,	1,
				0,		0,
				0,		0,
				1,		0,	0,		1,
				0,		0,	0,	0,	1,
				2,3,2,3,2,3,2,3
		};

		SectionType st =buildST(xs, ys, index, weights, dirs, new float[]{0,0,0,0});
		// Set after buildST returns, so these black values replace whatever colours buildST
		// assigned.
		st.diffuse=SectionType.black;st.specular=SectionType.black;
		return st;
	}
	
	/**
	 * Base piste profile whose first 20 points, index head and dirs are shared by all four piste1
	 * variants. Its last eight points form four vertical pairs; for example, (5.5,-1) has weight 1
	 * and sits above (5.5,-5.5), which has weight 0.
	 */
	private static SectionType getL1Piste1(){
		double[] xs,ys;
		int[] index,dirs;

		xs= new double[]{0,2.5,3,3.5,3.9,3.9,5,9,8.5,8.5,-8.5,-8.5,-9,-5,-3.9,-3.9,
				-3.5,-3,-2.5,0,5.5,5.5,7.5,7.5,-8, -8, -6, -6};

		ys=new double[]{0,0,0,-0.9,-0.9,-0.5,0,-4.5,-4.5,-5.5,-5.5,-4.5,-4.5,0,-0.5,-0.9,-0.9,0,
				0,
				0,-1,-5.5,-1,-5.5,-2,-6.5,-2,-6.5};

		float[] weights=new float[]{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,
				1,0,1,0,1,0,1,0};

		index=new int[]{0,1,2,3,4,5,6,5,4,3,3,4,5,6,5,4,3,2,1,0,
				9,9,10,10,8,8,9,9
		};

		dirs=new int[]{0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,
				1,
				2,3,2,3};

		return buildST(xs, ys, index, weights, dirs, blue);
	}
	/**
	 * Differs from getL1Piste1 only in the eight side points and the index tail (8,8,9,9 twice);
	 * for example, its right pairs stand at x 6 and 8 and span y -1.5 to -6.
	 */
	private static SectionType getL1Piste1A(){
		double[] xs,ys;
		int[] index,dirs;

		xs= new double[]{0,2.5,3,3.5,3.9,3.9,5,9,8.5,8.5,-8.5,-8.5,-9,-5,-3.9,-3.9,
				-3.5,-3,-2.5,0,6,6,8,8,-6.5,-6.5,-4.5,-4.5};

		ys=new double[]{0,0,0,-0.9,-0.9,-0.5,0,-4.5,-4.5,-5.5,-5.5,-4.5,-4.5,0,-0.5,-0.9,-0.9,0,
				0,
				0,-1.5,-6,-1.5,-6,-0.5,-5,-0.5,-5};

		float[] weights=new float[]{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,
				1,0,1,0,1,0,1,0};

		index=new int[]{0,1,2,3,4,5,6,5,4,3,3,4,5,6,5,4,3,2,1,0,
				8,8,9,9,8,8,9,9,};

		dirs=new int[]{0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,
				1,
				2,3,2,3};

		return buildST(xs, ys, index, weights, dirs, blue);
	}
	
	/**
	 * Variant with right pairs at x 5 and 7 spanning y -1 to -5.5, and left pairs at x -7 and -5
	 * spanning y -1 to -4.5.
	 */
	private static SectionType getL1Piste1A2(){
		double[] xs,ys;
		int[] index,dirs;

		xs= new double[]{0,2.5,3,3.5,3.9,3.9,5,9,8.5,8.5,-8.5,-8.5,-9,-5,-3.9,-3.9,
				-3.5,-3,-2.5,0,5,5,7,7,-7, -7, -5, -5};

		ys=new double[]{0,0,0,-0.9,-0.9,-0.5,0,-4.5,-4.5,-5.5,-5.5,-4.5,-4.5,0,-0.5,-0.9,-0.9,0,
				0,
				0,-1,-5.5,-1,-5.5, -1, -4.5, -1, -4.5};

		float[] weights=new float[]{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,
				1,0,1,0,1,0,1,0};

		index=new int[]{0,1,2,3,4,5,6,5,4,3,3,4,5,6,5,4,3,2,1,0,
				8,8,9,9,
				9,9,10,10};

		dirs=new int[]{0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,
				1,
				2,3,2,3};

		return buildST(xs, ys, index, weights, dirs, blue);
	}
	/**
	 * Variant with right pairs at x 4 and 6 spanning y -0.5 to -3.5, and left pairs at x -9 and -7
	 * spanning y -2 to -7, both using index tail 9,9,10,10.
	 */
	private static SectionType getL1Piste1A3(){
		double[] xs,ys;
		int[] index,dirs;

		xs= new double[]{0,2.5,3,3.5,3.9,3.9,5,9,8.5,8.5,-8.5,-8.5,-9,-5,-3.9,-3.9,
				-3.5,-3,-2.5,0,4,4,6,6,-9, -9, -7, -7};

		ys=new double[]{0,0,0,-0.9,-0.9,-0.5,0,-4.5,-4.5,-5.5,-5.5,-4.5,-4.5,0,-0.5,-0.9,-0.9,0,
				0,
				0,-0.5,-3.5,-0.5,-3.5, -2, -7, -2, -7};

		float[] weights=new float[]{1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,
				1,0,1,0,1,0,1,0};

		index=new int[]{0,1,2,3,4,5,6,5,4,3,3,4,5,6,5,4,3,2,1,0,
				9,9,10,10,
				9,9,10,10};

		dirs=new int[]{0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,
				1,
				2,3,2,3};

		return buildST(xs, ys, index, weights, dirs, blue);
	}

	/**
	 * Arrays are passed inline: 16 points, including outer points at (4.4,-4) and (-8,-4.5), drawn
	 * with the shared blue colour.
	 */
	private static SectionType getL1Piste2(){
		return buildST(new double[]{0,2.5,3,3.5,3.9,3.9,3.9,4.4,-8,-5,-3.9,-3.9,-3.5,-3,-2.5,0}
		,new double[]{0,0,0,-0.9,-0.9,-0.9,-3,-4,-4.5,0,-0.5,-0.9,-0.9,0,0,0}
		,new int[]{0,1,2,3,4,12,13,12,5,6,5,4,3,2,1,0},
				new float[]{
				1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1},
				new int[]{0,0,0,0,1,0,0,1,0,0,0,0,0,0,0,1},
				blue);
	}

	/**
	 * Inline 28-point variant. Its trailing pairs at points 20-23 put weight 1 on the upper point,
	 * while those at 24-27 put it on the lower point at y -2.99. After building, diffuse becomes
	 * graydiffuse and specular becomes black.
	 */
	private static SectionType getL1Piste2M(){
		SectionType st= buildST(new double[]{
				0,2.5,3,3,3.5,3.9,3.9,3.9,0,-2.9,-3.9,-8,-5,-3.9,-3.9,-3.5,-3,-3,-2.5,0,-3.9,-3.4,4.4,4.4,-4.9,-3.9,-3.9,-2.9
		}
		,new double[]{
				0,0,0,0,-0.9,-0.9,-0.9,-3,-3,-3,0,-4.5,0,-0.5,-0.9,-0.9,0,0,0,0,-2.99,-4,-2.99,-4,0,-2.99,0,-2.99
		}
		,new int[]{
				16,15,14,2,3,4,12,13,14,13,14,5,6,5,4,3,2,14,15,16,
				13,13,14,14,13,13,14,14
		},
				new float[]{
				1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,
				1,0,1,0,0,1,0,1,},
				new int[]{0,0,1,0,0,
						1,0,0,0,0,1,0,0,0,0,0,1,0,0,
						1,2,3,2,3},blue);
		st.diffuse=SectionType.graydiffuse;st.specular=SectionType.black;
		return st;
	}
	
	/**
	 * Mid-tunnel profile: 23 arch points, all weighted 1, with index alternating 6 and 7 across
	 * the roof.
	 */
	private static SectionType getTunelMiddle1(){
		double[] xs,ys;
		int[] index,dirs;
		
		xs= new double[]{0,2.5,3,3,3.5,3.9,3.9,3.3,2.5,2.5,1.5,0,-1.5,-2.5,-2.5,-3.3,-3.9,-3.9,-3.5,-3,-3,-2.5,0};

		ys=new double[]{0,0,0,-0.0,-0.9,-0.9,-0.9,-1.9,-2.8,-2.8,-2.8,-2.8,-2.8,-2.8,-2.8,-1.9,-0.9,-0.9,-0.9,-0.0,0,0,0};

		// Sized from ys so the weight count always equals the point count.
		float[] weights=new float[ys.length];
		for (int i=0;i<weights.length;i++)
			weights[i]=1;

		index=new int[]{16,15,14,2,3,4,6,7,6,7,6,7,6,7,6,7,6,4,3,2,14,15,16};

		dirs=new int[]{0,		0,	1,
				0,		0,	1,		
				0,		0,	1,	0,	0,	0,	0,	1,
				0,		0,	1,		
				0,		0,	1,		
				0,		0,	1	
		};

		SectionType st= buildST(xs, ys, index, weights, dirs, new float[]{0,0,0,0});
		st.diffuse=SectionType.black;st.specular=SectionType.black;
		return st;
	}
	/**
	 * Same points, weights and dirs as getTunelMiddle1. Only index differs, starting 0,1,2 and
	 * alternating 7 and 8, and ambient is also set to whiteambient.
	 */
	private static SectionType getTunelMiddle2(){
		double[] xs,ys;
		int[] index,dirs;
		
		xs= new double[]{0,2.5,3,3,3.5,3.9,3.9,3.3,2.5,2.5,1.5,0,-1.5,-2.5,-2.5,-3.3,-3.9,-3.9,-3.5,-3,-3,-2.5,0};

		ys=new double[]{0,0,0,-0.0,-0.9,-0.9,-0.9,-1.9,-2.8,-2.8,-2.8,-2.8,-2.8,-2.8,-2.8,-1.9,-0.9,-0.9,-0.9,-0.0,0,0,0};

		float[] weights=new float[ys.length];
		for (int i=0;i<weights.length;i++)
			weights[i]=1;

		index=new int[]{0,1,2,2,3,4,7,8,7,8,7,8,7,8,7,8,7,4,3,2,2,1,0};

		dirs=new int[]{0,		0,	1,
				0,		0,	1,		
				0,		0,	1,	0,	0,	0,	0,	1,
				0,		0,	1,		
				0,		0,	1,		
				0,		0,	1	
		};

		SectionType st= buildST(xs, ys, index, weights, dirs, new float[]{0,0,0,0});
		st.diffuse=SectionType.black;st.specular=SectionType.black;st.ambient=SectionType.whiteambient;
		return st;
	}
	/**
	 * Each call builds new instances, so references taken before a repeat call keep the earlier
	 * shapes.
	 */
	public static void init(){
		l1piste1=getL1Piste1();
		l1piste1A=getL1Piste1A();
		l1piste1A2=getL1Piste1A2();
		l1piste1A3=getL1Piste1A3();
		l1piste2=getL1Piste2();
		l1piste2M=getL1Piste2M();
		l1tunnelMiddle1=getTunelMiddle1();
		l1tunnelMiddle2=getTunelMiddle2();
		l1tunnelDebut=getDebutTunnel();
	}

	
}
