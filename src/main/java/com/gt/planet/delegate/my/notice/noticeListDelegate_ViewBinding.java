/*
 * Connects noticeListDelegate's @BindView fields to views found by id in the inflated layout, and
 * routes clicks on the system, notice_close and open_set views to its onClick. The constructor
 * does all lookups at once. unbind reverses them, clearing the fields and detaching the listeners,
 * and may run only once.
 */
package com.gt.planet.delegate.my.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cydezo.com.paperplane.view.LoadingLayout;

public class noticeListDelegate_ViewBinding implements Unbinder {
  private noticeListDelegate target;

  /**
   * Each clickable view is kept here so unbind can remove its listener.
   */
  private View view2131231897;

  private View view2131231495;

  private View view2131231518;

  @UiThread
  public noticeListDelegate_ViewBinding(final noticeListDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and names the field in the message, so a layout mismatch shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.set_notice_title = Utils.findRequiredViewAsType(source, R.id.set_notice_title, "field 'set_notice_title'", RelativeLayout.class);
    target.system_notice_title = Utils.findRequiredViewAsType(source, R.id.system_notice_title, "field 'system_notice_title'", RelativeLayout.class);
    target.system_notice = Utils.findRequiredViewAsType(source, R.id.system_notice, "field 'system_notice'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.system, "method 'onClick'");
    view2131231897 = view;
    // DebouncingOnClickListener ignores repeat clicks until its shared enabled flag is reset on
    // the next main-thread pass, then forwards the click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_close, "method 'onClick'");
    view2131231495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_set, "method 'onClick'");
    view2131231518 = view;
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
    noticeListDelegate target = this.target;
    // A second call throws because target was set to null by the first; nulling the fields drops
    // the delegate's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.set_notice_title = null;
    target.system_notice_title = null;
    target.system_notice = null;
    target.mTitle = null;
    target.main_content = null;

    // Removing each listener lets go of the anonymous listener that holds target.
    view2131231897.setOnClickListener(null);
    view2131231897 = null;
    view2131231495.setOnClickListener(null);
    view2131231495 = null;
    view2131231518.setOnClickListener(null);
    view2131231518 = null;
  }
}
