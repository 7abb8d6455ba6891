/*
 * Registers a global-layout listener on the activity's decor view and compares each new visible
 * frame height with the last height it accepted. The first layout only records a baseline. Later
 * changes of 200 px or less are ignored and leave the baseline where it was.
 */
package com.gt.planet.othercontrol.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's visible window height: a drop of more than 200 px means the soft
 * keyboard opened, a rise of more than 200 px that it closed; the listener gets the change.
 */
public class SoftKeyBoardListener {

    private static final int THRESHOLD = 200;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View mRootView;
    private int mVisibleHeight;
    private final OnSoftKeyBoardChangeListener mListener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // Zero means no height has been recorded yet, so the first layout pass sets the
                // baseline without reporting anything.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = height;
                    return;
                }
                // The listener gets the difference in height. For example, a baseline of 1800 px
                // dropping to 1000 px reports keyBoardShow(800) and makes 1000 the new baseline.
                if (mVisibleHeight - height > THRESHOLD) {
                    mListener.keyBoardShow(mVisibleHeight - height);
                    mVisibleHeight = height;
                } else if (height - mVisibleHeight > THRESHOLD) {
                    mListener.keyBoardHide(height - mVisibleHeight);
                    mVisibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The layout listener registered in the constructor holds the instance, so the caller
        // keeps no reference.
        new SoftKeyBoardListener(activity, listener);
    }
}
