/*
 * Draws an image span centred vertically on the font's ascent-to-descent box of its line instead
 * of sitting on the baseline. It does this by overriding draw only.
 */
package com.gt.planet.othercontrol.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * image 居中
 */

public class CenterAlignImageSpan extends ImageSpan {


    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint of the text box minus half the image height. For example, with y=100,
        // ascent=-30, descent=8 and a bounds bottom of 20: (8+100+100-30)/2 = 89, and 89 - 10 =
        // 79, so the image covers 79 to 99, centred on 89.
        int transY = ((fm.descent + y + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
