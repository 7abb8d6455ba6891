/*
 * Holds a colour resource, a typeface style and a gravity, and applies them to a TextView in
 * setStyle; subclasses preset the fields.
 */
package com.gt.planet.othercontrol.picture;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The look MyAlertDialog gives one of its texts: colour resource, typeface style and gravity.
 */
public class TextViewStyle {
    protected Context mContext;
    public int color;
    public int typeface;
    public int gravity = Gravity.CENTER;

    public TextViewStyle(Context context) {
        mContext = context;
    }

    public void setStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        // A colour of 0 means no resource is set, so the TextView keeps its current colour.
        if (color != 0) {
            textView.setTextColor(ContextCompat.getColor(mContext, color));
        }
        // The style is applied over the view's current typeface family.
        textView.setTypeface(textView.getTypeface(), typeface);
        textView.setGravity(gravity);
    }
}
