/*
 * Draws its frame before the text. onDraw fills and then strokes one rounded rectangle, and after
 * that the TextView draws its text on top. The stroke colour is read from the current text colour
 * on each draw, so a state change in the text colour also recolours the border.
 */
package com.gt.planet.othercontrol.circleimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView drawn inside a rounded border in its text colour, over an optional fill colour
 * (transparent until setContentColorResource is called).
 */
public class BorderTextView extends AppCompatTextView {

    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mStrokeWidth;
    private final float mRadius;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Stroke is 1 dp and radius is 4 dp; at density 2 that gives a 2 px stroke and an 8 px
        // radius.
        mStrokeWidth = density;
        mRadius = 4 * density;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Fills the inside of the border with the colour resource, e.g. R.color.white.
     */
    public void setContentColorResource(int colorRes) {
        mFillPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mStrokeWidth / 2;
        // The rectangle is inset by half the stroke because the stroke is centred on the path, so
        // the full line stays inside the view. For example, a 2 px stroke on a 100×40 view gives
        // the rect (1, 1, 99, 39).
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mFillPaint);
        mStrokePaint.setColor(getCurrentTextColor());
        canvas.drawRoundRect(mRect, mRadius, mRadius, mStrokePaint);
        // The text is drawn last so that it sits over both the fill and the border.
        super.onDraw(canvas);
    }
}
