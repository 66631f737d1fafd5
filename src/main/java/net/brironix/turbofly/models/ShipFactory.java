/*
 * Keeps static rendering data shared by ships, missiles and mines and wires it into Ship
 * instances. loadShips must run first: it loads textures and fills parallel arrays indexed by
 * model id (0 to 4 ships, 5 missile, 6 mine) with a Model3D, a Shadow and a Flash, and creates the
 * particle and explosion quads stored in Ship's static fields. makeShip and reMakeShip then attach
 * a Ship to the entries for its id, so every ship with one id shares the same model, shadow and
 * flash. The change methods animate by swapping textures on those shared objects.
 */
package net.brironix.turbofly.models;

import net.brironix.tools.graphics.TextureUtil;
import net.brironix.turbofly.Constants;

public class ShipFactory {
    public static final int NB_SHIPS = 5;
    public static Model3D ships[];
    /**
     * One row per model id: column 0 goes to the Ship constructor and to texOmbre, column 1 is the
     * model's texture.
     */
    private static String texturess[][] = Constants.texturess;
    private static float baseYAngle[] = Constants.baseYAngle;
    public static float defaultParams[][] = Constants.defaultParams;

    private static Flash flashs[];
    private static Shadow shadows[];
    public static int texFlash, texFlashRed, textParts1, textParts2, textParts3;
    /**
     * Ten explosion frames; loadShips reuses some textures, so by file number the cycle plays 1,
     * 2, 3, 4, 3, 2, 3, 4, 5, 6.
     */
    public static int textExplosion[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * alreadyInitialized makes loadShips return at once; doneOnce stays true after the first load
     * so later loads recreate the existing models instead of constructing them from their files
     * again.
     */
    public static boolean alreadyInitialized = false, doneOnce = false;

    private static int parts = 0;
    public static int explosion1Part = 0, explosion2Part = 0, missilePart = 0;

    public static boolean changeExplosion1() {
        // Shows the current frame, then advances the index modulo 10 and returns false once it
        // wraps to 0, that is right after frame 9 was shown, so a caller can end the explosion
        // after one full cycle.
        Ship.explosion1.setTexture(textExplosion[explosion1Part]);
        explosion1Part = ++explosion1Part % 10;
        return explosion1Part != 0;
    }

    public static boolean changeExplosion2() {
        Ship.explosion2.setTexture(textExplosion[explosion2Part]);
        explosion2Part = ++explosion2Part % 10;
        return explosion2Part != 0;
    }

    public static void changeMissile() {
        // Needs loadShips to have filled flashs; index 5 is the missile's flash, cycled through
        // the same ten explosion frames.
        flashs[5].setTexture(textExplosion[missilePart]);
        missilePart = ++missilePart % 10;
    }

    public static void changeParticules() {
        changeMissile();

        // parts goes 1, 2, 0, 1, and so on, so successive calls rotate the three particle textures
        // between the left and right quads.
        parts = ++parts % 3;

        if (parts == 0) {
            Ship.leftParticules.setTexture(textParts1);
            Ship.rightParticules.setTexture(textParts3);
        } else if (parts == 1) {
            Ship.leftParticules.setTexture(textParts2);
            Ship.rightParticules.setTexture(textParts1);
        } else if (parts == 2) {
            Ship.leftParticules.setTexture(textParts3);
            Ship.rightParticules.setTexture(textParts2);
        } else if (parts == 3) {
            Ship.leftParticules.setTexture(textParts1);
            Ship.rightParticules.setTexture(textParts1);
        } else if (parts == 4) {
            Ship.leftParticules.setTexture(textParts3);
            Ship.rightParticules.setTexture(textParts3);
        } else if (parts == 5) {
            Ship.leftParticules.setTexture(textParts2);
            Ship.rightParticules.setTexture(textParts2);
        } else if (parts == 6) {
            Ship.leftParticules.setTexture(textParts3);
            Ship.rightParticules.setTexture(textParts1);
        } else if (parts == 7) {
            Ship.leftParticules.setTexture(textParts1);
            Ship.rightParticules.setTexture(textParts2);
        } else if (parts == 8) {
            Ship.leftParticules.setTexture(textParts2);
            Ship.rightParticules.setTexture(textParts1);
        }
    }

    public static void loadShips() {
        if (alreadyInitialized)
            return;

        texFlash = TextureUtil.loadTexture("eau2.png");
        texFlashRed = TextureUtil.loadTexture("red.png");

        if (!doneOnce) // 1e fois : on alloue, sinon on recrée les modèles existants
            ships = new Model3D[NB_SHIPS + 2];
        // Models are constructed only on the first pass and recreated in place afterwards, so
        // ships keep valid model references; shadows and flashes are new objects on every load,
        // which is why reMakeShip fetches them again.
        flashs = new Flash[NB_SHIPS + 2];
        shadows = new Shadow[NB_SHIPS + 2];

        if (!doneOnce)
            ships[0] = new Model3D("fighter1_1.obj", 3200, -2800, 3500, TextureUtil.loadTexture(texturess[0][1]));
        else
            ships[0].recreate(TextureUtil.loadTexture(texturess[0][1]));

        shadows[0] = new Shadow(600 * 256, 384 * 256);
        flashs[0] = new Flash(0, -2, -1, texFlash);
        // Runs on every load, whereas ships[2] below gets clockWise only when first constructed.
        ships[0].clockWise();

        if (!doneOnce)
            ships[1] = new Model3D("space_frigate_5.obj", 2500, -2500, -2800, TextureUtil.loadTexture(texturess[1][1]));
        else
            ships[1].recreate(TextureUtil.loadTexture(texturess[1][1]));

        shadows[1] = new Shadow(140434, 420 * 256);
        flashs[1] = new Flash(0, -2, -3, texFlash);

        if (!doneOnce)
            ships[2] = new Model3D("fighter_2.obj", 1550, -1500, 1800, TextureUtil.loadTexture(texturess[2][1]));
        else
            ships[2].recreate(TextureUtil.loadTexture(texturess[2][1]));

        shadows[2] = new Shadow(134050, 384 * 256);
        flashs[2] = new Flash(0, -2, -1, texFlash);
        if (!doneOnce)
            ships[2].clockWise();

        if (!doneOnce)
            ships[3] = new Model3D("orange.obj", 7750, -12000, -16384, TextureUtil.loadTexture(texturess[3][1]));
        else
            ships[3].recreate(TextureUtil.loadTexture(texturess[3][1]));

        shadows[3] = new Shadow(105325, 480 * 256);
        flashs[3] = new Flash(0, -2, -3, texFlash);


        if (!doneOnce)
            ships[4] = new Model3D("spaceship_fighter_2.obj", 950, -1200, -1200, TextureUtil.loadTexture(texturess[4][1]));
        else
            ships[4].recreate(TextureUtil.loadTexture(texturess[4][1]));

        shadows[4] = new Shadow(600 * 256, 480 * 256);
        flashs[4] = new Flash(0, -3, -2, texFlash);

        if (!doneOnce)
            ships[5] = new Model3D("miss200.obj", 218, -218, 218, TextureUtil.loadTexture("acc1.bmp"));
        else
            ships[5].recreate(TextureUtil.loadTexture("acc1.bmp"));

        shadows[5] = new Shadow((int) (134.4 * 256), 320 * 256);
        flashs[5] = new Flash(0, -3, -8, TextureUtil.loadTexture("flash4.png"), true);

        if (!doneOnce)
            ships[6] = new Model3D("mine.obj", 1724, -2978, 2340, TextureUtil.loadTexture("mine.png"));
        else
            ships[6].recreate(TextureUtil.loadTexture("mine.png"));

        shadows[6] = new Shadow((int) (134.4 * 256), 320 * 256);
        flashs[6] = new Flash(0, -3, 3, TextureUtil.loadTexture("red.png"), true);

        doneOnce = true;
        textParts1 = TextureUtil.loadTexture("parts1.png");
        textParts2 = TextureUtil.loadTexture("parts2.png");
        textParts3 = TextureUtil.loadTexture("parts3.png");

        textExplosion[0] = TextureUtil.loadTexture("explosion1.png");
        textExplosion[1] = TextureUtil.loadTexture("explosion2.png");
        textExplosion[2] = TextureUtil.loadTexture("explosion3.png");
        textExplosion[3] = TextureUtil.loadTexture("explosion4.png");
        textExplosion[4] = textExplosion[2];
        textExplosion[5] = textExplosion[1];
        textExplosion[6] = textExplosion[2];
        textExplosion[7] = textExplosion[3];
        textExplosion[8] = TextureUtil.loadTexture("explosion5.png");
        textExplosion[9] = TextureUtil.loadTexture("explosion6.png");

        Ship.leftParticules = new Rect3D(-16, 2, -16, 16, 32, textParts1);
        Ship.rightParticules = new Rect3D(16, 2, -16, 16, 32, textParts1);

        // Both explosion quads stand in the plane z = -11 and start on frame 0; changeExplosion1
        // and changeExplosion2 then swap their textures.
        Ship.explosion1 = new Rect3D(0, -5, -11, 90, 90, textExplosion[0], true);
        Ship.explosion2 = new Rect3D(0, -5, -11, 140, 140, textExplosion[0], true);

        alreadyInitialized = true;
    }

    public static Ship makeShip(final int mid) {
        // mid must be 0 to 6 and loadShips must have run, since model, shadow and flash are read
        // from its arrays.
        final Ship vaisseau = new Ship(texturess[mid][0], baseYAngle[mid]);

        vaisseau.mid = mid;
        vaisseau.model3d = ships[mid];
        vaisseau.setOmbre(shadows[mid]);

        vaisseau.setFlash(flashs[mid]);

        vaisseau.sizeX = 0.4f;
        vaisseau.sizeY = 0.25f;
        vaisseau.sizeZ = 0.4f;

        // Copies the defaults element by element into the ship's own params, so later changes to
        // the ship leave defaultParams untouched.
        for (int i = 0; i < vaisseau.params.length; i++)
            vaisseau.params[i] = defaultParams[mid][i];
        // Missiles and mines start at z = -1, are flagged as non-ships and get their own type;
        // mines also take size 1 on every axis instead of the ship sizes set above.
        if (mid == 5) // pour les miss !
        {
            vaisseau.setZ(-1); // pas encore lancé !
            vaisseau.isShip = false; // pas un vaisseau !
            vaisseau.type = Ship.MISSILE1;
        }
        else if (mid == 6) // pour les mines !
        {
            vaisseau.setZ(-1); // pas encore lancé !
            vaisseau.isShip = false; // pas un vaisseau !
            vaisseau.type = Ship.MINES;
            vaisseau.sizeX = 1.f;
            vaisseau.sizeY = 1.f;
            vaisseau.sizeZ = 1.f;
        }

        return vaisseau;
    }

    public static void reMakeShip(final Ship vaisseau) {
        // Call after loadShips has run again: it points the ship at the current model, shadow and
        // flash for its id and reloads texOmbre from the same file its constructor was given.
        vaisseau.model3d = ships[vaisseau.mid];
        vaisseau.setOmbre(shadows[vaisseau.mid]);
        vaisseau.setFlash(flashs[vaisseau.mid]);
        vaisseau.texOmbre = TextureUtil.loadTexture(texturess[vaisseau.mid][0]);
    }

}
