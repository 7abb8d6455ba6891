/*
 * Shows an SVProgressHUD as soon as it is constructed, with either the given message or a default
 * one, and makes dismiss close it immediately.
 */
package com.gt.planet.html;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;

public class LoadingProgressDialog extends SVProgressHUD {

    public LoadingProgressDialog(Context context, String msg) {
        super(context);
        this.showWithStatus(msg);
    }

    public LoadingProgressDialog(Context context) {
        super(context);
        this.showWithStatus("加载中");
    }


    @Override
    public void dismiss() {
        dismissImmediately();
    }
}
