/*
 * Connects InviteRecordDelegate to its layout. The constructor looks up the recycler list, the
 * refresh layout, the loading layout, the select image, the title bar and the main content by id,
 * and stores each in the matching field of the delegate. It then attaches debounced click
 * listeners to the tweeter_time and back views, both calling target.OnClicked with the clicked
 * view. unbind may run only once: it nulls those six fields and detaches both listeners, and a
 * second call throws IllegalStateException.
 */
package com.gt.planet.delegate.my.fee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class InviteRecordDelegate_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private InviteRecordDelegate target;

    private View view2131232082;
    private View view2131230844;

    @UiThread
    public InviteRecordDelegate_ViewBinding(final InviteRecordDelegate target, View source) {
        // Each required lookup below throws when its id is missing from source, so the layout must
        // contain all eight ids.
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tweeter_time, "method 'OnClicked'");
        view2131232082 = view;
        // Both debounced listeners route to OnClicked, so that method has to tell the views apart
        // by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'OnClicked'");
        view2131230844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields are cleared, so a second unbind fails at the null
        // check.
        InviteRecordDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
        target.select = null;
        target.mTitle = null;
        target.main_content = null;

        view2131232082.setOnClickListener(null);
        view2131232082 = null;
        view2131230844.setOnClickListener(null);
        view2131230844 = null;
    }
}
