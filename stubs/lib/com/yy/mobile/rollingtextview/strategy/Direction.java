// Stand-in for com.yy.mobile.rollingtextview.strategy.Direction (not served): which way the
// digits would roll.
package com.yy.mobile.rollingtextview.strategy;

public enum Direction {
    SCROLL_DOWN
}
