/*
 * Passes each scroll change to a single listener given to setOnScrollChangeListener, typed with
 * this class so the receiver needs no cast; a new listener replaces the old one.
 */
package com.gt.planet.othercontrol.other;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports its scroll changes with itself as the source.
 */
public class OverNestedScrollView extends NestedScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(OverNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollChangeListener mListener;

    public OverNestedScrollView(Context context) {
        super(context);
    }

    public OverNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the scroll first, so the listener sees offsets that the view has
        // already applied.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
