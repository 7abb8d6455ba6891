/*
 * Supplies a load-more footer for the SmartRefresh layout that shows one fixed caption and reacts
 * to none of the library's drag or state callbacks. The constructor inflates the footer layout
 * into this LinearLayout and sets the caption, showing the two side text views only when the
 * caption is not empty. Every other RefreshFooter method is empty or returns a constant, and
 * getView hands this layout itself to the library.
 */
package com.gt.planet.othercontrol.smart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.planet.R;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CustomRefreshFooter extends LinearLayout implements RefreshFooter{

    /**
     * str is the caption; INVISIBLE rather than GONE keeps the side views' space, so the caption's
     * position does not change when StringUtils.isEmpty hides them.
     */
    public CustomRefreshFooter(Context context, String str) {
        super(context);
        inflate(context, R.layout.widget_custom_refresh_footer, this);
        TextView footer = findViewById(R.id.tv_refresh_footer);
        TextView left = findViewById(R.id.tv_refresh_footer_left);
        TextView right = findViewById(R.id.tv_refresh_footer_right);
        if (StringUtils.isEmpty(str)) {
            left.setVisibility(INVISIBLE);
            right.setVisibility(INVISIBLE);
        } else {
            left.setVisibility(VISIBLE);
            right.setVisibility(VISIBLE);
        }
        footer.setText(str);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * Returns 0 with nothing to stop or reset, since the footer holds no animated state.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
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
    public boolean setLoadmoreFinished(boolean finished) {
        return false;
    }

    /**
     * Translate makes the footer move with the content as it is dragged up, instead of staying
     * behind it.
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    @NonNull
    public View getView() {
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
