package com.gt.planet.othercontrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Refresh layout that also hands every touch event it receives to a listener before handling
 * it, e.g. so a page can tell when the finger goes down or lifts during a pull.
 */
public class SmartRefreshLayout extends com.scwang.smartrefresh.layout.SmartRefreshLayout {

    public interface OnTouchEvent {
        void TouchEvent(MotionEvent event);
    }

    private OnTouchEvent mTouchListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEventListen(OnTouchEvent listener) {
        mTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTouchListener != null) {
            mTouchListener.TouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
