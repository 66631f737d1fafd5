/*
 * Holds shared frame timing, fixed GL state and projection switching for a GLES 1.0 renderer that
 * mixes a 3D perspective scene with a 2D overlay in an 800x480 virtual space. surfaceCreated sets
 * the GL state and builds the shared texture-coordinate buffer and the SpriteManager, and
 * setMatrix2D relies on that buffer. sizeChanged stores the surface size that setMatrix3D uses for
 * its aspect ratio. time advances one static clock that every subclass instance shares. The number
 * and time drawers place digits either with mNumbers sprites indexed by digit, with index 10 as
 * the separator, or through Text.
 */
package net.brironix.tools.graphics;

import android.opengl.GLES10;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import net.brironix.tools.text.Text;
import net.brironix.turbofly.TurboFlyHDActivity;

public abstract class Brironix2D3D {

	public static boolean LOW_END_DEVICE=false;
	private static final int VERTS = 4;
	
	/**
	 * width and height are the real surface size from sizeChanged; width2D and height2D are the
	 * virtual size that setMatrix2D maps onto it.
	 */
	public static float width, height, width2D=800, height2D=480;
	
	public static int fps, lfps;
	
	public static long lastDone[]=new long[32];
	
	public static int perspectiveFOV=90;	
	public static int perspectiveMax=150;
	public static float perspectiveMin=.25f;	
	
	public static long time = System.currentTimeMillis();
	public static long timec = System.currentTimeMillis();
	public static SpriteManager sprites;
	
	public static int minute = 0;
	public static int second = 0;
	public static long milli = 0;
	public static int minFT=1000, maxFT=0;
	private static IntBuffer   mTexBuffer;
	private static boolean animation=false;
	public static long tps=0;
	public static float delta;
	
	private Sprite[] mNumbers;
	public static long globalTime=0;
	
	private static void gluOrtho2D(float left, float right, float bottom, float top) {
		GLES10.glOrthof(left, right, bottom, top, -1, 1);
	}
	
	private static void gluPerspective(float fovy, float aspect, float zNear, float zFar) {
		float xmin, xmax, ymin, ymax;
		// Half-height of the near plane from the vertical field of view: fovy 90 gives tan(45°) =
		// 1, so with zNear 0.25 the window spans -0.25 to 0.25 vertically, and aspect widens it
		// horizontally.
		ymax = zNear * (float)Math.tan(fovy * Math.PI / 360.0f);
		ymin = -ymax;
		xmin = ymin * aspect;
		xmax = ymax * aspect;
		GLES10.glFrustumf(xmin, xmax, ymin, ymax, zNear, zFar);
	}
	
	/**
	 * id must be 0..31. This returns true at most once per periodMs ms per id, and right after
	 * surfaceCreated, because lastDone is reset to 0.
	 */
	public static boolean mustDo(int id, long periodMs) {
		long now=System.currentTimeMillis();
		if(now>(lastDone[id]+periodMs)) {
			lastDone[id]=now;
			return true;
		}
		return false;
	}

	public void drawNb(int nb, int nbDigits,int x, int y) {
				
		// Starts 23 px right of the last digit and steps back, drawing the nbDigits lowest digits
		// with leading zeros (47, 3 → "047"). Net travel is x,y, undone below.
		GLES10.glTranslatef((23*nbDigits)+x,y,0);
		
		for(int i=nbDigits;i>0;i--) {
			GLES10.glTranslatef(-23,0,0);
			mNumbers[(nb%10)].draw();
    		nb/=10;
		}
		GLES10.glTranslatef(-x,-y,0);
	}

	public void drawNb(int nb, int nbDigits,int x, int y, int size, int color, int align) {
		
		// (5*size)/5 equals size, so each digit advances size pixels.
		int inc=(5*size)/5;
		
		for(int i=0;i<nbDigits;i++) {
			// Units come first, stepping left. For 3 digits the align term is (align*3/2 - 2)*inc:
			// align 0 puts the leading digit at x, align 1 centres the number on x, and align 2
			// ends the units cell at x.
			Text.drawNb(nb%10,x-((i)*inc)-(((align*nbDigits/2)-nbDigits+1)*inc),y,size,color);
    		nb/=10;
		}
	}
	
