/*
 * Reads Wavefront OBJ text line by line into flat public lists: vertex positions, normals and
 * texture coordinates as Point3, and face vertex indices as Integers. readFile is the entry point.
 * It picks a read* helper from the keyword on each line, and that helper splits on single spaces
 * and appends to its list.
 */
package net.brironix.tools.graphics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import net.brironix.tools.Point3;

public class ObjReader {
	
	InputStream is;
	public ArrayList vertices;
	public ArrayList normals;
	public ArrayList textures;
	public ArrayList polygons;
	ArrayList mtlinfo;
	boolean wireFrame=false;

	boolean mtlincluded=false;
	int mtlnum=-1;
	
	public ObjReader(InputStream is,boolean mtlincluded) {
		this.is=is;
		vertices=new ArrayList();
		normals=new ArrayList();
		textures=new ArrayList();
		mtlinfo=new ArrayList();
		polygons=new ArrayList();
		this.mtlincluded=mtlincluded;
	}
	
	void readMTLInfo(String newLine){
		
		String lineparts[]=newLine.split(" ");
		
		for(int i=0,max=mtlinfo.size();i<max;i++){
			
		}
	}
	void readNormal(String newLine){
		
		String lineparts[]=newLine.split(" ");
		
		// Fields 1 to 3 are x, y and z; a line with fewer fields throws
		// ArrayIndexOutOfBoundsException.
		Point3 p=new Point3(Double.parseDouble(lineparts[1]),Double.parseDouble(lineparts[2]),Double.parseDouble(lineparts[3]));
		
		normals.add(p);
	}

	void readPolygon(String newLine){
		
		String lineparts[]=newLine.split(" ");
		
		// Keeps only the position index of each v/vt/vn element, as written in the file, and
		// records no face boundaries: "f 1/2/3 4/5/6 7/8/9" adds 1, 4 and 7.
		for(int i=1;i<lineparts.length;i++){
			String tokens[]=splitTokens(lineparts[i],"/");
			
			polygons.add(Integer.parseInt(tokens[0]));
		}
	}
	void readTexture(String newLine){
		String lineparts[]=newLine.split(" ");

		// Only u and v are read; z is fixed at 0.
		Point3 p=new Point3(Double.parseDouble(lineparts[1]),Double.parseDouble(lineparts[2]),0.0);
		
		textures.add(p);
	}
	void readVertex(String newLine){
		String lineparts[]=newLine.split(" ");
		
		Point3 p=new Point3(Double.parseDouble(lineparts[1]),Double.parseDouble(lineparts[2]),Double.parseDouble(lineparts[3]));
		
		vertices.add(p);
	}
	
	String[] splitTokens(String newLine, String reg){
		return newLine.split(reg);
	}

	public void readFile(){
		
		BufferedReader buffRead;
		// Only IOException is caught, so a bad number's NumberFormatException leaves readFile,
		// though the finally still closes the stream.
		try {
			InputStreamReader objInput = new InputStreamReader(is);
		
			buffRead = new BufferedReader(objInput);
			String newLine="";
			while (newLine!=null){
				newLine=buffRead.readLine();
				
				if(newLine == null) break;
				// Turns each pair of spaces into one so that split(" ") yields no empty field for
				// a doubled separator; three spaces still leave two.
				newLine=newLine.replaceAll("  ", " ");
				// vn, v and vt are matched anywhere in the line, f only at its start; a line
				// matching none of them is skipped.
				if(newLine.indexOf("vn ")!=-1) {
					readNormal(newLine);
					continue;
				}
				if(newLine.indexOf("v ")!=-1) {
					readVertex(newLine);
					continue;
				}
				if(newLine.indexOf("f ")==0){
					readPolygon(newLine);
					continue;
				}
				if(newLine.indexOf("vt ")!=-1){
					readTexture(newLine);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closed however the read ends; closing the given stream also ends the reader.
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
}
