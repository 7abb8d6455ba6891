/*
 * Draws a downward arrow that fills the drawable's bounds, using the mPaint inherited from
 * PaintDrawable. The path is cached in mPath and rebuilt only when the width or height differs
 * from the last draw.
 */
package com.gt.planet.smart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.NonNull;

public class ArrowDrawable extends PaintDrawable{

    private int mWidth = 0;
    private int mHeight = 0;

    private Path mPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        // Rebuild the downward arrow path only when the bounds change
        if (mWidth != width || mHeight != height) {
            // Shaft width is width*30/225 in integer arithmetic, so 225-wide bounds give 30 and
            // 100-wide bounds give 13.
            int lineWidth = width * 30 / 225;
            mPath.reset();

            // 0.70710677 is cos 45°: c offsets the head's inner edge diagonally by one line width,
            // and d is the vertical extent of a line that thick at 45°; with lineWidth 30, c is
            // about 21.2 and d about 42.4.
            float c = lineWidth * 0.70710677f;
            float d = lineWidth / 0.70710677f;

            mPath.moveTo(width / 2f                 ,   height      );
            mPath.lineTo(0                          ,   height / 2f );
            mPath.lineTo(0          + c             ,   height / 2f - c             );
            mPath.lineTo(width / 2f - lineWidth / 2f,   height - d  - lineWidth / 2f);
            mPath.lineTo(width / 2f - lineWidth / 2f,   0                           );
            mPath.lineTo(width / 2f + lineWidth / 2f,   0                           );
            mPath.lineTo(width / 2f + lineWidth / 2f,   height - d  - lineWidth / 2f);
            mPath.lineTo(width      - c             ,   height / 2f - c             );
            mPath.lineTo(width                      ,   height / 2f                 );
            mPath.close();
            mWidth = width;
            mHeight = height;
        }
        canvas.drawPath(mPath, mPaint);
    }

}
