/*
 * Creates and fills OpenGL ES 1.0 2D textures from image files: one overload generates a new id,
 * the other uploads into a given id. Filtering depends on the linear flag and on
 * Brironix2D3D.LOW_END_DEVICE, which also halves the image before upload.
 */
package net.brironix.tools.graphics;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import net.brironix.tools.BrironixTools;

public class TextureUtil {
    public static int loadTexture(final String filename) {
        return loadTexture(filename, true);
    }

    public static int loadTexture(final String filename, final boolean linear) {
        final int[] texID = new int[1];
        GLES10.glGenTextures(1, texID, 0);
        loadTexture(texID[0], filename, linear);
        return texID[0];
    }

    public static void loadTexture(final int texID, final String filename, final boolean linear) {
        GLES10.glBindTexture(GL10.GL_TEXTURE_2D, texID);
        // Nearest minification stays only when linear is off or the device is low-end;
        // magnification is linear in both branches.
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        if (!Brironix2D3D.LOW_END_DEVICE && linear) {
            GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        } else {
            GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        }
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        // Modulate multiplies each texel colour by the current colour, so vertex colour and alpha
        // tint the texture.
        GLES10.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

        Bitmap bitmap = BrironixTools.openBitmap(filename);

        if (Brironix2D3D.LOW_END_DEVICE) {
            // Integer halving, so 512x300 becomes 256x150 and an odd side rounds down.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
        }

        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // texImage2D has copied the pixels into GL, so the bitmap's memory can be freed right
        // away.
        bitmap.recycle();
    }
}
