/*
 * Builds and draws one piece of a track tube as a strip of vertices between a start cross-section
 * and an end cross-section. create takes the profile layout of a SectionType and chains its start
 * frame (point1, i1, j1) onto the previous segment's end frame (point2, i2, j2). It places both
 * rings of profile points in the static scratch arrays points1 and points2, and createModel packs
 * them into the buffers that createBuffers made and finishUp uploads. The angle fields and
 * getXPos/getYPos/getZPos then blend the two frames to place the camera or objects at a fraction
 * part along the segment and a lateral offset. staticInit must run before the first create.
 */
package net.brironix.turbofly.models.tracks;

import android.opengl.GLES10;
import android.opengl.GLES11;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;

import net.brironix.tools.Point3;
import net.brironix.tools.Vector3;
import net.brironix.turbofly.models.Model3D;
import net.brironix.turbofly.models.ObjectOnTrack;

public class Segment extends Model3D {

	
	/**
	 * Nominal profile width in profile units; LARGEUR/2 is integer division, 3, the edge beyond
	 * which profile x values are measured from sizeN/sizeP instead of being scaled.
	 */
	public static final int LARGEUR = 6;
	public static final int MAX_NBPOINTS = 256;

	/**
	 * Scale from profile units to model coordinates; getXPos and its relatives also use baseSizeX
	 * for lateral and yOffset.
	 */
	public final static int baseSizeX = 122880;
	public final static int baseSizeY = 122880;
	public final static int baseSizeZ = 122880;

	/**
	 * Length of a segment along its direction, used as sizeZ.
	 */
	public final static int realSizeZ=172880;
	
	/**
	 * Yaw of i1 in degrees, wrapped into (-180, 180]; diffAngle is the extra yaw at the end frame,
	 * wrapped the same way.
	 */
	public float angle;
	public float diffAngle;
	public float angleDiffRelatif;
	
	public float angleY;
	public float angleZ;
	public float diffAngleY;
	public float diffAngleZ;
	public double diffY;

	
	public float[] hauteur1g= new float[8];
	public float[] hauteur1d= new float[8];
	public float[] hauteur2g= new float[8];
	public float[] hauteur2d= new float[8];
	public float[] mur1b= new float[8];
	public float[] murgb= new float[8];
	public float[] murdb= new float[8];
	public float[] mur1h= new float[8];
	public float[] murgh= new float[8];
	public float[] murdh= new float[8];

	/**
	 * Scratch rings shared by every Segment; each create overwrites the previous one's points, so
	 * only the vertex buffers keep a segment's geometry.
	 */
	private static Point3[] points1 = new Point3[MAX_NBPOINTS];
	private static Point3[] points2 = new Point3[MAX_NBPOINTS];
	
	/**
	 * Right and left profile edges at the start (1) and end (2), in profile units; they default to
	 * 3 and -3 and set how the middle of the profile is stretched.
	 */
	public double sizeP1=0.5*LARGEUR;
	public double sizeN1=-0.5*LARGEUR;
	public double sizeP2=0.5*LARGEUR;
	public double sizeN2=-0.5*LARGEUR;
	
	public Vector3 i1;
	public Vector3 i2;
	public Vector3 j1;
	public Vector3 j2;
	public Vector3 k;
	public Point3 o;

	public Vector3 direction;
	public Vector3 directionRaw;
	public Point3 point1;
	public Point3 point2;

	public Vector<ObjectOnTrack> trucsDessus;
	public double specialTrucPos=0;

	public double[] coordsX;
	public double[] coordsY;
	public int[] typeY;

	public int nbTriangles;
	public int lD;
	public int lG;
	public int id;
	public int sizeX;
	public int sizeZ;
	public Sequence sequence;

	public double decY;
	public SectionType type;

	public int nbPoints;

	public Segment() {
		super(MAX_NBPOINTS,0,0);
		clockWise();
		sizeX=baseSizeX;
		sizeZ=realSizeZ;
		init();
	}

