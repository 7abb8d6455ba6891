/*
 * Hosts a WebView page whose address comes from the "url" Intent extra, with an optional title
 * bar, and links that page to native features. Startup runs onCreate, then initView, then
 * initWebView, which calls login(false) to create and load the WebView before initX5Web configures
 * it and attaches it to the frame. Page scripts reach native code through the object registered as
 * "android". Native results come back over RxBus as H5lResultRxBusBean types 0 to 9 and
 * H5BeautyRxBusBean, and replies go to the page by loading javascript: URLs. Picked images arrive
 * through two request codes: the in-app album sends base64 text to the page, and the system
 * chooser answers the WebView file-input callbacks.
 */
package com.gt.planet.html.webactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gt.planet.R;
import com.gt.planet.bean.rxbus.H5BeautyRxBusBean;
import com.gt.planet.bean.rxbus.H5lResultRxBusBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.html.jsbridge.H5JsBridgeMall2;
import com.gt.planet.othercontrol.dialog.AlertIOSDialog;
import com.gt.planet.othercontrol.localalbur.LocalAlbum;
import com.gt.planet.othercontrol.localalbur.LocalImageHelper;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.gt.planet.utils.Base64BitmapUtil;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.ScreenUtils;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.yokeyword.fragmentation.SupportActivity;

//美发的H5页面
public class X5WebBeautyActivity extends SupportActivity {

    /**
     * Request code for the in-app album opened on bus event type 2; onActivityResult turns its
     * checked items into base64 strings for the page.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;

    /**
     * Address loaded at start: the "url" extra, or a fixed fallback address when the extra is null
     * or empty. It is also the address passed to every saveCookies call.
     */
    private String url;
    private WebView mWebView;

    /**
     * Single-URI file-input callback stored by the openFileChooser overloads; onActivityResult
     * answers it once and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Last finished page whose address contains "index.html#/package" or "html#/bespeak?"; bus
     * event type 4 reloads it.
     */
    private String SaveFirstRefreshUrl;//打开地图时存储要跳转的Url
    /**
     * Request code shared by every path that opens the system image chooser for a page file input.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Address of the most recently finished page, written by onPageFinished.
     */
    private String refreshUrl;
    /**
     * Multi-URI callback from onShowFileChooser; a still-pending one is answered with null before
     * it is replaced.
     */
    public ValueCallback<Uri[]> uploadMessage;
    @BindView(R.id.progressBar2)
    public ProgressBar mProgressBar;
    AlertIOSDialog alertDialog;
    @BindView(R.id.webFrameLayout)
    FrameLayout mWebFrameLayout;
    public final static int REQUEST_SELECT_FILE = 100;
    /**
     * Result code set on the back key and on bus event type 0 before the activity closes.
     */
    private int KEY_H5_BACK = 0x0b;
    boolean firstLoad = true;
    int webViewLoads = 0;
    @BindView(R.id.h5title)
    RelativeLayout mH5title;
    @BindView(R.id.back)
    TextView mBack;
    /**
     * HeadHttp holds the "url" extra, and mTitle holds the "title" extra, where only "1" shows the
     * title bar.
     */
    String HeadHttp, mTitle;
    @BindView(R.id.title_name)
    TextView mTitleName;
    /**
     * One container per RxBus subscription; onDestroy disposes both so events stop reaching a
     * destroyed activity.
     */
    protected CompositeDisposable mDisposable, mDisposableBeauty;

    /**
     * Base64 strings from the most recent album pick; cleared and refilled on each result.
     */
    ArrayList<String> selectedImages = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any layout is set.
        CommonMethod.landscapePortrait(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_x5_web_view);
        ButterKnife.bind(this);

        util.setStatusBar(X5WebBeautyActivity.this, ContextCompat.getColor(this, R.color.white));

        if (getIntent() != null) {//拿到传递的值
            HeadHttp = getIntent().getStringExtra("url");
            mTitle = getIntent().getStringExtra("title");
        }

        // The null check comes first so equalsIgnoreCase is never called on a missing extra; only
        // an empty string, not blanks, falls back.
        if (HeadHttp != null && !"".equalsIgnoreCase(HeadHttp)) {
            url = HeadHttp;
        } else {
            url = "https://www.baidu.com";
        }
        // Must follow the url assignment, because login(false) inside initView loads url at once.
        initView();


