/*
 * Builds a race track as a chain of Segment objects read from a table of rows, and keeps all its
 * state in static fields. staticInit must run before init, since it allocates the 610 segments and
 * the boost, miss and finish markers that init then dereferences. init picks the row table and
 * level, sets up the sky, then runs createNextSegment over every segment; each call advances the
 * row reader (directionMAJ) and the sequence reader (sectionTypeMAJ). During play,
 * playerIsThereNow activates objects on a segment ahead and takes the fog colour from another.
 */
package net.brironix.turbofly.models.tracks;

import android.opengl.GLES10;

import net.brironix.tools.Vector3;
import net.brironix.tools.graphics.TextureUtil;
import net.brironix.turbofly.InGame;
import net.brironix.turbofly.levels.LevelFactory;
import net.brironix.turbofly.levels.Tracks;
import net.brironix.turbofly.models.Model3D;
import net.brironix.turbofly.models.ObjectOnTrack;
import net.brironix.turbofly.models.Rect3D;

public class Track {




	private static Vector3 currentDirection;
	private static SectionType currentType;
	private static Sequence currentSequence;
	/**
	 * Height change from the current row; createNextSegment zeroes it after use, so only the first
	 * segment of the row gets it.
	 */
	public static double currentDecY;
	/**
	 * Index of the next type in currentSequence.types; reset to 0 whenever a new sequence starts.
	 */
	private static int pos;

	/**
	 * Look-ahead distance: playerIsThereNow activates segment z-3+nbSegments, e.g. 147 when z is
	 * 100.
	 */
	public static int nbSegments = 50;

	public static int currentLine;

	public static double[][] lines;

	/**
	 * Sections in one lap; segments past this index copy the one tailleCircuit earlier, so
	 * precalculated 551 to 609 replay 1 to 59.
	 */
	public static int tailleCircuit = 550;
	public static int level;
	public static Segment[] precalculated;

	public static ObjectOnTrack[] boost=new ObjectOnTrack[3];
	public static ObjectOnTrack arrivee;
	public static ObjectOnTrack miss;
	public static Segment segmentStandard;

	public static double currentMin;
	public static double currentMax;
	public static int currentSize;




	public static boolean stop;




	/**
	 * Levels outside 1 to 7, level 0 included, leave the clear colour set earlier in place.
	 */
	public static void clearColor() {


		
		
		if(level==1){GLES10.glClearColor(0.6392157f, 0.7411765f, 0.9098039f, 1);} 
		
		else if(level==2){GLES10.glClearColor(0, 0, 0,1);}
		
		else if(level==3){GLES10.glClearColor(31f/255f,53f/255f,41f/255f,1);}
		
		else if(level==4){GLES10.glClearColor(0f,0f,0f,1);}
		else if(level==5){GLES10.glClearColor(135f/255f,162f/255f,183f/255f,1);}
		else if(level==6){GLES10.glClearColor(118f/255f,214f/255f,141f/255f,1);}
		else if(level==7){GLES10.glClearColor(1f,1f,1f,1);}


	
	

	}