	/**
	 * Links each object on the segment back to it and sets its z to this segment's id; nothing
	 * happens when id is below 0.
	 */
	public void activateTrucs(){
		if (id>-1){
			for (int i=0;i<trucsDessus.size();i++){
				ObjectOnTrack o = trucsDessus.get(i);
				o.segment=this;
				o.z=id;
			}
		}
	}
	/**
	 * Rebuilds this segment in place. With no previous segment the profile is laid flat at the
	 * origin. Otherwise point1 starts at prec.point2, raised by _decY*baseSizeY along j1, and that
	 * raise is dropped (decY becomes 0) when it would leave minY..maxY. Each profile x is mapped
	 * to dl and scaled by sizeX along i, and each profile y is placed along j according to typeY.
	 * point2 is clamped to minY..maxY.
	 */
	public void create(SectionType ty,Segment prec,Vector3 direction,
			double _decY,int numero,double p1h1,double p1h2,double p1h3,double p2h1,double p2h2,double p2h3,double minY,double maxY,Sequence sq){
		id=numero;
		trucsDessus.clear();
		type=ty;
		sequence=sq;
		setTexture(ty.getTexture());
		decY=_decY;
		nbPoints=type.nbPointsReal;
		coordsX=type.coordsX;
		coordsY=type.coordsY;
		typeY=type.typeY;
		// Index and texture buffers are the SectionType's own objects, shared by every segment of
		// that type.
		mIndexBuffer=type.mIndexBuffer;
		mTexBuffer=type.mTexBuffer;
		nbTriangles=type.nbTrianglesToDraw;
		index_object=type.index_object;
		tex_object=type.tex_object;
		
		setNbTrianglesToDraw(nbTriangles);

		if (prec==null){
			init();
			for(int i=0;i<nbPoints;i++){
				// premier tunnel: taille = LARGEUR
				points1[i].set(coordsX[i]*sizeX, (coordsY[i]+_decY-getYBase1(coordsX[i]))*baseSizeY, 0);
			}
		} else {
			point1.set(prec.point2);
			j1.set(prec.j2);
			i1.set(prec.i2);
			point1.translate(j1, _decY*baseSizeY);
			if (point1.y<minY||point1.y>maxY) {
				point1.translate(j1, -_decY*baseSizeY);
				_decY=0;
			}
			decY = _decY;

			// With sizeN1=-3 and sizeP1=3, deplX is 0, coordsX 1.5 gives dl 1.5, and coordsX 4
			// gives (4-3)+3 = 4. Raising sizeP1 to 5 moves the point at 4 to 6 and the point at 0
			// to deplX = 1.
			double deplX=(sizeN1+sizeP1)/2;
			for(int i=0;i<nbPoints;i++){
				double dl=deplX;
				if (coordsX[i]<=-LARGEUR/2) {
					dl = (coordsX[i]+LARGEUR/2)+sizeN1;
				} else if (coordsX[i]>=LARGEUR/2) {
					dl = (coordsX[i]-LARGEUR/2)+sizeP1;
				} else {
					dl = deplX+coordsX[i]/LARGEUR*(sizeP1-sizeN1);
				}
				// In typeY, ABSOLUTE means relative to j1, YC adds the base height, Y0 is an absolute
				// world y, and V0/V1/V2 add p1h1/p1h2/p1h3. Any other code behaves like ABSOLUTE.
				if (typeY[i]==SectionType.ABSOLUTE){
					point1.plus(i1, dl*sizeX, points1[i]).plus(j1, coordsY[i]*baseSizeY,points1[i]);
				} else if (typeY[i]==SectionType.YC){
					point1.plus(i1, dl*sizeX, points1[i]).plus(j1, (coordsY[i]+getYBase1(coordsX[i]))*baseSizeY,points1[i]);
				} else if (typeY[i]==SectionType.Y0){
					point1.plus(i1, dl*sizeX, points1[i]);
					points1[i].y= coordsY[i]*baseSizeY;
				} else if (typeY[i]==SectionType.V0){
					point1.plus(i1, dl*sizeX, points1[i]).plus(j1, (coordsY[i]+p1h1)*baseSizeY,points1[i]);
				} else if (typeY[i]==SectionType.V1){
					point1.plus(i1, dl*sizeX, points1[i]).plus(j1, (coordsY[i]+p1h2)*baseSizeY,points1[i]);
				} else if (typeY[i]==SectionType.V2){
					point1.plus(i1, dl*sizeX, points1[i]).plus(j1, (coordsY[i]+p1h3)*baseSizeY,points1[i]);
				} else {
					point1.plus(i1, dl*sizeX, points1[i]).plus(j1, coordsY[i]*baseSizeY,points1[i]);
				}
			}
		}
		// Set after init, which resets it on the first segment.
		directionRaw.set(direction);

		// k = i1 x j1 completes the start frame before all three vectors are normalized and used
		// as the base for the requested direction.
		Vector3.product(i1, j1, k);
		i1.normalize();
		j1.normalize();
		k.normalize();
		Vector3.vectorInBase(directionRaw.normalize(), i1,j1,k, this.direction);
		Vector3.product(this.direction, i1, j2);
		j2.normalize();

		// point2 lies sizeZ further along the computed direction before its height is clamped.
		point1.plus(this.direction, sizeZ,this.point2);

		this.point2.y=Math.min(Math.max(this.point2.y, minY), maxY);

		// i1 mirrored across the plane normal to the direction, so the end frame turns as far again
		// as the direction does from the start frame.
		i1.minus(this.direction, 2*i1.dotProduct(this.direction), i2);
		// Zeroing y keeps the end lateral axis horizontal.
		i2.y=0;
		i2.normalize();

		double deplX=(sizeN2+sizeP2)/2;
		for(int i=0;i<nbPoints;i++){
			double dl=deplX;
			if (coordsX[i]<=-LARGEUR/2) {
				dl = (coordsX[i]+LARGEUR/2)+sizeN2;
			} else if (coordsX[i]>=LARGEUR/2) {
				dl = (coordsX[i]-LARGEUR/2)+sizeP2;
			} else {
				dl = deplX+coordsX[i]/LARGEUR*(sizeP2-sizeN2);
			}
			if (typeY[i]==SectionType.ABSOLUTE){
				point2.plus(i2, dl*sizeX, points2[i]).plus(j2, coordsY[i]*baseSizeY,points2[i]);
			} else if (typeY[i]==SectionType.YC){
				point2.plus(i2, dl*sizeX, points2[i]).plus(j2, (coordsY[i]+getYBase2(coordsX[i]))*baseSizeY,points2[i]);
			} else	if (typeY[i]==SectionType.Y0){
				point2.plus(i2, dl*sizeX, points2[i]);
				points2[i].y= coordsY[i]*baseSizeY;
			} else if (typeY[i]==SectionType.V0){
				point2.plus(i2, dl*sizeX, points2[i]).plus(j2, (coordsY[i]+p2h1)*baseSizeY,points2[i]);
			} else if (typeY[i]==SectionType.V1){
				point2.plus(i2, dl*sizeX, points2[i]).plus(j2, (coordsY[i]+p2h2)*baseSizeY,points2[i]);
			} else if (typeY[i]==SectionType.V2){
				point2.plus(i2, dl*sizeX, points2[i]).plus(j2, (coordsY[i]+p2h3)*baseSizeY,points2[i]);
			} else {
				point2.plus(i2, dl*sizeX, points2[i]).plus(j2, coordsY[i]*baseSizeY,points2[i]);
			}
		}

		createModel();
		// signum(i1.z)*acos(i1.x) in degrees; i1=(0,0,1) gives acos(0)*180/3.1415, about 90.003.
		angle = (float) (Math.signum(i1.z)*Math.acos(i1.x))*180/3.1415f;
		diffAngle = ((float) (Math.signum(i2.z)*Math.acos(i2.x))*180/3.1415f) - angle;
		while (angle>180) {
			angle-=360;
		}
		while (angle<=-180) {
			angle+=360;
		}
		while (diffAngle>180) {
			diffAngle-=360;
		}
		while (diffAngle<=-180) {
			diffAngle+=360;
		}

		// Pitch from how far j1 leans from vertical, signed by the horizontal cross term of j1 and
		// i1; j1=(0,1,0) gives 0.
		angleY = -(float) (Math.signum(-j1.x*i1.z+j1.z*i1.x)*Math.acos(j1.y))*180/3.1415f;
		diffAngleY = (-(float) (Math.signum(-j2.x*i2.z+j2.z*i2.x)*Math.acos(j2.y))*180/3.1415f)-angleY;
		while (angleY>180) {
			angleY-=360;
		}
		while (angleY<=-180) {
			angleY+=360;
		}
		while (diffAngleY>180) {
			diffAngleY-=360;
		}
		while (diffAngleY<=-180) {
			diffAngleY+=360;
		}
	
		// The turn between i1 and i2 is read from the length of i1 x i2 through asin, in degrees,
		// and signed by the x of the requested direction.
		angleDiffRelatif=-(float) (Math.signum(directionRaw.x)*Math.abs(Math.asin(Vector3.product(i1, i2, Vector3.tmp).length())*180/3.1415f));
		diffY = point2.y-point1.y;
	}
	
