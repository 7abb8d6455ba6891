/*
 * Fills the four view fields of MyPlanetPowerUseedAdaptDelegate from an inflated root view, then
 * clears them in unbind. Each id is looked up with findRequiredViewAsType, which fails when the
 * view is absent or of another type.
 */
package com.gt.planet.delegate.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class MyPlanetPowerUseedAdaptDelegate_ViewBinding implements Unbinder {
    private MyPlanetPowerUseedAdaptDelegate target;

    @UiThread
    public MyPlanetPowerUseedAdaptDelegate_ViewBinding(MyPlanetPowerUseedAdaptDelegate target, View source) {
        this.target = target;

        target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPlanetPowerUseedAdaptDelegate target = this.target;
        // Only one unbind call is allowed: the first sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The same four fields set in the constructor are nulled here.
        target.mRcyMenu = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
        target.main_content = null;
    }
}
