// Stand-in for com.scwang.smartrefresh.layout.api.RefreshInternal (SmartRefreshLayout 1.0.x): what
// headers and footers share.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {

    /** The view shown above (header) or below (footer) the content. */
    @NonNull
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(@ColorInt int... colors);

    /** Called once the view's height is known; extendHeight is how far it may be pulled beyond. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /** Refreshing or loading has started. */
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight);

    /** Refreshing or loading has finished; returns how long (ms) the finished view stays. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
