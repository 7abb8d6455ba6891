/*
 * Pads every RecyclerView item with itemSpace pixels on its bottom and left edges.
 */
package com.gt.planet.delegate.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration{
    private int itemSpace;
    private int itemNum;

    public SpacesItemDecoration(int space, int num) {
        this.itemSpace = space;
        this.itemNum = num;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // super zeroes outRect first, so top and right stay 0; with space 12, each item gets 12px
        // below it and 12px to its left.
        outRect.bottom = itemSpace;
        outRect.left = itemSpace;
    }
}