	/**
	 * Five quads, at x=-65536, x=65536, y=-65536, z=-65536 and z=65536, each add four new points,
	 * so triangle indices step by four from 0-3 to 16-19, matching the 20 and 10 given to the
	 * constructor.
	 */
	public static void createSkyBox(int texture){

		skybox=new Model3D(20, 10, texture);
		skybox.setScale(3, -3, 3, 10922, 65536);

		skybox.putPoint(-65536, -65536, -65536, 1, 0);
		skybox.putPoint(-65536, 65536, -65536, 1, 1);
		skybox.putPoint(-65536, -65536, 65536, 0, 0);
		skybox.putPoint(-65536, 65536, 65536, 0, 1);
		skybox.putTriangle(0, 1, 2);
		skybox.putTriangle(1, 3, 2);

		skybox.putPoint(65536, -65536, -65536, 2, 0);
		skybox.putPoint(65536, -65536, 65536, 3, 0);
		skybox.putPoint(65536, 65536, -65536, 2, 1);
		skybox.putPoint(65536, 65536, 65536, 3, 1);
		skybox.putTriangle(4, 5, 6);
		skybox.putTriangle(5, 7, 6);

		skybox.putPoint(-65536, -65536, -65536, 6, 1);
		skybox.putPoint(-65536, -65536, 65536, 5, 1);
		skybox.putPoint(65536, -65536, -65536, 6, 0);
		skybox.putPoint(65536, -65536, 65536, 5, 0);
		skybox.putTriangle(8, 9, 10);
		skybox.putTriangle(9, 11, 10);

		skybox.putPoint(-65536, -65536, -65536, 1, 0);
		skybox.putPoint(65536, -65536, -65536, 2, 0);
		skybox.putPoint(-65536, 65536, -65536, 1, 1);
		skybox.putPoint(65536, 65536, -65536, 2, 1);
		skybox.putTriangle(12, 13, 14);
		skybox.putTriangle(13, 15, 14);

		skybox.putPoint(-65536, -65536, 65536, 4, 0);
		skybox.putPoint(-65536, 65536, 65536, 4, 1);
		skybox.putPoint(65536, -65536, 65536, 3, 0);
		skybox.putPoint(65536, 65536, 65536, 3, 1);
		skybox.putTriangle(16, 17, 18);
		skybox.putTriangle(17, 19, 18);

		skybox.finishUp();
		skybox.clockWise();
	}


	public static void init(int circuit){


		if(Tracks.currentTrack==0){lines=Tracks.track41;}
		else if(Tracks.currentTrack==1){lines=Tracks.track32;}
		else if(Tracks.currentTrack==2){lines=Tracks.track21;}
		else if(Tracks.currentTrack==3){lines=Tracks.track01;}
		else if(Tracks.currentTrack==4){lines=Tracks.track42;}
		else if(Tracks.currentTrack==5){lines=Tracks.track22;}
		else if(Tracks.currentTrack==6){lines=Tracks.track11;}
		else if(Tracks.currentTrack==7){lines=Tracks.track31;}
		else if(Tracks.currentTrack==8){lines=Tracks.trackTest;}
		
		currentSize=0;
		currentLine=0;

		level=circuit;
		
		
		

		// A z of -1 clears earlier placements and lets the spacing test in createNextSegment pass
		// from section 70 on, since -1+70 must be below numSection.
		boost[0].z=-1;
		boost[1].z=-1;
		boost[2].z=-1;
		miss.z=-1;
		arrivee.z=-1;
		
		
		// Reset first so a level without a branch below gets no skybox.
		hasSkybox=false;

		if(level==0){hasSkybox=true;createSkyBox(TextureUtil.loadTexture("skybox9.png"));}
		
		if(level==1){hasSkybox=true;createSkyBox(TextureUtil.loadTexture("skybox.png"));}
		if(level==2){hasSkybox=true;createSkyBox(TextureUtil.loadTexture("skybox3.png"));}	
		if(level==3){hasSkybox=true;createSkyBox(TextureUtil.loadTexture("skybox4.png"));}	
		if(level==4){hasSkybox=true;createSkyBox(TextureUtil.loadTexture("skybox10.png"));}
		
		if(level==5){hasSkybox=true;createSkyBox(TextureUtil.loadTexture("skybox7.jpg"));}
		if(level==6){hasSkybox=true;createSkyBox(TextureUtil.loadTexture("skybox8.png"));}

		if(level==7){hasSkybox=true;createSkyBox(TextureUtil.loadTexture("skybox12.png"));}


		LevelFactory.loadLevel(level);



		pos=0;


		currentDirection = new Vector3(0, 0, 1);
		currentSequence=Sequence.sequences[0];
		segmentStandard=new Segment();
		// Since -1 is not past tailleCircuit, building the standard segment runs both readers,
		// consuming one unit of the first row and one sequence type before precalculated[0] is
		// built.
		createNextSegment(segmentStandard, null, -1);

		if(precalc){
			System.out.println("creating segments");
			for (int i=0;i<precalculated.length;i++){
				// The segments are reused across calls, so objects placed by an earlier init are
				// dropped first.
				precalculated[i].trucsDessus.clear();
			}

			createNextSegment(precalculated[0], null, 0);
			// Each segment is built from the one before it, so they must be created in index
			// order.
			for (int i=1;i<precalculated.length;i++){
				createNextSegment(precalculated[i], precalculated[i-1], i);
			}

			System.out.println("copying segments");

			// In mode 0 the finish marker is set at 534, 538, 542 and 546, all before the lap end
			// at 550.
			if(InGame.mode==0){
				arrivee.setZ(Track.tailleCircuit-16);
				arrivee.setZ(Track.tailleCircuit-12);
				arrivee.setZ(Track.tailleCircuit-8);
				arrivee.setZ(Track.tailleCircuit-4);

			}

			

			arrivee.segment=null;



		}

		
		System.gc(); 

		playerZ=1;

	}




