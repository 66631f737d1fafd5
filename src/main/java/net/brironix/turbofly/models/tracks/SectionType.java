/*
 * Holds one track cross-section as a Model3D mesh: a profile of points, each giving two vertices,
 * with caller-supplied triangle indices and fixed-point texture coordinates. The constructor fills
 * the inherited index and texture buffers. finishUp then rewinds them and, when doYaWannaUzDaVBOz
 * is true, uploads the indices to index_object. Lighting and fog colours default to shared static
 * arrays.
 */
package net.brironix.turbofly.models.tracks;

import android.opengl.GLES11;

import java.nio.Buffer;

import net.brironix.turbofly.models.Model3D;

public class SectionType extends Model3D
{		
	
	public static final int ABSOLUTE=0;
	public static final int Y0=1;
	public static final int YC=5;
	
	public static final int V0=10;
	public static final int V1=11;
	public static final int V2=12;
	
	/**
	 * coordsX and coordsY keep the caller's arrays by reference.
	 */
	public double[] coordsX;
	public double[] coordsY;
	public int[] typeY;
	public int nbPointsReal;
	
	public boolean mursSimples=true;
	public boolean solsSimples=true;
	
	public boolean hasBorderP=true;
	public boolean hasBorderN=true;
	
	public boolean creeParModel=false;
	
	
	
	public static float black[]={0f,0f,0f,1f};
	public static float graydiffuse[]={0.5f,0.5f,0.5f,1f};
	public static float grayspecular[]={2f,2f,2f,1f};
	public static float whiteambient[]={1.8f,1.8f,1.8f,1f};

	public static float[] deffogColor={43f/255f,43f/255f,43f/255f,1f};
	public static float[] defdiffuse={1.5f,1.5f,1.5f,1f};
	public static float[] defspecular={4,4,4,1f};
	public static float[] defambient={1.8f,1.8f,1.8f,1f};
	
	
	public float fogColor[];
	
	/**
	 * These start as references to the static default arrays, so changing an element through one
	 * instance changes it for every instance still sharing them.
	 */
	public float[] diffuse=defdiffuse;
	public float[] specular=defspecular;
	public float[] ambient=defambient;


	
	/**
	 * nbProfilePoints is the number of profile points; each point gives two vertices, hence
	 * nbProfilePoints*2, and the index array holds three entries per triangle.
	 */
	public SectionType (int nbProfilePoints,double[] tabX,double[] tabY,short[] indices,int[] texCoords)
	{
		super (nbProfilePoints*2,indices.length/3,0);
		
		this.clockWise();
		
		nbPointsReal=nbProfilePoints;
		
		coordsX=tabX;
		coordsY=tabY;
				
		this.fogColor=deffogColor;
		
		
		// Each put advances its buffer's position, which is why finishUp must run after both puts.
		buildIndexBuffer(indices);
		buildTexBuffer(texCoords);
		
		this.setNbTrianglesToDraw(indices.length/3);
		
		finishUp();
		
	}
	
	private void buildIndexBuffer(short[] indices)
	{
		mIndexBuffer.put(indices);
	}
	
	private void buildTexBuffer(int[] coords)
	{
		mTexBuffer.put(coords);
	}
	
	
	@Override
	public void finishUp(){
		((Buffer) this.mIndexBuffer).position(0);//on revient au début du buffer
		((Buffer) this.mTexBuffer).position(0);
		
		if(doYaWannaUzDaVBOz())
		{			
			((Buffer) this.mVertexBuffer).position(0);
			((Buffer) this.mTexBuffer).position(0);
	
			GLES11.glBindBuffer(GLES11.GL_ELEMENT_ARRAY_BUFFER,index_object);
			// The size is in bytes: three short indices per triangle at two bytes each, so 4
			// triangles upload 24 bytes. The rewind above makes the upload read from index 0.
			GLES11.glBufferData(GLES11.GL_ELEMENT_ARRAY_BUFFER, nbTrianglesToDraw*3*2,mIndexBuffer,GLES11.GL_STATIC_DRAW);
			// Unbinding afterwards leaves no element buffer bound for later GL calls.
			GLES11.glBindBuffer(GLES11.GL_ELEMENT_ARRAY_BUFFER,0);
			

		}
		
		
	}


		
	public void setFog(float[] c)
	{
		fogColor=c;
	}

	
	
	
}
