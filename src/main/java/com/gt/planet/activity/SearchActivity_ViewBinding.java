/*
 * Connects SearchActivity's annotated fields and click handler to the views of an inflated layout,
 * in the style of ButterKnife. The constructor looks up each id in source and assigns it to the
 * target's field; for clickable ids it also keeps the view in a field and attaches a debouncing
 * listener that forwards to onViewClicked. unbind undoes this by nulling the target's fields and
 * removing each stored listener. The constructor must run before SearchActivity touches its views,
 * and unbind may run only once.
 */
package com.gt.planet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private SearchActivity target;

  /**
   * Each view with a click listener is kept here so that unbind can detach its listener later.
   */
  private View view2131231740;

  private View view2131231206;

  private View view2131231794;

  private View view2131231796;

  private View view2131231797;

  private View view2131231798;

  private View view2131231799;

  private View view2131231800;

  private View view2131231801;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tflSearch = Utils.findRequiredViewAsType(source, R.id.tfl_search, "field 'tflSearch'", TagFlowLayout.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", RelativeLayout.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    // tv_cancel and iv_del are bound both as fields and as click sources, so castView converts the
    // view that was already found.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131231740 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, then
    // passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onViewClicked'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title layout is bound only as a field; initData pads it by the status bar height.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // tv_search_del has no field in SearchActivity, only a click binding, so the stored view
    // exists only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search_del, "method 'onViewClicked'");
    view2131231794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six hot-tag views share the same handler; onViewClicked reads each one's text to run a
    // search.
    view = Utils.findRequiredView(source, R.id.tv_search_hot_1, "method 'onViewClicked'");
    view2131231796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_hot_2, "method 'onViewClicked'");
    view2131231797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_hot_3, "method 'onViewClicked'");
    view2131231798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_hot_4, "method 'onViewClicked'");
    view2131231799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_hot_5, "method 'onViewClicked'");
    view2131231800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_hot_6, "method 'onViewClicked'");
    view2131231801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the delegate's references to the views after unbinding.
    target.etSearch = null;
    target.tflSearch = null;
    target.rlSearchHistory = null;
    target.mEmpty = null;
    target.mMessage = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.tv_cancel = null;
    target.iv_del = null;
    target.mTitle = null;

    // Removing each listener breaks the link from the view back to the target before the stored
    // reference is cleared.
    view2131231740.setOnClickListener(null);
    view2131231740 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231794.setOnClickListener(null);
    view2131231794 = null;
    view2131231796.setOnClickListener(null);
    view2131231796 = null;
    view2131231797.setOnClickListener(null);
    view2131231797 = null;
    view2131231798.setOnClickListener(null);
    view2131231798 = null;
    view2131231799.setOnClickListener(null);
    view2131231799 = null;
    view2131231800.setOnClickListener(null);
    view2131231800 = null;
    view2131231801.setOnClickListener(null);
    view2131231801 = null;
  }
}