        // The literal is the receiver, so a null "title" extra hides the bar instead of throwing;
        // "1" shows it regardless of case.
        if ("1".equalsIgnoreCase(mTitle)) {
            mH5title.setVisibility(View.VISIBLE);
        } else {
            mH5title.setVisibility(View.GONE);
        }

        mWebFrameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    @OnClick({R.id.back, R.id.title_refresh_title, R.id.title_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (mWebView != null) {
                    // 表示按返回键 时的操作
                    if (mWebView.canGoBack()) {

                        mWebView.goBack();
                    } else {//回到首页

                        // Stores 1 under "h5_type" before posting the close event, both here and
                        // on the home button.
                        Hawk.put("h5_type", 1);
                        RxBus.get().post(new H5lResultRxBusBean(0));

                    }
                }

                break;
            case R.id.title_refresh_title://刷新

                // Cookies for url are saved before the reload so the reloaded request carries
                // them.
                CommonMethod.saveCookies(X5WebBeautyActivity.this, url);
                if (mWebView != null) {
                    mWebView.reload();
                }

                break;

            // Home skips web history and always closes through the same type 0 event.
            case R.id.title_home:
                Hawk.put("h5_type", 1);
                RxBus.get().post(new H5lResultRxBusBean(0));
                break;

        }

    }


    @Override
    protected void onDestroy() {
        if (alertDialog != null) {
            // Makes the phone dialog cancelable again before the activity goes away.
            alertDialog.setCancelable(true);
        }
        if (mDisposable != null) {
            // Disposing stops both subscriptions, so later bus posts no longer run these handlers.
            mDisposable.dispose();
            mDisposable.clear();
        }
        if (mDisposableBeauty != null) {
            mDisposableBeauty.dispose();
            mDisposableBeauty.clear();
        }
        super.onDestroy();
    }


    @SuppressLint("ResourceType")
    private void initView() {
        // The WebView must exist before subscribing, because the handlers call getmWebView.
        initWebView();
        initRxJava();
    }


