/*
 * Holds the mesh data of a textured model in direct, native-order buffers of 16.16 fixed-point
 * ints, and draws it with OpenGL ES. Geometry comes either from the index-based put calls, scaled
 * by the factors set through setScale, or from an OBJ asset read with ObjReader. The order of
 * calls matters: the constructor sizes the buffers, putPoint and putTriangle fill them, finishUp
 * rewinds them, and only then does draw read them. A vertex-buffer-object path interleaves and
 * uploads the data, but it runs only when doYaWannaUzDaVBOz returns true, and in this class it
 * returns false.
 */
package net.brironix.turbofly.models;

import android.opengl.GLES10;
import android.opengl.GLES11;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

import net.brironix.tools.BrironixTools;
import net.brironix.tools.Point3;
import net.brironix.tools.graphics.ObjReader;

public class Model3D {
	
	public int index_object;
	public int tex_object;
	public int vertex_object;

	/**
	 * putPoint multiplies by these factors. setScale can change them between points, so one model
	 * can mix scales.
	 */
	private int dx=1;
	private int dy=1;
	private int dz=1;
	private int dtx=1;
	private int dty=1;
	private int nbPoints;
	private int nbTriangles;
	public IntBuffer mVertexBuffer;
	public IntBuffer mNormalsBuffer;
	public ShortBuffer mIndexBuffer;
	public IntBuffer mTexBuffer;
	public IntBuffer mVBOVertexTexBuffer;
	private boolean clockWise=false;
	private boolean hasNormals = false;
	/**
	 * Each interleaved vertex holds 5 ints (3 position, 2 texture), or 8 once normals are added.
	 * This count sets the draw stride and the upload size.
	 */
	private int NB_INTS_PER_POINT = 5;
	public int texture=0;
	public GL11 gl11 = null;
	/**
	 * draw uses this many triangles from the start of the index buffer. setNbTrianglesToDraw can
	 * lower it so that only a prefix is drawn.
	 */
	public int nbTrianglesToDraw;
	
	private boolean symX = false;
	/**
	 * Set this before any putPoint. From then on each point writes two vertices and each triangle
	 * writes six indices, so the counts given to the constructor must include the mirrored copies
	 * or the buffers overflow.
	 */
	public void symetrizeX() {
		symX = true;
	}
	
	protected Model3D() {
	}
	
	public Model3D(int nbPoints_,int nbTriangles_,int texture_) {
		this();
		texture=texture_;
		nbPoints=nbPoints_;
		nbTriangles = nbTriangles_;
		nbTrianglesToDraw = nbTriangles_;
		createBuffers();
	}
	
	protected Model3D(String filename,int dx_,int dy_,int dz_,int texture_) {
		this();
		InputStream is = BrironixTools.openAsset("objs/"+filename);
		texture=texture_;
		// hasNormals and the 8-int stride are set before createBuffers, so that call allocates the
		// normal buffer.
		hasNormals = true;
		NB_INTS_PER_POINT = 8;
		ObjReader reader = new ObjReader(is,false);
		reader.readFile();
		nbPoints = reader.vertices.size();
		nbTriangles = reader.polygons.size()/3;
		nbTrianglesToDraw = nbTriangles;
		createBuffers();
		// A factor of 65536 turns OBJ texture coordinates from 0..1 into 16.16. v is stored as
		// 65536 minus that value, so 0.25 becomes 49152.
		dtx=65536;
		dty=65536;
		dx=dx_;
		dy=dy_;
		dz=dz_;
		// Each normal factor takes the sign of its axis scale, so an axis mirrored by a negative
		// dx also mirrors its normals.
		this.nx = (int) (Math.signum(dx)*65536); 
		this.ny = (int) (Math.signum(dy)*65536); 
		this.nz = (int) (Math.signum(dz)*65536); 
		for (Point3 vertex : (ArrayList<Point3>) reader.vertices) {
			putPoint(vertex);
		}
		for (Point3 texCoord : (ArrayList<Point3>) reader.textures) {
			mTexBuffer.put((int)(texCoord.x*dtx));
			mTexBuffer.put(65536-(int)(texCoord.y*dty));
		}
		for (Object vertexIndex: reader.polygons) {
			// OBJ indices start at 1. polygons holds three entries per triangle.
			mIndexBuffer.put((short)(((Integer) vertexIndex)-1));
		}
		for (Point3 normal : (ArrayList<Point3>) reader.normals) {
			mNormalsBuffer.put((int) (-normal.x*nx));
			mNormalsBuffer.put((int) (-normal.y*ny));
			mNormalsBuffer.put((int) (-normal.z*nz));			
		}
		
		finishUp();
	}
	
	public int getTexture() {
		return texture;
	}
	
	public void clockWise() {
		clockWise=!clockWise;
	}

