/*
 * Every scroll step is forwarded to the listener and restarts a 100 ms timer, so the finish call
 * comes only after no step for that long. The flag passed to onScrollFinishChanged is always true.
 */
package com.gt.planet.othercontrol.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll step, and reports the end of a scroll once the position
 * has not changed for 100 ms (after a fling or a smoothScrollTo as well).
 */
public class CustomScrollView extends ScrollView {

    private static final long FINISH_DELAY = 100;

    public interface OnScrollChangeListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);

        void onScrollFinishChanged(boolean finished);
    }

    private OnScrollChangeListener mListener;

    private final Runnable mFinishCheck = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onScrollFinishChanged(true);
            }
        }
    };

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void OnScrollChange(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
        // Removing before reposting keeps a single pending check: steps at 0, 40 and 80 ms give
        // one finish call at 180 ms.
        removeCallbacks(mFinishCheck);
        postDelayed(mFinishCheck, FINISH_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending check so the listener is not called after the view has left the window.
        removeCallbacks(mFinishCheck);
        super.onDetachedFromWindow();
    }
}