	public void drawTime(int minute, int second,int x, int y) {
		
		GLES10.glTranslatef(x,y,0);
		
		// (minute - minute%10)/10 is the tens digit: 47 gives 4.
		mNumbers[((minute-(minute%10))/10)].draw();
		GLES10.glTranslatef(23,0,0);
		mNumbers[(minute%10)].draw();
		
		GLES10.glTranslatef(17,0,0);
		mNumbers[10].draw();
		GLES10.glTranslatef(15,0,0);
		
		mNumbers[((second-(second%10))/10)].draw();
		GLES10.glTranslatef(23,0,0);
		mNumbers[(second%10)].draw();
		
		// Undoes the 23+17+15+23 = 78 pixels of steps plus x and y, leaving the modelview as it
		// was on entry.
		GLES10.glTranslatef(-x-46-15-17,-y,0);
	}
	
	public void drawTime(int minute, int second, int dixieme,int x, int y, int size, int color, int align, int timemode) {
		
		int mod10S=second%10;
		int divS=((second-mod10S)/10)%10;
		// A digit cell is size+1 wide, and float_size, 35% of size, is the gap for separators:
		// size 20 gives 21 and 7.
		int minute_width=((5*size)/5)+1;
		int float_size=(int)(size*.35);
		
		int cx=minute_width*3;
		int offsetX=0;
		// cx2 pulls the block left by align/2 of its width: align 0 not at all, 1 by half, 2 by
		// all of it, so x is the left edge, the centre or the right edge.
		int cx2=((cx+float_size)*align)/2;
		
		// timemode 1 adds a minute digit and a colon made of two dots. Modes 2 and 3 prefix + or -
		// and drop a zero tens-of-seconds digit, which narrows the block.
		if(timemode==1) {
			cx2=(((minute_width*4)+(float_size*2))*align)/2;
			
			int mod10M=minute%10;
			
			Text.drawNb(mod10M,x-cx2,y,size,color);
			
			Text.draw(".",(x-cx2)+minute_width+(float_size/3)-3,y+(size/4)-2,size,color);
			Text.draw(".",(x-cx2)+minute_width+(float_size/3)-3,y+size-(size/4)-2,size,color);
			
			offsetX=minute_width+float_size;
		}
		else if(timemode==2 || timemode==3){
			
			if(divS>0) {
				cx2=(((minute_width*4)+float_size)*align)/2;
				offsetX=cx/4;
			}
			else {
				cx2=(((minute_width*3)+float_size)*align)/2;
				offsetX=0;
			}
	
			if(timemode==2) {
				Text.draw("+",x-cx2,y+4,size-4,color);
			}
			if(timemode==3) {
				Text.draw("-",x-cx2,y+16,size,color);
			}
		}
	
		if(divS > 0 || timemode<2) Text.drawNb(divS,(x+offsetX)-cx2,y,size,color);
		
		Text.drawNb(mod10S,(x+offsetX)-cx2+minute_width,y,size,color);
		Text.draw(".",(x+offsetX)-cx2+minute_width+minute_width+(float_size/3)-3,y+size-(size/4)-2,size,color);

		// The block ends with a dot and the tenths digit, taken as dixieme%10.
		Text.drawNb(dixieme%10,(x+offsetX)-cx2+minute_width+minute_width+(float_size),y,size,color);
	}
	
