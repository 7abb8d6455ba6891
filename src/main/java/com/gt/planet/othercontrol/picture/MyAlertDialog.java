/*
 * Builds and shows a custom alert dialog from an inflated layout. The Builder inflates the layout,
 * hides every optional view it finds, and each setter styles one view, reveals it, and records a
 * show flag and click listener. builder() copies that state into a MyAlertDialog that shares the
 * Builder's Dialog and views. show() then runs setLayout, which fills in a default title and
 * confirm button when nothing was set, reveals the chosen buttons and wires clicks so each tap
 * runs the caller's listener and then dismisses the dialog if autoClose is on.
 */
package com.gt.planet.othercontrol.picture;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gt.planet.R;

public class MyAlertDialog {
    private Context mContext;
    private Dialog dialog;
    private View ll_dialog;
    private TextView tv_dialog_title;
    private TextView tv_dialog_msg;
    private TextView tv_dialog_pos;
    private TextView tv_dialog_neg;
    private ImageView iv_dialog_neg;
    private View line2;

    private Display display;
    /**
     * Set by the Builder when title, message or button text was non-empty; setLayout uses them to
     * choose fallbacks and which buttons to reveal.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPos = false;
    private boolean showNeg = false;
    private boolean showNegImg = false;

    /**
     * 是否自动关闭
     */
    private boolean autoClose = true;
    private View.OnClickListener posClickListener;
    private View.OnClickListener negClickListener;
    private View.OnClickListener negImgClickListener;

    /**
     * Copies references, so the dialog shares the Builder's Dialog and views; setters called after
     * builder() still change those views but not the copied flags and listeners.
     */
    private MyAlertDialog(Builder builder) {
        this.mContext = builder.mContext;
        this.display = builder.display;
        this.dialog = builder.dialog;
        this.ll_dialog = builder.ll_dialog;
        this.tv_dialog_title = builder.tv_dialog_title;
        this.tv_dialog_msg = builder.tv_dialog_msg;
        this.tv_dialog_neg = builder.tv_dialog_neg;
        this.tv_dialog_pos = builder.tv_dialog_pos;
        this.iv_dialog_neg = builder.iv_dialog_neg;
        this.line2 = builder.line2;
        this.showTitle = builder.showTitle;
        this.showMsg = builder.showMsg;
        this.showPos = builder.showPos;
        this.showNeg = builder.showNeg;

        this.autoClose = builder.autoClose;
        this.posClickListener = builder.posClickListener;
        this.negClickListener = builder.negClickListener;
        this.negImgClickListener = builder.negImgClickListener;
    }

    /**
     * Runs on every show(): fills defaults for a dialog with nothing set, reveals the chosen
     * buttons and wires their clicks.
     */
    private void setLayout() {
        // Neither title nor message set: the title view shows a default text so the dialog is not
        // blank.
        if (!showTitle && !showMsg) {
            if (tv_dialog_title != null) {
                tv_dialog_title.setText("提示");
                tv_dialog_title.setVisibility(View.VISIBLE);
            }
        }

        // No button set: the positive button shows a default confirm text so there is a button to
        // tap.
        if (!showPos && !showNeg) {
            if (tv_dialog_pos != null) {
                tv_dialog_pos.setText("确定");
                tv_dialog_pos.setVisibility(View.VISIBLE);
            }
        }

        // The divider line2 only appears when both buttons are shown.
        if (showPos && showNeg) {
            if (tv_dialog_pos != null) {
                tv_dialog_pos.setVisibility(View.VISIBLE);
            }
            if (tv_dialog_neg != null) {
                tv_dialog_neg.setVisibility(View.VISIBLE);
            }
            if (line2 != null) {
                line2.setVisibility(View.VISIBLE);
            }
        }
        if (showPos && !showNeg) {
            if (tv_dialog_pos != null) {
                tv_dialog_pos.setVisibility(View.VISIBLE);
            }
        }
        if (!showPos && showNeg) {
            if (tv_dialog_neg != null) {
                tv_dialog_neg.setVisibility(View.VISIBLE);
            }
        }

        // The buttons and the image are wired even if hidden. A null listener still gets the
        // auto-close behaviour.
        setClickListener(tv_dialog_pos, posClickListener);
        setClickListener(tv_dialog_neg, negClickListener);
        setClickListener(iv_dialog_neg, negImgClickListener);
    }

