package cydezo.com.paperplane.view.radius.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.gt.planet.R;

/**
 * Gives a Radius view its rounded background from the layout's attributes: app:rv_radius and
 * app:rv_backgroundColor. With neither set the view keeps the background the layout gave it.
 */
public class RadiusViewHelper {

    private RadiusViewHelper() {
    }

    public static void apply(View view, Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusView);
        try {
            if (!a.hasValue(R.styleable.RadiusView_rv_radius) && !a.hasValue(R.styleable.RadiusView_rv_backgroundColor)) {
                return;
            }
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(a.getDimension(R.styleable.RadiusView_rv_radius, 0));
            background.setColor(a.getColor(R.styleable.RadiusView_rv_backgroundColor, 0));
            view.setBackground(background);
        } finally {
            a.recycle();
        }
    }
}
