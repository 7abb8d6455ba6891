/*
 * Runs the phone-binding login screen. The user enters an 11-digit phone number and asks for a
 * 6-digit code by SMS (type 1) or by voice call (type 2), which starts a 60-second lockout. When
 * the phone field loses focus with 11 digits, a server check decides whether a 4-digit invite code
 * is also required. Login validates the fields and posts a signed request with the device id and
 * any stored auth code and token. It saves the returned token, fetches user info, registers a push
 * alias and preloads the mall page in a hidden WebView. It then finishes or pops according to the
 * type given to newInstance; mPhoneNum, IsInvite and IsSend carry state between these steps.
 */
package com.gt.planet.delegate.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.arch.lifecycle.Lifecycle;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.LoginMessageBean;
import com.gt.planet.bean.WhetLoginMessageBean;
import com.gt.planet.bean.result.GetInviteCodeResultBean;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.rxbus.H5lResultRxBusBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.html.jsbridge.H5JsBridgeMall;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.Constant;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.OtherControl;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.KeyboardUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class WhetBindPhoneDelegate extends PlaneDelegate {
    @BindView(R.id.whet_phone)
    EditText mEtPhone;
    @BindView(R.id.whet_code)
    TextView mBtGetVerificationCode;
    @BindView(R.id.whet_code_num)
    EditText mEtVerificationCode;
    @BindView(R.id.login_bt)
    TextView mBtLogin;
    @BindView(R.id.whet_null)
    ImageView whet_null;
    @BindView(R.id.whet_null2)
    ImageView whet_null2;
    @BindView(R.id.webFrameLayout)
    FrameLayout webFrameLayout;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.invite_code_title)
    RelativeLayout invite_code_title;
    @BindView(R.id.invite_code_num)
    EditText invite_code_num;
    /**
     * Screen type read from the arguments; -1 means none was given. Types 3 and 6 keep their own
     * post-login route, every other value takes the type-2 route, and type 2 also skips the
     * status-bar padding.
     */
    private int mType = -1;
    private String mPhoneNum;
    private Disposable mDisposable;
    /**
     * True means no invite code is needed, and it starts true so login never asks for one before
     * the check has run. getInviteCode overwrites it from the server, and only false makes login
     * demand and send a 4-character code.
     */
    private boolean IsInvite = true;
    /**
     * Makes the code request fire once per countdown, on the first tick. onFinish clears it so the
     * next tap can send again.
     */
    boolean IsSend = false;
    /**
     * Kept in a field so onDestroy can cancel a running countdown before its callbacks touch
     * views.
     */
    CountDownTimer timer;//倒计时按钮点了后再变灰一段时间

    /**
     * The type goes into the fragment arguments under "type", the key initData reads back.
     */
    public static WhetBindPhoneDelegate newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WhetBindPhoneDelegate fragment = new WhetBindPhoneDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_whet_bind_phone;
    }

    @Override
    protected void initData(Bundle bundle) {
        // A bundle without the key yields -1, which later falls through to the default type-2
        // login route.
        mType = bundle.getInt("type", -1);
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        // For every type except 2, the title bar is pushed down by the status bar height so it
        // sits below the status bar, which is set to transparent just above.
        if (mType != 2) {
            int statusBarHeight=BarUtils.getStatusBarHeight(getContext());
            mTitle.setPadding(0,statusBarHeight,0,0);
        }

    }

    @Override
    protected void init() {
        setTitle("绑定手机号");
        // With no network, WifiDelegate is opened for a result under request code 1000, and
        // onFragmentResult picks up from there.
        if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            cls = WhetBindPhoneDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }

        // Losing focus hides the clear icon and checks the number. Empty input is ignored, a wrong
        // length shows a toast, and exactly 11 characters triggers the invite-code check. Gaining
        // focus shows the clear icon only if the field holds non-blank text.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mPhoneNum = mEtPhone.getEditableText().toString().trim();
                if (!hasFocus) {
                    whet_null.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(mPhoneNum)) {
                        return;
                    }
                    if (mPhoneNum.length() != 11) {
                        ToastUtil.getInstance().showShortToastCenter("手机号格式不正确");
                        return;
                    } else {
                        getInviteCode();
                    }
                } else {
                    whet_null.setVisibility(StringUtils.isSpace(mPhoneNum) ? View.GONE : View.VISIBLE);
                }
            }
        });
        // Same clear-icon rule for the code field; it does not trigger any request.
        mEtVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    whet_null2.setVisibility(View.GONE);
                } else {
                    String verification = mEtVerificationCode.getText().toString().trim();
                    whet_null2.setVisibility(StringUtils.isSpace(verification) ? View.GONE : View.VISIBLE);
                }
            }
        });
        //验证码
        mEtVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed character shows the clear icon, while an empty field makes it
                // INVISIBLE, keeping its space, rather than GONE as the focus listener does.
                String code = s.toString();
                if (code.length() > 0) {
                    whet_null2.setVisibility(View.VISIBLE);

                } else {
                    whet_null2.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows whether there is any text at all.
                String phoneNum = s.toString();
                if (phoneNum.length() > 0) {
                    whet_null.setVisibility(View.VISIBLE);

                } else {
                    whet_null.setVisibility(View.INVISIBLE);
                }
                // Any length other than 11 hides the invite section, so it only reappears after a
                // fresh check of a complete number.
                if (phoneNum.length() != 11) {
                    invite_code_title.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only the Wi-Fi screen's successful result is handled. If the network is still down the
        // Wi-Fi screen is opened again; otherwise login runs, and its own checks stop with a toast
        // if the fields are still empty.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                startForResult(WifiDelegate.newInstance(), 1000);
            } else {
                login();
            }
        }
    }

    /**
     * Sends the trimmed phone to the invite-code endpoint. The length checks here only show toasts
     * and do not stop the request.
     */
    public void getInviteCode() {
        mPhoneNum = mEtPhone.getEditableText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.getInstance().showShortToastCenter("请输入手机号");

        } else {
            if (mPhoneNum.length() != 11) {
                ToastUtil.getInstance().showShortToastCenter("手机号格式不正确");
            }
        }
        // The body and the signature are both built from the same sorted map, so they describe the
        // same parameters.
        TreeMap<Object, Object> paramsMap = new TreeMap<>();
        paramsMap.put("phone", mPhoneNum);
        RequestBody body = StarHttp.getRequestBody(paramsMap);
        String sign = StarHttp.getSign(paramsMap);

        StarHttp.getService()
                .getInviteCode(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<GetInviteCodeResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(GetInviteCodeResultBean getInviteCodeResultBean) {
                        // The response can arrive after the fragment has left its activity, so the
                        // view updates run only while it is attached.
                        if (getActivity() != null) {
                            if (mEtVerificationCode != null) {
                                // The keyboard moves to the code field, since the code is the next
                                // thing to enter.
                                KeyboardUtils.showSoftInput(mEtVerificationCode);
                            }
                            // inviteStatus true hides the invite section and login skips the code;
                            // false shows it and login then requires exactly 4 characters.
                            IsInvite = getInviteCodeResultBean.isInviteStatus();
                            invite_code_title.setVisibility(getInviteCodeResultBean.isInviteStatus() == true ? View.GONE : View.VISIBLE);

                        }


                    }


                });


    }

    /**
     * whet_code asks for an SMS code (type 1) and speed asks for a voice-call code (type 2). The
     * two clear icons empty their fields.
     */
    @OnClick({R.id.whet_code, R.id.login_bt, R.id.speed, R.id.whet_null, R.id.whet_null2, R.id.invite_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_code:
                // The keyboard is hidden and every input loses focus before the popup opens. If
                // the phone field had focus, clearing it fires its focus listener and can start
                // the invite-code check.
                KeyboardUtils.hideSoftInput(getActivity());
                mEtVerificationCode.clearFocus();
                mEtPhone.clearFocus();
                invite_code_num.clearFocus();
                initpopupWindow("(推荐)方式一：\n" +
                                "从商家处获取四位数邀请码，使用商\n" +
                                "家邀请码，可以享受到该商家提供的\n" +
                                "优惠与权益。\n" +
                                "方式二：\n" +
                                "若无商家邀请码，可输入默认邀请码\n" +
                                "“8888”。\n" +
                                ""
                        , "获取邀请码");
                // initpopupWindow has just replaced mPopWindow. It is shown at the bottom of the
                // fragment's root view only while that view exists.
                if (mPopWindow != null && getView() != null) {
                    mPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

                }
                break;
            case R.id.whet_code:
                getVerificationCode(1);
                break;
            case R.id.speed:
                getVerificationCode(2);
                break;
            case R.id.login_bt:
                login();
                break;
            case R.id.whet_null:
                mEtPhone.setText("");
                break;
            case R.id.whet_null2:
                mEtVerificationCode.setText("");
                break;
        }
    }


    /**
     * Checks run in order and the first failure shows a toast and returns. The phone must be
     * non-empty and 11 characters, the code non-empty and 6 characters, and the invite code 4
     * characters only when IsInvite is false. For example, phone 13800000000, code 123456 and
     * invite 8888 pass every check.
     */
    @SuppressLint("CheckResult")
    private void login() {
        mPhoneNum = mEtPhone.getText().toString().trim();
        String invide_code = invite_code_num.getText().toString().trim();
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.getInstance().showShortToastCenter("请输入手机号");
            return;
        }
        if (mPhoneNum.length() != 11) {
            ToastUtil.getInstance().showShortToastCenter("手机号格式不正确");
            return;
        }
        if (verificationCode == null || "".equalsIgnoreCase(verificationCode)) {
            ToastUtil.getInstance().showShortToastCenter("请输入验证码");
            return;
        }
        if (verificationCode.length() != 6) {
            ToastUtil.getInstance().showShortToastCenter("验证码号格式不正确");
            return;
        }
        if (!IsInvite && (invide_code.length() != 4)) {
            ToastUtil.getInstance().showShortToastCenter("邀请码格式不正确");
            return;
        }
        WhetLoginMessageBean whetLoginMessage = LocalDataManager.getInstance().getWhetLoginMessage();
        TreeMap<Object, Object> paramsMap = new TreeMap<>();
        paramsMap.put("phone", mPhoneNum);
        paramsMap.put("code", verificationCode);
        // A blank cached device id is filled once from the Wi-Fi connection's MAC address and kept
        // in Configurator.deviceId. Later requests and the saved LoginMessageBean then reuse the
        // same value.
        if (StringUtils.isSpace(Configurator.deviceId)) {
            WifiManager wifi = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Configurator.deviceId = wifi.getConnectionInfo().getMacAddress();
            paramsMap.put("deviceNumber", Configurator.deviceId);
        } else {
            paramsMap.put("deviceNumber", Configurator.deviceId);
        }
        // The auth code and token from an earlier third-party login are attached only when such a
        // record is stored.
        if (whetLoginMessage != null) {
            paramsMap.put("authCode", whetLoginMessage.getCode());
            paramsMap.put("authToken", whetLoginMessage.getAccess_token());
        }
        // The invite code is sent only when the server said one is required, matching the
        // validation above.
        if (!IsInvite) {
            paramsMap.put("inviteCode", invide_code);
        }
        String sign = StarHttp.getSign(paramsMap);
        RequestBody body = StarHttp.getRequestBody(paramsMap);

        StarHttp.getService()
                .Whet_phone_login(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformerNoData(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The response data is the login token. A null or empty value shows a
                        // toast and returns before anything is saved or requested.
                        if (baseResponse.getData() == null || "".equalsIgnoreCase(baseResponse.getData().toString())) {
                            ToastUtil.getInstance().showShortToastCenter("token为空");
                            return;
                        }
                        // Phone, code, device id and token are stored before the user-info
                        // request, so they persist even if that request fails.
                        LoginMessageBean loginMessageBean = new LoginMessageBean();
                        loginMessageBean.setPhone(mPhoneNum);
                        loginMessageBean.setCode(verificationCode);
                        loginMessageBean.setDeviceId(Configurator.deviceId);
                        LocalDataManager.getInstance().saveLoginMessage(loginMessageBean);
                        LocalDataManager.getInstance().saveToken(baseResponse.getData().toString());
                        // Routes 3 and 6 are kept as they are; all other screen types, including
                        // -1, use route 2.
                        if (mType == 3) {
                            getLoginMessage(getContext(), 3, baseResponse.getData().toString(), 0);
                        } else if (mType == 6) {
                            getLoginMessage(getContext(), 6, baseResponse.getData().toString(), 0);
                        } else {
                            getLoginMessage(getContext(), 2, baseResponse.getData().toString(), 0);
                        }

                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);

                    }
                });

    }


    /**
     * Exchanges the login token for user info on the service at Configurator.V2Url. The type
     * parameter picks what happens to the screen after success.
     */
    public void getLoginMessage(Context context, int type, String mToken, int mType) {
        TreeMap<Object, Object> paramsMap = new TreeMap<>();
        paramsMap.put("loginToken", mToken);
        String sign = StarHttp.getSign(paramsMap);
        RequestBody body = StarHttp.getRequestBody(paramsMap);
        StarHttp.getService(Configurator.V2Url).loginMyPlanet(sign, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<UserInfoResultBean>(context) {

                    @Override
                    protected void onSuccess(UserInfoResultBean bean) {
                        if (bean != null) {
                            // On success, push event 16 is posted, push is initialised, and the
                            // account id becomes the push alias. The user info is then saved and
                            // the mall page is preloaded before the screen is routed.
                            RxBus.get().post(new JpushResultRxBusBean(16));
                            OtherControl.InitJpush(getContext());
                            OtherControl.setAlias(getContext(), String.valueOf(bean.getAccountId()));
                            LocalDataManager.getInstance().saveUserInfo(bean);
                            saveH5Data(bean);
                            switch (type) {
                                case 3:
                                    // Route 3 posts H5 event 4 and closes the activity only when a
                                    // mall URL is stored; with none, the screen stays open.
                                    if (!StringUtils.isSpace(((String) Hawk.get("h5url")))) {
                                        RxBus.get().post(new H5lResultRxBusBean(4));
                                        getActivity().finish();
                                    }
                                    break;
                                case 2:
                                    getActivity().finish();
                                    break;
                                // Route 6 posts socket event 66 and pops this fragment instead of
                                // finishing the activity.
                                case 6:
                                    if (getActivity() != null) {
                                        RxBus.get().post(new SocketRxBusBean(66));
                                        pop();
                                    }
                                    break;
                                default:
                            }

                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);


                    }
                });

    }

    /**
     * The preloaded mall WebView. Each saveH5Data call destroys and replaces it.
     */
    WebView mWebView;
    /**
     * Pending file-chooser callback from the page. At most one is held, and a new request answers
     * the old one with null.
     */
    public ValueCallback<Uri[]> uploadMessage;

    public void saveH5Data(UserInfoResultBean bean) {
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        LocalDataManager.ShopWebViewClean2();
        String mallUrls = Hawk.get("h5url");
        String mallUrl;

        if (mallUrls != null) {
            if (bean != null) {

                if (bean != null) {
                    if (bean.getFanId() > 0) {
                        mallUrl = String.format("%s?unionMemberId=%d&visitType=101&appid=YOUR_WECHAT_APP_ID&source=Android", mallUrls, bean.getFanId());
                    } else {
                        mallUrl = String.format("%s?visitType=101&appid=YOUR_WECHAT_APP_ID&source=Android", mallUrls);
                    }
                } else {
                    mallUrl = String.format("%s?visitType=101&appid=YOUR_WECHAT_APP_ID&source=Android", mallUrls);
                }
            } else {
                mallUrl = String.format("%s?visitType=101&appid=YOUR_WECHAT_APP_ID&source=Android", mallUrls);
            }
        } else {
            mallUrl = String.format("https://shop.example/html/union/index.html#/?visitType=101&appid=YOUR_WECHAT_APP_ID&source=Android");
        }


        initAliWebView(mallUrl);
    }

    /**
     * Does nothing once the fragment has left its activity. The WebView is built on a
     * MutableContextWrapper around the activity and starts loading before its clients are set. It
     * gets the JS bridge under the name "android" and is stored in LocalDataManager under
     * Constant.WEB_VIEW.
     */
    private void initAliWebView(String mallUrl) {
        if (getActivity() != null) {
            MutableContextWrapper wrapper = new MutableContextWrapper(getActivity());
            mWebView = new WebView(wrapper);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(params);
            mWebView.loadUrl(mallUrl);
            mWebView.addJavascriptInterface(new H5JsBridgeMall(getContext(), getActivity(), mWebView), "android");
            LocalDataManager.setShopWebView2(Constant.WEB_VIEW, mWebView);
            initX5Web(mWebView, mallUrl);
            resetWebChromeClient(mWebView);

        }
    }

    /**
     * 设置浏览器
     */
    @SuppressLint("WrongConstant")
    private void initX5Web(WebView x5WebView, String mallUrl) {
        // Sets how the page's links, errors and settings are handled, then mounts the WebView
        // hidden in webFrameLayout.
        WebSettings settings = x5WebView.getSettings();//设置浏览器
        x5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //                开始请求html页面的时候触发
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                //                整个html页面全部加载完毕的时候触发
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On Lollipop and later, navigation is handed to CommonMethod.openLink. Returning
                // true stops the WebView from loading the URL by itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CommonMethod.openLink(view, request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL certificate error cancels the load rather than continuing.
                sslErrorHandler.cancel();
            }
        });
        settings.setJavaScriptEnabled(true);                     //使WebView内的js代码起作用
        settings.setUseWideViewPort(true);                       //会影响页面的布局
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //允许js弹出窗口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//这个方法应该是自适应屏幕吧（不太懂
        settings.setDefaultTextEncodingName("utf-8");
        x5WebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setNeedInitialFocus(false);
        settings.setSupportZoom(true);                //允许页面缩放,也就是放大缩小
        settings.setDomStorageEnabled(true);          //在这里设置允许使用dom加载
        settings.setLoadWithOverviewMode(true);       //缩放至屏幕宽度
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕大小
        settings.setLoadsImagesAutomatically(true);   //设置自动加载图片
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure content load on an HTTPS page, on Lollipop and
            // later where the setting exists.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //        设置cookie
        CommonMethod.saveCookies(getActivity(), mallUrl);
        // A view can have only one parent, so the WebView is detached before it is added to the
        // frame.
        if (((ViewGroup) x5WebView.getParent()) != null) {
            ((ViewGroup) x5WebView.getParent()).removeView(x5WebView);
            //            如果WebView有父类,解除父子关系
        }
        // Clearing the frame leaves only the newest WebView in it. INVISIBLE keeps it laid out so
        // the page loads while it is not seen.
        webFrameLayout.removeAllViews();
        webFrameLayout.addView(x5WebView);
        webFrameLayout.setVisibility(View.INVISIBLE);
    }


    private void resetWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Each page title is stored under Constant.WEB_MALL.
                LocalDataManager.setMallTitle(Constant.WEB_MALL, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            // For Android 5.0+
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Intent intent;
                // A chooser still waiting is answered with null first, so the page is not left
                // hanging, before the new callback is kept.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                intent = fileChooserParams.createIntent();
                try {
                    // Request code 100 identifies the chooser result.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException ex) {
                    // With no app able to pick files the callback is dropped, and returning false
                    // tells the WebView no chooser was shown.
                    uploadMessage = null;
                    Toast.makeText(getContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            // 旧版系统的文件选择回调，不做处理
            @SuppressWarnings("unused")
            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }
        });
    }


    private PopupWindow mPopWindow;

    /**
     * Validates the phone the same way login does, then starts a 60-second timer ticking each
     * second. The request itself is sent from the first tick, guarded by IsSend. The label counts
     * down in whole seconds, while both code buttons stay disabled until onFinish.
     */
    private void getVerificationCode(int type) {
        mPhoneNum = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.getInstance().showShortToastCenter("请输入手机号");
            return;
        }
        if (mPhoneNum.length() != 11) {
            ToastUtil.getInstance().showShortToastCenter("手机号格式不正确");
            return;
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtGetVerificationCode.setText(String.valueOf((millisUntilFinished / 1000)) + "s");
                if (!(IsSend)) {
                    mBtGetVerificationCode.setEnabled(false);
                    speed.setEnabled(false);
                    speed.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_9));
                    // Both buttons stay disabled for the whole countdown even if this request
                    // fails.
                    getCode(type, mPhoneNum);
                    IsSend = true;
                }
            }

            @Override
            public void onFinish() {
                // Resetting IsSend and re-enabling both buttons lets the next tap send again.
                IsSend = false;
                mBtGetVerificationCode.setEnabled(true);
                mBtGetVerificationCode.setText("发送验证码");
                speed.setEnabled(true);
                speed.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
            }
        };
        timer.start();
    }

    @SuppressLint("CheckResult")
    private void getCode(int type, String mPhoneNum) {
        TreeMap<Object, Object> paramsMap = new TreeMap<>();
        paramsMap.put("phone", mPhoneNum);
        paramsMap.put("type", type);
        RequestBody body = StarHttp.getRequestBody(paramsMap);
        String sign = StarHttp.getSign(paramsMap);
        StarHttp.getService()
                .Whet_code(sign, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(baseResponse -> {
                    if (!baseResponse.isSuccess()) {
                        ToastUtil.getInstance().showShortToastCenter(baseResponse.getMsg());
                    } else {
                        // Type 1 confirms an SMS was sent, and any other type confirms a call was
                        // placed.
                        if (type == 1) {

                            ToastUtil.getInstance().showShortToastCenter("已向你绑定的手机发送验证码\n              请您注意查收");
                        } else {
                            ToastUtil.getInstance().showShortToastCenter("已向你绑定的手机拨打验证码电话\n              请您注意接听");

                        }
                        KeyboardUtils.showSoftInput(mEtVerificationCode);

                    }
                }, throwable -> ToastUtil.getInstance().showShortToastCenter("网络异常，请稍后重试"));

    }

    @Override
    public void onStop() {
        super.onStop();
        // mDisposable is disposed only when set; the requests above are tied to ON_DESTROY by
        // AutoDispose instead.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mEtVerificationCode != null) {
            KeyboardUtils.hideSoftInput(mEtVerificationCode);
        }
        if (mEtPhone != null) {
            KeyboardUtils.hideSoftInput(mEtPhone);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from updating views after the fragment is
        // destroyed.
        if(timer!=null){
            timer.cancel();
        }
        if (mEtVerificationCode != null) {
            KeyboardUtils.hideSoftInput(mEtVerificationCode);
        }
        if (mEtPhone != null) {
            KeyboardUtils.hideSoftInput(mEtPhone);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Builds a new full-screen popup each time, replacing mPopWindow, with the given title and
     * text. Its close button dismisses whichever popup the field holds.
     */
    private void initpopupWindow(String content, String name) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_register, null);
        ImageView bt_close = inflate.findViewById(R.id.bt_close);
        TextView title = inflate.findViewById(R.id.title);
        TextView content_ = inflate.findViewById(R.id.content);
        title.setText(name);
        content_.setText(content);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
        mPopWindow = new PopupWindow(inflate);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with outside-touchable and focusable settings lets
        // outside touches and the back key dismiss the popup.
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.AnimTopRightRed);
    }


}
