/*
 * Connects DepositMainDelegate to its inflated layout. The constructor finds the title bar and the
 * balance text by id and stores them in the delegate's fields. It then attaches debounced click
 * listeners to four views, each forwarding to target.onClick. The four view fields keep those
 * clickable views so that unbind can detach their listeners. unbind may run only once: it clears
 * the delegate's fields and the listeners, and a second call throws IllegalStateException.
 */
package com.gt.planet.delegate.my.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.planet.R;

public class DepositMainDelegate_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private DepositMainDelegate target;

    private View view2131231162;
    private View view2131231157;
    private View view2131231158;
    private View view2131230844;

    @UiThread
    public DepositMainDelegate_ViewBinding(final DepositMainDelegate target, View source) {
        this.target = target;

        View view;
        target.mDepositMoney = Utils.findRequiredViewAsType(source, R.id.deposit_money, "field 'mDepositMoney'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.go_packet_title, "method 'onClick'");
        view2131231162 = view;
        // DebouncingOnClickListener drops rapid repeat clicks. All four listeners call the same
        // onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_deposit_title, "method 'onClick'");
        view2131231157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_message, "method 'onClick'");
        view2131231158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131230844 = view;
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
        // target is nulled before the fields are cleared, so a repeated call fails at the null
        // check instead of touching released views.
        DepositMainDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDepositMoney = null;
        target.mTitle = null;

        view2131231162.setOnClickListener(null);
        view2131231162 = null;
        view2131231157.setOnClickListener(null);
        view2131231157 = null;
        view2131231158.setOnClickListener(null);
        view2131231158 = null;
        view2131230844.setOnClickListener(null);
        view2131230844 = null;
    }
}
