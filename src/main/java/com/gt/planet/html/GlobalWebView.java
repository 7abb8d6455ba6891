package com.gt.planet.html;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that outlives its page: LocalDataManager keeps them by url so a page opened again
 * shows at once.
 */
public class GlobalWebView extends WebView {

    public GlobalWebView(Context context) {
        super(context);
    }

    public GlobalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
