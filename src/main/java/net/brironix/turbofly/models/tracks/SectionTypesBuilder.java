/*
 * Turns a track profile into a SectionType by building per-point texture coordinates and a
 * triangle index list driven by the begins_ends codes. Each point yields two vertices. Each code 0
 * or 2 entry emits one quad of two triangles, while codes 1 and 3 only advance the vertex counter.
 * The same pass nudges u at break edges and at local peaks or dips. The finished section gets the
 * fog colour and the per-point Y type codes.
 */
package net.brironix.turbofly.models.tracks;

public class SectionTypesBuilder {
	
	public static final int ABSOLUTE=0;
	public static final int Y0=1;
	public static final int YC=5;
	
	public static final int V0=10;
	public static final int V1=11;
	public static final int V2=12;
	
	
	public static int[] textures;
	
	public static void init(){
	
	
	}
	
	
	public static SectionType buildST (double[] coordsTabX,double[] coordsTabY,int[] TCoordX,float[] TCoordY, int[] begins_ends,float[] fogColor)
	{
		// Passes an all-zero Y type array with one entry per Y coordinate, which equals ABSOLUTE
		// for every point.
		return buildST(coordsTabX,coordsTabY,new int[coordsTabY.length],TCoordX,TCoordY,begins_ends,fogColor);
	}
	
	
	public static SectionType buildST (double[] coordsTabX,double[] coordsTabY,int[] coordsYTypeTab,int[] TCoordX,float[] TCoordY, int[] begins_ends,float[] fogColor)
	{
		int size;
		short[] indices;
		
		size=coordsTabX.length;
		// Codes 1 and 3 add no triangles, so with begins_ends {0,1,0} nbFaces is 2 and the index
		// array holds 12 entries.
		int nbFaces=begins_ends.length;
		
		for(int k=0;k<begins_ends.length;k++)
		{
			if(begins_ends[k]==1||begins_ends[k]==3)
				nbFaces--;
		}
		
		// Four ints per point: u and v for each of its two vertices.
		int[] texCoords=new int[size*2*2];
		int markerX=0;
		int markerI=0;
		for(int i=0;i<coordsTabX.length;i++)
		{
			int field_size=16;
			
			// Texture coordinates are 16.16 fixed point, so TCoordX 8 gives 8*65536/16 = 32768,
			// which is u 0.5. The first vertex of each pair takes v from TCoordY and the second
			// takes v 0.
			texCoords[markerI++]=(65536*TCoordX[i])/field_size;
			texCoords[markerI++]=(int) (TCoordY[i]*65536);

			texCoords[markerI++]=(65536*TCoordX[i])/field_size;
			texCoords[markerI++]=0;

			

										
		}
		
		
		
		indices=new short[6*nbFaces];
		
		
		markerX=0;
		markerI=0;
		short firstVertex=0;
		for (int k=0;k<begins_ends.length;k++)
		{

				
			// Codes 2 and 3 skip a point, keeping markerX in step with firstVertex advancing by 4.
			if(begins_ends[k]==2||begins_ends[k]==3) 
				markerX++;
			
			// This applies at a break, meaning code 1 or 3 here or just before (the earlier code
			// is checked only from k 2 onward). The u of the point at markerX moves by 64 toward
			// its neighbour, adder points back or ahead, when their TCoordX differ. With adder 2,
			// the previous point's u moves too.
			if((begins_ends[k]==3||begins_ends[k]==1)||(k>1&&(begins_ends[k-1]==3||begins_ends[k-1]==1))){

				int adder=1;
				if((begins_ends[k]==2||begins_ends[k]==3)) adder=2;
				
				int tex_dir=-1;
				if(k>1&&(begins_ends[k-1]==3||begins_ends[k-1]==1)) tex_dir=1;

				if((tex_dir==-1&&TCoordX[markerX]>TCoordX[markerX-adder])||tex_dir==1&&TCoordX[markerX+adder]>TCoordX[markerX]){

					texCoords[markerX*4]+=tex_dir*8*8;
					texCoords[markerX*4+2]+=tex_dir*8*8;

					if(adder==2){
						texCoords[markerX*4-4]+=tex_dir*8*8;
						texCoords[markerX*4+2-4]+=tex_dir*8*8;
					}
				}else{
					texCoords[markerX*4]-=tex_dir*8*8;
					texCoords[markerX*4+2]-=tex_dir*8*8;

					if(adder==2){
						texCoords[markerX*4-4]-=tex_dir*8*8;
						texCoords[markerX*4+2-4]-=tex_dir*8*8;
					}
				}

			}
			
			// Between two plain faces, a local peak of TCoordX pulls u back by 64 and a local
			// dip pushes it forward.
			if(k>1&&k<(begins_ends.length-1)&&begins_ends[k-1]==0&&begins_ends[k]==0){

				if(TCoordX[markerX]>TCoordX[markerX-1]&&TCoordX[markerX+1]<TCoordX[markerX]){
					texCoords[markerX*4]-=8*8;
					texCoords[markerX*4+2]-=8*8;
				}else if(TCoordX[markerX]<TCoordX[markerX-1]&&TCoordX[markerX+1]>TCoordX[markerX]){
					texCoords[markerX*4]+=8*8;
					texCoords[markerX*4+2]+=8*8;
				}
			}
				
			
			markerX++;

			// firstVertex is the first vertex of the current point and is cast to short, so indices past
			// 32767 wrap.
			if (begins_ends[k]==1)
				firstVertex=(short) (firstVertex+2);
			else if(begins_ends[k]==3)firstVertex=(short) (firstVertex+4);
			else if (begins_ends[k]==0)
			{
				// Code 0 emits two triangles over vertices firstVertex to firstVertex+3, then
				// steps one point forward.
				indices[markerI++]=(short) (firstVertex+1); 
				indices[markerI++]=(short) (firstVertex+2); 
				indices[markerI++]=firstVertex; 
				indices[markerI++]=(short) (firstVertex+2); 
				indices[markerI++]=(short) (firstVertex+1); 
				indices[markerI++]=(short) (firstVertex+3); 
				firstVertex=(short) (firstVertex+2);
			}else if (begins_ends[k]==2)
			{
				// Code 2 takes every second vertex, firstVertex to firstVertex+6, and steps two
				// points forward.
				indices[markerI++]=(short) (firstVertex+2); 
				indices[markerI++]=(short) (firstVertex+4); 
				indices[markerI++]=firstVertex; 
				indices[markerI++]=(short) (firstVertex+4); 
				indices[markerI++]=(short) (firstVertex+2); 
				indices[markerI++]=(short) (firstVertex+6); 
				firstVertex=(short) (firstVertex+4);
			}
		}
		
		SectionType outputSection=new SectionType (size,coordsTabX,coordsTabY,indices,texCoords);
		
		outputSection.setFog(fogColor);
		outputSection.typeY=coordsYTypeTab;
		
		return outputSection;
	
	}
		
	
}
