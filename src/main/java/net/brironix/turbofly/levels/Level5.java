/*
 * Builds the fixed cross-section shapes for one level as SectionType objects through the inherited
 * static buildST. Each shape is passed as parallel arrays: x values, y values, an int per point in
 * t, an alpha per point, a flags array and a colour array. The private getters only build. init()
 * calls each getter once and stores the result in a public static field, and each field stays null
 * until init() runs. The three tunnel getters pass black and then replace diffuse and specular on
 * the returned object; the track getters pass blue.
 */
package net.brironix.turbofly.levels;

import net.brironix.turbofly.models.tracks.SectionType;
import net.brironix.turbofly.models.tracks.SectionTypesBuilder;

public class Level5 extends SectionTypesBuilder{


	/**
	 * Four-value colour arrays, each ending in 1. Of these, only blue and black are handed to
	 * buildST in this class.
	 */
	public static float[] blue1=new float[]{0.5f,0.5f,0.5f,1};
	public static float[] blue2=new float[]{0.639215686f,0.505882353f,0.909803922f,1};
	/**
	 * Holds the same values as blueDesert but is a separate array. Every track getter passes this
	 * one instance to buildST.
	 */
	public static float[] blue=new float[]{0.784313725f,0.541176471f,0.301960784f,1};
	public static float[] blueDesert=new float[]{0.784313725f,0.541176471f,0.301960784f,1};
	public static float[] blueSnow=new float[]{1,1,1,1};
	
	/**
	 * Passed by the three tunnel getters. Their diffuse and specular are then set from
	 * SectionType.black, not from this array.
	 */
	public static float[] black=new float[]{0,0,0,1};
	public static float[] blackDesert=new float[]{0,0,0,1};
	public static float[] blackSnow=new float[]{1,1,1,1};
	
	
	/**
	 * Written as inline array literals. The first 21 points trace the same profile as the other
	 * tunnel getters, and 12 more points follow, grouped as six pairs.
	 */
	private static SectionType getDebutTunnel() {
		
		// For each added pair the alpha is 1 then 0, and the flags run 2,3,2,3,2,3. That gives one
		// flag per added pair, so flags has 27 entries against 33 coordinates.
		SectionType st = buildST(
    		new double[] {0d,2.5d,3,3.5d,3.9d,3.9d,3.7d,2.5d,2.5d,1.5d,0,-1.5d,-2.5d,-2.5d,-3.7d,-3.9d,-3.9d,-3.5,-3d,-2.5d,0,
    						-10, -7, 10,7,-20,-20,-4.2d,-2,4.2d,2,20,20},
    		new double[] {0d,0,-0d,-0.6,-0.6,-0.6,-2.3,-3.8,-3.8,-4.2,-4.3,-4.2,-3.8,-3.8,-2.3,-0.6,-0.6,-0.6,-0d,0,0,
    						-3.8, -6.5d, -3.8, -6.5, -3.0d, -6, -0d, -3.9,-0d,-3.9,-3.0d,-6d},
    		new int  [] { 			0,  1,  2,  3,  4,  7,  6,  7,6,  7, 6,  7,6,   7,6,  7,  4,3   ,2,1   ,0,
    							    6,  6,  5,  5,  6,  6,  5,  5,6,  6,  5,  5},
    		new float[] {1, 1,1,1,1, 1,1,1,1,1, 1,1,1, 1,1,1,1,1 ,1,1  ,1,
    					 1, 0, 1,0, 1, 0,1, 0,1, 0,1, 0},
    		new int[]{0,0,0,0,1,0,0,1,0,0,0,0,1,0,0,1,0,0,0,0,1,2,3,2,3,2,3},
    		black);
		// Overwrites whatever buildST left in diffuse and specular, so this must come after the
		// buildST call.
		st.diffuse=SectionType.black;
		st.specular=SectionType.black;
		return st;
	}
	
	
	

