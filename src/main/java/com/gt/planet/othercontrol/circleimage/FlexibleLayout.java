/*
 * Intercepts a downward drag and then takes over the gesture in onTouchEvent. Each move turns half
 * the finger travel into mPull, scales the header by it and reports it. Release runs the refresh
 * check and animates the scale back to 1. The fields mDownY, mPulling and mPull carry the gesture
 * between the two touch handlers.
 */
package com.gt.planet.othercontrol.circleimage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout whose header view stretches when the user pulls down while the ready listener allows
 * it. The pull is reported to the pull listener; on release the header springs back and, when
 * refreshable and pulled past a third of the header height, the refresh listener is called.
 */
public class FlexibleLayout extends FrameLayout {

    private View mHeader;
    private OnPullListener mPullListener;
    private OnReadyPullListener mReadyListener;
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshable;

    /**
     * This is the smallest downward travel, in px, that counts as a pull rather than a tap.
     */
    private final int mTouchSlop;
    private float mDownY;
    private boolean mPulling;
    private int mPull;

    public FlexibleLayout(Context context) {
        this(context, null);
    }

    public FlexibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FlexibleLayout setHeader(View header) {
        mHeader = header;
        return this;
    }

    public FlexibleLayout setOnPullListener(OnPullListener listener) {
        mPullListener = listener;
        return this;
    }

    public FlexibleLayout setReadyListener(OnReadyPullListener listener) {
        mReadyListener = listener;
        return this;
    }

    public FlexibleLayout setRefreshable(boolean refreshable) {
        mRefreshable = refreshable;
        return this;
    }

    /**
     * The listener called when a pull is released past the refresh distance.
     */
    public FlexibleLayout setDefaultRefreshView(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    private boolean isReady() {
        return mHeader != null && (mReadyListener == null || mReadyListener.isReady());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel past the slop counts, and only when a header is set and the
                // ready check passes. Returning true makes the child get a cancel event, and later
                // events go to onTouchEvent.
                if (ev.getY() - mDownY > mTouchSlop && isReady()) {
                    mPulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no pull is active, FrameLayout handles touches as usual.
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The pull is half the distance from the down point. A finger 300 px below it
                // gives 150, and moving above the down point clamps to 0.
                mPull = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                stretch(mPull);
                if (mPullListener != null) {
                    mPullListener.onPull(mPull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void stretch(int pull) {
        // The height is 0 before layout, and returning here avoids dividing by zero.
        int height = mHeader.getHeight();
        if (height <= 0) {
            return;
        }
        // The pivot is at the top centre, so the header grows downward and to both sides. A 300 px
        // header with a 150 px pull scales to 1.5.
        float scale = 1f + (float) pull / height;
        mHeader.setPivotX(mHeader.getWidth() / 2f);
        mHeader.setPivotY(0);
        mHeader.setScaleX(scale);
        mHeader.setScaleY(scale);
    }

    private void release() {
        if (mPullListener != null) {
            mPullListener.onRelease();
        }
        // The refresh fires before the spring-back starts. With a 300 px header the pull must
        // exceed 100, which means more than 200 px of finger travel.
        if (mRefreshable && mRefreshListener != null && mPull > mHeader.getHeight() / 3) {
            mRefreshListener.onRefreshing();
        }
        // Scales from the current pull down to 0 over 200 ms. mPull is reset at once and does not
        // follow the animated value.
        ValueAnimator animator = ValueAnimator.ofInt(mPull, 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stretch((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
        mPull = 0;
    }
}
