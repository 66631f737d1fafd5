/*
 * Builds a textured flat quad as a Model3D: each constructor places four corner points, joins them
 * with triangles (2,1,0) and (2,3,1), which share the diagonal from point 1 to point 2, then calls
 * finishUp. The constructors differ only in which plane the quad lies in and how its corners are
 * derived, and draw shows both faces by switching off face culling around the inherited draw.
 */
package net.brironix.turbofly.models;

import android.opengl.GLES10;

/**
 * Un rectangle en 3d
 */

public class Rect3D extends Model3D {

    public Rect3D(int largeur, int longueur, int texture) {
        super(4,2, texture);
        setScale(3840, 3840, 5402, 1024, 1024);

        // Lies in the plane y = 0, centred on x and shifted +16 along z; texture coordinates run
        // from 0 to 64 ((int)(0.25 * 256)). Halves use integer division, so largeur 5 gives x from
        // -2 to 2.
        putPoint(-largeur / 2, 0, -longueur / 2 + 16, 0, (int)(0.25 * 256));
        putPoint(largeur / 2, 0, -longueur / 2 + 16, (int)(0.25 * 256), (int)(0.25 * 256));
        putPoint(-largeur / 2, 0, longueur / 2 + 16, 0, 0);
        putPoint(largeur / 2, 0, longueur / 2 + 16, (int)(0.25 * 256), 0);
        putTriangle(2, 1,0);
        putTriangle(2, 3,1);
        finishUp();
    }

    public Rect3D(int xPos, int yPos, int zPos, int hauteur, int longueur, int texture) {
        super(4,2, texture);
        setScale(3840, 3840, 5402, 1024, 1024);

        // Vertical quad in the plane x = xPos, spanning hauteur along y and longueur along z
        // around zPos + 16.
        putPoint(xPos, yPos-hauteur/2, zPos+16-longueur/2, 0, 0);
        putPoint(xPos, yPos+hauteur/2, zPos+16-longueur/2, 0, (int)(0.25 * 256));
        putPoint(xPos, yPos-hauteur/2, zPos+16+longueur/2, (int)(0.25 * 256), 0);
        putPoint(xPos, yPos+hauteur/2, zPos+16+longueur/2, (int)(0.25 * 256), (int)(0.25 * 256));

        putTriangle(2, 1,0);
        putTriangle(2, 3,1);
        finishUp();
    }

    public Rect3D(int x1, int y1, int z1, int x2, int y2, int z2, int texture) {
        super(4,2, texture);
        setScale(3840, 3840, 5402, 1024, 1024);

        putPoint(x1, y1, z1, 0, (int)(0.25 * 256));
        putPoint(x2, y1, z1, (int)(0.25 * 256), (int)(0.25 * 256));
        putPoint(x1, y2, z2, 0, 0);
        putPoint(x2, y2, z2, (int)(0.25 * 256), 0);

        putTriangle(2, 1,0);
        putTriangle(2, 3,1);
        finishUp();
    }

    /**
     * The boolean only selects this overload and its value is never read; the quad stands in the
     * plane z = zPos, spanning longueur along x and hauteur along y.
     */
    public Rect3D(int xPos, int yPos, int zPos, int hauteur, int longueur, int texture, boolean YES_I_WANT_IT_PLEASE) {
        super(4,2, texture);
        setScale(3840, 3840, 5402, 1024, 1024);

        putPoint(xPos-longueur/2, yPos-hauteur/2, zPos, 0, 0);
        putPoint(xPos-longueur/2, yPos+hauteur/2, zPos, 0, (int)(0.25 * 256));
        putPoint(xPos+longueur/2, yPos-hauteur/2, zPos, (int)(0.25 * 256), 0);
        putPoint(xPos+longueur/2, yPos+hauteur/2, zPos, (int)(0.25 * 256), (int)(0.25 * 256));

        putTriangle(2, 1,0);
        putTriangle(2, 3,1);
        finishUp();
    }


    @Override
    public void draw() {
        // Culling is turned off so the quad shows from either side, and turned back on afterwards,
        // which leaves it enabled even if it was off before the call.
        GLES10.glDisable(GLES10.GL_CULL_FACE);

		super.draw();

		GLES10.glEnable(GLES10.GL_CULL_FACE);
	}

}