	/**
	 * Writes each profile point as two vertices, start ring then end ring, so vertex 2i is
	 * points1[i] and 2i+1 is points2[i]; the SectionType index buffer draws from that layout.
	 * Coordinates are truncated to int. In VBO mode each vertex also takes the next two texture
	 * values, and rewinding mTexBuffer lets the next create that shares it read from the start
	 * again.
	 */
	private void createModel() {
			for(int i=0;i<nbPoints;i++){
				if (doYaWannaUzDaVBOz()){
					mVBOVertexTexBuffer.put((int)points1[i].x);
					mVBOVertexTexBuffer.put((int)points1[i].y);
					mVBOVertexTexBuffer.put((int)points1[i].z);
					mVBOVertexTexBuffer.put(mTexBuffer.get());
					mVBOVertexTexBuffer.put(mTexBuffer.get());
					mVBOVertexTexBuffer.put((int)points2[i].x);
					mVBOVertexTexBuffer.put((int)points2[i].y);
					mVBOVertexTexBuffer.put((int)points2[i].z);
					mVBOVertexTexBuffer.put(mTexBuffer.get());
					mVBOVertexTexBuffer.put(mTexBuffer.get());		

				} else {
					mVertexBuffer.put((int)points1[i].x);
					mVertexBuffer.put((int)points1[i].y);
					mVertexBuffer.put((int)points1[i].z);
					mVertexBuffer.put((int)points2[i].x);
					mVertexBuffer.put((int)points2[i].y);
					mVertexBuffer.put((int)points2[i].z);
				}
			}
			mTexBuffer.rewind();
			if (!doYaWannaUzDaVBOz()) {
				mVertexBuffer.rewind();	
			}
			finishUp();
	}
		
