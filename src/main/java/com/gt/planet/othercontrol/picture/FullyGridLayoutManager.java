package com.gt.planet.othercontrol.picture;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Vertical grid of spanCount columns that measures to the full height of its rows, so a
 * wrap_content list inside a scroll view shows all items.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
