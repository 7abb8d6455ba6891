/*
 * Hosts a shop web page in a WebView that is kept in LocalDataManager under web_view, so a page
 * loaded earlier is reattached instead of loaded again. onCreate picks the start URL; initView
 * then gets or builds the view, installs the JavaScript bridge and both clients, and subscribes to
 * H5lResultTypeBean events from RxBus. Those events drive native actions such as going home,
 * reporting a failed payment, opening the album picker, fetching the location and reloading after
 * login. Results go back to the page as javascript: URLs. The view's MutableContextWrapper points
 * at this activity while the screen is shown and is switched back to the application context in
 * onDestroy, so the cached view does not keep the finished activity.
 */
package com.gt.planet.html;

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
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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
import com.gt.planet.bean.UserInfoBean;
import com.gt.planet.bean.rxbus.H5lResultTypeBean;
import com.gt.planet.bean.rxbus.JpushResultTypeBean;
import com.gt.planet.localalbur.LocalAlbum;
import com.gt.planet.localalbur.LocalImageHelper;
import com.gt.planet.localalbur.StringUtils;
import com.gt.planet.utils.Base64BitmapUtil;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class X5WebMallShoppingActivity extends AppCompatActivity {

    File file;

    /**
     * 选择图片的请求码
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    public static final int TYPE_ERP = 0;
    public static final int TYPE_NORMAL = 1;


    /**
     * Last finished URL that matched one of the top-level page patterns in onPageFinished; the
     * type-4 event reloads it with memberId appended.
     */
    private String SaveFirstRefreshUrl;


    @BindView(R.id.progressBar2)
    ProgressBar pg1;//标题 加载
    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.webFrameLayout)
    FrameLayout webFrameLayout;
    private PopupWindow mPopWindow;

    /**
     * Raw value of the intent's url extra; url is derived from it.
     */
    String HeadHttp; //联网的URL 网址

    /**
     * Either the cached view from LocalDataManager or a new one built in login(false); every page
     * call goes through this field.
     */
    private WebView mWebView;
    @BindView(R.id.card_back_container)
    RelativeLayout card_back_container;
    @BindView(R.id.content)
    LinearLayout content;

    private AnimatorSet mLeftInAnimatorSet;
    /**
     * Result code given to the caller on any key press and on the type-0 event.
     */
    private int KEY_H5_BACK = 11;
    @BindView(R.id.h5title)
    RelativeLayout h5title;
    @BindView(R.id.back)
    TextView mBack;//返回按钮


    protected CompositeDisposable mDisposable;//RxBus 订阅
    private String cacheKeyName = "";

    WebView tbsContent;

    boolean ss = true;
    boolean ss1 = true;
    String getUrl;
    /**
     * Start address: the url extra when it is non-empty, otherwise a fixed fallback. It is also
     * the cookie target and the fallback for the refresh button.
     */
    private String url;

    /**
     * Incremented in onPageStarted and decremented in onPageFinished, but never below zero, so it
     * counts loads that have started and not yet finished.
     */
    int webViewLoads = 0;//正在加载的页面数

    int type = TYPE_ERP;

    /**
     * Base64 strings of the images from the most recent album result, rebuilt on each result.
     */
    ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * URL of the last finished page; the refresh button reloads it, and the type-4 event reloads
     * it with memberId.
     */
    private String refreshUrl; //刷新的URL
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web_view);
        ButterKnife.bind(this);
        if (getIntent() != null) {//拿到联网的网址
             HeadHttp = getIntent().getStringExtra("url");
        }
        // Null and empty extras both fall back to the fixed address, so url is never null.
        if (HeadHttp!=null&&!HeadHttp.equalsIgnoreCase("")){
            url=HeadHttp;
        }else {
            url = "www.baidu.com";
        }
        initView();
        h5title.setVisibility(View.VISIBLE);
    }

    /**
     * 加载视图
     */
    @SuppressLint("ResourceType")
    private void initView() {

        // Runs before the subscription so mWebView is already set when any event handler uses it.
        initWebView();



        mDisposable = new CompositeDisposable();

        // No scheduler is applied, so the consumer runs on whichever thread delivers the event;
        // that is why the WebView calls below are posted with runOnUiThread.
        Disposable disposable = RxBus.get().toObservable(H5lResultTypeBean.class)
                .subscribe(new Consumer<H5lResultTypeBean>() {
                    @Override
                    public void accept(@NonNull H5lResultTypeBean resultTypeBean) throws Exception {
                        // Type 0 posts JpushResultTypeBean(3), finishes and sets KEY_H5_BACK as
                        // the result.
                        if (resultTypeBean.getType() == 0) {//回到首页
                            initAmanite();
                            setResult(KEY_H5_BACK);
                        } else if (resultTypeBean.getType() == 1) {//微信支付失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reports the failed payment to the page by calling its
                                    // wxPayFialedComplete function, then closes the screen.
                                    getmWebView().loadUrl("javascript:wxPayFialedComplete()");
                                    finish();
                                }
                            });
                        } else if (resultTypeBean.getType() == 2) {//首页发送相机

                            Hawk.get("h5_num", -1);
                            Intent intent = new Intent(X5WebMallShoppingActivity.this, LocalAlbum.class);
                            // The picked images come back through onActivityResult under
                            // FILECHOOSER_RESULTCODE, which reads them from LocalImageHelper.
                            startActivityForResult(intent, FILECHOOSER_RESULTCODE);


                        } else if (resultTypeBean.getType() == 3) {//获取定位位置
                            // showLocation can return null, and in that case the page gets no
                            // callback at all.
                            final Location NowLocation = LocationUtils.getInstance(X5WebMallShoppingActivity.this).showLocation();
                            if (NowLocation != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // TreeMap sorts its keys, so the JSON always lists
                                        // latitude before longitude, e.g.
                                        // {"latitude":"31.2","longitude":"121.5"}. It is passed to
                                        // the page as one single-quoted string argument.
                                        TreeMap map = new TreeMap<String, String>();
                                        map.put("latitude",String.valueOf(NowLocation.getLatitude()));
                                        map.put("longitude",String.valueOf(NowLocation.getLongitude()));
                                        String json = new Gson().toJson(map);
                                        String h5Str = "javascript:" + "getCurrentLocationSuccessComplete" + "('" + json + "')";
                                        getmWebView().loadUrl(h5Str);
                                    }
                                });
                            }

                        } else if (resultTypeBean.getType() == 4) {//重新登录
                            // Each load appends &memberId=<id> to a stored URL; for example,
                            // .../cart?x=1 with id 42 becomes .../cart?x=1&memberId=42.
                            UserInfoBean userInfo = LocalDataManager.getInstance().getUserInfo();
                            mWebView.loadUrl(SaveFirstRefreshUrl + "&memberId=" + userInfo.getWxMemberId());
                            mWebView.loadUrl(refreshUrl + "&memberId=" + userInfo.getWxMemberId());

                        }
                    }
                });

        // Added to the composite so onDestroy disposes it along with the activity.
        mDisposable.add(disposable);
    }

    //是否复用缓存的 WebView
    public void login(boolean is_http) {
        if (is_http) {
            String h5_title = Hawk.get("h5_title");
            if (!StringUtils.isEmpty(h5_title)) {
                title_name.setText(h5_title);
            }
            pg1.setVisibility(View.GONE);

            mWebView = LocalDataManager.getShopWebView2("web_view");
            // Points the cached view's context at this activity for as long as the screen is
            // shown.
            if (mWebView.getContext() instanceof MutableContextWrapper) {
                ((MutableContextWrapper) mWebView.getContext()).setBaseContext(this);
            }
            try {
                // addView throws if the cached view still has a parent. The exception is caught
                // here, and initX5Web then detaches the view and adds it again.
                webFrameLayout.addView(mWebView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            onPageFinishShow();
        } else {
            pg1.setVisibility(View.VISIBLE);
            // The MutableContextWrapper lets the view's context be swapped later, both on reuse
            // and in onDestroy.
            mWebView = new WebView(new MutableContextWrapper(this));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(layoutParams);

            mWebView.loadUrl(url);
            // From now on, later launches find this view in the cache and take the reuse path.
            LocalDataManager.setShopWebView2("web_view", mWebView);//保存信息 不刷新
        }
        initX5Web();

    }

    @SuppressLint("WrongConstant")
    private void initWebView() {
        //如果webView存在 加载本地数据 如果不存在 重新刷新
        if (LocalDataManager.getShopWebView2("web_view") != null) {
            if (LocalDataManager.getInstance().isLogin()) {
                login(true);
            } else {
                login(true);
            }

            //不每次加载
        } else {
            login(false);
        }

        // Exposes the bridge to page JavaScript as window.android. It is added after login, so it
        // lands on whichever view was chosen.
        mWebView.addJavascriptInterface(new H5JsBridgeMall(X5WebMallShoppingActivity.this, X5WebMallShoppingActivity.this, mWebView), "android");
        resetWebChromeClient();
    }
    private void setCameraDistance() {
        // The distance is scaled by screen density; for example, density 3 gives 48000.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        card_back_container.setCameraDistance(scale);
    }


    /**
     * 300 ms after the loaded animator set starts, card_back_container fades from opaque to
     * transparent over 600 ms, and the activity finishes when the fade ends, about 900 ms after
     * the start.
     */
    @SuppressLint("ResourceType")
    private void setAnimators() {
        mLeftInAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                R.anim.anim_left_in_x5);
        //在onAnimationStart用定时器延时关闭界面，避免动画未完成关闭界面
        mLeftInAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(card_back_container, "alpha", 1.0f, 0.0f);
                        objectAnimator.setDuration(600);
                        objectAnimator.addListener(new AnimatorListenerAdapter() {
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
                        objectAnimator.start();
                    }
                }, 300);
            }

        });


    }


    //监听用户后退回到首页。
    public void initAmanite() {
        // Reached from the back key when there is no web history left, and from the type-0 event.
        RxBus.get().post(new JpushResultTypeBean(3));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Web history is used up first; the screen closes only once it is empty.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            initAmanite();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null-checked because the view may not exist yet, for example if setup failed.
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
     * 显示网页容器
     */
    private void onPageFinishShow() {
        webFrameLayout.setVisibility(View.VISIBLE);
    }


    @SuppressLint("WrongConstant")
    private void initX5Web() {

        // Clients, settings and cookies are applied on every call, so a reused cached view gets
        // this activity's callbacks.
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                          // Every navigation is handed to CommonMethod.openLink,
                                          // and returning true stops the WebView from loading it
                                          // itself.
                                          CommonMethod.openLink(view, url);
                                          return true;
                                      }

                                      @Override
                                      public void onPageStarted(WebView view,
                                                                String url, Bitmap favicon) {
                                          if (ss) {

                                              ss = false;
                                          }
                                          webViewLoads += 1;
                                      }

                                      @Override
                                      public void onPageFinished(WebView view, String url) {
                                          // Every finished page becomes the refresh target,
                                          // including redirects and pages reached with the back
                                          // button.
                                          refreshUrl = url;
                                          Log.d("onPageFinished",refreshUrl);
                                          // The back button is shown only when the view has
                                          // history, and the check below can hide it again.
                                          mBack.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                                          // Pages whose URL contains one of these path fragments
                                          // count as top-level pages: they hide the back button
                                          // and become the page saved for the type-4 reload. For
                                          // example, .../cart?id=1 matches "/cart?".
                                          if (url.contains("/?") || url.contains("/classify?") || url.contains("/cart?")|| url.contains("/my/center?")) {
                                              SaveFirstRefreshUrl =url;
                                              mBack.setVisibility(View.GONE);
                                          }
                                          Hawk.put("test",refreshUrl);
                                          // Decrements only when the count is positive, so a
                                          // finish with no matching start cannot make it negative.
                                          if (webViewLoads > 0) {
                                              webViewLoads -= 1;
                                              if (webViewLoads == 0) {
                                                  new Handler().postDelayed(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                      }
                                                  }, 3000);
                                              }
                                          }

                                      }

                                      @Override
                                      public void onReceivedError(WebView view, int errorCode,
                                                                  String description, String failingUrl) {
                                      }

                                      @Override
                                      public void onReceivedSslError(WebView view,
                                                                     SslErrorHandler handler, SslError error) {
                                          // Any certificate error aborts the load instead of
                                          // letting it continue.
                                          handler.cancel();
                                      }
                                  }
        );

        // 设置打开 js 支持
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own width, then zooms
        // it to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置排版适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置编码为 utf-8
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setNeedInitialFocus(false);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 启用html5本地存储
        webSettings.setDomStorageEnabled(true);
        //设置支持概览方式
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from Lollipop on, so older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //混合内容使用兼容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //Cookie
        saveCookies();

        // A View can have only one parent, so the view is detached from its old parent and the
        // frame is cleared before the view is added. This is what makes reattaching the cached
        // view work.
        ViewGroup parent = (ViewGroup) (mWebView.getParent());
        if (parent != null) {
            parent.removeView(mWebView);
        }
        webFrameLayout.removeAllViews();
        webFrameLayout.addView(mWebView);


    }

    /**
     * 保存Cookie
     */
    private void saveCookies() {
        CookieSyncManager.createInstance(this); //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        // Both cookies are set on url only. For example, a token abc produces the cookie
        // loginToken=abc for the start address.
        cookieManager.setCookie(url, "loginToken=" + LocalDataManager.getInstance().getToken());// setting my cookie
        cookieManager.setCookie(url, "source=ANDROID");// setting my cookie
        CookieSyncManager.getInstance().sync(); // 将内存cookie写入存储
    }

    private void resetWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //接收到WebView的标题时调用此回调
                if (title != null) {
                    // The title is also saved to Hawk under h5_title, so login(true) can show it
                    // immediately when the view is reused, before a new title arrives.
                    Hawk.put("h5_title", title);
                    title_name.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the web frame is shown and the progress bar hidden; any lower value shows
                // the bar with that value.
                if(newProgress == 100){//加载完成执行
                    onPageFinishShow();
                }

                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }

            // file upload callback (hidden loadFile Chooser method)
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Stores the single-Uri callback and opens a generic image chooser under
                // FILECHOOSER_RESULTCODE; the three-argument variant below does the same.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback that is still pending is answered with null first, because the
                // WebView expects each callback to be called exactly once.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // The chooser intent is built from the page's own accept types and options.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // On failure the callback is cleared and false is returned, telling the
                    // WebView that no chooser opened.
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Request code for choosers opened through onShowFileChooser, answered through uploadMessage
     * in onActivityResult.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public void finish() {
        super.finish();
        // Every way of closing the screen, including the fade in setAnimators, uses the slide-out
        // exit animation.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @OnClick({R.id.back, R.id.title_home, R.id.title_refresh_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (mWebView != null) {
                    // The title back button steps through web history first; once that is empty it
                    // posts the same type-0 event as the home button.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        Hawk.put("h5_type", 1);
                        RxBus.get().post(new H5lResultTypeBean(0));
                    }
                }
                break;
            case R.id.title_home:
                Hawk.put("h5_type", 1);
                RxBus.get().post(new H5lResultTypeBean(0));
                break;
            case R.id.title_refresh_title:
                // Before any page has finished, the refresh button reloads the start address.
                if (StringUtils.isEmpty(refreshUrl)) {
                    refreshUrl = url;
                }
                mWebView.loadUrl(refreshUrl);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Switching the context back to the application context lets the cached view outlive this
        // activity without holding it.
        if (mWebView != null && mWebView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) mWebView.getContext()).setBaseContext(getApplicationContext());
        }
        // Detaches the cached view from the frame so the next activity can add it to its own
        // layout.
        if (webFrameLayout != null && LocalDataManager.getShopWebView2("web_view") != null) {
            webFrameLayout.removeView(LocalDataManager.getShopWebView2("web_view"));
        }
        if (mDisposable != null) {
            // Stops the RxBus subscription, so a later event cannot act on this destroyed screen.
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }

    public WebView getmWebView() {
        return this.mWebView;
    }


    /**
     * Finds the file path through MediaStore's DATA column, or uses the uri's own path when the
     * query returns no cursor. The image is then decoded twice: first for its size only, then
     * downsampled.
     */
    public Bitmap bitmapFactory(Uri uri) {
        String path;
        String str[] = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, str, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(str[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
        } else {
            path = uri.getPath();
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        // The sample size is aimed at roughly 1000 by 1000 pixels.
        options.inSampleSize = caculateSampleSize(options, 1000, 1000);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return 计算合适的比例
     */
    private int caculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Keeps doubling the sample size until half the original size divided by it fits within
        // the requested box. For example, a 4000x3000 image with a 1000x1000 box halves to
        // 2000x1500; 1 fails because 2000 > 1000, while 2 gives 1000x750, which fits. The result
        // is 2, so the image decodes at 2000x1500. An image already within the box returns 1.
        int originWidth = options.outWidth;
        int originHeight = options.outHeight;

        int inSampleSize = 1;
        if (originWidth > reqWidth || originHeight > reqHeight) {
            int halfWidth = originWidth / 2;
            int halfHeight = originHeight / 2;
            while (halfWidth / inSampleSize > reqWidth || halfHeight / inSampleSize > reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage != null) {
                // parseResult turns a cancel or an empty result into null, which still answers the
                // callback so the next chooser can open.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        }
        // This code serves both the album picker and the image choosers opened by openFileChooser.
        // It acts only when LocalImageHelper reports a completed pick, and resets that flag so the
        // same pick is not handled again.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            String h5Str = "";
            if (LocalImageHelper.getInstance().isResultOk()) {
                LocalImageHelper.getInstance().setResultOk(false);
                List<LocalImageHelper.LocalFile> checkedItems = LocalImageHelper.getInstance().getCheckedItems();
                selectedImages.clear();
                for (int i = 0; i < checkedItems.size(); i++) {
                    // Each thumbnail is decoded, downsampled and base64-encoded, and the strings
                    // are joined with commas; for example, three images give "a,b,c".
                    String imageUri = checkedItems.get(i).getThumbnailUri();
                    Uri selectedFileUri = Uri.parse(imageUri);
                    Bitmap bitmap = bitmapFactory(selectedFileUri);
                    String base64 = Base64BitmapUtil.bitmapToBase64(bitmap);
                    if (i == 0) {
                        h5Str += base64;


                    } else {
                        h5Str += "," + base64;


                    }
                    selectedImages.add(base64);
                }

                final String finalH5Str = h5Str;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The joined string is passed to the page's callSystemCameraComplete as a
                        // single single-quoted argument.
                        String h5Str = "javascript:" + "callSystemCameraComplete" + "('" + finalH5Str + "')";
                        getmWebView().loadUrl(h5Str);
                    }
                });
                // Clears the helper's list of checked items once they have been sent to the page.
                checkedItems.clear();
            }
        }

    }

    /**
     * 监听用户后退按钮，防止 按后退键的时候返回 上一个界面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result code is set on every key press, not only on the back key.
        setResult(KEY_H5_BACK);
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