		/**
		 * This is the segment length measured at the given lateral offset, in baseSizeX units. The
		 * two scratch points must differ or the second call would overwrite the first.
		 */
		public double relativeTailleZ(float lateral){
		// For lateral 0 this is the distance from point1 to point2 divided by baseSizeX.
		return point2.plus(i2, lateral *baseSizeX, Point3.tmp).distance(point1.plus(i1, lateral*baseSizeX, Point3.tmp2))/baseSizeX;
	}

	/**
	 * Linear blend from start edge to end edge: sizeP1=3, sizeP2=5 and part 0.5 give 4.
	 */
	public double getSizeP(double part){
		return sizeP1*(1-part)+part*sizeP2;
	}
	public double getSizeN(double part){
		return sizeN1*(1-part)+part*sizeN2;
	}
	/**
	 * Replaces every frame vector and the object list with new objects, so references to the old
	 * ones no longer follow this segment.
	 */
	private void init(){
		point1=new Point3(0,0,0);
		point2=new Point3(0,0,0);	
		i1=new Vector3(1,0,0);
		i2=new Vector3(1,0,0);
		j1=new Vector3(0,1,0);
		j2=new Vector3(0,1,0);
		k=new Vector3(0,0,1);
		direction=new Vector3(0,0,1);
		directionRaw=new Vector3(0,0,1);
		trucsDessus= new Vector<ObjectOnTrack>();	
	}
	/**
	 * Must run before any create, or the set and plus calls on the scratch rings meet null points.
	 */
	static void staticInit(){
		for(int i=0;i<MAX_NBPOINTS;i++){
			points1[i]=new Point3(0,0,0);
			points2[i]=new Point3(0,0,0);
		}
	}
	@Override
	public void draw() {
		// Segments whose id is below 0 are not drawn; lighting is switched off after a drawn
		// segment.
		if (id>-1) {
			super.draw();
			GLES10.glDisable(GLES10.GL_LIGHTING);
		}
	}

	/**
	 * Linear in local: 0 gives angleY and 1 gives angleY plus diffAngleY.
	 */
	public float getAngleY(float local) {
		return local*diffAngleY + angleY;
	}

	public float getAngle(float local) {
		return local*diffAngle+angle;
	}

	/**
	 * The fog colour comes from the section type and does not vary with local.
	 */
	public float[] getFog(float local) {
		return type.fogColor;
	}

	/**
	 * Each object gets segment=this before drawing so it can place itself with this segment's
	 * frames.
	 */
	public void drawTrucs(boolean transparentPart){
		if (id==-1) return;
		for (int i=0;i<trucsDessus.size();i++){
			ObjectOnTrack o = trucsDessus.get(i);
			o.segment=this;
			if (transparentPart) {
				o.drawTransparentPart();
			} else if (!transparentPart) {
				o.draw();
			}
		}
	}

