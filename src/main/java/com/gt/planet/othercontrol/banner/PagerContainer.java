/*
 * Frame layout that must hold a ViewPager as its first child; it feeds every touch event to that
 * pager and also turns short taps into page changes or item clicks. Inflation must run
 * onFinishInflate first, because it fetches the pager and registers this container as its
 * page-change listener. Every later touch and page callback relies on that pager. While the pager
 * scrolls, the container redraws itself. When overlap is enabled, it raises the selected page
 * above its neighbours.
 */
package com.gt.planet.othercontrol.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * True only while the pager is dragging or settling, as set in onPageScrollStateChanged.
     */
    boolean mNeedsRedraw = false;
    boolean isOverlapEnabled = false;
    private ViewPager mPager;
    private Point mCenter = new Point();
    private PageItemClickListener pageItemClickListener;

    /**
     * Per-gesture tap tracking, reset on each ACTION_DOWN and read on ACTION_UP.
     */
    private float startX;
    private float endX;
    private float range;
    private float middle;
    private long pressStartTime;
    private boolean stayedWithinClickDistance;

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int flags) {
        super(context, attrs, flags);
        init();
    }

    private void init() {

        //Disable clipping of children so non-selected pages are visible
        setClipChildren(false);

        //Render this container in a software layer
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setOverlapEnabled(boolean overlapEnable) {
        isOverlapEnabled = overlapEnable;
    }

    public void setPageItemClickListener(PageItemClickListener listener) {
        pageItemClickListener = listener;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        try {
            // An empty container makes getChildAt return null, and a non-ViewPager child fails the
            // cast; either exception is rethrown as IllegalStateException.
            mPager = (ViewPager) getChildAt(0);
            mPager.addOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public ViewPager getViewPager() {
        return mPager;
    }

    private View findPageAt(float x) {
        // Converts a container x into pager content coordinates. Example: x=300, pager left=100,
        // scrollX=600 gives px=800, which is matched against each child's left and right bounds.
        // Returns null when no child covers px.
        float px = x - mPager.getLeft() + mPager.getScrollX();
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View child = mPager.getChildAt(i);
            if (px >= child.getLeft() && px < child.getRight()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stores the centre of the new size, e.g. w=1080 gives x=540.
        mCenter.x = w / 2;
        mCenter.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The integer halves are taken before widening to float. With container 1080 and pager
        // 600, middle=540 and range=300, so the band between 240 and 840 counts as the centre
        // page.
        range = mPager.getWidth() / 2;
        middle = getWidth() / 2;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressStartTime = System.currentTimeMillis();
                stayedWithinClickDistance = true;
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                //check user move distance
                if (stayedWithinClickDistance && Math.abs(event.getX() - startX) > Utils.convertDpToPixel(10f, getContext())) {
                    stayedWithinClickDistance = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                // A tap must last under 1000 ms and must never have drifted more than 10dp during
                // ACTION_MOVE.
                if (pressDuration < 1000 && stayedWithinClickDistance) {
                    endX = event.getX();
                    // This second check uses raw pixels rather than dp.
                    if (Math.abs(endX - startX) < 10) {
                        int current = mPager.getCurrentItem();
                        // A tap right of the band advances one page, and a tap left of it goes
                        // back one page while current is above 0.
                        if (endX > (middle + range) && current < mPager.getAdapter().getCount()) {
                            mPager.setCurrentItem(current + 1);
                        } else if (endX < (middle - range) && current > 0) {
                            mPager.setCurrentItem(current - 1);
                        } else if (endX < (middle + range) && endX > (middle - range)) {
                            if (pageItemClickListener != null) {
                                // The view may be null if no pager child lies under endX.
                                View v = findPageAt(endX);
                                pageItemClickListener.onItemClick(v, current);
                            }
                        }
                    }
                }

                break;
        }
        // Every event, tap or not, is still sent to the pager so that swiping keeps working.
        return mPager.dispatchTouchEvent(event);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        mNeedsRedraw = (arg0 != ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The redraw keeps unclipped neighbouring pages current while the pager moves.
        if (mNeedsRedraw) invalidate();

    }

    @Override
    public void onPageSelected(int position) {
        if (isOverlapEnabled) {
            // The loop runs from two pages before position (at least 0) and stops after
            // position+1. For position 5 it visits items 3, 4, 5 and 6.
            int start = (position >= 2) ? position - 2 : 0;
            for (int i = start; i < mPager.getAdapter().getCount(); i++) {
                Object child = mPager.getAdapter().instantiateItem(mPager, i);
                if (child instanceof Fragment) {
                    Fragment frag = (Fragment) child;
                    if (i == position) {
                        //set upper layer
                        ViewCompat.setElevation(frag.getView(), 8f);
                    } else {
                        ViewCompat.setElevation(frag.getView(), 0f);
                    }
                } else {
                    // Any item that is not a Fragment is cast to ViewGroup.
                    ViewGroup frag = (ViewGroup) child;
                    if (i == position) {
                        //set upper layer
                        ViewCompat.setElevation(frag, 8f);
                    } else {
                        ViewCompat.setElevation(frag, 0f);
                    }
                }
                if (i == position + 1) {
                    break;
                }
            }
        }
    }

}
