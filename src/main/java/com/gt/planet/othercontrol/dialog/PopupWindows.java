/*
 * Provides a PopupWindow that dims its host activity's window while shown and reports dismissal to
 * an optional listener. initPopupWindow inflates the content and sets full width, wrapped height,
 * focus and dismissal on an outside touch, and it must run before showing. The show overrides
 * lower the window alpha to 0.7, and dismiss restores it to 1 before notifying the listener.
 */
package com.gt.planet.othercontrol.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.gt.planet.R;

public class PopupWindows extends PopupWindow {
    /**
     * Host whose window alpha is changed, and the context used for inflating.
     */
    private Activity activity;
    private OnDimissListener listener;


    public PopupWindows(Activity activity) {
            this.activity = activity;
    }
    /*
     *获取宿主activity
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * 初始化窗口内容布局
     */
    public View initPopupWindow(int layout) {
        // Inflated with a null parent, so the size comes from the setWidth and setHeight calls
        // below rather than from the layout's root parameters.
        View popupWindow_View = LayoutInflater.from(getActivity()).inflate(
                layout, null);
        setContentView(popupWindow_View);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);//获取焦点
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with setFocusable(true), a touch outside the popup dismisses it, which goes
        // through the dismiss override below.
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.popwindow_upload_anim_style);
        return popupWindow_View;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens after the base call shows the popup.
        setWindowDarken(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setWindowDarken(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        //android 7.0另外处理：尺寸限定在锚点下方的可见区域
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {//Android 7.0
            // On API 24 only, the popup is sized to the visible area below and to the right of the
            // anchor. For example, on a 1080x1920 screen with the anchor's visible bottom at 300
            // and left at 0, the height is 1620 and the width 1080. These sizes replace the ones
            // from initPopupWindow for later shows too.
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels-visibleFrame.bottom;
            setHeight(height);
            int width = anchor.getResources().getDisplayMetrics().widthPixels-visibleFrame.left;
            setWidth(width);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The window is restored before the listener runs, so the listener sees the undimmed
        // window.
        setWindowDarken(false);

        if(listener != null){
            listener.onDismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * 设置窗口背景与否
     *
     * @param darken
     */
    private void setWindowDarken(boolean darken) {
        // Alpha applies to the whole activity window. 0.7 dims it and 1 restores it.
        if (darken) {
            WindowManager.LayoutParams attributes = getActivity().getWindow()
                    .getAttributes();
            attributes.alpha = 0.7f;
            getActivity().getWindow().setAttributes(attributes);
        } else {
            WindowManager.LayoutParams attributes = getActivity().getWindow()
                    .getAttributes();
            attributes.alpha = 1f;
            getActivity().getWindow().setAttributes(attributes);
        }
    }

    public void setOnDimissListener(OnDimissListener listener) {
        this.listener = listener;
    }

    public interface OnDimissListener{
        public void onDismiss();
    }
}