	/**
	 * The finish marker keeps its default sizes, while boosts and miss are shrunk to 1 by .5 by
	 * .5; all are lowered by .04.
	 */
	public static void loadTrucs(int circuit){


		for(int i=0;i<boost.length;i++){
			boost[i]=new ObjectOnTrack();
			boost[i].model3d=new Rect3D(64, 32, TextureUtil.loadTexture("boost.png"));
			boost[i].isStatic=true;
			boost[i].isTransparent=true;
			boost[i].sizeX=1;
			boost[i].sizeY=.5f;
			boost[i].sizeZ=.5f;


			boost[i].majRelXYZ(0, -.04, 0);

		}

		arrivee=new ObjectOnTrack();
		arrivee.model3d=new Rect3D(192, 32, TextureUtil.loadTexture("arrivee.png"));
		arrivee.isStatic=true;
		arrivee.isTransparent=true;
		arrivee.majRelXYZ(0, -.04, 0);

		miss=new ObjectOnTrack();
		miss.model3d=new Rect3D(64, 32, TextureUtil.loadTexture("miss.png"));
		miss.isStatic=true;
		miss.isTransparent=true;
		miss.sizeX=1;
		miss.sizeY=.5f;
		miss.sizeZ=.5f;
		miss.majRelXYZ(0, -.04, 0);


	}



	public static void createNextSegment(Segment currentSection, Segment lastSection, int numSection){

		double relI = 0;
		double relJ = 0;
		double relK = 0;
		double relX = 0;
		double relY = 0;
		double incY = 0;

		// Section 550 itself still takes the reader branch; only later indices replay.
		if(numSection>tailleCircuit){
			// past the end of the circuit: replay the segment from the start of the loop
			Segment segment=getSegments(numSection-tailleCircuit);
			currentDirection.set(segment.directionRaw); 
			currentType=segment.type;
			currentSequence=segment.sequence;
			incY=segment.decY;
		}else{
			directionMAJ();
			sectionTypeMAJ();

			incY=currentDecY;
			if(incY!=0){currentDecY=0;}
		}




		
		
		// Track 3 is wider, with edges at ±3.6 instead of ±3.
		if(Tracks.currentTrack==3){
			currentSection.sizeN1 = -3.6;
			currentSection.sizeP1 = 3.6;
			currentSection.sizeN2 = -3.6;
			currentSection.sizeP2 = 3.6;
		}else{
			currentSection.sizeN1 = -3;
			currentSection.sizeP1 = 3;
			currentSection.sizeN2 = -3;
			currentSection.sizeP2 = 3;
		}





		currentSection.create(currentType, lastSection, currentDirection, incY, numSection, relI, relJ, relK, relX, relY, 0, currentMin*Segment.baseSizeY, currentMax*Segment.baseSizeY, currentSequence);


		
		// Each section has a 5% chance of a boost trio at numSection, -2 and -4, but only after
		// section 15 and more than 70 sections past boost[1].z.
		if(numSection<tailleCircuit){
		if (Math.random() > 0.95 && boost[1].z+70<numSection && (numSection)>15) {
				
			
			boost[0].setZ(numSection);
			boost[1].setZ(numSection-2);
			boost[2].setZ(numSection-4);
			
		}
		
		else{	
			// Outside mode 2, a failed boost roll gets its own 5% roll to place miss at the front,
			// with boost[1] and boost[2] behind it.
			if(InGame.mode!=2){
				
		  if (Math.random() > 0.95 && boost[1].z+70<numSection && numSection>15) {
			miss.setZ(numSection);
			boost[1].setZ(numSection-2);
			boost[2].setZ(numSection-4);
		    }
		
			}}
	


	}

	}