	/**
	 * Shares vx, vy and flags with getTunelMiddle2; only t differs. Here the middle points
	 * alternate 6 and 7.
	 */
	private static SectionType getTunelMiddle1() {
		
		double[] vx = {0d,2.5,3,3,3.5,3.9,3.9,3.7,2.5,2.5,1.5,0,-1.5,-2.5,-2.5,-3.7,-3.9,-3.9,-3.5,-3.0,-3.0,-2.5,0};
		double[] vy = {0d,0,0,-0d,-0.6,-0.6,-0.6,-2.3,-3.8,-3.8,-4.2,-4.3,-4.2,-3.8,-3.8,-2.3,-0.6,-0.6,-0.6,-0d,0,0,0};
		int[]t= {0,1,2,2,3,4,6,7,6,7,6,7,6,7,6,7,6,4,3,2,2,1,0};
		int[]flags={0,0,1,0,0,1,0,0,1,0,0,0,0,1,0,0,1,0,0,1,0,0,1};
		// A new float array starts at all 0, so the loop is needed to give every point alpha 1.
		float[] centerAlphas=new float[t.length];
		
		for (int i=0;i<centerAlphas.length;i++){
			centerAlphas[i]=1;
		}
		
		SectionType st = buildST(vx,vy,t,centerAlphas,flags,black);
		st.diffuse=SectionType.black;
		st.specular=SectionType.black;
		return st;
	}
	/**
	 * Same 23 points and flags as getTunelMiddle1, but t alternates 7 and 8. The ambient is also
	 * replaced after buildST.
	 */
	private static SectionType getTunelMiddle2() {
		
		double[] vx = {0d,2.5,3,3,3.5,3.9,3.9,3.7,2.5,2.5,1.5,0,-1.5,-2.5,-2.5,-3.7,-3.9,-3.9,-3.5,-3.0,-3.0,-2.5,0};
		double[] vy = {0d,0,0,-0d,-0.6,-0.6,-0.6,-2.3,-3.8,-3.8,-4.2,-4.3,-4.2,-3.8,-3.8,-2.3,-0.6,-0.6,-0.6,-0d,0,0,0};
		int[]t= {0,1,2,2,3,4,7,8,7,8,7,8,7,8,7,8,7,4,3,2,2,1,0};
		int[]flags={0,0,1,0,0,1,0,0,1,0,0,0,0,1,0,0,1,0,0,1,0,0,1};
		float[] centerAlphas=new float[t.length];
		
		for (int i=0;i<centerAlphas.length;i++){
			centerAlphas[i]=1;
		}
		
		SectionType st = buildST(vx,vy,t,centerAlphas,flags,black);
		st.diffuse=SectionType.black;
		st.specular=SectionType.black;
		// Only this tunnel shape gets SectionType.whiteambient; the other two keep the ambient
		// buildST gave them.
		st.ambient=SectionType.whiteambient;
		return st;

	}

	
	/**
	 * A 24-point track profile: x spans -20 to 20 and y goes down to -6.5, with flag 1 at indices
	 * 9, 11, 13 and 23. getl5Piste1A and getl5Piste1A2 start with these exact 24 points.
	 */
	private static SectionType getl5Piste1() {
		
		double[] vx = {0d,2.5,3,3.5,3.9,3.9,5,12,16,20,20,20,-20,-20,-20,-16,-12,-5,-3.9,-3.9,-3.5,-3,-2.5,0}; 
		double[] vy = {0      ,0   ,0   ,-0.6   ,-0.6    ,-0.5,-0.5,-1.5,-3,-3.5,-3.5,-6.5,-6.5,-3.5,-3.5,-3,-1.5,-0.5,-0.5,-0.6   ,-0.6    ,0      ,0,0};
		int[]t= {0,1,2,3,4,5,6,5,4,5,15,16,16,15,5,4,5,6,5,4,3,2,1,0};
		float[] centerAlphas=new float[t.length];
		int[] flags={0,0,0,0,0,0,0,0,0,1,0,1,0,1,0,0,0,0,0,0,0,0,0,1};
		for (int i=0;i<centerAlphas.length;i++){
			centerAlphas[i]=1;
		}
		return buildST(vx,vy,t,centerAlphas,flags,blue);
	}
	
