/*
 * Connects a packetListDelegate to its layout: the constructor looks up six required views by id,
 * stores them in the delegate's fields and routes clicks on the select image to the delegate's
 * onClick. unbind reverses this and may run only once; afterwards the delegate's view fields are
 * null.
 */
package com.gt.planet.delegate.home.other;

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

public class packetListDelegate_ViewBinding implements Unbinder {
  private packetListDelegate target;

  /**
   * Holds the clickable view so unbind can still detach its listener after the delegate's own
   * field has been cleared.
   */
  private View view2131231543;

  @UiThread
  public packetListDelegate_ViewBinding(final packetListDelegate target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mPacketBuy = Utils.findRequiredViewAsType(source, R.id.packet_buy, "field 'mPacketBuy'", RelativeLayout.class);
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast, letting one lookup serve both uses.
    view = Utils.findRequiredView(source, R.id.packet_select_true, "field 'mPacketSelectTrue' and method 'onClick'");
    target.mPacketSelectTrue = Utils.castView(view, R.id.packet_select_true, "field 'mPacketSelectTrue'", ImageView.class);
    view2131231543 = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // then forwards the view to the delegate.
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
    packetListDelegate target = this.target;
    // Clearing target first makes a second call fail here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mPacketBuy = null;
    target.mPacketSelectTrue = null;
    target.mTitle = null;

    view2131231543.setOnClickListener(null);
    view2131231543 = null;
  }
}
