/*
 * Assigns the delegate's list, refresh layout, loading layout and text views by id, and routes
 * clicks on the text view to the delegate's onClick. unbind reverses all of it and can run only
 * once.
 */
package com.gt.planet.delegate.my.myevaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class MyEvaluateFinishAdaptDelegate_ViewBinding implements Unbinder {
    private MyEvaluateFinishAdaptDelegate target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View view2131231230;

    @UiThread
    public MyEvaluateFinishAdaptDelegate_ViewBinding(final MyEvaluateFinishAdaptDelegate target, View source) {
        this.target = target;

        View view;
        // Butterknife's findRequiredViewAsType throws if the id is missing or the view has another
        // type.
        target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
        target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", TextView.class);
        view2131231230 = view;
        // Butterknife's DebouncingOnClickListener drops rapid repeat clicks before calling the
        // delegate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEvaluateFinishAdaptDelegate target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcyMenu = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
        target.mImage = null;

        // Removes the listener so the view no longer holds a reference to the delegate.
        view2131231230.setOnClickListener(null);
        view2131231230 = null;
    }
}