	/**
	 * The 24 points of getl5Piste1 plus 16 more, taken as 8 pairs. Each pair shares one x and
	 * drops from a higher y to a lower one, for example (12.5,-2.5) to (12.5,-7).
	 */
	private static SectionType getl5Piste1A() {
		
		double[] vx = {0d,2.5,3,3.5,3.9,3.9,5,12,16,20,20,20,-20,-20,-20,
				-16,-12,-5,-3.9,-3.9,-3.5,-3,-2.5,0,
				12.5d,12.5d,16.0d,16.0d,4.5d,4.5d, 6.0d, 6.0d, -12.0d, -12.0d, -9.0d, -9.0d, -8, -8, -6,-6
				}; 
		double[] vy = {0      ,0   ,0   ,-0.6   ,-0.6    ,-0.5,-0.5,-1.5,-3,-3.5,-3.5,-6.5,-6.5,-3.5,-3.5,-3,-1.5,-0.5,-0.5,-0.6   ,-0.6    ,0      ,0,0,
				-2.5d, -7, -2.5d, -7, -0.5d, -2d, -0.5d, -2d, -1, -6, -1, -6, -0.5d, -3d, -0.5d, -3d};
		int[]t= {0,1,2,3,4,5,6,5,4,5,15,16,16,15,5,4,5,6,5,4,3,2,1,0,
				14,14,15,15,10,10,9,9,14,14,15,15,9,9,8,8
				};
		float[] centerAlphas=new float[t.length];
		int[] flags={0,0,0,0,0,0,0,0,0,1,0,1,0,1,0,0,0,0,0,0,0,0,0,1
					,2,3,2,3,2,3,2,3
					
			};
		for (int i=0;i<centerAlphas.length;i++){
			// Pairs start at index 24, so each odd index from 25 is the second point of a pair.
			// For example, index 25 gets 0 while 24 and 26 get 1.
			if (i>=25 && i%2==1)centerAlphas[i]=0;
			else centerAlphas[i]=1;
		}
		return buildST(vx,vy,t,centerAlphas,flags,blue);
	}
	
	/**
	 * Same base and alpha rule as getl5Piste1A, but the 8 added pairs sit at other x and y values
	 * and use t values 8 to 10.
	 */
	private static SectionType getl5Piste1A2() {
		
		double[] vx = {0d,2.5,3,3.5,3.9,3.9,5,12,16,20,20,20,-20,-20,-20,
				-16,-12,-5,-3.9,-3.9,-3.5,-3,-2.5,0,
				-16.5d,-16.5d,-13.5d,-13.5d,-6.0d,-6.0d, -5.0d, -5.0d, 9.5d, 9.5d, 11.0d, 11.0d, 5, 5, 7.5,7.5
				}; 
		double[] vy = {0      ,0   ,0   ,-0.6   ,-0.6    ,-0.5,-0.5,-1.5,-3,-3.5,-3.5,-6.5,-6.5,-3.5,-3.5,-3,-1.5,-0.5,-0.5,-0.6   ,-0.6    ,0      ,0,0,
				-2.5d, -6, -2.5d, -6, -0.5d, -2d, -0.5d, -2d, -1, -3.5, -1, -3.5, -0.5d, -4d, -0.5d, -4d};
		int[]t= {0,1,2,3,4,5,6,5,4,5,15,16,16,15,5,4,5,6,5,4,3,2,1,0,
				8,8,9,9,9,9,10,10,8,8,9,9,8,8,9,9				};
		float[] centerAlphas=new float[t.length];
		int[] flags={0,0,0,0,0,0,0,0,0,1,0,1,0,1,0,0,0,0,0,0,0,0,0,1
					,2,3,2,3,2,3,2,3				
		};
		for (int i=0;i<centerAlphas.length;i++){
			if (i>=25 && i%2==1)centerAlphas[i]=0;
			else centerAlphas[i]=1;
		}
		return buildST(vx,vy,t,centerAlphas,flags,blue);
	}
	
