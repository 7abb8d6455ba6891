/*
 * Builds a web page screen around a WebView made in code. onCreate reads the url and title extras,
 * fills the shared title bar, configures the view and its two clients, registers the subclass's
 * bridge and then loads the page. Back walks the page's own history before finishing, every finish
 * ends with the right_out animation, and onDestroy releases the view.
 */
package com.gt.planet.html.webactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gt.planet.R;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.util;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * A web page of the app: loads the "url" extra, shows the "title" extra, and registers the page's
 * bridge (from {@link #bridge()}) as "android".
 */
public abstract class X5WebPageActivity extends SupportActivity {

    private String url;
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonMethod.landscapePortrait(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web_view);
        util.setStatusBar(this, ContextCompat.getColor(this, R.color.white));

        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title_name)).setText(title == null ? "" : title);
        // Only the back button of the shared title bar is used here, so refresh and home are
        // hidden.
        findViewById(R.id.title_refresh_title).setVisibility(View.GONE);
        findViewById(R.id.title_home).setVisibility(View.GONE);
        // The back arrow takes the same path as the system back key, so it also steps back through
        // page history first.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        mProgressBar = findViewById(R.id.progressBar2);

        mWebView = new WebView(this);
        ((FrameLayout) findViewById(R.id.webFrameLayout)).addView(mWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Returning true keeps the WebView from following a link itself, and each navigation the
        // page starts is handed to CommonMethod.openLink together with the view and the new url.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CommonMethod.openLink(view, url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and is shown for any lower value. For example, a report of
                // 40 shows the bar at 40, and a later 100 removes it.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
        // bridge() is called once, here, before the page loads, so the object has to be ready
        // during onCreate. Page scripts reach it as the global android.
        mWebView.addJavascriptInterface(bridge(), "android");

        CommonMethod.saveCookies(this, url);
        // Without a url extra nothing is loaded, and the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /** The object the page calls as "android". */
    protected abstract Object bridge();

    @Override
    public void onBackPressedSupport() {
        // Stepping back inside the page comes first, and the screen finishes only when no earlier
        // page is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after finish: no enter animation for the screen beneath, and this one leaves
        // with right_out.
        overridePendingTransition(0, R.anim.right_out);
    }
}
