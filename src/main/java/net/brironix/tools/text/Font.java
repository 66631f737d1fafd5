package net.brironix.tools.text;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import net.brironix.tools.BrironixTools;
import net.brironix.tools.graphics.Sprite;

/**
 * A TrueType font from the assets with a current colour. createTexture draws a text into a bitmap
 * and uploads it as a GL texture, so Text can cache and draw it as a Sprite.
 */
public class Font {

    private final Paint paint = new Paint();

    private final Typeface typeface;

    /**
     * Loads the .ttf asset.
     */
    public Font(final String asset) {
        typeface = Typeface.createFromAsset(BrironixTools.activity.getAssets(), asset);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setARGB(255, 255, 255, 255);
    }

    /**
     * Colour of the next createTexture calls, each component 0 to 255.
     */
    public void setColor(final int r, final int g, final int b, final int a) {
        paint.setARGB(a, r, g, b);
    }

    /**
     * Draws text at size pixels into a new texture and returns it as a Sprite whose corner is the
     * top-left of the text. Both sides are rounded up to powers of two (GLES 1.0 needs them) and
     * the Sprite has the texture's size, so the text keeps its scale and the rest stays
     * transparent. chinese draws with the system font, whose glyphs cover Chinese, instead of the
     * asset font.
     */
    public Sprite createTexture(final String text, final int size, final boolean chinese) {
        paint.setTypeface(chinese ? Typeface.DEFAULT : typeface);
        paint.setTextSize(size);

        final Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Without real metrics the baseline sits one size below the top.
        int ascent = -metrics.ascent;
        int textHeight = metrics.descent - metrics.ascent;
        if (ascent <= 0 || textHeight <= 0) {
            ascent = size;
            textHeight = size + (size / 4);
        }
        // One pixel of margin on the right keeps the antialiased last column.
        final int textWidth = (int) Math.ceil(paint.measureText(text)) + 1;

        final int width = powerOfTwo(textWidth);
        final int height = powerOfTwo(textHeight);

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 0, ascent, paint);

        final int[] texID = new int[1];
        GLES10.glGenTextures(1, texID, 0);
        GLES10.glBindTexture(GL10.GL_TEXTURE_2D, texID[0]);
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLES10.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // texImage2D copies the pixels into GL, so the bitmap can be freed here.
        bitmap.recycle();

        return new Sprite(width, height, texID[0], true);
    }

    /**
     * Smallest power of two not below n, and at least 1: 1 gives 1, 100 gives 128, 128 gives 128.
     */
    private static int powerOfTwo(final int n) {
        int p = 1;
        while (p < n) {
            p <<= 1;
        }
        return p;
    }
}