	@Override
	public void createBuffers() {
		// VBO mode allocates MAX_NBPOINTS*5 ints and the other mode MAX_NBPOINTS*3 ints.
		// createModel writes 10 and 6 ints per profile point, so nbPoints must stay at or below
		// 128 in either mode.
		if (doYaWannaUzDaVBOz()){
			ByteBuffer mB;
			mB = ByteBuffer.allocateDirect(MAX_NBPOINTS * 5*4);
			mB.order(ByteOrder.nativeOrder());
			mVBOVertexTexBuffer=mB.asIntBuffer();

			int[] bo=new int[1];
			GLES11.glGenBuffers(1, bo, 0);
			vertex_object=bo[0];
		} else {
			ByteBuffer mB;
			mB = ByteBuffer.allocateDirect(MAX_NBPOINTS * 4 * 3);
			mB.order(ByteOrder.nativeOrder());
			mVertexBuffer=mB.asIntBuffer();
		}
	}

	@Override
	public void finishUp() {
		if (doYaWannaUzDaVBOz()) {
			mVBOVertexTexBuffer.position(0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, vertex_object);
			// Byte count: two vertices per point, five ints each, four bytes per int.
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, nbPoints*2*(5)*4, mVBOVertexTexBuffer, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
		} else {
			super.finishUp();
		}	
	}
	
	/**
	 * GL applies the last call first, so the world is moved until the point at (lateral, yOffset,
	 * local) sits at the origin, then turned by the yaw at local, then by pitch and roll. Last
	 * comes a z shift of 0.8 minus 5% of |lateral| in 16.16 fixed point, so lateral 2 gives 0.7,
	 * or 45875. The light has w=0, which makes it directional.
	 */
	public void translateToThisSegment(float local, float lateral, float roulisN, float roulisG, double yOffset, float inclin) {
		float[] mLight1 = {0,0.6f,1, 0.0f};
		GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_POSITION, mLight1, 0);
		GLES10.glTranslatex(0, 0, (int)((0.8-Math.abs(lateral*0.05f))*0x10000));
		GLES10.glRotatef(-roulisG/2, 0, 0, 1);
		GLES10.glRotatef(roulisN, 0, 1, 0);
		GLES10.glRotatef(inclin, 1, 0, 0);
		GLES10.glRotatef(getAngle(local), 0.0f, 1.0f, 0.0f);
		GLES10.glTranslatex(-getXPos(lateral, yOffset, local), -getYPos(lateral, yOffset, local), -getZPos(lateral, yOffset, local));
	}
	
	/**
	 * The same setup fixed at the start of the centre line, with pitch taken from getAngleY(0)
	 * instead of the given angles.
	 */
	public void simpleTranslateToThisSegment() {
		float[] mLight1 = {0,0.6f,1, 0.0f};
		GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_POSITION, mLight1, 0);
		GLES10.glTranslatex(0, 0, (int)((0.8-Math.abs(0.0f*0.05f))*0x10000));
		GLES10.glRotatef(getAngleY(0), 1, 0, 0);
		GLES10.glRotatef(getAngle(0), 0, 1, 0);
		GLES10.glTranslatex(-getXPos(0, 0, 0), -getYPos(0, 0, 0), -getZPos(0, 0, 0));
	}

	/**
	 * Start and end frames are blended by part. lateral moves along i and yOffset along j, both
	 * scaled by baseSizeX.
	 */
	public int getXPos(double lateral, double yOffset, double part) {
		// With part 0.5, lateral 1 and yOffset 0, this gives the midpoint of point1 and point2
		// plus 61440 times (i1.x + i2.x).
		return (int) ((point2.x*part+point1.x*(1-part))+(lateral*baseSizeX*(1-part))*i1.x+(lateral*baseSizeX*part)*i2.x+(yOffset*baseSizeX*(1-part))*j1.x+(yOffset*baseSizeX*part)*j2.x);
	}

	public int getYPos(double lateral, double yOffset, double part) {
		return (int) ((point2.y*part+point1.y*(1-part))+(lateral*baseSizeX*(1-part))*i1.y+(lateral*baseSizeX*part)*i2.y+(yOffset*baseSizeX*(1-part))*j1.y+(yOffset*baseSizeX*part)*j2.y);
	}

	/**
	 * Blends the start and end base heights by part.
	 */
	public float getYBase(double lateral, double part) {
		return (float) (getYBase1(lateral)*(1-part)+getYBase2(lateral)*part);
	}

	/**
	 * Base height for a lateral position; it is 0 here, and YC profile points add it to their y.
	 */
	public double getYBase1(double lateral) {
		return 0;
	}
	public double getYBase2(double lateral) {
		return 0;
	}

	public int getZPos(double lateral, double yOffset, double part) {
		return (int) ((point2.z*part+point1.z*(1-part))+(lateral*baseSizeX*(1-part))*i1.z+(lateral*baseSizeX*part)*i2.z+(yOffset*baseSizeX*(1-part))*j1.z+(yOffset*baseSizeX*part)*j2.z);
	}
}
