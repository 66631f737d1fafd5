/*
 * Builds named sprites, keeps them in a name-keyed table and forwards draw calls to them by name.
 * Every create overload funnels into the eight-argument one, which loads each texture file once
 * and reuses its GL texture id for later sprites that name the same file. Sprites flagged as
 * animated also join a list that animStep advances each frame with the elapsed time.
 */
package net.brironix.tools.graphics;

import java.util.Hashtable;
import java.util.Vector;

public class SpriteManager {
    /**
     * Keyed by sprite name; put replaces an earlier sprite of the same name.
     */
    private Hashtable<String, Sprite> sprites;
    /**
     * Maps a texture file name to the GL id that the first sprite made from that file received.
     */
    private Hashtable<String, Integer> textures;
    private Vector<Sprite> animatedSprites;

    public SpriteManager() {
        this.sprites = new Hashtable<String, Sprite>();
        this.textures = new Hashtable<String, Integer>();
        this.animatedSprites = new Vector<Sprite>();
    }

    public Sprite create(final String name, final String texture, final int width, final int height) {
        return this.create(name, texture, 0, 0, width, height, false, false);
    }

    public Sprite create(final String name, final String texture, final int x, final int y, final int width, final int height) {
        return this.create(name, texture, x, y, width, height, false, false);
    }

    public Sprite create(final String name, final String texture, final int width, final int height, final boolean loop) {
        return this.create(name, texture, width, height, loop, false);
    }

    public Sprite create(final String name, final String texture, final int width, final int height, final boolean loop, final boolean anim) {
        return this.create(name, texture, 0, 0, width, height, loop, anim);
    }

    public Sprite create(final String name, final String texture, final int x, final int y, final int width, final int height, final boolean loop) {
        return this.create(name, texture, x, y, width, height, loop, false);
    }

    /**
     * The first sprite for a file has its texture loaded by the Sprite constructor that takes a
     * file name, and its id is recorded here, so a second call naming the same file builds from
     * that id instead of loading the file again.
     */
    public Sprite create(final String name, final String texture, final int x, final int y, final int width, final int height, final boolean loop, final boolean anim) {
        final Sprite res;
        if (this.textures.containsKey(texture)) {
            res = new Sprite(width, height, this.textures.get(texture).intValue(), loop);
        } else {
            res = new Sprite(width, height, texture, loop);
            this.textures.put(texture, res.texture);
        }
        this.put(name, res);
        res.setPos(x, y);
        if (anim) {
            this.handleAnim(res);
        }
        return res;
    }

    /**
     * Uses an already existing texture id and records nothing in textures, so sharesTexture stays
     * false for it unless create cached the same id.
     */
    public Sprite createET(final String name, final int texture, final int x, final int y, final int width, final int height, final boolean loop, final boolean anim) {
        final Sprite res = new Sprite(width, height, texture, loop);
        this.put(name, res);
        res.setPos(x, y);
        if (anim) {
            this.handleAnim(res);
        }
        return res;
    }

    /**
     * Whether the texture id is one of the cached ones that create hands to every sprite of its
     * file.
     */
    public boolean sharesTexture(final int texture) {
        return this.textures.containsValue(texture);
    }

    /**
     * Returns null for an unknown name, so the draw methods below then throw NullPointerException.
     */
    public Sprite get(final String name) {
        return this.sprites.get(name);
    }

    public void draw(final String name) {
        this.get(name).draw();
    }

    public void draw(final String name, final int x, final int y) {
        this.get(name).draw(x, y);
    }

    public void drawAgain(final String name) {
        this.get(name).drawAgain();
    }

    public void drawSprite(final String name) {
        this.get(name).drawSprite();
    }

    public void put(final String name, final Sprite sprite) {
        this.sprites.put(name, sprite);
    }

    /**
     * There is no duplicate check, so a sprite handed in twice is stepped twice per animStep.
     */
    public void handleAnim(final Sprite sprite) {
        this.animatedSprites.add(sprite);
    }

    /**
     * Steps sprites in the order they were registered, each with the same dt.
     */
    public void animStep(final float dt) {
        for (final Sprite sprite : this.animatedSprites) {
            sprite.animStep(dt);
        }
    }

}