	/**
	 * A 20-point profile. From index 7 to 12 the points rise on the right to x 5.5 and cross to x
	 * -4.5, reaching y -11. Flag 1 is set only at indices 9 and 19.
	 */
	private static SectionType getl5Piste2() {
		
		double[] vx = {0d,2.5,3,3.5,3.9,3.9,5,5.5,5,5.5,-4.5,-4,-4.5,-4,-3.9,-3.9,-3.5,-3,-2.5,0}; 
		double[] vy = {0,0,0,-0.6,-0.6,-0.5,    -0.5,-6.5,-9,  -10,  -11,  -10,  -5.5,  -0.5,  -0.5,-0.6,-0.6,0,0,0};
		int[]t= {0,1,2,3,4,5,6,5,6,5,5,6,5,6,5,4,3,2,1,0};
		float[] centerAlphas=new float[t.length];
		int[] flags={0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,1};
		for (int i=0;i<centerAlphas.length;i++){
			centerAlphas[i]=1;
		}
		return buildST(vx,vy,t,centerAlphas,flags,blue);
	}
	/**
	 * Same coordinates and flags as getl5Piste2. In t, the middle points use 4 and 5 where
	 * getl5Piste2 uses 5 and 6.
	 */
	private static SectionType getl5Piste2M() {
		
		double[] vx = {0d,2.5,3,3.5,3.9,3.9,5,5.5,5,5.5,-4.5,-4,-4.5,-4,-3.9,-3.9,-3.5,-3,-2.5,0}; 
		double[] vy = {0,0,0,-0.6,-0.6,-0.5,    -0.5,-6.5,-9,  -10,  -11,  -10,  -5.5,  -0.5,  -0.5,-0.6,-0.6,0,0,0};
		int[]t= {0,1,2,3,4,5,4,5,4,5,5,4,5,4,5,4,3,2,1,0};
		float[] centerAlphas=new float[t.length];
		int[] flags={0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0,0,0,0,1};
		for (int i=0;i<centerAlphas.length;i++){
			centerAlphas[i]=1;
		}
		return buildST(vx,vy,t,centerAlphas,flags,blue);
	}
	/**
	 * Reuses the first 12 points of getl5Piste1. The left side then stops at x -10 and y -4.5,
	 * with flags 1 at 9, 11, 14 and 21.
	 */
	private static SectionType getl5Piste3() {
		
		double[] vx = {0d,2.5,3,3.5,3.9,3.9,5,12,16,20,20,20,-10,-7,-5,-5,-3.9,-3.9,-3.5,-3,-2.5,0}; 
		double[] vy = {0      ,0   ,0   ,-0.6   ,-0.6    ,-0.5,-0.5,-1.5,-3,-3.5,-3.5,-6.5,-4.5  ,  -4.5,-0.5,-0.5  ,  -0.5,-0.6   ,-0.6    ,0      ,0,0};
		int[]t= {0,1,2,3,4,5,6,5,4,5,15,16,4,3,2,4,5,4,3,2,1,0};
		float[] centerAlphas=new float[t.length];
		int[] flags={0,0,0,0,0,0,0,0,0,1,0,1,0,0,1,0,0,0,0,0,0,1};
		for (int i=0;i<centerAlphas.length;i++){
			centerAlphas[i]=1;
		}
		return buildST(vx,vy,t,centerAlphas,flags,blue);
	}
	
	/**
	 * A 22-point base close to getl5Piste3, followed by six pairs of added points. These six pairs
	 * have only six flags.
	 */
	private static SectionType getl5Piste3Debut() {
		
		double[] vx = {0d,2.5,3,3.5,3.9,3.9,5,12,16,20,20,20,-12,-6,-4,-4.5,-3.9,-3.9,-3.5,-3,-2.5,0
				,-20 ,-20, -4, -6 ,  9.5, 9.5 , 11 , 11 , 5, 5, 7.5 , 7.5
				}; 
		double[] vy = {0      ,0   ,0   ,-0.6   ,-0.6    ,-0.5,-0.5,-1.5,-3,-3.5,-3.5,-6.5,-5  ,  -5,-0d,-0.5  ,  -0.5,-0.6   ,-0.6    ,0      ,0,0
				,-2d ,-5, -0d ,-5 ,  -1d , -3.5d , -1d , -3.5d, -0.5d, -4 , -0.5d , -4
				};
		int[]t= {0,1,2,3,4,5,6,5,4,5,15,16,14,13,12,6,5,4,3,2,1,0
				,13, 13, 14,14, 8,8,9,9,8,8,9,9
				};
		float[] centerAlphas=new float[t.length];
		int[] flags={0,0,0,0,0,0,0,0,0,1,0,1,0,0,1,0,0,0,0,0,0,1
						,2,3,2,3,2,3
						
				};
		for (int i=0;i<centerAlphas.length;i++){
			// The first two pairs (22,23) and (24,25) zero their first point. From 27, each odd
			// index zeroes the second point of its pair. So 22, 24, 27, 29, 31 and 33 get 0, and
			// the rest get 1.
			if (i==22 || i==24) centerAlphas[i]=0.0F;
			else if (i>=27 && i%2==1) centerAlphas[i]=0f;
			else centerAlphas[i]=1f;
		}
		return buildST(vx,vy,t,centerAlphas,flags,blue);
	}

	
	/**
	 * A 22-point profile whose right side rises at x 7 to 10 to y -4.5. Flag 1 is set at 6, 9, 11
	 * and 21.
	 */
	private static SectionType getl5Piste4() {
		
		double[] vx = {0d,2.5,3,3.5,3.9,3.9,5,5,7,10,-20,-20,-20,-16,-12,-5,-3.9,-3.9,-3.5,-3,-2.5,0}; 
		double[] vy = {0      ,0   ,0   ,-0.6   ,-0.6    ,-0.5,-0.5,-0.5,-4.5,-4.5,-6.5,-3.5,-3.5,-3,-1.5,-0.5,-0.5,-0.6   ,-0.6    ,0      ,0,0};
		int[]t= {0,1,2,3,4,5,4,2,3,4,16,15,5,4,5,6,5,4,3,2,1,0};
		float[] centerAlphas=new float[t.length];
		int[] flags={0,0,0,0,0,0,1,0,0,1,0,1,0,0,0,0,0,0,0,0,0,1};
		for (int i=0;i<centerAlphas.length;i++){
			centerAlphas[i]=1;
		}
		return buildST(vx,vy,t,centerAlphas,flags,blue);
	}
	
