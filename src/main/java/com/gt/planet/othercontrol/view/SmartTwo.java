package com.gt.planet.othercontrol.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The refresh layout of the second home tab.
 */
public class SmartTwo extends com.scwang.smartrefresh.layout.SmartRefreshLayout {

    public SmartTwo(Context context) {
        super(context);
    }

    public SmartTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