	/**
	 * Types loop between the repeat marks: with debutRepeat 2 and finRepeat 5, pos runs
	 * 0,1,2,3,4,2,3,4 and so on.
	 */
	private static void sectionTypeMAJ() {
		currentType = currentSequence.types[pos];
		pos++;
		if (pos == currentSequence.finRepeat)
			pos = currentSequence.debutRepeat;
	}

	private static void directionMAJ() {

		// Row layout: length in segments, height change, sequence index, direction x and y, then
		// min and max scaled by Segment.baseSizeY.
		if (currentSize == 0) {

			// A row starting with -1 ends the table; returning before the decrement keeps
			// currentSize at 0, so every later call stops here and keeps the last direction.
			if(lines[currentLine][0]==-1){return;}

			currentDirection.x = lines[currentLine][3];
			currentDirection.y = lines[currentLine][4];

			currentSize = (int) lines[currentLine][0];
			currentDecY = lines[currentLine][1];
			// The currentLine==0 test comes first so lines[currentLine-1] is never read at index
			// -1.
			if (currentDecY != 0||currentLine==0||(int)(lines[currentLine-1][2])!=(int)(lines[currentLine][2])) {
				currentSequence = Sequence.sequences[(int) (lines[currentLine][2])];
				pos = 0;
			}
			currentMin = lines[currentLine][5];
			currentMax = lines[currentLine][6];



			currentLine++;
		}
		// A row of length 10 sets currentSize to 10 and this leaves 9, so that row covers 10
		// calls.
		currentSize--;

	}


	/**
	 * Private and set only here, so the precalculated path is the one taken.
	 */
	private static boolean precalc=true;
	public static boolean hasSkybox;
	public static Model3D skybox;
	private static int playerZ=1;



	/**
	 * Any index outside precalculated, negative or past 609, yields segmentStandard instead of
	 * failing.
	 */
	public static Segment getSegments(int indice){

			if (precalc) {
				if (indice < 0 || indice >= Track.precalculated.length) {
					return segmentStandard;
				} else {
					return precalculated[indice];
				}
			}


			if (indice < playerZ - 2 || indice >= playerZ - 2 + Track.nbSegments || indice<=-1) {

				return segmentStandard;
			}


		return null;
	}

	



	public static void playerIsThereNow(int z){
		
		playerZ=z;
		
		if(precalc){
		// Objects are activated 47 sections ahead of z, out of the player's view distance.
		getSegments(z-3+Track.nbSegments).activateTrucs();

		if(getSegments(z-3+Track.nbSegments).trucsDessus.contains(boost[2])){
			// A boost trio on that segment gets one random lateral offset, from -2.25 up to 2.25,
			// shared by all its markers and miss.
			boost[0].majRelXYZ((Math.random()-.5)*4.5, -.04, 0);
			miss.majRelXYZ(boost[0].centerR.x, -.04, 0);
			boost[1].majRelXYZ(boost[0].centerR.x, -.04, 0);
			boost[2].majRelXYZ(boost[0].centerR.x, -.04, 0);
		}
		}
		
		
		// Fog takes its colour from 20 sections ahead, so it changes before the player reaches a
		// new zone.
		GLES10.glFogfv(GLES10.GL_FOG_COLOR, getSegments(z+20).getFog(0), 0);
		

	}
	
	public static void staticInit(){
		
		System.out.println("initializing segments");
		
			// 610 entries hold one lap of 550 plus 60 replayed sections for look-ahead past the
			// finish.
			precalculated=new Segment[610];
			Segment.staticInit();
			int i=0;
			while(i<precalculated.length){
				precalculated[i]=new Segment();
				i++;
			}
		
		loadTrucs(level);
	}


}