	/**
	 * Same alpha pattern as getl5Piste3Debut: indices 22 and 24 zero the first point of their
	 * pair, and odd indices from 27 zero the second.
	 */
	private static SectionType getl5Piste4Debut() {
		
		double[] vx = {0d,2.5,3,3.5,3.9,3.9,4.5,4,6,12,-20,-20,-20,-16,-12,-5,-3.9,-3.9,-3.5,-3,-2.5,0
				, 4, 6,  20,20, -16.5d, -16.5d,-13.5d,-13.5d,-6.0d,-6.0d, -5.0d, -5.0d
				}; 
		double[] vy = {0      ,0   ,0   ,-0.6   ,-0.6    ,-0.5,-0.5,-0d,-5,-5,-6.5,-3.5,-3.5,-3,-1.5,-0.5,-0.5,-0.6   ,-0.6    ,0      ,0,0
				, -0d , -5d , -2d , -5d, -2.5d , -6d , -2.5d , -6d, -0.5d , -2d , -0.5d , -2d
				};
		int[]t= {0,1,2,3,4,5,6,12,13,14,16,15,5,4,5,6,5,4,3,2,1,0
				, 13, 13, 14, 14,8,8,9,9,9,9,10,10
				};
		float[] centerAlphas=new float[t.length];
		int[] flags={0,0,0,0,0,0,1,0,0,1,0,1,0,0,0,0,0,0,0,0,0,1
						,2,3,2,3,2,3
				};
		for (int i=0;i<centerAlphas.length;i++){
			if (i==22 || i==24) centerAlphas[i]=0.0F;
			else if (i>=27 && i%2==1)  centerAlphas[i]=0F;
			else centerAlphas[i]=1F;
		}
		return buildST(vx,vy,t,centerAlphas,flags,blue);
	}
	
	

		/**
		 * All state is static, so an instance carries nothing.
		 */
		public Level5() {}
	

	/**
	 * Each field is filled only by init() and is null before that call.
	 */
	public static SectionType l5piste1;
	public static SectionType l5piste1A;
	public static SectionType l5piste1A2;
	public static SectionType l5piste2;
	public static SectionType l5piste2M;
	public static SectionType l5piste3;
	public static SectionType l5piste4;
	
	public static SectionType l5tunnelDebut;
	public static SectionType l5tunnelMiddle1;
	public static SectionType l5tunnelMiddle2;
	
	public static SectionType l5piste3Debut;
	public static SectionType l5piste4Debut;
	
	
	/**
	 * Every call builds a new SectionType for each field and replaces the earlier one. The getters
	 * depend on nothing but the static colour arrays, so the order of these assignments does not
	 * change the results.
	 */
	public static void init() {
		l5piste1=getl5Piste1();
		l5piste1A=getl5Piste1A();
		l5piste1A2=getl5Piste1A2();
		l5piste2=getl5Piste2();
		l5piste2M=getl5Piste2M();
		
		l5tunnelMiddle1=getTunelMiddle1();
		l5tunnelMiddle2=getTunelMiddle2();
		l5tunnelDebut=getDebutTunnel();
		
		

		l5piste3=getl5Piste3();
		l5piste3Debut=getl5Piste3Debut();
		l5piste4=getl5Piste4();
		
		l5piste4Debut=getl5Piste4Debut();
		}
				
		
	
}
