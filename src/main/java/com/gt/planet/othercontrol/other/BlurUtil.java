package com.gt.planet.othercontrol.other;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Blurred copy of what an activity shows, used as the backdrop of its popups.
 */
public class BlurUtil {

    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    /**
     * Draws the activity's window at 1/8 size and box-blurs it (radius 4, horizontal then
     * vertical pass). A window not laid out yet gives a 1x1 bitmap.
     */
    public static Bitmap getBlurBackground(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth() / SCALE);
        int height = Math.max(1, decor.getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / SCALE, 1f / SCALE);
            decor.draw(canvas);
        }
        return boxBlur(bitmap, RADIUS);
    }

    /**
     * Each pixel becomes the mean of the (2 * radius + 1) pixels around it, first along rows,
     * then along columns; edges repeat the border pixel.
     */
    public static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        blurPass(pixels, temp, w, h, radius, true);
        blurPass(temp, pixels, w, h, radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int pos = Math.min(length - 1, Math.max(0, i + k));
                    int p = horizontal ? in[line * w + pos] : in[pos * w + line];
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
            }
        }
    }
}
