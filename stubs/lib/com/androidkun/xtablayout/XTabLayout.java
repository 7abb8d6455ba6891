// Stand-in for com.androidkun.xtablayout.XTabLayout (not served): the design library's TabLayout
// (setupWithViewPager, getTabAt(i).setText, setTabMode, MODE_FIXED / MODE_SCROLLABLE), plus
// setxTabDisplayNum: in scrollable mode each tab is at least 1/n of the layout's width, so n tabs
// fill one screen width (up to TabLayout's tabMaxWidth, 264dp unless the layout sets another).
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XTabLayout extends TabLayout {

    private int xTabDisplayNum;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setxTabDisplayNum(int xTabDisplayNum) {
        this.xTabDisplayNum = xTabDisplayNum;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (xTabDisplayNum > 0 && getTabMode() == MODE_SCROLLABLE && getChildCount() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int tabWidth = MeasureSpec.getSize(widthMeasureSpec) / xTabDisplayNum;
            ViewGroup strip = (ViewGroup) getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                tab.setMinimumWidth(tabWidth);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
