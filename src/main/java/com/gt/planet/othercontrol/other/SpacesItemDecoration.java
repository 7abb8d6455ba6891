package com.gt.planet.othercontrol.other;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between RecyclerView items. With (space, num) every item gets space on its left and
 * bottom. With (space, num, 1) the items of a num-column grid are spaced evenly: space before,
 * between and after the columns, and below each row.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int itemSpace;
    private final int itemNum;
    private final boolean evenColumns;

    public SpacesItemDecoration(int space, int num) {
        this(space, num, 0);
    }

    public SpacesItemDecoration(int space, int num, int type) {
        this.itemSpace = space;
        this.itemNum = Math.max(1, num);
        this.evenColumns = type == 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = itemSpace;
        if (!evenColumns) {
            outRect.left = itemSpace;
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % itemNum;
        outRect.left = itemSpace - column * itemSpace / itemNum;
        outRect.right = (column + 1) * itemSpace / itemNum;
    }
}
