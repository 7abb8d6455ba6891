// Stand-in for com.bigkoo.svprogresshud.SVProgressHUD (not served): a small dark box with a
// spinner and a status line, shown over the activity as a dialog until dismissed.
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    private final Dialog dialog;
    private final TextView status;

    public SVProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        box.addView(new ProgressBar(context));
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setGravity(Gravity.CENTER);
        status.setPadding(0, padding / 2, 0, 0);
        box.addView(status);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showWithStatus(String string) {
        status.setText(string);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * This closes the box at once, the same as dismissImmediately, while the library's dismiss
     * first plays a fade-out animation.
     */
    public void dismiss() {
        dismissImmediately();
    }

    public void dismissImmediately() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
