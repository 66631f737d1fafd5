/*
 * Builds small flat textured quads, two triangles each, into the Model3D buffers, and draws them
 * as a fading trail. Each constructor sets fixed-point scale factors with setScale, adds four
 * points per quad and their triangles, then calls finishUp. The 8-value constructor adds a second,
 * X-mirrored quad, and the two-argument one adds three quads. draw repeats the inherited draw
 * several times at growing Z offsets, reading InGame.player.vzb to choose the copy count, spacing
 * and opacity.
 */
package net.brironix.turbofly.models;

import android.opengl.GLES10;

import net.brironix.turbofly.InGame;

public class Flash extends Model3D {
	
	public Flash(int deccX,int deccY,int deccZ,int texture_) {
		super(4,2,texture_);
		// Points end up in 16.16 fixed point, so one x unit becomes 6144/65536 = 0.09375 and the
		// negative y factor flips the vertical axis. A texture factor of 1024 maps coordinate 64
		// to 65536, which is 1.0.
		setScale(6144,-6144,6144,1024,1024);

		int d = 3;
		putPoint(deccX-3-d,deccY+8,deccZ-8,0,0);
		putPoint(deccX+3+d,deccY+8,deccZ-8,64,0);
		putPoint(deccX-3-d,deccY-4,deccZ-11,0,64);
		putPoint(deccX+3+d,deccY-4,deccZ-11,64,64);
		
		putTriangle(2,1,0);
		putTriangle(2,3,1);

		finishUp();
	}
	
	public Flash(int deccX,int deccY,int deccZ,int texture_,boolean mini) {
		super(4,2,texture_);
		setScale(2457,-2457,2457,1024,1024);

		deccY=deccY+10;
		putPoint(deccX-8,deccY,deccZ-8,0,0);
		putPoint(deccX+8,deccY,deccZ-8,64,0);
		putPoint(deccX-8,deccY-16,deccZ-11,0,64);
		putPoint(deccX+8,deccY-16,deccZ-11,64,64);
		
		putTriangle(2,1,0);
		putTriangle(2,3,1);

		finishUp();
	}
	
	public Flash(int deccX,int deccY,int deccZ,int taille,int texture_) {
		super(8,4,texture_);
		deccX=deccX-5;
		deccY=deccY+1;
		deccZ=deccZ-10;
		
		setScale(3072,-3072,3072,1024,1024);
		int d = 8;
		putPoint(deccX-taille,deccY+2+taille,deccZ-d,0,0);
		putPoint(deccX+taille,deccY+2+taille,deccZ-d,64,0);
		putPoint(deccX-taille,deccY+2-taille,deccZ-11,0,64);
		putPoint(deccX+taille,deccY+2-taille,deccZ-11,64,64);
		
		putTriangle(2,1,0);
		putTriangle(2,3,1);

		// mirrored copy on the other side
		setScale(3072,-3072,(int)(122880/40.1),1024,1024);
		// (int)(122880/40.1) truncates 3064.3 to 3064, a little below 3072, so the mirrored quad
		// (indices 4 to 7) sits at a slightly different depth.
		deccX=-deccX;
		putPoint(deccX-taille,deccY+2+taille,deccZ-d,0,0);
		putPoint(deccX+taille,deccY+2+taille,deccZ-d,64,0);
		putPoint(deccX-taille,deccY+2-taille,deccZ-11,0,64);
		putPoint(deccX+taille,deccY+2-taille,deccZ-11,64,64);
		
		putTriangle(6,5,4);
		putTriangle(6,7,5);
		
		finishUp();
	}

	public Flash(int texture_,boolean blah) {
		super(12,6,texture_);
		setScale(3072,-3072,3072,1024,1024);

		putPoint(-16,2,-17,0,0);
		putPoint(-3,2,-17,64,0);
		putPoint(-16,-12,-17,0,64);
		putPoint(-3,-12,-17,64,64);
		
		putTriangle(2,1,0);
		putTriangle(2,3,1);

		setScale(6144,-6144,6144,1024,1024);
		putPoint(-7,7,-13,0,0);
		putPoint(7,7,-13,64,0);
		putPoint(-7,-7,-13,0,64);
		putPoint(7,-7,-13,64,64);
		
		// 122880/39.95 is about 3075.8, truncated to 3075, for the right-hand quad, indices 8 to
		// 11.
		setScale(3072,-3072,(int)(122880/39.95),1024,1024);
		putPoint(3,2,-17,0,0);
		putPoint(16,2,-17,64,0);
		putPoint(3,-12,-17,0,64);
		putPoint(16,-12,-17,64,64);
		
		putTriangle(6,5,4);
		putTriangle(6,7,5);
		
		putTriangle(10,9,8);
		putTriangle(10,11,9);
		
		finishUp();
	}

	// draws a trail of fading, shrinking copies behind the flash while the player moves
	@Override
	public void draw() {
		// With culling off, the quads show from both sides whatever their winding.
		GLES10.glDisable(GLES10.GL_CULL_FACE);
		int nb = 10;
		if (InGame.player.vzb==0) nb = 1; 
		for (float i=0;i<nb;i++) {
			// This is the spacing between copies. With vzb=2 it is (2+6)/8/10 = 0.1, so copy 3
			// sits about 0.3 units back (offsetZ about -19661).
			float trans = ((InGame.player.vzb+6)/8/nb);
			float a = 1f;
			double decal = 0;
			float s = 0.5f;
			// Copy 0 stays opaque and unscaled. For later copies, with vzb=3 and i=5 the alpha is
			// 1*(1-0.5)*0.9 = 0.45, plus noise of up to 0.05 either way.
			if (i>0) {
				a = (float)(Math.min(1, ((InGame.player.vzb+2)/5))*(1-i/nb)*(0.9f)+(Math.random()*0.1-0.05));
				decal = Math.random()*trans*0.5;
				if (i==1) s = 0.75f;
				// The scale and its inverse are applied only when a>0, so the matrix stays
				// balanced across copies.
				if (a>0) {
					GLES10.glScalef(s,s, 1);
				}
			}
			GLES10.glColor4f(a, a, a, a);
			int offsetZ = (int) ((decal-trans*i)*65536);
			GLES10.glTranslatex(0, 0, offsetZ);
			if (a>0) super.draw();
			GLES10.glTranslatex(0, 0, -offsetZ);
			if (i>0) {
				if (a>0) GLES10.glScalef(1/s,1/s, 1);
			}		
		}
		GLES10.glEnable(GLES10.GL_CULL_FACE);
			
   		GLES10.glColor4f(1f,1f,1f,1f);
	}
}
