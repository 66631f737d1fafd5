/*
 * Caches rendered text and digit sprites so each string is rasterised once. Callers call init with
 * two fonts first; draw and prepare then look up or build a sprite under a color_size_text key in
 * one of ten tables, and drawNb does the same for single digits per colour. Entries outside table
 * 0 are evicted oldest-first, and reInit destroys everything so it is rebuilt on next use.
 */
package net.brironix.tools.text;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Queue;

import net.brironix.tools.graphics.Sprite;
import net.brironix.turbofly.TurboFlyHDActivity;

public class Text {

    public static final int BLUE = 0;

    public static final int ORANGE = 1;

    public static final int BLACK = 2;

    public static final int GREEN = 3;

    public static final int WHITE = 4;

    public static final int RED = 5;

    public static final int YELLOW = 6;

    public static final int VERT = 7;

    /**
     * textes and nombres both have this many rows.
     */
    private static final int nbTables = 10;

    /**
     * Each row stays null until init fills it, so drawing earlier throws NullPointerException.
     */
    private static final Hashtable<String, Sprite>[] textes = new Hashtable[nbTables];

    /**
     * Indexed by colour, then by digit; only 0 to 9 fit.
     */
    private static Sprite[][] nombres = new Sprite[nbTables][10];

    /**
     * prepare removes the oldest entry once the queue reaches this size, so at most 15 evictable
     * texts stay cached.
     */
    private static final int maxCached = 16;

    private static final Queue<String> all = new LinkedList<String>();

    /**
     * The table of each key in all, in the same order.
     */
    private static final Queue<Integer> allTables = new LinkedList<Integer>();

    private static Font font1;

    private static Font font2;

    private static Font font;

    public static boolean initDone = false;

    public static void draw(final String text, final int x, final int y, final int size, final int color) {
        draw(text, x, y, size, color, 1);
    }

    public static void draw(final String text, final int x, final int y,
                            final int size, final int color, final int table) {
        final String key = color + "_" + size + "_" + text;
        prepare(text, size, color, table);
        // Drawn 5 pixels above the given y.
        textes[table].get(key).draw(x, y - 5);
    }

    public static void drawNb(final int i, final int x, final int y, final int size, final int color) {
        if (i < 0) return;
        prepareNb(i, size, color);
        if (i == 1) {
            // Digit 1 is shifted 10 pixels right; Korean mode adds 7 to x and 2 to y for every
            // digit.
            nombres[color][i].draw(x + 10 + (TurboFlyHDActivity.KOREAN ? 7 : 0), y + (TurboFlyHDActivity.KOREAN ? 2 : 0));
        } else {
            nombres[color][i].draw(x + (TurboFlyHDActivity.KOREAN ? 7 : 0), y + (TurboFlyHDActivity.KOREAN ? 2 : 0));
        }
    }

    /**
     * Picks font and RGBA by colour, leaving the choice in the font field; WHITE, RED and VERT use
     * font1 for one character and font2 for longer text. Unknown colours keep font1 with whatever
     * colour it last had.
     */
    public static Sprite getSprite(final int size, final String text, final int color, final boolean chinese) {
        Font f = font = font1;
        if (color == BLUE) {
            font.setColor(175, 190, 200, 240);
        } else if (color == ORANGE) {
            font.setColor(225, 97, 25, 230);
        } else if (color == BLACK) {
            font = font2;
            font.setColor(0, 0, 0, 170);
        } else if (color == GREEN) {
            font.setColor(60, 163, 120, 230);
        } else if (color == WHITE) {
            font = text.length() > 1 ? font2 : f;
            font.setColor(240, 240, 240, 255);
        } else if (color == RED) {
            font = text.length() > 1 ? font2 : f;
            font.setColor(255, 10, 10, 220);
        } else if (color == VERT) {
            font = text.length() > 1 ? font2 : f;
            font.setColor(10, 240, 10, 220);
        } else if (color == YELLOW) {
            font = font2;
            font.setColor(190, 130, 30, 255);
        }
        return font.createTexture(text, size, chinese);
    }

    public static void init(final Font f1, final Font f2) {
        initDone = true;
        font1 = f1;
        font2 = f2;
        for (int i = 0; i < nbTables; i++) {
            textes[i] = new Hashtable<String, Sprite>();
        }
    }

    public static void prepare(final String text, final int size, final int color,
                               final int table) {
        final String key = color + "_" + size + "_" + text;
        if (!textes[table].containsKey(key)) {
            System.out.println("CREATING TEXT " + text);
            textes[table].put(
                    key,
                    getSprite(size, text, color, TurboFlyHDActivity.chinese && !text.equals("/")));
            System.out.println("END CREATING TEXT " + text);
            // Table 0 is never queued, so its entries stay until reInit.
            if (table != 0) {
                all.add(key);
                allTables.add(table);
                if (all.size() >= maxCached) {
                    // Removes the oldest key from the table it was stored in, then frees its
                    // sprite; a key "4_20_Go" queued with table 3 is removed from textes[3].
                    textes[allTables.poll()].remove(all.poll()).destroy();
                }
            }
        }
    }

    public static void prepareNb(final int i, final int size, final int color) {
        if (i < 0) return;
        if (nombres[color][i] == null) {
            // Cached per colour and digit only, so the first size used wins; size 30 gives 27.
            nombres[color][i] = getSprite((int) (size * 0.9), "" + i, color, false);
        }
    }

    public static void reInit() {
        // Before init the tables are null, so there is nothing to clear.
        if (!initDone) return;
        System.out.println("Clearing all texts");
        for (int i = 0; i < nbTables; i++) {
            for (final String key : textes[i].keySet()) {
                textes[i].get(key).destroy();
            }
            textes[i].clear();
        }
        all.clear();
        allTables.clear();
        // Fresh arrays, so prepareNb rebuilds each digit on its next use.
        nombres = new Sprite[nbTables][10];
    }
}
