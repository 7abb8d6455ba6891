/*
 * Binds the views in userEvaluateDelegate's layout to the delegate's fields and routes taps on the
 * all and picture views to its onClick. unbind clears those fields and both listeners.
 */
package com.gt.planet.delegate.my.myevaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

/**
 * Holds the target and the two clickable views so unbind can detach their listeners.
 */
public class userEvaluateDelegate_ViewBinding implements Unbinder {
  private userEvaluateDelegate target;

  private View allView;

  private View pictureView;

  @UiThread
  public userEvaluateDelegate_ViewBinding(final userEvaluateDelegate target, View source) {
    this.target = target;

    View view;
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRcyMenu'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'mAll' and method 'onClick'");
    target.mAll = Utils.castView(view, R.id.all, "field 'mAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture, "field 'mPicture' and method 'onClick'");
    target.mPicture = Utils.castView(view, R.id.picture, "field 'mPicture'", TextView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    userEvaluateDelegate target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyMenu = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mAll = null;
    target.mPicture = null;
    target.mTitle = null;

    // Clearing the listeners stops later taps from reaching a delegate whose views have already
    // been released.
    allView.setOnClickListener(null);
    allView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
  }
}
