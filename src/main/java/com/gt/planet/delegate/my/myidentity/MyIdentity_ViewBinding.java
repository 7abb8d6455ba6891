/*
 * Connects MyIdentity's @BindView fields to views found under a given root and routes six
 * clickable views to MyIdentity.onViewClicked. The constructor fills the fields and keeps a
 * reference to each clickable view; unbind reverses both, nulling the fields and detaching the
 * listeners. It is meant to be used in order: one construction, then at most one unbind.
 */
package com.gt.planet.delegate.my.myidentity;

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
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.opensource.svgaplayer.SVGAImageView;

import cydezo.com.paperplane.view.radius.RadiusLinearLayout;

public class MyIdentity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks this binding as already released.
     */
    private MyIdentity target;

    /**
     * Kept only so unbind can remove the listeners; for back, main_content and identity_message,
     * which have no field, these are the only references.
     */
    private View identityCodeView;
    private View identityCustomerTitleView;
    private View identityIconView;
    private View backView;
    private View mainContentView;
    private View identityMessageView;

    @UiThread
    public MyIdentity_ViewBinding(final MyIdentity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field when the id is missing
        // from source or the view has a different type, so a layout mismatch fails at bind time
        // instead of as a later null.
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mtitle, "field 'mTitle'", RelativeLayout.class);
        // A view that is both a field and a click target is looked up once, cast, then given a
        // listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.identity_code, "field 'mIdentityCode' and method 'onViewClicked'");
        target.mIdentityCode = Utils.castView(view, R.id.identity_code, "field 'mIdentityCode'", ImageView.class);
        identityCodeView = view;
        // DebouncingOnClickListener drops a click that arrives before its debounce resets, across
        // all views using it, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIdentityBg = Utils.findRequiredViewAsType(source, R.id.identity_bg, "field 'mIdentityBg'", ImageView.class);
        target.mIdentity_head = Utils.findRequiredViewAsType(source, R.id.identity_head, "field 'mIdentity_head'", ImageView.class);
        target.mIdentityName = Utils.findRequiredViewAsType(source, R.id.identity_name, "field 'mIdentityName'", TextView.class);
        target.mIdentityLevel = Utils.findRequiredViewAsType(source, R.id.identity_level, "field 'mIdentityLevel'", TextView.class);
        target.mIdentityIconHead = Utils.findRequiredViewAsType(source, R.id.identity_icon_head, "field 'mIdentityIconHead'", ImageView.class);
        target.mIdentityCodeTitle = Utils.findRequiredViewAsType(source, R.id.identity_code_title, "field 'mIdentityCodeTitle'", RadiusLinearLayout.class);
        target.mIdentityCustomer = Utils.findRequiredViewAsType(source, R.id.identity_customer, "field 'mIdentityCustomer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.identity_customer_title, "field 'mIdentityCustomerTitle' and method 'onViewClicked'");
        target.mIdentityCustomerTitle = Utils.castView(view, R.id.identity_customer_title, "field 'mIdentityCustomerTitle'", LinearLayout.class);
        identityCustomerTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.identity_icon, "field 'mIdentityIcon' and method 'onViewClicked'");
        target.mIdentityIcon = Utils.castView(view, R.id.identity_icon, "field 'mIdentityIcon'", SVGAImageView.class);
        identityIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLeaveIcon = Utils.findRequiredViewAsType(source, R.id.leave_icon, "field 'mLeaveIcon'", LinearLayout.class);
        target.mContentBg = Utils.findRequiredViewAsType(source, R.id.content_bg, "field 'mContentBg'", RoundImageView.class);
        // back, main_content and identity_message have no field, so only their listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_content, "method 'onViewClicked'");
        mainContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.identity_message, "method 'onViewClicked'");
        identityMessageView = view;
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
        // Reading and clearing target first makes a second unbind throw IllegalStateException
        // instead of running again on stale views.
        MyIdentity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views; MyIdentity must not use them after onDestroyView.
        target.mTitleName = null;
        target.mTitle = null;
        target.mIdentityCode = null;
        target.mIdentityBg = null;
        target.mIdentity_head = null;
        target.mIdentityName = null;
        target.mIdentityLevel = null;
        target.mIdentityIconHead = null;
        target.mIdentityCodeTitle = null;
        target.mIdentityCustomer = null;
        target.mIdentityCustomerTitle = null;
        target.mIdentityIcon = null;
        target.mLeaveIcon = null;
        target.mContentBg = null;

        // The anonymous listeners capture target, so removing them stops the views from holding
        // the fragment.
        identityCodeView.setOnClickListener(null);
        identityCodeView = null;

        identityCustomerTitleView.setOnClickListener(null);
        identityCustomerTitleView = null;
        identityIconView.setOnClickListener(null);
        identityIconView = null;
        backView.setOnClickListener(null);
        backView = null;
        mainContentView.setOnClickListener(null);
        mainContentView = null;
        identityMessageView.setOnClickListener(null);
        identityMessageView = null;
    }
}
