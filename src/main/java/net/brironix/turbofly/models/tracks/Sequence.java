/*
 * Describes a run of track sections: one SectionType per position, all set to the base type at
 * first, with repeat bounds, a y range and a list of sequences allowed to follow. The setters push
 * one material or texture value into every slot; since the slots start as the same SectionType
 * object, the change also reaches any other sequence that shares it.
 */
package net.brironix.turbofly.models.tracks;

import java.util.Vector;

public class Sequence {
	public static Sequence[] sequences;
	
	public SectionType[] types;
	public Vector<Sequence> compatiblesSuites;
	public int debutRepeat=0;
	public int finRepeat;
	public int size;
	public int minRepeat;
	public int maxRepeat;
	public int minY=-10;
	public int maxY=10;
	
	public Sequence(int _size,SectionType baseType,int _minRepeat, int _maxRepeat) {
		size=_size;
		minRepeat=_minRepeat;
		maxRepeat=_maxRepeat;
		// The repeat range defaults to the whole run, 0 to size.
		finRepeat=_size;
		compatiblesSuites=new Vector<Sequence>();
		types=new SectionType[size];			
		for (int ii=0;ii<_size;ii++){
			types[ii]=baseType;
		}
	}
	
	/**
	 * The array is stored by reference, so later edits to the caller's array show in every type.
	 */
	public void setDiffuse(float[] _diffuse) {
		for(int i=0;i<types.length;i++){
			types[i].diffuse=_diffuse;
		}
	}

	public void setSpecular(float[] _specular) {
		for(int i=0;i<types.length;i++){
			types[i].specular=_specular;
		}
	}

	public void setAmbient(float[] _ambient) {
		for(int i=0;i<types.length;i++){
			types[i].ambient=_ambient;
		}
	}

	public void setFog(float[] fogColor) {
		for(int i=0;i<types.length;i++){
			types[i].fogColor=fogColor;
		}
	}

	public void setTexture(int indexTexture) {
		for(int i=0;i<types.length;i++){
			types[i].setTexture(indexTexture);
		}
	}
}
