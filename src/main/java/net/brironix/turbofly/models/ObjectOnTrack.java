/*
 * Places a Model3D on the segmented track, keeping a position relative to its segment plus the
 * segment index z. calcAbsXYZ turns that position into absolute 16.16 coordinates and angles
 * through the Segment, and draw applies them around the model's draw. setZ and nowOnZ keep the
 * object listed in its segment's trucsDessus list. isOn detects overlap in X and Z with objects on
 * the same or an adjacent segment.
 */
package net.brironix.turbofly.models;

import android.opengl.GLES10;

import net.brironix.tools.Point3;
import net.brironix.turbofly.InGame;
import net.brironix.turbofly.models.tracks.Segment;
import net.brironix.turbofly.models.tracks.Track;

public class ObjectOnTrack {

	public Model3D model3d;
	public float angleX;
	public float angleY;
	public float angle = 0;
	/**
	 * x runs across the track and z is the place within segment z, measured in units of that
	 * segment's relativeTailleZ.
	 */
	public Point3 centerR = new Point3(0,0,0);
	public Point3 previousR = new Point3(0,0,0);
	public Point3 centerA = new Point3(0,0,0);
	public float radius;
	public float sizeX;
	public float sizeY;
	public float sizeZ;
	public Segment segment;
	public boolean decorsOnly = true;
	public boolean isStatic = false;
	public boolean isTransparent = false;
	public boolean isPlayer = false;
	public int z;
	public int prevZ;
	public float vxb=0;
	public float vyb=0;
	public float vzb=0;

	/**
	 * Gives the Z gap in track units. Between adjacent segments it adds the part of each object's
	 * distance to the shared boundary. For example, p1.z = 0.2 on segment 5 and p2.z = 0.9 on
	 * segment 4, both with size 1, give 0.2 + 0.1 = 0.3.
	 */
	private double calcDifZ(Point3 p1, int z1, Point3 p2, int z2) {
		if (z1==z2) {
			return (p1.z-p2.z)*Track.getSegments(z1).relativeTailleZ((float)(p1.x+p2.x)*0.5f);
		} else if (z1>z2) {
			return (p1.z)*Track.getSegments(z1).relativeTailleZ((float)p1.x)+(1-p2.z)*Track.getSegments(z2).relativeTailleZ((float)p2.x);
		} else {
			return (1-p1.z)*Track.getSegments(z1).relativeTailleZ((float)p1.x)+(p2.z)*Track.getSegments(z2).relativeTailleZ((float)p2.x);
		}
	}
	
	public boolean isOn(ObjectOnTrack objectOnTrack2) {
		// Only this object's z is tested against 0. Y is ignored.
		if (Math.abs(z-objectOnTrack2.z)<=1 && z!=0) {
			double difX = centerR.x-objectOnTrack2.centerR.x;
			double difZ = calcDifZ(centerR,z,objectOnTrack2.centerR,objectOnTrack2.z);
			// Overlap is the sum of the half-sizes minus the distance. A difX of 0.3 with sizes
			// 0.2 and 0.2 gives 0.1, which counts. Merely touching, at 0, does not.
			double overlapX = -(java.lang.Math.abs(difX)-sizeX-objectOnTrack2.sizeX);
			double overlapZ = -(java.lang.Math.abs(difZ)-sizeZ-objectOnTrack2.sizeZ);
			if (overlapX>0 && overlapZ>0) {
				return true;
			}
		}
		return false;
	}
	
	public void majPreviousRelXYZ(double r,double v,double h,int iz) {
		previousR.set(r, v, h);
		prevZ = iz;
	}

	public void majRelXYZ(double r,double v,double h) {
		centerR.set(r, v, h);
	}
	
	/**
	 * Adds the object to the new segment without removing it from an old one. nowOnZ handles
	 * moves.
	 */
	public void setZ(int newZ) {
		z=newZ;
		segment = Track.getSegments(z);
		segment.trucsDessus.add(this);
	}
	
	public void nowOnZ(int newZ) {
		if (segment!=null && segment.trucsDessus!=null) {
			segment.trucsDessus.remove(this);		
		}
		z=newZ;
		segment = Track.getSegments(z);	
		segment.trucsDessus.add(this);		
	}
	
	public void avanceX(double deplacement) {
	}
	
	public void avanceY(double deplacement) {
	}
	
	public void avanceZ(double deplacement) {
	}
	
	public boolean collide(ObjectOnTrack objectOnTrack2) {
		centerA.distance(objectOnTrack2.centerA);
		return false;
	}
	
	public void calcAbsXYZ() {
		if (segment!=null) {
			centerA.set(segment.getXPos(centerR.x, centerR.y, centerR.z), segment.getYPos(centerR.x, centerR.y, centerR.z), segment.getZPos(centerR.x, centerR.y, centerR.z));
			if (isStatic) {
				angleY = segment.getAngleY(1f);					
			} else if (isPlayer) {
				// Blends the global angle at 70% with the segment's angle at 30%. A global 10 and
				// a segment angle of 20 give 13.
				angleY = (float) (InGame.angleY*0.7+segment.getAngleY((float)centerR.z) * 0.3);					
			} else {
				angleY = segment.getAngleY((float)centerR.z);		
			}
			angleX = segment.getAngle((float)centerR.z);

		} else {
			// Without a segment, each relative unit becomes 122880 fixed-point units.
			centerA.set((int)(centerR.x*122880),(int)(centerR.y*122880),(int)(centerR.z*122880));
		}
	}
	
	public void draw() {
		calcAbsXYZ();
		GLES10.glTranslatex((int)centerA.x, (int)centerA.y, (int)centerA.z);
		// The two rotations and the translation are undone afterwards in reverse order, so the
		// matrix returns to its prior state.
		GLES10.glRotatef(-angleX, 0, 1, 0);
		GLES10.glRotatef(-angleY, 1, 0, 0);
		model3d.draw();
		GLES10.glRotatef(+angleY, 1, 0, 0);
		GLES10.glRotatef(angleX, 0, 1, 0);
		GLES10.glTranslatex((int)-centerA.x, (int)-centerA.y, (int)-centerA.z);
	}

	public void drawTransparentPart() {
	}

}
