/*
 * The title preset: colour resource R.color.black and bold style, with gravity left at the centre
 * value the base class sets.
 */
package com.gt.planet.othercontrol.picture;

import android.content.Context;
import android.graphics.Typeface;

import com.gt.planet.R;

/**
 * The title look: bold black text, centred.
 */
public class TextViewStyleTitle extends TextViewStyle {

    public TextViewStyleTitle(Context context) {
        super(context);
        color = R.color.black;
        typeface = Typeface.BOLD;
    }
}
