/*
 * Shows a progress HUD with a status text as soon as it is constructed, using "加载中" when no
 * message is given. dismiss() closes it at once through dismissImmediately().
 */
package com.gt.planet.othercontrol.dialog;

import android.content.Context;

import com.bigkoo.svprogresshud.SVProgressHUD;

/**
 * 显示加载框
 */

public class LoadingProgressDialog extends SVProgressHUD{

    public LoadingProgressDialog(Context context) {
        super(context);
        showWithStatus("加载中");
    }
    public LoadingProgressDialog(Context context,String message) {
        super(context);
        showWithStatus(message);
    }

    @Override
    public void dismiss() {
        dismissImmediately();
    }
}
