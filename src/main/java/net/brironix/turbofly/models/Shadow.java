/*
 * Holds a flat textured quad at height -1024 in GL_FIXED (16.16 fixed-point) buffers and draws it
 * as a triangle strip. The constructor fills direct, native-order buffers once, and draw only
 * points OpenGL at them and binds no texture, so whichever texture the caller has bound is the one
 * used.
 */
package net.brironix.turbofly.models;

import android.opengl.GLES10;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class Shadow {
    private int nbp = 4;

    private IntBuffer mVertexBuffer;
    private ShortBuffer mIndexBuffer;
    private IntBuffer mTexBuffer;

    public Shadow(final int largeur, final int longueur) {
        int currentPoint = 0;

        int[] coords = new int[4 * 3 * 4];
         // Corners all sit at y = -1024; the near edge is at z = -longueur/2 and the far edge at z
         // = longueur, so longueur 1024 spans z from -512 to 1024.
         coords[currentPoint++] = -largeur / 2;
        coords[currentPoint++] = -1024;
        coords[currentPoint++] = -longueur / 2;

        coords[currentPoint++] = largeur / 2;
        coords[currentPoint++] = -1024;
        coords[currentPoint++] = -longueur / 2;

        coords[currentPoint++] = -largeur / 2;
        coords[currentPoint++] = -1024;
        coords[currentPoint++] = longueur;

        coords[currentPoint++] = largeur / 2;
        coords[currentPoint++] = -1024;
        coords[currentPoint++] = longueur;

        short[] indices = { 0, 1, 2, 3 };

        // an int is 4 bytes, therefore we multiply the number of
        // values with 4.
        ByteBuffer vbb = ByteBuffer.allocateDirect(coords.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asIntBuffer();
        mVertexBuffer.put(coords);
        mVertexBuffer.position(0);

        // short is 2 bytes, therefore we multiply the number of
        // indices with 2.
        ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        mIndexBuffer = ibb.asShortBuffer();
        mIndexBuffer.put(indices);
        mIndexBuffer.position(0);

        ByteBuffer byteBuf = ByteBuffer.allocateDirect(nbp * 2 * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        mTexBuffer = byteBuf.asIntBuffer();

        // One (s,t) pair per vertex, in the same order as the corners; 1 << 16 is 1.0 in fixed
        // point, so the texture is stretched exactly once across the quad.
        mTexBuffer.put(0);
        mTexBuffer.put(0);
        mTexBuffer.put(0);
        mTexBuffer.put(1 << 16);
        mTexBuffer.put(1 << 16);
        mTexBuffer.put(0);
        mTexBuffer.put(1 << 16);
        mTexBuffer.put(1 << 16);
        mTexBuffer.position(0);
    }

    public void draw() {
        // Clockwise winding is set as the front face and left that way for later draws; as a
        // strip, the four vertices form triangles (0,1,2) and (1,2,3).
        GLES10.glFrontFace(GLES10.GL_CW);

        GLES10.glVertexPointer(3, GLES10.GL_FIXED, 0, mVertexBuffer);
        GLES10.glEnable(GLES10.GL_TEXTURE_2D);
        GLES10.glTexCoordPointer(2, GLES10.GL_FIXED, 0, mTexBuffer);
        GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, nbp);
    }
}
