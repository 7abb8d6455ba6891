/*
 * A plain GridLayoutManager in the default vertical orientation; it adds nothing to the base
 * class.
 */
package com.gt.planet.othercontrol.picture;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Vertical grid of spanCount columns.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
