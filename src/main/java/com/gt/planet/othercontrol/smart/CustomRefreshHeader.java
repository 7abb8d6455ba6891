/*
 * A SmartRefreshLayout header made of one padded, centred text line. The layout calls
 * onStateChanged on each state change and onPullingDown while the user drags. The text changes for
 * pulling, ready-to-release, refreshing and finished. The header moves with the content (Translate
 * style), onFinish returns 0, and the remaining callbacks do nothing.
 */
package com.gt.planet.othercontrol.smart;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-to-refresh header with one line of text for its state, optionally on a background colour.
 */
public class CustomRefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    private final TextView status;

    public CustomRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Adds 16 dp above and below the text, in pixels; at density 2 that is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        status = new TextView(context);
        status.setText("下拉可以刷新");
        addView(status);
    }

    public CustomRefreshHeader(Context context, @ColorInt int backgroundColor) {
        this(context);
        setBackgroundColor(backgroundColor);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state not listed here leaves the text as it was; the release text comes from
        // onPullingDown instead.
        switch (newState) {
            case PullDownToRefresh:
                status.setText("下拉可以刷新");
                break;
            case Refreshing:
                status.setText("正在刷新...");
                break;
            case RefreshFinish:
                status.setText("刷新完成");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        // percent goes above 1 once the drag is longer than the header height, and the text then
        // asks the user to let go. Dropping back under 1 does not restore the pull text here; only
        // a later PullDownToRefresh state does.
        if (percent > 1) {
            status.setText("松开立即刷新");
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headHeight, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onReleasing(float percent, int offset, int headHeight, int extendHeight) {
    }

    @Override
    public void onRefreshReleased(@NonNull RefreshLayout refreshLayout, int refreshHeight, int refreshHeadHeight) {
    }

    @NonNull
    @Override
    public View getView() {
        // The header is its own view, so the layout places this LinearLayout directly.
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }
}