    /**
     * Wraps the caller's listener: it runs first, then the dialog is dismissed if autoClose is on;
     * a view the layout lacks is skipped.
     */
    private void setClickListener(View view, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (autoClose) {
                    dismiss();
                }
            }
        });
    }

    public void show() {
        // Any exception from setLayout or Dialog.show is caught and dropped, so a failed show
        // returns quietly with nothing displayed.
        try {
            setLayout();
            dialog.show();
        } catch (Exception e) {
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private Context mContext;
        private Dialog dialog;
        private View ll_dialog;
        private TextView tv_dialog_title;
        private TextView tv_dialog_msg;
        private TextView tv_dialog_pos;
        private TextView tv_dialog_neg;
        private ImageView iv_dialog_neg;
        private View line2;

        private Display display;
        private boolean showTitle = false;
        private boolean showMsg = false;
        private boolean showPos = false;
        private boolean showNeg = false;
        private boolean showNegImg = false;

        /**
         * 是否自动关闭
         */
        private boolean autoClose = true;
        private View.OnClickListener posClickListener;
        private View.OnClickListener negClickListener;
        private View.OnClickListener negImgClickListener;

        public Builder(Context context) {
            this(context, R.layout.dialog_my_alert);
        }

        /**
         * Finds the optional views and hides each one found, so only what the setters reveal shows
         * up. The layout must contain R.id.ll_dialog, which is used without a null check, and the
         * setters use their views unchecked too.
         */
        public Builder(Context context, int mLayoutId) {
            mContext = context;
            display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();

            // Inflated without a parent; sizing is applied below through explicit layout params.
            View view = LayoutInflater.from(mContext)
                    .inflate(mLayoutId, null, false);

            //获取自定义Dialog布局中的控件
            ll_dialog = view.findViewById(R.id.ll_dialog);
            tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
            if (tv_dialog_title != null) {
                tv_dialog_title.setVisibility(View.GONE);
            }
            tv_dialog_msg = view.findViewById(R.id.tv_dialog_msg);
            if (tv_dialog_msg != null) {
                tv_dialog_msg.setVisibility(View.GONE);
            }
            tv_dialog_neg = view.findViewById(R.id.tv_dialog_neg);
            if (tv_dialog_neg != null) {
                tv_dialog_neg.setVisibility(View.GONE);
            }
            tv_dialog_pos = view.findViewById(R.id.tv_dialog_pos);
            if (tv_dialog_pos != null) {
                tv_dialog_pos.setVisibility(View.GONE);
            }
            iv_dialog_neg = view.findViewById(R.id.iv_dialog_neg);
            if (iv_dialog_neg != null) {
                iv_dialog_neg.setVisibility(View.GONE);
            }
            line2 = view.findViewById(R.id.line2);
            if (line2 != null) {
                line2.setVisibility(View.GONE);
            }

            //定义Dialog布局和参数
            dialog = new Dialog(mContext, R.style.AlertDialogStyle);
            // After the content is set, the card is sized to 85% of the display width, e.g. 918 px
            // on a 1080 px screen, with height wrapping its content.
            dialog.setContentView(view);

            //调整dialog背景大小
            ll_dialog.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Default title style is black and bold.
         */
        public Builder setTitle(String title) {
            TextViewStyle style = new TextViewStyle(mContext);
            style.color = R.color.black;
            style.typeface = Typeface.BOLD;
            return setTitle(title, style);
        }

        public Builder setTitle(String title, TextViewStyle style) {
            if (style != null) {
                style.setStyle(tv_dialog_title);
            }

            // An empty or null title hides the view and clears showTitle, so setLayout still
            // brings back the default title if no message is set either.
            if (TextUtils.isEmpty(title)) {
                tv_dialog_title.setText("");
                tv_dialog_title.setVisibility(View.GONE);
                showTitle = false;
            } else {
                tv_dialog_title.setText(title);
                tv_dialog_title.setVisibility(View.VISIBLE);
                showTitle = true;
            }

            return this;
        }

        /**
         * Same as the TextViewStyle overload, styled by a TextViewStyleTitle instead.
         */
        public Builder setTitle(String title, TextViewStyleTitle style) {
            if (style != null) {
                style.setStyle(tv_dialog_title);
            }

            if (TextUtils.isEmpty(title)) {
                tv_dialog_title.setText("");
                tv_dialog_title.setVisibility(View.GONE);
                showTitle = false;
            } else {
                tv_dialog_title.setText(title);
                tv_dialog_title.setVisibility(View.VISIBLE);
                showTitle = true;
            }

            return this;
        }

        /**
         * Default message style is left-aligned.
         */
        public Builder setMsg(String msg) {
            TextViewStyle style = new TextViewStyle(mContext);
            style.gravity = Gravity.LEFT;
            return setMsg(msg, style);
        }

        public Builder setMsg(String msg, TextViewStyle style) {
            if (style != null) {
                style.setStyle(tv_dialog_msg);
            }

            // Empty message: placeholder text is set but the view stays hidden and showMsg is
            // false.
            if (TextUtils.isEmpty(msg)) {
                tv_dialog_msg.setText("内容");
                tv_dialog_msg.setVisibility(View.GONE);
                showMsg = false;
            } else {
                tv_dialog_msg.setText(msg);
                tv_dialog_msg.setVisibility(View.VISIBLE);
                showMsg = true;
            }

            return this;
        }

        /**
         * Same as the TextViewStyle overload, styled by a TextViewStyleTitle instead.
         */
        public Builder setMsg(String msg, TextViewStyleTitle style) {
            if (style != null) {
                style.setStyle(tv_dialog_msg);
            }

            if (TextUtils.isEmpty(msg)) {
                tv_dialog_msg.setText("内容");
                tv_dialog_msg.setVisibility(View.GONE);
                showMsg = false;
            } else {
                tv_dialog_msg.setText(msg);
                tv_dialog_msg.setVisibility(View.VISIBLE);
                showMsg = true;
            }

            return this;
        }

        /**
         * 设置Dialog是否可以消失
         */
        public Builder setCancelable(boolean cancel) {
            dialog.setCancelable(cancel);
            return this;
        }

        public Builder setPositiveButton(String text) {
            return setPositiveButton(text, null);
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            return setPositiveButton(text, new TextViewStyle(mContext), listener);
        }

        /**
         * Non-empty text shows the button and records showPos and its listener. Empty text hides
         * it but leaves showPos and posClickListener as earlier calls left them; if showPos is
         * still true, setLayout makes the button visible again with the placeholder text.
         */
        public Builder setPositiveButton(String text, TextViewStyle style, View.OnClickListener listener) {
            if (style != null) {
                style.setStyle(tv_dialog_pos);
            }

            if (TextUtils.isEmpty(text)) {
                tv_dialog_pos.setText("确定");
                tv_dialog_pos.setVisibility(View.GONE);
            } else {
                tv_dialog_pos.setText(text);
                tv_dialog_pos.setVisibility(View.VISIBLE);
                showPos = true;
                posClickListener = listener;
            }
            return this;
        }

        public Builder setNegativeButton(String text) {
            // The cast picks the listener overload; a bare null would match both the TextViewStyle
            // and listener overloads.
            return setNegativeButton(text, (View.OnClickListener)null);
        }

        public Builder setNegativeButtonImg(int imgSrc) {
            return setNegativeButtonImg(imgSrc, null);
        }

        /**
         * imgSrc 0 hides the image. setLayout never changes this view's visibility, so what is set
         * here stands; its click is still wired and honours autoClose.
         */
        public Builder setNegativeButtonImg(int imgSrc, View.OnClickListener imgListener) {
            if (imgSrc == 0) {
                iv_dialog_neg.setVisibility(View.GONE);
            } else {
                iv_dialog_neg.setImageResource(imgSrc);
                iv_dialog_neg.setVisibility(View.VISIBLE);
                showNegImg = true;
                negImgClickListener = imgListener;
            }
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            return setNegativeButton(text, new TextViewStyle(mContext), listener);
        }

        public Builder setNegativeButton(String text, TextViewStyle style) {
            return setNegativeButton(text, style, null);
        }

        /**
         * Mirrors setPositiveButton for the negative button, with its own placeholder text when
         * empty and the same kept flag and listener.
         */
        public Builder setNegativeButton(String text, TextViewStyle style, View.OnClickListener listener) {
            if (style != null) {
                style.setStyle(tv_dialog_neg);
            }

            if (TextUtils.isEmpty(text)) {
                tv_dialog_neg.setText("取消");
                tv_dialog_neg.setVisibility(View.GONE);
            } else {
                tv_dialog_neg.setText(text);
                tv_dialog_neg.setVisibility(View.VISIBLE);
                showNeg = true;
                this.negClickListener = listener;
            }
            return this;
        }


        /**
         * 设置是否在按钮点击之后自动关闭
         */
        public Builder setAutoClose(boolean auto) {
            // Read once when builder() copies it; later calls do not affect a dialog already
            // built.
            autoClose = auto;
            return this;
        }

        /**
         * Each call wraps the same Dialog and views, so two built objects control one window.
         */
        public MyAlertDialog builder() {
            return new MyAlertDialog(this);
        }
    }
}
