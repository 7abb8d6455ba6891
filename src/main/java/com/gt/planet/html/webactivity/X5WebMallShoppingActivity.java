/*
 * Hosts a mall web page in a WebView that is cached in LocalDataManager, so reopening the screen
 * reuses the same page instead of loading it again. onCreate picks the start URL, and initWebView
 * either adopts the cached view or creates and caches a new one. It then attaches the page
 * clients, the JS bridge and the settings. Requests from the page arrive as RxBus events; the
 * activity answers them by calling JavaScript functions through loadUrl("javascript:..."). The
 * last page URL and page title are saved on every load so a later visit can restore the title bar
 * and the back-button state.
 */
package com.gt.planet.html.webactivity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gt.planet.R;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.rxbus.H5lResultRxBusBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.html.jsbridge.H5JsBridgeMall;
import com.gt.planet.othercontrol.localalbur.LocalAlbum;
import com.gt.planet.othercontrol.localalbur.LocalImageHelper;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.gt.planet.utils.Base64BitmapUtil;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.Constant;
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

/**
 * The activity subscribes in onCreate and disposes in onDestroy, and it detaches the shared
 * WebView from itself when destroyed.
 */
public class X5WebMallShoppingActivity extends SupportActivity {

    /**
     * Start address taken from the "url" extra, or a fixed fallback when the extra is missing or
     * empty; cookies are saved against it.
     */
    private String url;

    /**
     * Last finished page URL; it is restored from LocalDataManager when a cached view is reused
     * and decides whether the back button is hidden.
     */
    private String refreshUrl;
    String HeadHttp, getUrl;
    @BindView(R.id.back)
    TextView mBack;



    @BindView(R.id.card_back_container)
    RelativeLayout mCardBackContainer;

    @BindView(R.id.webFrameLayout)
    FrameLayout mWebFrameLayout;
    @BindView(R.id.progressBar2)
    ProgressBar mProgressBar;
    @BindView(R.id.h5title)
    RelativeLayout mH5title;
    private WebView mWebView;
    /**
     * Result code passed to setResult before the screen closes through a back or home action.
     */
    private int KEY_H5_BACK = 11;


    private String cacheKeyName = "";

    /**
     * Holds the RxBus subscription so onDestroy can stop events reaching a finished activity.
     */
    protected CompositeDisposable mDisposable;
    private PopupWindow mPopWindow;

    private AnimatorSet mLeftInAnimatorSet;

