/*
 * Exposes the adapter position and on-screen rectangle of the current pinned header.
 */
package com.gt.planet.othercontrol.suspend;

import android.graphics.Rect;

/**
 * 悬浮矩形头部接口判断类
 *
 */
public interface IPinnedHeaderDecoration {
    int getPinnedHeaderPosition();

    Rect getPinnedHeaderRect();

}
