// Stand-in for com.opensource.svgaplayer.SVGAImageView (SVGAPlayer, not served): the view that
// shows an SVGA animation. The app never calls the player itself: SvgaUtils animates the view
// as a plain View, so the stand-in is a plain ImageView with no animation engine.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