    @BindView(R.id.title_name)
    TextView mTitleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web_view);
        // Binding must happen before initView, because login and initX5Web use the bound layout
        // fields.
        ButterKnife.bind(this);
        util.setStatusBar(this, ContextCompat.getColor(this, R.color.white));
        if (getIntent() != null){
            HeadHttp = getIntent().getStringExtra("url");
        }
        // equalsIgnoreCase with "" only treats an empty extra as missing; any other text, even
        // whitespace, is loaded as the URL.
        if (HeadHttp != null && !"".equalsIgnoreCase(HeadHttp)){
            url = HeadHttp;
        }else {
            url = "https://www.baidu.com";
        }
        initView();
        mH5title.setVisibility(View.VISIBLE);
        mWebFrameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    @SuppressLint("ResourceType")
    private void initView() {
        initWebView();
        initRxJava();
    }

    /**
     * Dispatches on the event type. 0 sets the result and closes; 1 tells the page the payment
     * failed and closes; 2 opens the local album; 3 sends the location; 4 reloads the mall pages
     * with the member id.
     */
    private void initRxJava() {
        mDisposable = new CompositeDisposable();
        Disposable disposable = RxBus.get().toObservable(H5lResultRxBusBean.class)
                .subscribe(new Consumer<H5lResultRxBusBean>() {
                    @Override
                    public void accept(@NonNull H5lResultRxBusBean h5lResultRxBusBean) throws Exception {
                        if (h5lResultRxBusBean.getType() == 0) {
                            Intent intent = new Intent();
                            setResult(KEY_H5_BACK, intent);
                            initAmanite();
                        } else if (h5lResultRxBusBean.getType() == 1) {
                            // Events may arrive off the main thread, and WebView calls must run on
                            // the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getmWebView().loadUrl("javascript:wxPayFialedComplete()");
                                    finish();
                                }
                            });
                        } else if (h5lResultRxBusBean.getType() == 2) {//相机
                            Hawk.get("h5_num", -1);

                            // The album result returns under FILECHOOSER_RESULTCODE, and
                            // onActivityResult turns the chosen images into base64 for the page.
                            Intent intent = new Intent(X5WebMallShoppingActivity.this, LocalAlbum.class);
                            startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                        } else if (h5lResultRxBusBean.getType() == 3) {//定位
                            Location NowLocation = LocationUtils.getInstance(X5WebMallShoppingActivity.this).showLocation();
                            // When no location fix is available, the page gets no callback at all.
                            if (NowLocation != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // TreeMap keeps the keys sorted, so the JSON is always
                                        // {"latitude":"…","longitude":"…"}. The values are
                                        // strings, for example "22.5", not numbers.
                                        TreeMap<String, String> params = new TreeMap<>();
                                        params.put("latitude", String.valueOf(NowLocation.getLatitude()));
                                        params.put("longitude", String.valueOf(NowLocation.getLongitude()));
                                        String h5Str = "javascript:getCurrentLocationSuccessComplete('" + new Gson().toJson(params) + "')";
                                        getmWebView().loadUrl(h5Str);
                                    }
                                });
                            }
                        } else if (h5lResultRxBusBean.getType() == 4) {
                            // Cookies are saved first so that the reloads below carry the current
                            // login.
                            CommonMethod.saveCookies(X5WebMallShoppingActivity.this, url);
                            UserInfoResultBean userInfoResultBean = LocalDataManager.getInstance().getUserInfo();
                            // Both loads append "&memberId=<id>", so each stored URL is assumed to
                            // already contain a query string. The second load starts right after
                            // the first.
                            mWebView.loadUrl(SaveFirstRefreshUrl+"&memberId="+String.valueOf(userInfoResultBean.getWxMemberId()));
                            mWebView.loadUrl(refreshUrl+"&memberId="+String.valueOf(userInfoResultBean.getWxMemberId()));
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * With true, it adopts the cached WebView and restores the saved title and URL, showing it at
     * once without reloading. With false, it builds a new WebView, starts loading url and caches
     * it. Either way, initX5Web then attaches the clients and settings.
     */
    public void login(boolean isLoaded){
        if (isLoaded){
            refreshUrl = LocalDataManager.getMallUrl(Constant.WEB_MALL_URL);
            String title = LocalDataManager.getMallTitle(Constant.WEB_MALL);
            if (!StringUtils.isEmpty(title)){
                mTitleName.setText(title);
            }
            mProgressBar.setVisibility(View.GONE);
            mWebView = LocalDataManager.getShopWebView2(Constant.WEB_VIEW);
            // The cached view was built on a MutableContextWrapper, so its context can be pointed
            // at this activity; onDestroy points it back at the application context.
            if (mWebView.getContext() instanceof MutableContextWrapper) {
                ((MutableContextWrapper) mWebView.getContext()).setBaseContext(this);
            }
            try {
               // The cached view may still have a parent, which makes addView throw; initX5Web
               // later detaches it and adds it again.
               mWebFrameLayout.addView(mWebView);
            }catch (Exception e){
                e.printStackTrace();
            }
            onPageFinishShow();
        }else {
            mProgressBar.setVisibility(View.VISIBLE);
            // The MutableContextWrapper lets this view outlive the activity once it is cached,
            // because its base context can be swapped.
            mWebView = new WebView(new MutableContextWrapper(this));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(layoutParams);
            mWebView.loadUrl(url);
            LocalDataManager.setShopWebView2(Constant.WEB_VIEW,mWebView);
        }
        initX5Web();
    }
    @SuppressLint("WrongConstant")
    private void initWebView() {
        // A cached view is reused whether or not the user is logged in; both branches call
        // login(true).
        if (LocalDataManager.getShopWebView2(Constant.WEB_VIEW) != null){
            if (LocalDataManager.getInstance().isLogin()){
                login(true);
            }else {
                login(true);
            }
        }else {
            login(false);
        }



        // The bridge is exposed to page scripts as window.android, and it receives this activity
        // so it can reach the WebView and post results.
        mWebView.addJavascriptInterface(new H5JsBridgeMall(this, this, mWebView), "android");

        resetWebChromeClient();
    }


    @SuppressLint("ResourceType")
    private void setAnimators() {
        mLeftInAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                R.anim.anim_left_in_x5);
        mLeftInAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(mCardBackContainer, "alpha", 1, 0);
                        alpha.setDuration(600);
                        alpha.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                finish();
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                            }
                        });
                        alpha.start();
                    }
                }, 300);
            }
        });
    }

    /**
     * On screens wider than 1080 px, the first call ever (no stored "is_first", read as -1) stores
     * 1 and posts a JpushResultRxBusBean of type 3; later calls only store 1 again. Every call
     * then finishes the activity.
     */
    public void initAmanite() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int is_first = 0;
        if (screenWidth > 1080) {
            is_first = Hawk.get("is_first", -1);
            if (is_first == -1) {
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
        // These null checks guard against pausing or resuming before initWebView has assigned a
        // view.
        if (mWebView != null) {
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
     * The back button shows only when there is history. It is forced hidden on the four top-level
     * paths ("/?", "/classify?", "/cart?", "/my/center?"), which onPageFinished also treats as
     * home pages.
     */
    private void onPageFinishShow() {
        mBack.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(refreshUrl)){
            if (refreshUrl.contains("/?") || refreshUrl.contains("/classify?") || refreshUrl.contains("/cart?") ||refreshUrl.contains("/my/center?")){
                mBack.setVisibility(View.GONE);
            }
        }


        mWebFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only switched to false on the first page start; it does not change how later loads are
     * handled.
     */
    private boolean isFirstLoad = true;

    @SuppressLint("WrongConstant")
    private void initX5Web() {
        WebSettings webSetting = mWebView.getSettings();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CommonMethod.openLink(view, request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops any page whose certificate fails to validate, so that page
                // never loads.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
                if (isFirstLoad) {
                    isFirstLoad = false;
                }
                // Counts loads in progress; onPageFinished decrements it without going below zero,
                // so a finish with no matching start is ignored.
                webViewLoads++;
            }

            @Override
            public void onPageFinished(WebView arg0, String arg1) {
                // Saved so that the next visit, which reuses the cached view, shows the same page
                // state.
                refreshUrl = arg1;

                LocalDataManager.setMallUrl(Constant.WEB_MALL_URL,refreshUrl);
                Log.d("onPageFinish66ed", arg1);
                mBack.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                // A top-level page URL is kept as SaveFirstRefreshUrl so the type-4 event can
                // reload it with the member id.
                if (arg1.contains("/?") || arg1.contains("/classify?") || arg1.contains("/cart?") || arg1.contains("/my/center?")){
                    SaveFirstRefreshUrl = arg1;
                    mBack.setVisibility(View.GONE);}
                Hawk.put("test", refreshUrl);
                if (webViewLoads > 0) {
                    webViewLoads--;
                    if (webViewLoads == 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 3000);
                    }
                }
            }
        });

        webSetting.setJavaScriptEnabled(true);
        //扩大比例的缩放
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDefaultTextEncodingName("utf-8");
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSetting.setNeedInitialFocus(false);
        webSetting.setSupportZoom(true);
        webSetting.setDomStorageEnabled(true);//开启本地DOM存储
        webSetting.setLoadWithOverviewMode(true);
        // 设置自适应屏幕，两者合用
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control获取数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }

        // The WebView may already hold a page, so cookies are saved here before any later reload
        // or navigation.
        CommonMethod.saveCookies(X5WebMallShoppingActivity.this, url);

        // The view may still belong to a previous activity's layout, and a View with a parent
        // cannot be added again; it is detached first, then the frame is cleared and the view
        // added.
        if ((ViewGroup) mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebFrameLayout.removeAllViews();
        mWebFrameLayout.addView(mWebView);
    }


    private void resetWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The title is stored so login(true) can show it right away when the cached page
                // is reused.
                if (s != null){
                    LocalDataManager.setMallTitle(Constant.WEB_MALL,s);
                    mTitleName.setText(s);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 % the back-button state is refreshed, because a cached page may finish
                // without calling onPageFinished again.
                if (newProgress == 100){
                    onPageFinishShow();
                }
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    //更新进度
                    mH5title.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            // For Android >= 5.0
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Callback to Hybrid side
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    // Returning false tells the WebView that no chooser was opened and the
                    // callback will not be used.
                    return false;
                }
                return true;
            }

            // These methods are not overrides and are found only by name. They use
            // FILECHOOSER_RESULTCODE, the same code as the album picker, so their results go
            // through the same branch of onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                X5WebMallShoppingActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                X5WebMallShoppingActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }


        });
    }


    /**
     * A pending file-chooser callback from the page; it is set in onShowFileChooser and cleared
     * once answered in onActivityResult.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code shared by the album picker and the legacy file choosers; REQUEST_SELECT_FILE is
     * used only by onShowFileChooser.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    public static final int REQUEST_SELECT_FILE = 100;


    public static final int TYPE_ERP = 0, TYPE_NORMAL = 1;
    /**
     * The last top-level mall page URL seen by onPageFinished; it is null until one has loaded.
     */
    private String SaveFirstRefreshUrl;

    @Override
    public void finish() {
        // The "refresh" key is written "1" and then "0", so it holds "0" once finish returns. The
        // exit slide must be set after super.finish to apply to this transition.
        super.finish();
        LocalDataManager.setRefresh("refresh","1");
        LocalDataManager.setRefresh("refresh","0");

        overridePendingTransition(0, R.anim.slide_out_bottom);

    }

    @OnClick({R.id.back, R.id.title_home, R.id.title_refresh_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Home and back-without-history both post a type-0 event instead of finishing
            // directly. The subscriber then sets the result and runs initAmanite, which closes the
            // screen.
            case R.id.title_home:
                Hawk.put("h5_type", 1);
                RxBus.get().post(new H5lResultRxBusBean(0));
                break;
            case R.id.back:
                if (mWebView != null) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        Hawk.put("h5_type", 1);
                        RxBus.get().post(new H5lResultRxBusBean(0));
                    }
                }
                break;
            case R.id.title_refresh_title:
                // Cookies are re-saved so the reload sends the current session.
                CommonMethod.saveCookies(this, url);
                if (mWebView != null) {
                    mWebView.reload();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the RxBus subscriber, so later events no longer call finish or loadUrl
        // on this destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        // Points the cached view's context at the application so the view kept in LocalDataManager
        // does not hold this activity after it is destroyed.
        if (mWebView != null && mWebView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) mWebView.getContext()).setBaseContext(getApplicationContext());
        }
        super.onDestroy();
    }

    public WebView getmWebView() {
        return mWebView;
    }

    boolean isFirstVisit = true;
    int webViewLoads = 0;
    int type = TYPE_ERP;
    /**
     * Base64 strings of the images from the last album pick, in the order they were checked; the
     * list is cleared on each new pick.
     */
    ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Resolves the file path through the MediaStore DATA column, or uses the URI path when the
     * query returns no cursor. It then decodes twice: first for the bounds only, then sampled down
     * toward 1000×1000.
     */
    public Bitmap bitmapFactory(Uri uri) {
        Cursor cursor = this.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        String imagePath = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex >= 0) {
                        imagePath = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        } else {
            imagePath = uri.getPath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = caculateSampleSize(options, 1000, 1000);
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * 计算图片缩放的比例
     *
     * @param reqWidth
     *            期望图片的宽
     * @param reqHeight
     *            期望图片的高
     */
    private int caculateSampleSize(BitmapFactory.Options options, int reqWidth,
                                   int reqHeight) {
        // Doubles the factor until half the size divided by it fits. For 4000×3000, the halves are
        // 2000 and 1500; factor 1 is too large (2000 > 1000), and factor 2 gives 1000 and 750, so
        // it returns 2 and the decode is 2000×1500. For 1200×800, the halves 600 and 400 already
        // fit, so it returns 1 and the image stays at full size.
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // 因为拿到图片大于期望宽或高的时候，我们才进行压缩
        if (width > reqWidth || height > reqHeight) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            // 通过循环不断增加一个压缩比，类似1/2 1/4 1/8 1/16 1/32
            while (halfWidth / inSampleSize > reqWidth
                    || halfHeight / inSampleSize > reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;// 一般都是2的次方
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILECHOOSER_RESULTCODE) {
            String h5Str= "";
            // The album's resultCode is ignored and LocalImageHelper's flag decides instead; the
            // flag is reset first so the same pick is not sent twice.
            if (LocalImageHelper.getInstance().isResultOk()) {
                LocalImageHelper.getInstance().setResultOk(false);
                //获取选中的图片
                List<LocalImageHelper.LocalFile> checkedItems = LocalImageHelper.getInstance().getCheckedItems();
                selectedImages.clear();
                for(int i = 0; i < checkedItems.size(); i++){
                    String base64 = Base64BitmapUtil.bitmapToBase64(bitmapFactory(Uri.parse(checkedItems.get(i).getThumbnailUri())));
                    if (i == 0){
                        // The images are joined with commas, so three picks reach
                        // callSystemCameraComplete as "b1,b2,b3"; with no images the page gets an
                        // empty string.
                        h5Str = base64;
                    }else {
                        h5Str += ","+base64;
                    }
                    selectedImages.add(base64);
                }
                String finalH5Str = h5Str;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String Str = "javascript:callSystemCameraComplete('" + finalH5Str + "')";
                        getmWebView().loadUrl(Str);
                    }
                });
                checkedItems.clear();
            }
        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // parseResult turns a cancelled or empty result into null, and the callback is
                // cleared so it is answered only once.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set on every key press, before checking whether the key is back.
        setResult(KEY_H5_BACK);
        // Back first steps back through the page history; only at the first page does it post the
        // type-0 event that closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Hawk.put("h5_type", 1);
            RxBus.get().post(new H5lResultRxBusBean(0));
        }
        return super.onKeyDown(keyCode, event);
    }
}
