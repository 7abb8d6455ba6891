/*
 * An edit text whose keyboard input goes through mInputConnecttion; the three constructors only
 * forward to AppCompatEditText, so the view can be built in code or inflated from a layout.
 */
package com.gt.planet.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * 使用自定义 InputConnection 包装输入连接的输入框。
 */
public class LimitEditText extends AppCompatEditText {

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The input method talks to the returned object instead of the base connection: the platform's
     * own connection is handed to mInputConnecttion together with false.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new mInputConnecttion(super.onCreateInputConnection(outAttrs),
                false);
    }
}
