/*
 * Butter Knife binding for RecordListDelegate: the constructor finds five required views in the
 * inflated layout and stores them in the delegate's fields. unbind nulls those fields and the
 * target reference, so a second unbind throws IllegalStateException.
 */
package com.gt.planet.delegate.home.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class RecordListDelegate_ViewBinding implements Unbinder {
  private RecordListDelegate target;

  @UiThread
  public RecordListDelegate_ViewBinding(RecordListDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has a
    // different type, and the quoted name appears in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListDelegate target = this.target;
    // Clearing target first means any later unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mTitle = null;
    target.main_content = null;
  }
}
