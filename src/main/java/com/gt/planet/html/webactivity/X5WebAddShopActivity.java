/*
 * Hosts a single web page for the shop flow in a WebView that is built in code. onCreate reads the
 * url and title extras, substitutes a fixed address when the url is missing or empty, and calls
 * initView. login, initX5Web and resetWebChromeClient then create, configure and attach the view,
 * and the progress callback decides whether the back button shows. Page scripts and other screens
 * reach this activity through RxBus events subscribed in initRxJava, whose handlers answer by
 * running javascript: URLs in the page or by finishing. Image picks come back through
 * onActivityResult, either as Base64 text for the page or through the pending WebView upload
 * callback.
 */
package com.gt.planet.html.webactivity;

import android.Manifest;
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

/**
 * 首页单店
 */
public class X5WebAddShopActivity extends SupportActivity{

	/**
	 * Created by login(false) rather than bound from the layout, so it stays null until initView
	 * runs; several handlers check for null before using it.
	 */
	private WebView mWebView;
	/***加载进度***/

	@BindView(R.id.progressBar2)
	ProgressBar mProgressBar;

	/**
	 * Container for the WebView; initX5Web empties it before adding mWebView so it never holds
	 * more than that one child.
	 */
	@BindView(R.id.webFrameLayout)
	FrameLayout mWebFrameLayout;

	@BindView(R.id.back)
	TextView mBack;/*返回上一页*/

	/**
	 * Title bar; onCreate shows it only when the title extra equals "1", ignoring case, and hides
	 * it otherwise.
	 */
	@BindView(R.id.h5title)
	RelativeLayout mH5title;

	/**
	 * Holds the title extra, which is only compared with "1" for the title bar's visibility; the
	 * text shown in the bar comes from the page title or bus type 7.
	 */
	String mTitle;

	/**
	 * Each holds one RxBus subscription made in initRxJava; both are disposed in onDestroy so the
	 * handlers stop acting on this activity once it is gone.
	 */
	protected CompositeDisposable mDisposable, mDisposableBeauty;/*美业对象*/

	@BindView(R.id.title_name)
	TextView mTitleName;/*标题*/

	/**
	 * Result code set by the type 0 bus handler and by every key press in onKeyDown.
	 */
	private int KEY_H5_BACK = 11;

	public static final int REQUEST_SELECT_FILE = 100;
	private final static int FILECHOOSER_RESULTCODE = 2;

	/**
	 * Single-Uri upload callback stored by the openFileChooser overloads; it is cleared after it
	 * receives a result.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Multi-Uri upload callback from onShowFileChooser; a previous one is answered with null
	 * before it is replaced, so the page is not left waiting on it.
	 */
	public ValueCallback<Uri[]> uploadMessage;
	/**
	 * Request code for the system image chooser, distinct from the code 2 used for the album
	 * screen.
	 */
	private static final int FILE_CHOOSER_RESULT_CODE = 10000;
	/**
	 * 是否是第一次打开
	 */
	boolean isFirstLoad = true;
	/**
	 * 加载个数
	 */
	int webViewLoads = 0;
	/**
	 * Base64 strings of the latest album selection, rebuilt from empty on each album result.
	 */
	ArrayList<String> selectedImages = new ArrayList<>();
	String HeadHttp;


	/*弹窗*/
	AlertIOSDialog alertDialog;

	/**
	 * Last finished URL that matched one of the two page patterns checked in onPageFinished.
	 */
	private String SaveFirstRefreshUrl;

	private String refreshUrl,url;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		CommonMethod.landscapePortrait(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_x5_web_view);
		// Binding has to follow setContentView and precede initView, because login reads
		// mProgressBar and initX5Web uses mWebFrameLayout.
		ButterKnife.bind(this);
		util.setStatusBar(this, ContextCompat.getColor(this,R.color.white));

		if (getIntent()!=null){
			HeadHttp= getIntent().getStringExtra("url");
			mTitle = getIntent().getStringExtra("title");
		}

		// A null or empty url extra falls back to a fixed address, so the WebView always has
		// something to load.
		if (HeadHttp==null||"".equalsIgnoreCase(HeadHttp)){
			url = "https://www.baidu.com";
		}else {
			url = HeadHttp;
		}
		// Must run after url is set, because login(false) loads url right away.
		initView();
        if ("1".equalsIgnoreCase(mTitle)){
            mH5title.setVisibility(View.VISIBLE);
        }else {
            mH5title.setVisibility(View.GONE);
        }

		mWebFrameLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
	}

	/**
	 * Back walks the WebView history first and, only when none is left, posts type 0, which the
	 * subscription in initRxJava turns into setResult and finish. Refresh saves cookies for url
	 * before reloading. Home skips the history and posts type 0 directly.
	 */
	@OnClick({R.id.back, R.id.title_home,R.id.title_refresh_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
					if (mWebView!=null){
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
							// Stores 1 under h5_type in Hawk before posting the event that ends
							// this screen.
							Hawk.put("h5_type",1);
							RxBus.get().post(new H5lResultRxBusBean(0));
                        }
                    }

                break;
			case R.id.title_refresh_title:
				CommonMethod.saveCookies(this,url);
				if (mWebView!=null){
					mWebView.reload();
				}
				break;
            case R.id.title_home:
				Hawk.put("h5_type",1);
				RxBus.get().post(new H5lResultRxBusBean(0));
                break;
        }
    }

	@Override
	protected void onDestroy() {
		if (alertDialog != null) {
			alertDialog.setCancelable(true);
		}
		if (mDisposable != null) {//H5返回消息取消订阅
			mDisposable.dispose();
			mDisposable.clear();
		}
		if (mDisposableBeauty != null) {//美业权限申请取消订阅
			mDisposableBeauty.dispose();
			mDisposableBeauty.clear();
		}
		super.onDestroy();
	}

	@SuppressLint("ResourceType")
    private void initView() {
		// Order matters: initWebView creates mWebView, which the bus handlers registered
		// afterwards use.
		initWebView();
		initRxJava();
	}

	/**
	 * 订阅RxBus消息
	 */
	private void initRxJava() {
		mDisposable = new CompositeDisposable();
		// One subscriber dispatches on the bean's type: 0 closes the screen, 1 tells the page
		// payment failed and finishes, 2 opens the album, 3 sends the location, 4 reloads with
		// saved cookies, 5 and 6 hide or show back, 7 sets the title, and 8 and 9 report an
		// image-save result. Other types are ignored. The subscription sets no scheduler, so most
		// branches that touch views hop to the UI thread.
		Disposable disposable = RxBus.get().toObservable(H5lResultRxBusBean.class).subscribe(new Consumer<H5lResultRxBusBean>() {
            @Override
			public void accept(@NonNull H5lResultRxBusBean bean) throws Exception {
				if (bean.getType() == 0) {
					Intent intent = new Intent();
					// Sets KEY_H5_BACK as the result; initAmanite then may post a one-time event
					// and always finishes.
					setResult(KEY_H5_BACK, intent);
					initAmanite();
				} else if (bean.getType() == 1) {//支付失败
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							getmWebView().loadUrl("javascript:wxPayFialedComplete()");
							finish();
						}
					});
				} else if (bean.getType() == 2) {
					Hawk.get("h5_num", -1);
					Intent intent = new Intent(X5WebAddShopActivity.this, LocalAlbum.class);
					// Request code 2 sends the album result to the first branch of
					// onActivityResult, which reads the selection from LocalImageHelper.
					startActivityForResult(intent, 2);
				} else if (bean.getType() == 3) {//获取坐标
					// When no location is available, the page gets no callback at all.
					Location NowLocation = LocationUtils.getInstance(X5WebAddShopActivity.this).showLocation();
					if (NowLocation != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								TreeMap<String, String> mapdata = new TreeMap<>();
								mapdata.put("latitude", String.valueOf(NowLocation.getLatitude()));
								mapdata.put("longitude", String.valueOf(NowLocation.getLongitude()));
								Gson gson = new Gson();
								//map转string
								String param = gson.toJson(mapdata);
								// The TreeMap orders its keys, so for latitude 30.5 and longitude
								// 120.1 this yields
								// javascript:getCurrentLocationSuccessComplete('{"latitude":"30.5","longitude":"120.1"}'),
								// with the JSON inside single quotes.
								String str = "javascript:getCurrentLocationSuccessComplete('" + param + "')";
								getmWebView().loadUrl(str);

							}
						});
					}
				} else if (bean.getType() == 4) {/*重新检测登录*/
					LocalDataManager.getInstance().getUserInfo();

					// Cookies are saved for url before the reload, in the same order the refresh
					// button uses.
					CommonMethod.saveCookies(X5WebAddShopActivity.this,url);
					if (mWebView!=null){
						mWebView.reload();
					}
				} else if (bean.getType() == 5) {//不显示返回
					if (mBack != null) {
						mBack.setVisibility(View.GONE);
						// IsShowTitle forces back to stay visible in onPageFinishShow; clearing it
						// lets the WebView history decide again.
						IsShowTitle=false;
					}
				} else if (bean.getType() == 6) {//显示返回
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mBack != null) {
								mBack.setVisibility(View.VISIBLE);
								IsShowTitle = true;
							}
						}
					});
				} else if (bean.getType() == 7) {//H5设置标题
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String titleName = bean.getTitleName();
							// An empty title from the page leaves the current title text
							// unchanged.
							if (!StringUtils.isEmpty(titleName)) {
								mTitleName.setText(titleName);
							}
						}
					});
				} else if (bean.getType() == 8) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Types 8 and 9 differ only in the argument passed to the page, '0' or
							// '-1'.
							getmWebView().loadUrl("javascript:saveImageToLocalHandler('0')");
						}
					});
				} else if (bean.getType() == 9) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							getmWebView().loadUrl("javascript:saveImageToLocalHandler('-1')");
						}
					});
				}
			}
		} );

		mDisposable.add(disposable);

		//美业权限申请
		mDisposableBeauty = new CompositeDisposable();
		// A phone number from the page opens the call dialog; null beans are dropped.
		Disposable disposableBeauty = RxBus.get().toObservable(H5BeautyRxBusBean.class).subscribe(new Consumer<H5BeautyRxBusBean>() {
			@Override
			public void accept(@NonNull H5BeautyRxBusBean bean) throws Exception {
				if (bean!=null){
					ShowDialog(bean.getPhone());
				}
			}
		});
		mDisposableBeauty.add(disposableBeauty);
	}

	/**拨打电话弹窗**/
	private void ShowDialog(String phone){
		/***iOS弹出框**/
		alertDialog = new AlertIOSDialog(this, R.layout.view_alertdialog, 0.65);
		// The dialog cannot be cancelled while it is shown; the cancel button and onDestroy make
		// it cancelable again.
		alertDialog.builder()
				.setTitle("")
				.setMsg(phone)
				.setCancelable(false)
				.setPositiveButton("呼叫", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Without CALL_PHONE, a tap only requests the permission and returns, so
						// the call is placed only on a tap made while the permission is held.
						if (ContextCompat.checkSelfPermission(X5WebAddShopActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(X5WebAddShopActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0x11);
							return;
						}
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
						startActivity(intent);
					}
				})
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (alertDialog != null) {
							alertDialog.setCancelable(true);
						}
					}
				}).show();
	}

	/**
	 * Two-phase setup. false shows progress, creates a WebView that fills its parent and starts
	 * loading url. true hides progress, tries to add the view and updates the back button. Both
	 * paths end in initX5Web, which applies settings and clients and reattaches the view.
	 */
	public void login(boolean isLoaded) {
		if (isLoaded) {
			mProgressBar.setVisibility(View.GONE);
			//登陆完成
			try {
				// addView throws when the view already has a parent; the exception is caught
				// because initX5Web below detaches and reattaches the view anyway.
				mWebFrameLayout.addView(mWebView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			onPageFinishShow();
		} else {
			//正在登陆
			mProgressBar.setVisibility(View.VISIBLE);
			mWebView = new WebView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			mWebView.setLayoutParams(params);
			mWebView.loadUrl(url);
		}
		initX5Web();
	}

	@SuppressLint("WrongConstant")
    private void initWebView() {
		//未登录
		login(false);
		// Exposes the bridge to page scripts as the global object android; it needs mWebView, so
		// login(false) has to run first.
		final H5JsBridgeMall2 jsBridge = new H5JsBridgeMall2(this, this, mWebView);
		mWebView.addJavascriptInterface(jsBridge, "android");
		resetWebChromeClient();
	}

	/**
	 * 判断安装是否成功
	 */
	public void initAmanite() {
		// Only on screens wider than 1080: the first time through, with no is_first key so the
		// read gives -1, posts JpushResultRxBusBean type 3 and stores 1; later calls find 1 and
		// only store it again. Narrower screens go straight to finish.
		int Width = ScreenUtils.getScreenWidth();
		if (Width > 1080) {
			int first = Hawk.get("is_first", -1);
			if (first == -1) {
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
		// The guard covers the time before login(false) has created the view; the WebView pauses
		// and resumes together with the activity.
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
	 * 是否显示back
	 */
	private void onPageFinishShow() {
		// Back is visible when IsShowTitle forces it or when the WebView can go back, and hidden
		// otherwise. This runs when progress reaches 100, so it reflects the history after each
		// load.
		if (IsShowTitle) {
			mBack.setVisibility(View.VISIBLE);
		} else {
			if (mWebView.canGoBack()) {
				mBack.setVisibility(View.VISIBLE);
			} else {
				mBack.setVisibility(View.GONE);
			}
		}
		mWebFrameLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Set by bus types 5 and 6 and read by onPageFinishShow.
	 */
	private boolean IsShowTitle = false;

	/**
	 * 初始化设置
	 */
	@SuppressLint("WrongConstant")
    private void initX5Web() {
		WebSettings settings = mWebView.getSettings();
		// On API 21 and above, every navigation is passed to CommonMethod.openLink, and returning
		// true keeps the WebView from loading the URL on its own.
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
			// isFirstLoad turns false on the first page start and stays false; webViewLoads counts
			// every page start, reloads included.
			@Override
			public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
				//第一次跳转，防止用户反复点击
				if (isFirstLoad) {
					isFirstLoad = false;
				}
				//h5加载次数
				webViewLoads++;
			}

			// Any certificate error cancels the load instead of proceeding, so such a page does
			// not display.
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
				//证书错误时取消加载
				handler.cancel();
			}

			// Records every finished URL in refreshUrl and in Hawk under test. Only URLs
			// containing index.html#/package or html#/bespeak? are also kept in
			// SaveFirstRefreshUrl; for example, ...index.html#/package/1 matches the first
			// pattern.
			@Override
			public void onPageFinished(WebView webView, String refreshUrl) {
				X5WebAddShopActivity.this.refreshUrl = refreshUrl;
				Log.d("onPageFinishShow568", refreshUrl);
				//保存刷新界面
				if (refreshUrl.contains("index.html#/package")||refreshUrl.contains("html#/bespeak?")) {
					SaveFirstRefreshUrl = refreshUrl;
				}
				Hawk.put("test",X5WebAddShopActivity.this.refreshUrl);
			}

		});
		// JavaScript is required by the bridge added in initWebView and by the javascript: calls
		// that the bus handlers and onActivityResult send.
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 缩放至屏幕的大小
		settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		settings.setNeedInitialFocus(false);
		settings.setSupportZoom(true);//缩放
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadsImagesAutomatically(true);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// From API 21, HTTPS pages may not load HTTP sub-resources.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			}
		}
		CommonMethod.saveCookies(this,url);
		// A WebView can have only one parent, so it is detached from any previous container before
		// the frame is cleared and it is added back; this keeps initX5Web repeatable.
		if ((ViewGroup) mWebView.getParent()!=null){
			((ViewGroup) mWebView.getParent()).removeView(mWebView);
		}
		mWebFrameLayout.removeAllViews();
		mWebFrameLayout.addView(mWebView);
	}

	private void resetWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
			/**
			 * 获取页面title
			 * @param webView
			 * @param title
			 */
			@Override
			public void onReceivedTitle(WebView webView, String title) {
				super.onReceivedTitle(webView, title);
				Log.d("onReceivedTitle标题", title);
				// Titles containing http are skipped, which keeps URL-like titles out of the bar.
				if (title!=null&&!title.contains("http")){
					mTitleName.setText(title);
				}
			}
			@Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the back button is refreshed and the bar hidden; below 100 the bar shows
                // the current percentage.
                if (i == 100) {
                    onPageFinishShow();
                }
                if (i == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(i);
                }
            }
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(null);
					uploadMessage = null;
				}
				uploadMessage = filePathCallback;

				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");//只能选择图片
				startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
				// Returning true promises the WebView that uploadMessage will be answered later,
				// in onActivityResultAboveL.
				return true;
			}

			// Each overload stores the single-Uri callback in mUploadMessage and opens the same
			// image-only chooser under FILE_CHOOSER_RESULT_CODE.
			protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
				mUploadMessage = uploadMsg;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");//只能选择图片
				startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
			}


			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");//只能选择图片
				startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);

			}

			protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage = uploadMsg;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");//只能选择图片
				startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
			}
		});
	}
	@Override
	public void finish() {
		super.finish();
		LocalDataManager.setRefresh("refresh", "1");
		LocalDataManager.setRefresh("refresh", "0");
		// Plays right_out as the exit animation; the call takes effect because it follows
		// super.finish().
		overridePendingTransition(0, R.anim.right_out);
	}

	/**
	 * Used by the bus handlers and by onActivityResult to run scripts; it returns null before
	 * initView has run.
	 */
	public WebView getmWebView() {
		return mWebView;
	}

	/**
	 * 根据相册的URI获取相片
	 * @param uri
	 * @return
	 */
	public Bitmap bitmapFactory(Uri uri){
		//获取图片的路径：
		String[] proj = {MediaStore.Images.Media.DATA};
		// Reads the file path from MediaStore's DATA column. With no cursor the Uri's own path is
		// used, and with no row or column the path stays empty.
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		String path = "";
		if (cursor!=null){
			try {
				if (cursor.moveToFirst()) {
					//将光标移至开头 ，这个很重要，不小心很容易引起越界
					int column_index = cursor.getColumnIndex(proj[0]);
					//最后根据索引值获取图片路径
					if (column_index >= 0) {
						path = cursor.getString(column_index);
					}
				}
			} finally {
				cursor.close();
			}
		}else {
			path = uri.getPath();
		}
		// The first decode, with inJustDecodeBounds, only fills outWidth and outHeight. The second
		// decodes the pixels, scaled down by the sample size chosen for a 1000 by 1000 target.
		BitmapFactory.Options opts = new BitmapFactory.Options();// 解析位图的附加条件
		opts.inJustDecodeBounds = true;//只读取图片尺寸
		// 根据路径读取位图尺寸
		BitmapFactory.decodeFile(path, opts);
		opts.inJustDecodeBounds = false;
		//读取高，宽。
		opts.inSampleSize = caculateSampleSize(opts, 1000, 1000);
		//缩放量
		return BitmapFactory.decodeFile(path, opts);
	}
