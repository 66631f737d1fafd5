package net.brironix.tools.graphics;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * A wid x hei textured quad with its corner at the origin, drawn as a triangle strip, with a
 * position and a linear move animation.
 */
public class Sprite {

    private static final int NUM_BUFFERS = 1;
    public static final boolean VBO = false;
    
    private static final int VERTS = 4;
       
    public int fromX, fromY, toX, toY, x, y, texture;
    private int vertex_object;  
    
    private double t=1, speed = 0;
    
    public boolean moving = false;
    
    public int state = 0;
    
	private IntBuffer   mFVertexBuffer;
    
    public Sprite(int pWE,int pHE, int pTexture, boolean pAlphaed) {
		
		texture=pTexture;
		
		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D,texture);
		
		initVertex(pWE,pHE);
	}
	
	public Sprite(int pWE,int pHE, Bitmap pBitmap,boolean pAlpha, int offx, int offy, int width, int height) {
		
		initVertex(pWE,pHE);

	        int[] textures = new int[1];

                GLES10.glGenTextures(1,textures,0);
                
                GLES10.glBindTexture(GLES10.GL_TEXTURE_2D,texture = textures[0]);

                GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D,GLES10.GL_TEXTURE_MIN_FILTER,GLES10.GL_NEAREST);
    		GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D,GLES10.GL_TEXTURE_MAG_FILTER,GLES10.GL_LINEAR);
    		
                // This later MIN_FILTER call is the one in effect, so minification is LINEAR.
                GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D,GLES10.GL_TEXTURE_MIN_FILTER,GLES10.GL_LINEAR);
            
                GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D,GLES10.GL_TEXTURE_WRAP_S,GLES10.GL_CLAMP_TO_EDGE);
                GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D,GLES10.GL_TEXTURE_WRAP_T,GLES10.GL_CLAMP_TO_EDGE);

                GLES10.glTexEnvf(GLES10.GL_TEXTURE_ENV, GLES10.GL_TEXTURE_ENV_MODE,GLES10.GL_MODULATE);

                // Crops the region from pBitmap; after upload the pixels live in the GL texture and
                // the crop can be recycled. A crop of the whole bitmap is pBitmap itself, which
                // stays the caller's.
                Bitmap crop=Bitmap.createBitmap(pBitmap, offx, offy, width, height);
                
        		// In this branch the converted copy is recycled; crop itself is not.
        		if(crop.getConfig()==null) {
        			// Bitmaps without a config are converted to ARGB_8888 before upload
        			Bitmap bmp32 = crop.copy(Bitmap.Config.ARGB_8888, false);
        
                	GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bmp32, 0);
        			
                	bmp32.recycle();
                	
            	}
            	else {
                	GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, crop , 0);
                	
                	if (crop != pBitmap) crop.recycle();
            	}
	}

	public Sprite(int pWE,int pHE,String pName, boolean bitmap) {
		
		texture=TextureUtil.loadTexture(pName);
		
		initVertex(pWE,pHE);
	}
	
	public Sprite(int pWE,int pHE,String pName) {
		
		texture=TextureUtil.loadTexture(pName);
		
		initVertex(pWE,pHE);
	}
	
	public void animFromTo(int pFromX, int pFromY, int pToX, int pToY, long period) {
		fromX=pFromX;
		fromY=pFromY;
		toX=pToX;
		toY=pToY;
		
		setPos(fromX,fromY);
		
		// t gains speed*delta per step. With delta = tps/100 from Brironix2D3D.time, that is
		// tps/period per frame, so the move lasts period ms. Period 500, 16 ms frame: t += .032.
		speed=100f/period;

		t=0;
		
		moving=true;
	}
	
	public void animOf(int pX, int pY, long period) {
		// A running move is first snapped to its target, so chained relative moves add to the
		// planned end point.
		if(moving) {
			x=toX;
			y=toY;
		}

		fromX=x;
		fromY=y;
		toX=x+pX;
		toY=y+pY;

		speed=100f/period;

		t=0;
		
		moving=true;
	}
	
	public boolean animStep(float delta) {

		if(moving){
			// Clamped with min, so t reaches exactly 1 and the equality test ends the move.
			t=Math.min(t+(speed*delta),1);
			setPos(fromX+(int)((toX-fromX)*t),fromY+(int)((toY-fromY)*t));
			if(t==1) moving=false;
		}
		return moving;
	}
	
	public void animTo(int pToX, int pToY, long period) {
		animFromTo(x,y,pToX,pToY,period);
	}
	
	public void destroy() {
		// A texture that the sprite manager shares between sprites stays for the others.
		if (!Brironix2D3D.sprites.sharesTexture(texture))
			GLES10.glDeleteTextures(1, new int[] { texture }, 0);
	}
	
	public void draw() {

		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, texture);
		
		// 3 coordinates per vertex in 16.16 fixed point, built by initVertex.
		GLES10.glVertexPointer(3, GLES10.GL_FIXED, 0, mFVertexBuffer);
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, VERTS);
	}
	
	public void draw(float x, float y) {
		draw((int)x,(int)y);
	}
	
	public void draw(int x, int y) {
		// x<<16 converts to 16.16 fixed point (3 → 196608). Values beyond ±32767 overflow.
		GLES10.glTranslatex(x<<16,y<<16,0);
		
		draw();
		
		GLES10.glTranslatex(-(x<<16),-(y<<16),0);
	}
	
	/**
	 * Skips the texture bind and vertex pointer, reusing whatever the last draw set up.
	 */
	public void drawAgain() {
		GLES10.glTranslatex(x<<16,y<<16,0);
		
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, VERTS);
		
		GLES10.glTranslatex(-(x<<16),-(y<<16),0);
	}
	
	public void drawAgain(int x, int y) {
		GLES10.glTranslatex(x<<16,y<<16,0);
		
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, VERTS);
		
		GLES10.glTranslatex(-(x<<16),-(y<<16),0);
	}
	
	public void drawSprite() {
		GLES10.glTranslatex(x<<16,y<<16,0);
		
		draw();
		
		GLES10.glTranslatex(-(x<<16),-(y<<16),0);
	}
	
	public void initVertex(int wid,int hei) {
    	
    	// The strip order (0,0),(0,h),(w,0),(w,h) pairs with the texture coordinates set in
    	// Brironix2D3D.
    	int vertexarray[] = { // Vertices according to faces
    	        0,   0,   0,	//Vertex 0
    	        0, hei<<16,   0,	//v1
    	  wid<<16,   0,   0,	//v2
    	  wid<<16, hei<<16,   0,	//v3

    	};
    	
        	// Buffers to be passed to gl*Pointer() functions
        	// must be direct, i.e., they must be placed on the
        	// native heap where the garbage collector cannot
        	// move them.
        	ByteBuffer vbb = ByteBuffer.allocateDirect(3*4*4);
        	vbb.order(ByteOrder.nativeOrder());

        	mFVertexBuffer = vbb.asIntBuffer();
        	
        	for(int i=0;i<VERTS;i++) {
        		for(int ii=0;ii<3;ii++) {
        			mFVertexBuffer.put(vertexarray[(i*3)+ii]);
        		}
        	}
        	mFVertexBuffer.position(0);
	}

	public void moveOf(int x, int y) {
		// Finishes any running move at its target before applying the offset.
		if(moving) {
			t=1;
			setPos(toX,toY);
			moving=false;
		}

		setPos(this.x+x,this.y+y);
	}
	
	public void setPos(int pX,int pY) {
				x=pX;
				y=pY;
	}
}
