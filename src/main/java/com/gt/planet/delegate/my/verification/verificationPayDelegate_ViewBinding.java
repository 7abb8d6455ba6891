/*
 * Connects a verificationPayDelegate to the views of its layout. The constructor looks up each
 * required view by id, casts it into the matching field of the target, and attaches debounced
 * click listeners that all forward to target.onClick. The five clickable views are kept in fields
 * of their own so that unbind can later detach their listeners. Two of them, the integral title
 * and close views, are kept only for that purpose and have no field on the target. The constructor
 * runs on the UI thread before unbind, and unbind works once: a second call finds target cleared
 * and throws.
 */
package com.gt.planet.delegate.my.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;
import com.gt.planet.othercontrol.circleimage.CircleImageView;

public class verificationPayDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which reads it to tell whether the bindings are
   * still active.
   */
  private verificationPayDelegate target;

  /**
   * This field and the next four hold the clickable views in the order the constructor binds them.
   * unbind needs them because it removes listeners from these views, not from the target's fields.
   */
  private View view2131231776;

  private View view2131232115;

  private View view2131232114;

  private View view2131231255;

  private View view2131230948;

  @UiThread
  public verificationPayDelegate_ViewBinding(final verificationPayDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an error naming the quoted field if the id is missing from the
    // layout or the view has another type, so the layout must contain every id used here.
    target.verification_code = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verification_code'", ImageView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the same instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.select_number, "field 'mSelectNumber' and method 'onClick'");
    target.mSelectNumber = Utils.castView(view, R.id.select_number, "field 'mSelectNumber'", TextView.class);
    view2131231776 = view;
    // DebouncingOnClickListener ignores clicks that follow the first one before the main thread
    // gets back to it, so a quick double tap reaches onClick once. Every listener passes the
    // clicked view on, so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.verification_name, "field 'mShopName'", TextView.class);
    target.mShopImage = Utils.findRequiredViewAsType(source, R.id.verification_head, "field 'mShopImage'", CircleImageView.class);
    target.mPlanetMessage = Utils.findRequiredViewAsType(source, R.id.planet_message, "field 'mPlanetMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verificate_jian, "field 'mVerificateJian' and method 'onClick'");
    target.mVerificateJian = Utils.castView(view, R.id.verificate_jian, "field 'mVerificateJian'", ImageView.class);
    view2131232115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verificate_jia, "field 'mVerificateJia' and method 'onClick'");
    target.mVerificateJia = Utils.castView(view, R.id.verificate_jia, "field 'mVerificateJia'", ImageView.class);
    view2131232114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerificateNumber = Utils.findRequiredViewAsType(source, R.id.verificate_number, "field 'mVerificateNumber'", TextView.class);
    target.mVerificationInstance = Utils.findRequiredViewAsType(source, R.id.verification_instance, "field 'mVerificationInstance'", TextView.class);
    target.mLayoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'mLayoutTwo'", RelativeLayout.class);
    target.mLayoutFirst = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'mLayoutFirst'", RelativeLayout.class);
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mItemName'", TextView.class);
    target.mVerificateJianJia = Utils.findRequiredViewAsType(source, R.id.verificate_jian_jia, "field 'mVerificateJianJia'", LinearLayout.class);
    // The integral title and close views get only a listener and no target field; the stored view
    // field keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.integral_title, "method 'onClick'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131230948 = view;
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
    verificationPayDelegate target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first one already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields drops the delegate's hold on the view tree. Delegate code
    // that touches these fields after unbind will see null.
    target.verification_code = null;
    target.mSelectNumber = null;
    target.mShopName = null;
    target.mShopImage = null;
    target.mPlanetMessage = null;
    target.mVerificateJian = null;
    target.mVerificateJia = null;
    target.mVerificateNumber = null;
    target.mVerificationInstance = null;
    target.mLayoutTwo = null;
    target.mLayoutFirst = null;
    target.mItemName = null;
    target.mVerificateJianJia = null;

    // Listeners are removed from the views themselves because each anonymous listener holds the
    // delegate, and the views would otherwise keep it reachable.
    view2131231776.setOnClickListener(null);
    view2131231776 = null;
    view2131232115.setOnClickListener(null);
    view2131232115 = null;
    view2131232114.setOnClickListener(null);
    view2131232114 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
  }
}
