/*
 * Load-more footer for SmartRefreshLayout whose only visible part is one TextView.
 * setLoadmoreFinished(true) sets mAllLoaded, which locks the text to the all-loaded message in
 * every later state until it is called with false. Most other callbacks of the interface do
 * nothing.
 */
package com.gt.planet.othercontrol.other;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Load-more footer with one line of text for its state. The all-loaded text is static, so a
 * screen may replace it for every footer shown afterwards.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    private static final String REFRESH_FOOTER_LOADING = "正在加载...";
    private static final String REFRESH_FOOTER_FINISH = "加载完成";
    /**
     * Public and not final, and read at each state change, so a new value shows in existing
     * footers from their next update.
     */
    public static CharSequence REFRESH_FOOTER_ALLLOADED = "没有更多数据了";

    private final TextView mTitle;
    private boolean mAllLoaded;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 16 dp in pixels: a density of 2 gives 32 px above and below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTitle = new TextView(context);
        mTitle.setText(REFRESH_FOOTER_PULLUP);
        addView(mTitle);
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        // The text switches at once, without waiting for the next state change.
        mAllLoaded = finished;
        mTitle.setText(finished ? REFRESH_FOOTER_ALLLOADED : REFRESH_FOOTER_PULLUP);
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mAllLoaded) {
            mTitle.setText(REFRESH_FOOTER_ALLLOADED);
            return;
        }
        // Every state other than Loading shows the pull-up text.
        mTitle.setText(newState == RefreshState.Loading ? REFRESH_FOOTER_LOADING : REFRESH_FOOTER_PULLUP);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Skipped while all loaded so the finished text does not replace the all-loaded message.
        if (!mAllLoaded) {
            mTitle.setText(REFRESH_FOOTER_FINISH);
        }
        // No extra delay before the footer closes.
        return 0;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The footer moves together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    @NonNull
    public android.view.View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public void onLoadmoreReleased(RefreshLayout layout, int footerHeight, int maxDragHeight) {
    }
}
