/*
 * Wires the bind-phone form of WhetBindPhoneDelegate to its layout. Eleven views go into the
 * delegate's fields, and taps on six views (whet_code, login_bt, whet_null, whet_null2, speed and
 * invite_code) all go through one shared debounced listener to onViewClicked. The six clickable
 * views are also kept here so unbind() can strip their listeners. The delegate's fields stay null
 * until this constructor has run, and unbind() reverses both steps exactly once.
 */
package com.gt.planet.delegate.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class WhetBindPhoneDelegate_ViewBinding implements Unbinder {
  private WhetBindPhoneDelegate target;

  private View viewWhetCode;

  private View viewLoginBt;

  private View viewWhetNull;

  private View viewWhetNull2;

  private View viewSpeed;

  private View viewInviteCode;

  @UiThread
  public WhetBindPhoneDelegate_ViewBinding(final WhetBindPhoneDelegate target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all six views and passes the tapped view on, which is the only
    // way onViewClicked can tell them apart. ButterKnife's debouncing flag is static, so a second
    // tap anywhere is dropped until the re-enable it posts to the main thread has run.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.whet_phone, "field 'mEtPhone'", EditText.class);
    // Using findRequiredView and castView instead of findRequiredViewAsType keeps the untyped view
    // for the listener and for unbind(). Either step throws IllegalStateException if the id is
    // missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.whet_code, "field 'mBtGetVerificationCode' and method 'onViewClicked'");
    target.mBtGetVerificationCode = Utils.castView(view, R.id.whet_code, "field 'mBtGetVerificationCode'", TextView.class);
    viewWhetCode = view;
    view.setOnClickListener(click);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.whet_code_num, "field 'mEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'mBtLogin' and method 'onViewClicked'");
    target.mBtLogin = Utils.castView(view, R.id.login_bt, "field 'mBtLogin'", TextView.class);
    viewLoginBt = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.whet_null, "field 'whet_null' and method 'onViewClicked'");
    target.whet_null = Utils.castView(view, R.id.whet_null, "field 'whet_null'", ImageView.class);
    viewWhetNull = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.whet_null2, "field 'whet_null2' and method 'onViewClicked'");
    target.whet_null2 = Utils.castView(view, R.id.whet_null2, "field 'whet_null2'", ImageView.class);
    viewWhetNull2 = view;
    view.setOnClickListener(click);
    target.webFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'webFrameLayout'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.speed, "field 'speed' and method 'onViewClicked'");
    target.speed = Utils.castView(view, R.id.speed, "field 'speed'", TextView.class);
    viewSpeed = view;
    view.setOnClickListener(click);
    target.invite_code_title = Utils.findRequiredViewAsType(source, R.id.invite_code_title, "field 'invite_code_title'", RelativeLayout.class);
    target.invite_code_num = Utils.findRequiredViewAsType(source, R.id.invite_code_num, "field 'invite_code_num'", EditText.class);
    // invite_code has a click handler but no field, so viewInviteCode is the only reference the
    // binding keeps to it.
    view = Utils.findRequiredView(source, R.id.invite_code, "method 'onViewClicked'");
    viewInviteCode = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhetBindPhoneDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything means a repeated unbind() fails at the check above
    // rather than touching the fields again.
    this.target = null;

    target.mEtPhone = null;
    target.mBtGetVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mBtLogin = null;
    target.whet_null = null;
    target.whet_null2 = null;
    target.webFrameLayout = null;
    target.mTitle = null;
    target.speed = null;
    target.invite_code_title = null;
    target.invite_code_num = null;

    // The shared listener captures target, so these views would keep the delegate reachable if
    // their listeners were left in place.
    viewWhetCode.setOnClickListener(null);
    viewWhetCode = null;
    viewLoginBt.setOnClickListener(null);
    viewLoginBt = null;
    viewWhetNull.setOnClickListener(null);
    viewWhetNull = null;
    viewWhetNull2.setOnClickListener(null);
    viewWhetNull2 = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewInviteCode.setOnClickListener(null);
    viewInviteCode = null;
  }
}