	public void createBuffers() {
        // The sizes are 4 bytes per int and 2 per short, derived from nbPoints and nbTriangles.
        // The textures and normals read from an OBJ file must not outnumber its vertices.
        ByteBuffer vbb = ByteBuffer.allocateDirect(nbPoints * 3 * 4);
        vbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asIntBuffer();
        if (hasNormals) {
            vbb = ByteBuffer.allocateDirect(nbPoints * 3 * 4);
            vbb.order(ByteOrder.nativeOrder());
            mNormalsBuffer = vbb.asIntBuffer();
        }
        if (nbTriangles>0) {
	        ByteBuffer ibb = ByteBuffer.allocateDirect(nbTriangles * 3 * 2);
	        ibb.order(ByteOrder.nativeOrder());
	        mIndexBuffer = ibb.asShortBuffer();
        }
        ByteBuffer tbb = ByteBuffer.allocateDirect(nbPoints*2*4);
        tbb.order(ByteOrder.nativeOrder());
        mTexBuffer = tbb.asIntBuffer();
        if (doYaWannaUzDaVBOz()) {
        	int[] bufferIds = new int[3];
        	GLES11.glGenBuffers(3, bufferIds, 0);
        	vertex_object = bufferIds[0];
        	index_object = bufferIds[1];
        	tex_object = bufferIds[2];
            ByteBuffer vvbb = ByteBuffer.allocateDirect(nbPoints*NB_INTS_PER_POINT*4);
            vvbb.order(ByteOrder.nativeOrder());
            mVBOVertexTexBuffer = vvbb.asIntBuffer();
        }
	}

