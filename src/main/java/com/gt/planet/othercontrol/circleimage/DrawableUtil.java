/*
 * Builds solid-colour drawables with rounded corners and combines three of them into a state list
 * for a view background.
 */
package com.gt.planet.othercontrol.circleimage;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {

    /**
     * The first matching state wins. While pressed, the drawable shows `presser`; in any other
     * enabled state it shows the colour passed as `disable`. The empty state set matches
     * everything else, that is views that are not enabled, which show `defalut`.
     */
    public static Drawable getPressedSelector(int defalut, int disable, int presser, int radius) {
        GradientDrawable normal = createShape(defalut, radius);
        GradientDrawable pressed = createShape(presser, radius);
        GradientDrawable gray = createShape(disable, radius);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_enabled}, gray);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * The radius applies to all four corners, and the color is an ARGB int.
     */
    public static GradientDrawable createShape(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
