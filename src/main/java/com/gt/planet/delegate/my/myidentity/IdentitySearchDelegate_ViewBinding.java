/*
 * Connects IdentitySearchDelegate's annotated fields and click handler to the views of an inflated
 * layout, and detaches them again. The constructor looks up each view by id, assigns it to the
 * target's field, and routes clicks on iv_del and tv_cancel to onViewClicked. unbind reverses
 * every assignment and listener and may be called only once.
 */
package com.gt.planet.delegate.my.myidentity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class IdentitySearchDelegate_ViewBinding implements Unbinder {
    private IdentitySearchDelegate target;

    /**
     * Kept so that unbind can remove the click listeners; tv_cancel has no field on the target, so
     * this is its only reference.
     */
    private View ivDelView;
    private View tvCancelView;

    @UiThread
    public IdentitySearchDelegate_ViewBinding(final IdentitySearchDelegate target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing or wrongly typed view fails at bind time, and the
        // quoted text names the member in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClicked'");
        target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
        ivDelView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
        // onViewClicked, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentitySearchDelegate target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
        target.mTitle = null;
        target.iv_del = null;
        target.etSearch = null;
        target.mEmpty = null;

        // Listeners are removed so the views no longer call into the fragment.
        ivDelView.setOnClickListener(null);
        ivDelView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
