/*
 * On every draw pass over the items, finds the nearest pinned position at or above the first
 * visible child. It binds that position into a ViewHolder kept between frames and draws it at the
 * top padding. The holder is created again only when the header position changes. The drawn bounds
 * and position stay available through the IPinnedHeaderDecoration getters and are reset to -1 and
 * empty when nothing is pinned.
 */
package com.gt.planet.othercontrol.suspend;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps the group header of the topmost visible row drawn at the top of a RecyclerView whose
 * adapter is a PinnedHeaderAdapter; the next header pushes it up as it arrives.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {

    /**
     * -1 together with an empty rect means no header is drawn; onDrawOver updates both on every
     * frame.
     */
    private int mPinnedPosition = -1;
    private RecyclerView.ViewHolder mPinnedHolder;
    private final Rect mPinnedRect = new Rect();

    @Override
    public int getPinnedHeaderPosition() {
        return mPinnedPosition;
    }

    @Override
    public Rect getPinnedHeaderRect() {
        return mPinnedRect;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            mPinnedPosition = -1;
            mPinnedRect.setEmpty();
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = -1;
        // Walks back from the first visible row to the nearest pinned position, which may be that
        // row itself.
        for (int p = firstPosition; p >= 0; p--) {
            if (adapter.isPinnedPosition(p)) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition == -1) {
            mPinnedPosition = -1;
            mPinnedRect.setEmpty();
            return;
        }
        if (mPinnedHolder == null || headerPosition != mPinnedPosition) {
            mPinnedHolder = adapter.onCreatePinnedViewHolder(parent, adapter.getItemViewType(headerPosition));
            mPinnedPosition = headerPosition;
        }
        // Binding runs every frame, so a reused holder still shows the current adapter data.
        adapter.onBindPinnedViewHolder(mPinnedHolder, headerPosition);
        View header = mPinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Measures at the exact content width with unconstrained height, so the header takes its
        // natural height.
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        int headerHeight = header.getMeasuredHeight();

        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > headerPosition && adapter.isPinnedPosition(position)) {
                // Only the first later header counts. For example, with a 40 px header, top
                // padding 0 and that row's top at 25 px, the offset is 25 - 0 - 40 = -15, so the
                // pinned header draws 15 px higher and its bottom meets the arriving header.
                if (child.getTop() < parent.getPaddingTop() + headerHeight) {
                    offset = child.getTop() - parent.getPaddingTop() - headerHeight;
                }
                break;
            }
        }

        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        mPinnedRect.set(left, top, left + header.getMeasuredWidth(), top + headerHeight);
        int save = c.save();
        c.translate(left, top);
        header.draw(c);
        c.restoreToCount(save);
    }
}
