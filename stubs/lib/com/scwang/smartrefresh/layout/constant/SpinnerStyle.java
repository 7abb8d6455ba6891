// Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (SmartRefreshLayout 1.0.x):
// Translate, the header or footer moving with the pull, is the one style this stand-in draws.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
