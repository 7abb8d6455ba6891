/*
 * Wraps an InputConnection so that committed text reaches the target only if it is all CJK
 * ideographs or all Latin letters, spaces and slashes. Key events and selection changes pass
 * through unchanged.
 */
package com.gt.planet.utils;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 自定义链接：只允许英文和中文
 */
class mInputConnecttion extends InputConnectionWrapper implements InputConnection {


    public mInputConnecttion(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // The whole chunk must match one class. For example, "ab c" passes, but "a中", "a1" and
        // empty text are dropped.
        if (text.toString().matches("[\u4E00-\u9FA5]+") || text.toString().matches("[a-zA-Z /]+")) {
            return super.commitText(text, newCursorPosition);
        }
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // 不做任何限制
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }
}