/**
 * 计算缩小量
 * @param opts
 * @param width
 * @param height
 * @return
 */
	private int caculateSampleSize(BitmapFactory.Options opts, int width, int height) {
		int w = opts.outWidth;   //原始图片宽
		int h = opts.outHeight;   // 原始图片高
		int scale = 1;     //缩小量
		// Doubles scale while half the width or half the height, divided by scale, is still above
		// the target. For 4000x3000 with a target of 1000 the halves are 2000 and 1500: scale 1
		// fails, scale 2 gives 1000 and 750, so 2 is returned and the result is 2000x1500. Images
		// within the target keep scale 1.
		if (w > width || h > height) {
			int hw = w / 2;   //宽中点
			int hh = h / 2;    //高中点
			while ((hw / scale > width) || (hh / scale > height)) {
				scale *= 2;
			}
		}
		return scale;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For the album screen, LocalImageHelper's ok flag is reset, and each checked thumbnail is
		// decoded, Base64-encoded and joined with commas. Three images give "a,b,c" as the single
		// argument to callSystemCameraComplete. The checked list is cleared afterwards.
		if (requestCode==2) {
			String h5Str = "";
			if (LocalImageHelper.getInstance().isResultOk()) {
				LocalImageHelper.getInstance().setResultOk(false);
				//获取选中图片

				List<LocalImageHelper.LocalFile> checkedItems = LocalImageHelper.getInstance().getCheckedItems();

				selectedImages.clear();
				for (int i = 0; i < checkedItems.size(); i++) {
					//选中图片取uri 转换成bitmap
					Bitmap bitmap = this.bitmapFactory(Uri.parse(checkedItems.get(i).getThumbnailUri()));
					//bitmap再转Base64,拼接多张图片数据

					String str = Base64BitmapUtil.bitmapToBase64(bitmap);
					if (i==0){
						h5Str = str;
					}else{
						h5Str +=","+str;
					}
					selectedImages.add(str);
				}
				final String finalH5Str = h5Str;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String str = "javascript:callSystemCameraComplete('" + finalH5Str + "')";
						getmWebView().loadUrl(str);
					}
				});
				checkedItems.clear();
			}
		} else if (requestCode == FILE_CHOOSER_RESULT_CODE) {//相册处理
			// Without a pending callback there is nothing to answer; a cancelled pick or missing
			// data yields a null result.
			if (null == mUploadMessage && null == uploadMessage)
				return;
			Uri result = data == null || resultCode != RESULT_OK ? null
					: data.getData();
			// The array callback takes precedence, and the single-Uri callback is used only when
			// no array callback is waiting. Each is cleared once answered.
			if (uploadMessage != null) {
				onActivityResultAboveL(requestCode, resultCode, data);
			} else if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
		if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessage == null)
			return;
		// results stays null on cancel. A multi-item clip gives one Uri per item, but a non-null
		// data string then replaces that array with a single Uri.
		Uri[] results = null;
		if (resultCode == RESULT_OK) {
			if (data != null) {
				String dataString = data.getDataString();
				ClipData clipData = data.getClipData();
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
		uploadMessage.onReceiveValue(results);
		uploadMessage = null;
	}


	/**
	 * 处理返回键逻辑
	 *
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result code is set on every key press, before the key is checked.
		setResult(KEY_H5_BACK);
		// Back walks the WebView history first. At the first page it posts type 0, whose handler
		// finishes with KEY_H5_BACK, and the key still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RxBus.get().post(new H5lResultRxBusBean(0));
		}
		return super.onKeyDown(keyCode, event);
	}
}
