/*
 * Binds IntegrateRecordDelegate's list screen. The title, the RecyclerView for
 * recycler_order_list, the loading and refresh layouts and a DcTextViewRunNumber go into fields.
 * The image_right and select_type views each get a field and a debounced listener calling
 * OnClicked. unbind() nulls the seven fields and then detaches the two listeners.
 */
package com.gt.planet.delegate.my.integrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.othercontrol.circleimage.DcTextViewRunNumber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import cydezo.com.paperplane.view.LoadingLayout;

/**
 * Binds the views of IntegrateRecordDelegate and sends its taps to the annotated methods.
 */
public class IntegrateRecordDelegate_ViewBinding implements Unbinder {
  private IntegrateRecordDelegate target;

  private View view_image_right;

  private View view_select_type;

  @UiThread
  public IntegrateRecordDelegate_ViewBinding(final IntegrateRecordDelegate target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the IllegalStateException message when image_right is
    // missing, naming both the field and OnClicked.
    view = Utils.findRequiredView(source, R.id.image_right, "field 'mImageRight' and method 'OnClicked'");
    target.mImageRight = Utils.castView(view, R.id.image_right, "field 'mImageRight'", ImageView.class);
    view_image_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnClicked gets the tapped view, which is how it can tell image_right from select_type.
        target.OnClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // mRecyclerView is filled from the id recycler_order_list, so the layout must keep that id
    // even though the field name differs.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mIntegralNumber = Utils.findRequiredViewAsType(source, R.id.integral_number, "field 'mIntegralNumber'", DcTextViewRunNumber.class);
    view = Utils.findRequiredView(source, R.id.select_type, "field 'mSelectType' and method 'OnClicked'");
    target.mSelectType = Utils.castView(view, R.id.select_type, "field 'mSelectType'", TextView.class);
    view_select_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrateRecordDelegate target = this.target;
    // A second unbind() throws here, since the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageRight = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mLoadingLayout = null;
    target.mIntegralNumber = null;
    target.mSelectType = null;
    target.mRefreshLayout = null;

    // Without this, each listener would keep its captured target reachable from the view.
    view_image_right.setOnClickListener(null);
    view_image_right = null;
    view_select_type.setOnClickListener(null);
    view_select_type = null;
  }
}
