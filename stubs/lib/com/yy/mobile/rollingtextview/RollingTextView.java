// Stand-in for com.yy.mobile.rollingtextview.RollingTextView (not served): a TextView whose
// setText shows the new text at once; the char orders, strategy and duration that would drive the
// rolling animation are kept but no animation runs.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.List;

public class RollingTextView extends TextView {

    private final List<CharSequence> charOrders = new ArrayList<>();
    private Strategy charStrategy;
    private long animationDuration;

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void addCharOrder(CharSequence orderList) {
        charOrders.add(orderList);
    }

    public void setCharStrategy(Strategy charStrategy) {
        this.charStrategy = charStrategy;
    }
}
