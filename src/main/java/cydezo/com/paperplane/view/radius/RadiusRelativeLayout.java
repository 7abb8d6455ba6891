/*
 * Builds a RelativeLayout that hands its layout attributes to RadiusViewHelper for a rounded
 * background. After the base class applies each pressed or enabled change, it forwards that change
 * to its own AlphaViewHelper.
 */
package cydezo.com.paperplane.view.radius;

import android.content.Context;
import android.widget.RelativeLayout;
import android.util.AttributeSet;

import cydezo.com.paperplane.view.radius.helper.AlphaViewHelper;
import cydezo.com.paperplane.view.radius.helper.RadiusViewHelper;

/**
 * A RelativeLayout with a rounded background (app:rv_radius, app:rv_backgroundColor) whose alpha follows
 * its pressed and enabled state.
 */
public class RadiusRelativeLayout extends RelativeLayout {

    /**
     * One helper per view, made in the constructor before the background is applied.
     */
    private final AlphaViewHelper mAlphaViewHelper;

    public RadiusRelativeLayout(Context context) {
        // With no attributes, RadiusViewHelper.apply returns at once and the layout keeps its
        // default background.
        this(context, null);
    }

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAlphaViewHelper = new AlphaViewHelper(this);
        RadiusViewHelper.apply(this, context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The final field is still null if the superclass constructor calls this override, since
        // it is assigned only after super returns.
        if (mAlphaViewHelper != null) {
            mAlphaViewHelper.onPressedChanged(this, pressed);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mAlphaViewHelper != null) {
            mAlphaViewHelper.onEnabledChanged(this, enabled);
        }
    }
}
