/*
 * Connects ComplimentDelegate's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each view by id and checks its class, so a
 * missing id or the wrong view type fails at binding time. unbind may run only once, because it
 * drops the target first and a second call throws.
 */
package com.gt.planet.delegate.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ComplimentDelegate_ViewBinding implements Unbinder {
  private ComplimentDelegate target;

  @UiThread
  public ComplimentDelegate_ViewBinding(ComplimentDelegate target, View source) {
    this.target = target;

    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mFoot = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mFoot'", ClassicsFooter.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplimentDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the delegate's view fields are null, so any late callback that touches them
    // must check first.
    target.mTvDescribe = null;
    target.mRecyclerView = null;
    target.mFoot = null;
    target.mRefreshLayout = null;
  }
}