	public void initGL() {
		GLES10.glDisable(GLES10.GL_LIGHTING);
		GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT | GLES10.GL_DEPTH_BUFFER_BIT);
	}

	/**
	 * Maps 0..width2D by 0..height2D with y growing downward, whatever the surface size. The first
	 * glLoadIdentity resets whichever matrix mode was current before the switch.
	 */
	public void setMatrix2D() {
        
    	GLES10.glLoadIdentity();
    	
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		
	    GLES10.glLoadIdentity();
		gluOrtho2D(0,width2D,height2D,0);
		GLES10.glMatrixMode(GLES10.GL_MODELVIEW);

	        GLES10.glFrontFace(GLES10.GL_CCW);
		GLES10.glEnable(GLES10.GL_TEXTURE_2D);

	    // Texture coordinates come from the buffer built in surfaceCreated, so that call must have
	    // run first.
	    GLES10.glTexCoordPointer(2, GLES10.GL_FIXED, 0, mTexBuffer);
    	GLES10.glEnable(GLES10.GL_BLEND);
    	GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA,GLES10.GL_ONE_MINUS_SRC_ALPHA);
        GLES10.glDisable(GLES10.GL_FOG);
	}

	public void setMatrix3D() {

    	GLES10.glLoadIdentity();

    	// Uses the size stored by sizeChanged; a height of 0 gives an infinite or NaN ratio.
    	float ratio = width / height;
    	
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		
	    GLES10.glLoadIdentity();

	    gluPerspective(perspectiveFOV, ratio, perspectiveMin, perspectiveMax);
		GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
		
	    if(!Brironix2D3D.LOW_END_DEVICE)GLES10.glEnable(GLES10.GL_FOG);
	}
	
	public void sizeChanged(int w, int h) {
		GLES10.glViewport(0, 0, w, h);
		float ratio = (width = w) / (height = h);
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		GLES10.glLoadIdentity();
		
	    // A provisional frustum of ratio = w/h horizontally, ±1 vertically, near 1 and far 150;
	    // setMatrix3D loads its own.
	    GLES10.glFrustumf(-ratio, ratio, -1, 1, 1, 150);
		
		System.out.println("res "+w+" "+h);
	}

	public void surfaceCreated() {
		
		// Clearing lastDone makes every mustDo id fire on its next call.
		for(int i=0;i<32;i++) lastDone[i]=0;
		
		GLES10.glDisable(GLES10.GL_DITHER);
	     
		GLES10.glHint(GLES10.GL_PERSPECTIVE_CORRECTION_HINT,GLES10.GL_FASTEST);
	    
		GLES10.glClearColor(0,0,0,0);
	     
		GLES10.glEnable(GLES10.GL_CULL_FACE);
	     
		GLES10.glShadeModel(GLES10.GL_SMOOTH);
	     
		GLES10.glDisable(GLES10.GL_DEPTH_TEST);
		GLES10.glDepthFunc(GLES10.GL_LEQUAL);
		
		GLES10.glEnable(GLES10.GL_TEXTURE_2D);
		sprites=new SpriteManager();

    	ByteBuffer tbb=ByteBuffer.allocateDirect(8*4);
    	tbb.order(ByteOrder.nativeOrder());

		// Four (s,t) pairs in 16.16 fixed point, where 1<<16 is 1.0: (0,0),(0,1),(1,0),(1,1), one
		// per corner of the Sprite triangle strip. The 8 ints fill the 32 bytes allocated above.
		mTexBuffer =   tbb.asIntBuffer();
		mTexBuffer.put(0);mTexBuffer.put(0);
		mTexBuffer.put(0);mTexBuffer.put(1<<16);
		mTexBuffer.put(1<<16);mTexBuffer.put(0);
		mTexBuffer.put(1<<16);mTexBuffer.put(1<<16);
	    
		mTexBuffer.position(0);
		
	    float[] myFogColor = { 0.6392157f, 0.7411765f, 0.9098039f, 0f };
	    
	    GLES10.glFogfv(GLES10.GL_FOG_COLOR,myFogColor,0);
	    
	    GLES10.glEnable(GLES10.GL_BLEND);
	    GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA,GLES10.GL_ONE_MINUS_SRC_ALPHA);
	    if(!Brironix2D3D.LOW_END_DEVICE)GLES10.glEnable(GLES10.GL_FOG);
	    GLES10.glFogf(GLES10.GL_FOG_START, 10);
	    
	    // With PC set, the fog mode stays at the GL default, GL_EXP.
	    if(!TurboFlyHDActivity.PC)GLES10.glFogx(GLES10.GL_FOG_MODE, GLES10.GL_EXP2);
	    
	    GLES10.glFogf(GLES10.GL_FOG_DENSITY, .015f);
	    
	    GLES10.glHint(GLES10.GL_FOG_HINT, GLES10.GL_DONT_CARE);
	    
	    // Sprite.draw feeds vertex and texture arrays to glDrawArrays, which needs both client
	    // states enabled.
	    GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
	    
	    GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
	}

	public void time() {
		// tps is the milliseconds since the last call, clamped to 0..100, and delta maps it to
		// 0..1: a 16 ms frame gives 0.16, and a stall longer than 100 ms counts as 100.
		tps=System.currentTimeMillis()-timec;
		if(tps>100) tps=100;
		if(tps<0) tps=0;
		
		delta=Math.min(tps,100)/100f;
		globalTime+=tps;
		
		timec=System.currentTimeMillis();
		
		// Once per second of wall time, lfps keeps the frames counted in that second, the clock
		// ticks, and minFT/maxFT restart.
		if(timec-time>1000) {
			
			time+=1000;
			
			// time advances in whole seconds. If it still lags by more than a second, as after a
			// pause, it jumps to now rather than catching up one second per frame.
			if(timec-time>1000) time=timec;
			
			lfps=fps;
			fps=0;
			// second is incremented first; reaching 60 adds a minute, and the modulo wraps second
			// to 0.
			minute+=++second>=60?1:0;
			second=second%60;
	
			minFT=1000;
			maxFT=0;
		}
		fps++;
		// milli is the milliseconds into the current second; minFT and maxFT track the shortest
		// and longest frame within it.
		milli = timec-time;
		minFT=(int) Math.min(minFT,tps);
		maxFT=(int) Math.max(maxFT,tps);
		if(animation) sprites.animStep(delta);
	}
}
