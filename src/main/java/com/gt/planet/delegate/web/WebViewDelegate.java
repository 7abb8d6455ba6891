/*
 * Loads a URL in a WebView with JavaScript on and caching off, shows a title, and drives a
 * progress bar. newInstance puts the title and url in the arguments Bundle; init depends on
 * initData having filled mTitle and mUrl from it. init then sets the title, adds a window flag,
 * configures the WebView and loads the page. On a load error, the WebViewClient swaps in a bundled
 * retry page. On each finished page, it records the URL and raises a static page counter. The
 * WebChromeClient runs the progress bar and turns script alerts into native dialogs.
 */
package com.gt.planet.delegate.web;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.gt.planet.R;

import cydezo.com.paperplane.delegates.PlaneDelegate;

public class WebViewDelegate extends PlaneDelegate {
    @BindView(R.id.web)
    WebView web;

    @BindView(R.id.progressbar)
    ProgressBar bar;

    /**
     * 预览
     */
    private boolean previewing = true;
    /**
     * Static, so this flag and pageLoadCount are shared by every instance and outlive any one of
     * them.
     */
    private static boolean countNextPage = true;
    /**
     * type 跳转类型
     */
    private int mType;
    /**
     * 美团webview
     */
    private String webUrl = "https://open-erp.meituan.com/checkcoupon?signKey=YOUR_SIGN_KEY&appAuthToken=YOUR_APP_AUTH_TOKEN&eOrderId=null";

    private String mUrl;
    private String mTitle;
    /**
     * Starts as webUrl and is replaced by the URL of every page that finishes loading.
     */
    private String nowUrl = webUrl;
    public static final String TYPE = "type";
    public static final String URL = "webViewUrl";
    public static final int TYPE_MEITUAN = 1;
    public static final int WEB_TYPE_PAY = 0;
    public static final int WEB_TYPE_ORDER = 1;
    public static final int WEB_TYPE_SERVER_PUSH = 2;
    /**
     * 页面加载计数
     */
    private static int pageLoadCount;

    public WebViewDelegate() {

    }

    /**
     * Stores the values under the keys "title" and "url", which initData reads back.
     */
    public static WebViewDelegate newInstance(String title, String url) {
        WebViewDelegate webViewDelegate = new WebViewDelegate();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        webViewDelegate.setArguments(args);
        return webViewDelegate;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_web;
    }

    @Override
    protected void initData(Bundle b) {
        // b is used without a null check, so the delegate needs arguments such as those set by
        // newInstance.
        mUrl = b.getString("url");
        mTitle = b.getString("title");
    }

    @Override
    protected void init() {
        setTitle(mTitle);
        // This flag goes on the host activity's window, and onDestroyView clears it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        initMainWebView();
        // Loading starts only after initMainWebView has set both clients, so the first page's
        // callbacks reach them.
        web.loadUrl(mUrl);
        web.removeJavascriptInterface("searchBoxJavaBridge_");

    }

    /**
     * 初始化主的webview
     */
    private void initMainWebView() {
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches every resource from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // The retry page also finishes loading, so a failed load is counted too and leaves
                // nowUrl pointing at retry.html.
                addViewPage();
                nowUrl = s;
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The local asset page replaces the failing one and then goes through
                // onPageFinished like any other load.
                web.loadUrl("file:///android_asset/retry.html");
            }
        });

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The bar is shown on each update and hidden at 100: a value of 40 leaves it
                // visible at 40, and 100 hides it.
                if (bar != null) {
                    bar.setVisibility(View.VISIBLE);
                    bar.setProgress(newProgress);
                    if (newProgress >= 100) {
                        bar.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // result.confirm() runs right after show(), so the page's script resumes without
                // waiting for the button. Returning true stops the WebView's own alert dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("温馨提示").setMessage(message).setPositiveButton("确定", null);
                builder.setCancelable(false);
                builder.create().show();
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {
    }

    @Override
    public void onDestroyView() {
        // getActivity() is null once the fragment is detached, leaving no window to clear.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        super.onDestroyView();
    }

    /**
     * 计数+1
     */
    private static void addViewPage() {
        // countNextPage is set back to true after every call, so a false value skips only one count.
        if (countNextPage) {
            // While countNextPage is true, each finished page adds one, for example taking the
            // count from 3 to 4.
            pageLoadCount++;
        }
        countNextPage = true;
    }
}