    /**
     * 初始化rxjava订阅
     */
    private void initRxJava() {
        // Each branch switches on the event type. Branches that touch the WebView or views hand
        // their work to runOnUiThread.
        mDisposable = new CompositeDisposable();
        Disposable disposable = RxBus.get().toObservable(H5lResultRxBusBean.class)
                .subscribe(new Consumer<H5lResultRxBusBean>() {
                    @Override
                    public void accept(@NonNull H5lResultRxBusBean bean) throws Exception {


                        // Type 0 sets the back result, then initAmanite always finishes the
                        // activity.
                        if (bean.getType() == 0) {
                            Intent intent = new Intent();
                            setResult(KEY_H5_BACK, intent);
                            initAmanite();
                        } else if (bean.getType() == 1) {//微信支付失败点击完成进行页面跳转
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getmWebView().loadUrl("javascript:wxPayFialedComplete()");
                                    finish();
                                }
                            });
                        } else if (bean.getType() == 2) {
                            Hawk.get("h5_num", -1);
                            // Type 2 opens the in-app album; its result comes back under
                            // FILECHOOSER_RESULTCODE.
                            Intent intent = new Intent(X5WebBeautyActivity.this, LocalAlbum.class);
                            startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                        } else if (bean.getType() == 3) {//获取定位进行返回
                            // Type 3 sends the page nothing when no location is available.
                            final Location location = LocationUtils.getInstance(X5WebBeautyActivity.this).showLocation();
                            if (location != null) {
                                //定位成功后调用
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TreeMap<String, String> treeMap = new TreeMap<>();
                                        treeMap.put("latitude", String.valueOf(location.getLatitude()));
                                        treeMap.put("longitude", String.valueOf(location.getLongitude()));

                                        Gson gson = new Gson();
                                        // TreeMap sorts the keys, so latitude always comes before
                                        // longitude. For 30.5 and 114.3 this loads
                                        // javascript:getCurrentLocationSuccessComplete('{"latitude":"30.5","longitude":"114.3"}')
                                        // with both values sent as strings.
                                        String h5_result = "javascript:getCurrentLocationSuccessComplete(" + "'" + gson.toJson(treeMap) + "')";
                                        getmWebView().loadUrl(h5_result);
                                    }
                                });
                            }
                        } else if (bean.getType() == 4) {//刷新

                            // Type 4 refreshes user data and cookies, then loads the saved package
                            // or booking page followed by the latest finished page.
                            LocalDataManager.getInstance().getUserInfo();
                            CommonMethod.saveCookies(X5WebBeautyActivity.this, url);
                            mWebView.loadUrl(SaveFirstRefreshUrl);
                            mWebView.loadUrl(refreshUrl);

                        } else if (bean.getType() == 5) {//隐藏头部
                            // Type 5 hides the back button and clears IsShowTitle, so
                            // onPageFinishShow goes back to showing it only when history exists.
                            if (mBack != null) {
                                mBack.setVisibility(View.GONE);
                                IsShowTitle = false;
                            }

                        } else if (bean.getType() == 6) {//显示头部
                            // Type 6 sets IsShowTitle, so every later onPageFinishShow keeps the
                            // back button visible.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mBack != null) {
                                        mBack.setVisibility(View.VISIBLE);
                                        IsShowTitle = true;
                                    }
                                }
                            });


                        } else if (bean.getType() == 7) {//编辑标题


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Type 7 ignores an empty title and keeps the current one.
                                    final String titleName = bean.getTitleName();
                                    if (!StringUtils.isEmpty(titleName)) {
                                        mTitleName.setText(titleName);
                                    }
                                }
                            });
                        } else if (bean.getType() == 8) {
                            //存储成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Types 8 and 9 report saving an image: '0' for success, '-1'
                                    // for failure.
                                    getmWebView().loadUrl("javascript:saveImageToLocalHandler('0')");
                                }
                            });
                        } else if (bean.getType() == 9) {
                            //存储失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getmWebView().loadUrl("javascript:saveImageToLocalHandler('-1')");
                                }
                            });
                        }

                    }
                });

        mDisposable.add(disposable);


        mDisposableBeauty = new CompositeDisposable();
        // The second subscription opens the call dialog for any non-null event that carries a
        // phone number.
        Disposable disposableBeauty = RxBus.get().toObservable(H5BeautyRxBusBean.class)
                .subscribe(new Consumer<H5BeautyRxBusBean>() {
                    @Override
                    public void accept(@NonNull H5BeautyRxBusBean bean) throws Exception {
                        if (bean != null) {
                            ShowDialog(bean.getPhone());
                        }

                    }
                });

        mDisposableBeauty.add(disposableBeauty);

    }

    private void ShowDialog(final String phone) {
        // The dialog is not cancelable, so only its buttons act on it; Cancel makes it cancelable
        // again.
        alertDialog = new AlertIOSDialog(this,
                R.layout.view_alertdialog, 0.65);
        alertDialog
                .builder()

                .setTitle("")
                .setMsg(phone).setCancelable(false).setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without CALL_PHONE it asks for the permission with request code 17 and returns
                // without calling, so the user taps Call again after granting it.
                if (ContextCompat.checkSelfPermission(X5WebBeautyActivity.this, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(X5WebBeautyActivity.this, new String[]{"android.permission.CALL_PHONE"}, 17);
                    return;
                }

                // ACTION_CALL with a tel: URI starts the call directly instead of opening the
                // dialer.
                Intent call = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                startActivity(call);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.setCancelable(true);
                }
            }
        }).show();
    }


    /**
     * Works in two phases. With false it shows the progress bar, creates a full-size WebView and
     * starts loading url. With true it hides the bar, adds the view and applies the back-button
     * rule. Both phases end in initX5Web, which moves the view into the frame, so a failed addView
     * here is caught and printed.
     */
    public void login(boolean isLoaded) {
        if (isLoaded) {
            mProgressBar.setVisibility(View.GONE);
            try {
                mWebFrameLayout.addView(mWebView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            onPageFinishShow();
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mWebView = new WebView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(params);
            mWebView.loadUrl(url);
        }
        initX5Web();

    }

    /**
     * 初始化webview
     */
    @SuppressLint("WrongConstant")
    private void initWebView() {

        // Must run first: it is the only place mWebView is created, and the lines below use it.
        login(false);

        // Page scripts reach this bridge as the global object named "android".
        mWebView.addJavascriptInterface(new H5JsBridgeMall2(this, this, mWebView), "android");
        //设置WebChromeClient
        resetWebChromeClient();

    }


    /**
     * On screens wider than 1080 pixels, the first call after "is_first" is stored posts
     * JpushResultRxBusBean(3) once; every later call just keeps the flag at 1. Every path ends in
     * finish.
     */
    public void initAmanite(){
        int screenWidth = ScreenUtils.getScreenWidth();
        if (screenWidth > 1080) {
            int is_first = Hawk.get("is_first", -1);
            if (is_first == -1) {//安装后的第一次
                Hawk.put("is_first", 1);


                RxBus.get().post(new JpushResultRxBusBean(3));

            } else {
                Hawk.put("is_first", 1);
            }
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Pauses and resumes the WebView with the activity; the null checks cover calls made
            // before it exists.
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * Set by bus events 5 and 6 and read by onPageFinishShow.
     */
    private boolean IsShowTitle = false;

	
	/**
	 * The back button shows when IsShowTitle is set or the WebView has history; the frame becomes
	 * visible on each call.
	 */
	private void onPageFinishShow() {
        if (IsShowTitle) {
            mBack.setVisibility(View.VISIBLE);
        } else {
            mBack.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
        }
        mWebFrameLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("WrongConstant")
    private void initX5Web() {


        WebSettings webSettings = mWebView.getSettings();

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On Lollipop and later every navigation goes to CommonMethod.openLink. Returning
                // true keeps the WebView from loading the request itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CommonMethod.openLink(view, request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (firstLoad) {
                    firstLoad = false;
                }
                webViewLoads++;


            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                // Every finished page updates refreshUrl and stores it under "test". Only package
                // and booking addresses replace SaveFirstRefreshUrl.
                refreshUrl = url;
                Log.d("onPageFinishShow568", url);
                if (url.contains("index.html#/package")) {
                    SaveFirstRefreshUrl = url;
                } else if (url.contains("html#/bespeak?")) {
                    SaveFirstRefreshUrl = url;
                }


                Hawk.put("test", refreshUrl);


            }
        });

        // JavaScript must be on for the bridge and the javascript: replies to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setNeedInitialFocus(false);

        //支持缩放
        webSettings.setSupportZoom(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);


        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置WebView的缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed-content mode is set only on Lollipop and later; the outer KitKat check is already
        // implied by the inner one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }


        //保存Cookie
        CommonMethod.saveCookies(this, url);

        // A view can have only one parent, so it is detached from any previous parent and the
        // frame is emptied before the single add.
        if (((ViewGroup) mWebView.getParent()) != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebFrameLayout.removeAllViews();
        mWebFrameLayout.addView(mWebView);


    }

    private void resetWebChromeClient() {
        // The chrome client feeds the title bar and progress bar and opens the image chooser for
        // page file inputs.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("onReceivedTitle标题", title);
                // Null titles and any title containing "http" leave the current title unchanged.
                if (title != null && !title.contains("http")) {
                    mTitleName.setText(title);
                }
            }

            //加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the frame is revealed and the bar hidden; any lower value shows the bar
                // at that progress.
                if (newProgress == 100) {//加载完成
                    onPageFinishShow();
                }

                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }


            // The openFileChooser overloads have no @Override. Each one stores the callback in
            // mUploadMessage and opens the image chooser under FILE_CHOOSER_RESULT_CODE.
            protected void openFileChooser(
                    ValueCallback uploadMessage, String acceptType) {
                mUploadMessage = uploadMessage;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                X5WebBeautyActivity.this.startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
            }


            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Answering the previous callback with null releases it before a new chooser
                // opens.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // 设置Intent的类型
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
                // Returning true promises the WebView that uploadMessage will be answered, which
                // onActivityResultAboveL does even on cancel.
                return true;
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
            }
        });
    }


    @Override
    public void finish() {
        // After closing it writes "1" and then "0" under the "refresh" key, and plays the
        // right_out exit animation with no enter animation.
        super.finish();
        LocalDataManager.setRefresh("refresh","1");
        LocalDataManager.setRefresh("refresh","0");
        overridePendingTransition(0, R.anim.right_out);
    }

    public WebView getmWebView() {
        return mWebView;
    }

    /**
     * Looks up the file path through the MediaStore DATA column. When the query returns no cursor
     * it falls back to uri.getPath, and a missing column leaves the path null. Decoding runs
     * twice: first for bounds only, then scaled.
     */
    public Bitmap bitmapFactory(Uri uri) {
        Cursor cursor = null;
        String path = null;
        final String[] filePathColumn = {MediaStore.Images.Media.DATA};
        cursor = getContentResolver().query(uri, filePathColumn, null,
                null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        path = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            path = uri.getPath();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        options.inSampleSize = caculateSampleSize(options, 1000, 1000);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a power of two based on half the source size. For 4000 by 3000 the halves are 2000
     * by 1500; 2000/1 exceeds 1000, so the value doubles to 2, where 1000 and 750 stop the loop,
     * giving a 2000 by 1500 result. A 1200 by 800 image has halves within limits and keeps 1.
     */
    private int caculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        int inSampleSize = 1;
        if (originalWidth > reqWidth || originalHeight > reqHeight) {
            int halfWidth = originalWidth / 2;
            int halfHeight = originalHeight / 2;

            while (halfWidth / inSampleSize > reqWidth || halfHeight / inSampleSize > reqHeight) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case FILECHOOSER_RESULTCODE: {//相册拿图片

                String h5Str = "";
                // Goes ahead only when the album flagged success; clearing the flag keeps a later
                // result from reusing this pick.
                if (LocalImageHelper.getInstance().isResultOk()) {
                    LocalImageHelper.getInstance().setResultOk(false);
                    //获取选中的图片
                    List<LocalImageHelper.LocalFile> checkedItems = LocalImageHelper.getInstance().getCheckedItems();

                    selectedImages.clear();
                    for (int i = 0; i < checkedItems.size(); i++) {
                        final Bitmap bitmap = bitmapFactory(Uri.parse(checkedItems.get(i).getThumbnailUri()));
                        final String toBase64 = Base64BitmapUtil.bitmapToBase64(bitmap);
                        if (i == 0) {
                            h5Str = toBase64;
                        } else {
                            // Images are joined with commas, so three picks a, b and c become
                            // "a,b,c" in one JavaScript string argument.
                            h5Str = h5Str + "," + toBase64;
                        }

                        selectedImages.add(toBase64);
                    }
                    final String finalH5Str = h5Str;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The joined base64 text is wrapped in single quotes as the argument
                            // to callSystemCameraComplete.
                            String h5_result = "javascript:callSystemCameraComplete(" + "'" + finalH5Str + "')";
                            getmWebView().loadUrl(h5_result);
                        }
                    });
                    // Empties the album helper's checked list after the page has been sent its
                    // data.
                    checkedItems.clear();
                }


            }
            break;
            case FILE_CHOOSER_RESULT_CODE: {
                // Returns when no file input is waiting, so a late result does nothing.
                if (null == mUploadMessage && null == uploadMessage) {
                    return;
                }
                // A cancelled chooser or missing Intent gives null, which tells the page nothing
                // was picked.
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();

                // The multi-URI callback takes priority; the single-URI one is answered only when
                // it is the only one pending.
                if (uploadMessage != null) {// For Android 5.0+
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent data) {
        // Returns unless this is a chooser result with a pending multi-URI callback.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessage == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {

                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Clip data yields one URI per item. When a data string exists, it replaces that
                // array with a single URI.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        // The callback is always answered, with null on cancel, and then cleared so the page can
        // open the chooser again.
        uploadMessage.onReceiveValue(results);
        uploadMessage = null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back result is set on every key press, not only on back.
        setResult(KEY_H5_BACK);
        // Back first walks web history. At the first page it posts the type 0 close event and also
        // passes the key to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.get().post(new H5lResultRxBusBean(0));

            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


}