	private void bindBuffers() {
		GLES11.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertex_object);
		// Both buffers are unbound after upload, so later client-array calls don't read from them.
		GLES11.glBufferData(GL11.GL_ARRAY_BUFFER, nbPoints*NB_INTS_PER_POINT*4, mVBOVertexTexBuffer, GL11.GL_STATIC_DRAW);
		GLES11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);

		GLES11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, index_object);
		GLES11.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, nbTriangles*3*2,  mIndexBuffer, GL11.GL_STATIC_DRAW);
		GLES11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		
	}
	
	public boolean doYaWannaUzDaVBOz() {
		return false;
	}
	
	public void draw() {
		// clockWise() toggles this flag, so two calls restore counter-clockwise.
		if (clockWise) {
			GLES10.glFrontFace(GLES10.GL_CW);
		} else {
			GLES10.glFrontFace(GLES10.GL_CCW);
		}
		
		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D,texture);
		if (doYaWannaUzDaVBOz()) {
			GLES11.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertex_object);
			if (hasNormals) {
				// Strides are in bytes: 8 ints = 32 with normals, with texture at offset 12 and
				// the normal at 20. Without normals the stride is 5 ints = 20.
				GLES11.glVertexPointer(3, GL11.GL_FIXED, 8*4, 0);
				GLES11.glTexCoordPointer(2, GL11.GL_FIXED, 8*4, 3*4);
				GLES10.glEnableClientState(GL11.GL_NORMAL_ARRAY);
				GLES11.glNormalPointer(GL11.GL_FIXED, 8*4, 5*4);
			} else {
				GLES11.glVertexPointer(3, GL11.GL_FIXED, 5*4, 0);
				GLES11.glTexCoordPointer(2, GL11.GL_FIXED, 5*4, 3*4);
			}
			GLES11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, index_object);
            GLES11.glDrawElements(GLES10.GL_TRIANGLES, nbTrianglesToDraw*3, GLES10.GL_UNSIGNED_SHORT, 0);
            GLES11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
            GLES11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);

			if (hasNormals) {
				GLES10.glDisableClientState(GL11.GL_NORMAL_ARRAY);
			}

		} else {
            // Client arrays are read from each buffer's current position, which finishUp resets to
            // 0.
            GLES10.glVertexPointer(3, GLES10.GL_FIXED, 0, mVertexBuffer);
            GLES10.glEnable(GLES10.GL_TEXTURE_2D);
            GLES10.glTexCoordPointer(2, GLES10.GL_FIXED, 0, mTexBuffer);
            GLES10.glDrawElements(GLES10.GL_TRIANGLES, nbTrianglesToDraw*3, GLES10.GL_UNSIGNED_SHORT, mIndexBuffer);
		}
	}

	public void finishUp() {
        // Call this once after the last put and before draw, since every put moved the buffer
        // positions forward.
        this.mVertexBuffer.position(0);
        this.mIndexBuffer.position(0);
        this.mTexBuffer.position(0);
        if (hasNormals) {
        	mNormalsBuffer.position(0);
        }
        if (doYaWannaUzDaVBOz()) {
            mVBOVertexTexBuffer.position(0);
            // Writes x,y,z,tx,ty and then, optionally, nx,ny,nz for each point. The get calls
            // advance the source buffers, which is why they are rewound again before upload.
            for (int i=0;i<nbPoints;i++) { 
                mVBOVertexTexBuffer.put(mVertexBuffer.get());
                mVBOVertexTexBuffer.put(mVertexBuffer.get());
                mVBOVertexTexBuffer.put(mVertexBuffer.get());
                mVBOVertexTexBuffer.put(mTexBuffer.get());
                mVBOVertexTexBuffer.put(mTexBuffer.get());
                if (hasNormals) {
                	mVBOVertexTexBuffer.put(mNormalsBuffer.get());
                    mVBOVertexTexBuffer.put(mNormalsBuffer.get());
                    mVBOVertexTexBuffer.put(mNormalsBuffer.get());
                }	
            }
            if (hasNormals) {
            	mNormalsBuffer.position(0);
            }
    		this.mVertexBuffer.position(0);
            this.mTexBuffer.position(0);
    		mVBOVertexTexBuffer.position(0);
        	bindBuffers();
        }
	}
	
	public void setScale(int dx_,int dy_,int dz_,int dtx_,int dty_) {
		dx=dx_;
		dy=dy_;
		dz=dz_;
		dtx=dtx_;
		dty=dty_;
	}

	public void putPoint(int x,int y,int z,int tx,int ty) {
		// The default normal (0,-1,0) is negated and multiplied by ny = 65536, which stores
		// +65536.
		putPoint(x, y, z, tx, ty,0,-1,0);
	}
	
	protected void putPointNoScale(Point3 point) {
		mVertexBuffer.put((int)point.x);
		mVertexBuffer.put((int)point.y);
		mVertexBuffer.put((int)point.z);
	}

	private int nx = 65536;
	private int ny = 65536;
	private int nz = 65536;

	public void putPoint(int x,int y,int z,int tx,int ty,int nx, int ny, int nz) {
		mVertexBuffer.put(x*dx);
		mVertexBuffer.put(y*dy);
		mVertexBuffer.put(z*dz);
		
		mTexBuffer.put(tx*dtx);
		mTexBuffer.put(ty*dty);
		if (hasNormals) {
			mNormalsBuffer.put(-nx*this.nx);
			mNormalsBuffer.put(-ny*this.ny);
			mNormalsBuffer.put(-nz*this.nz);			
		}
		// The mirrored copy takes the next vertex slot, so putTriangle can address it as an odd
		// index.
		if (symX) {
			mVertexBuffer.put(-x*dx);
			mVertexBuffer.put(y*dy);
			mVertexBuffer.put(z*dz);
			
			mTexBuffer.put(tx*dtx);
			mTexBuffer.put(ty*dty);
			if (hasNormals) {
				mNormalsBuffer.put(-nx*this.nx);
				mNormalsBuffer.put(ny*this.ny);
				mNormalsBuffer.put(nz*this.nz);			
			}
		}
	}
	
	/**
	 * Writes the position only. The OBJ constructor fills the texture coordinates separately.
	 */
	protected void putPoint(Point3 point) {
		mVertexBuffer.put((int)(point.x*dx));
		mVertexBuffer.put((int)(point.y*dy));
		mVertexBuffer.put((int)(point.z*dz));
	}
	
	public void putTriangle(int s1,int s2,int s3) {
		putTriangle((short)s1,(short)s2,(short)s3);
	}
		
	public void putTriangle(short s1,short s2,short s3) {
		if (symX) {
			// Point i is stored at 2i and its mirror at 2i+1. Mirroring reverses winding, so the
			// mirrored triangle's order is reversed to compensate: (2,1,0) gives 4,2,0 and 1,3,5.
			mIndexBuffer.put((short) (s1*2));
			mIndexBuffer.put((short) (s2*2));
			mIndexBuffer.put((short) (s3*2));
			mIndexBuffer.put((short) ((s3*2)+1));
			mIndexBuffer.put((short) ((s2*2)+1));
			mIndexBuffer.put((short) ((s1*2)+1));
		} else {
			mIndexBuffer.put(s1);
			mIndexBuffer.put(s2);
			mIndexBuffer.put(s3);
		}
	}

	/**
	 * The texture id and the client buffers are kept. Only new GL buffer names are made, and in
	 * VBO mode the data is uploaded again from mVBOVertexTexBuffer.
	 */
	protected void recreate(int texture_) {
		texture = texture_;
		recreateBuffers();
		if (doYaWannaUzDaVBOz()) {
			bindBuffers();
		}
	}

	public void recreateBuffers() {
		if (doYaWannaUzDaVBOz()) {
        	int[] bufferIds = new int[3];
        	GLES11.glGenBuffers(3, bufferIds, 0);
        	vertex_object = bufferIds[0];
        	index_object = bufferIds[1];
        	tex_object = bufferIds[2];
		}
	}
	
	public void setNbTrianglesToDraw(int n) {
		nbTrianglesToDraw = n;
	}
	
	public void setTexture(int texture_) {
		texture = texture_;
	}
		
}
