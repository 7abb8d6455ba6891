package com.gt.planet.othercontrol.other;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog held by the pay screens while they poll the order status; they dismiss it when the
 * polling ends.
 */
public class PayTimeoutDialog extends Dialog {

    public PayTimeoutDialog(Context context) {
        super(context);
    }
}
