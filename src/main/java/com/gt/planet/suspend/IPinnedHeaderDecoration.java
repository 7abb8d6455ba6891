/*
 * Reports where the pinned header sits, both as an adapter position and as an on-screen area.
 */
package com.gt.planet.suspend;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {
    /**
     * 获取悬浮栏位置
     */
    int getPinnedHeaderPosition();
    /**
     * 获取悬浮栏所在区域
     */
    Rect getPinnedHeaderRect();
}
