/*
 * Builds a centred alert dialog from a layout resource supplied by the caller, with a title, a
 * message and up to two buttons, set up through a fluent chain. The constructor caches the default
 * display. builder() inflates the layout, hides every optional view, creates the Dialog and sizes
 * the background to a fraction of the screen width. The setters change the views and record in
 * boolean flags which parts were given. show() runs setLayout, which reads those flags to choose
 * visibility and button backgrounds, and then shows the dialog. builder() must run before any
 * setter, since the views and the dialog only exist after it.
 */
package com.gt.planet.othercontrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.planet.R;
import com.gt.planet.othercontrol.localalbur.StringUtils;

/**
 * 弹出框
 */

public class AlertIOSDialog {
    /**
     * Used both to inflate the layout and to create the Dialog in builder().
     */
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_pos;
    private Button btn_neg;
    private ImageView img_line;
    private Display display;
    /**
     * Set by the setters and read only by setLayout when show() is called.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private int resource;
    /**
     * Fraction of the display width given to the background layout; for example 0.8 on a
     * 1080-pixel-wide display gives (int) 864.0 = 864 pixels.
     */
    private double width;

    /**
     * @param context  Context
     * @param resource 布局
     * @param width    动态宽度
     */
    public AlertIOSDialog(Context context, int resource, double width) {
        this.context = context;
        this.resource = resource;
        this.width = width;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Cached here so builder() can compute the background width from it.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called once before any setter or show(), because each of them dereferences the views
     * or the dialog assigned here.
     */
    public AlertIOSDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(resource,null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        // Every optional view starts GONE, so only the parts that setLayout later enables are
        // visible.
        txt_title = view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小(layout）
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * width), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 设置标题
     *
     * @param title title
     * @return AlertIOSDialog
     */
    public AlertIOSDialog setTitle(String title) {
        // Recomputed on each call, so an empty title passed later hides a title that was set
        // earlier.
        showTitle = !StringUtils.isEmpty(title);
        if (!StringUtils.isEmpty(title)) {
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText(title);
        } else {
            txt_title.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置消息标题
     *
     * @param msg msg
     * @return AlertIOSDialog
     */
    public AlertIOSDialog setMsg(String msg) {
        // An empty message hides the view but does not reset showMsg, so setLayout shows the
        // message view again if an earlier call set a message.
        if (StringUtils.isEmpty(msg)) {
            txt_msg.setVisibility(View.GONE);
            txt_msg.setText("");
        } else {
            showMsg = true;
            txt_msg.setVisibility(View.VISIBLE);
            txt_msg.setText(msg);
            txt_msg.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * 设置取消
     *
     * @param cancel cancel
     * @return AlertIOSDialog
     */
    public AlertIOSDialog setCancelable(boolean cancel) {
        // Depends on builder() having created the dialog.
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击按钮1属性
     *
     * @param viewTitle     String
     * @param textColor     @ColorInt int
     * @param viewClickItem View.OnClickListener
     * @return AlertIOSDialog
     */
    public AlertIOSDialog setPositiveButton(String viewTitle, @ColorInt int textColor,final View.OnClickListener viewClickItem) {
        // An empty title leaves showPosBtn false. If no negative button is set either, setLayout
        // shows this button as the default "确定" and replaces viewClickItem with a listener that
        // only dismisses.
        if (StringUtils.isEmpty(viewTitle)) {
            btn_pos.setText("确定");
        } else {
            showPosBtn = true;
            btn_pos.setText(viewTitle);
            btn_pos.setTextColor(textColor);
        }

        // The caller's listener runs first, then the dialog is dismissed and the reference
        // cleared, so IsShow() returns false after any button click.
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewClickItem.onClick(v);
                dialog.dismiss();
                dialog = null;
            }
        });
        return this;
    }

    /**
     * 设置点击按钮1属性
     *
     * @param viewTitle     String
     * @param viewClickItem View.OnClickListener
     * @return AlertIOSDialog
     */
    public AlertIOSDialog setPositiveButton(String viewTitle, final View.OnClickListener viewClickItem) {
        // Same as the coloured overload, but the layout's own text colour is kept.
        if (StringUtils.isEmpty(viewTitle)) {
            btn_pos.setText("确定");
        } else {
            showPosBtn = true;
            btn_pos.setText(viewTitle);
        }

        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewClickItem.onClick(v);
                dialog.dismiss();
                dialog = null;
            }
        });
        return this;
    }

    /**
     * 设置点击按钮2属性
     *
     * @param viewTitle     String
     * @param textColor     int
     * @param viewClickItem OnClickListener
     * @return AlertIOSDialog
     */
    public AlertIOSDialog setNegativeButton(final String viewTitle, @ColorInt int textColor, final View.OnClickListener viewClickItem) {
        // The button counts as present even for an empty title, in which case it reads "取消". Only
        // an exactly empty string selects that default.
        showNegBtn = true;
        if ("".equals(viewTitle)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(viewTitle);
            btn_neg.setTextColor(textColor);
        }

        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewClickItem.onClick(v);
                dialog.dismiss();
                dialog = null;
            }
        });
        return this;
    }

    /**
     * 设置点击按钮2属性
     *
     * @param viewTitle     String
     * @param viewClickItem OnClickListener
     * @return AlertIOSDialog
     */
    public AlertIOSDialog setNegativeButton(final String viewTitle, final View.OnClickListener viewClickItem) {
        // An empty title hides the button and leaves showNegBtn unchanged.
        if ("".equals(viewTitle)) {
            btn_neg.setText("取消");
            btn_neg.setVisibility(View.GONE);
        } else {
            showNegBtn = true;
            btn_neg.setText(viewTitle);
        }

        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewClickItem.onClick(v);
                dialog.dismiss();
                dialog = null;
            }
        });
        return this;
    }

    /**
     * Maps the four combinations of button flags to visibility and backgrounds. With neither
     * button, a single "确定" button that only dismisses is shown. With both, the left and right
     * selectors are used and the divider line is shown. With just one, that button gets the single
     * selector.
     */
    private void setLayout() {
        if (!showTitle && !showMsg) {
            // The placeholder text is set but the title stays hidden.
            txt_title.setText("提示");
            txt_title.setVisibility(View.GONE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = null;
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos
                    .setBackgroundResource(R.drawable.alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg
                    .setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    /**
     * True from builder() until a button click clears the dialog. A dismissal by any other means
     * does not clear it.
     */
    public boolean IsShow() {
        return dialog != null;
    }

    /**
     * Any exception from setLayout or show is discarded. After a button click has cleared the
     * dialog, this call therefore does nothing visible.
     */
    public void show() {
        try {
            setLayout();
            dialog.show();
        } catch (Exception ignored) {
        }
    }
}
