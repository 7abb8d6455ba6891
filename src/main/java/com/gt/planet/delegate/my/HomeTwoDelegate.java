/*
 * Drives the account tab of the home screen. It shows the signed-in user's avatar, name, integral
 * and balance, and routes taps on its entries to sibling pages through the parent
 * HomeMainDelegate. It also pops an animated reward dialog when a privilege grant arrives. User
 * data flows from LocalDataManager into the views through setUserInfo, and LoginMyPlanet refreshes
 * that store from the server before calling setUserInfo again. Three RxBus subscriptions, created
 * in init and disposed in onDestroy, react to push notices, socket privilege events and a
 * status-bar event. The reward dialog lives in the popupWindows field: initpopupWindow rebuilds
 * it, handler messages show or dismiss it, and onSupportVisible replays any privilege still
 * stored.
 */
package com.gt.planet.delegate.my;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.LoginMessageBean;
import com.gt.planet.bean.SaveNoticeMessageBean;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.identityResultBean;
import com.gt.planet.bean.rxbus.HomeTwoRxBusBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.bean.rxbus.SocketPrivilegeRxBusBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.database.SharedPreferencesUtil;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.home.other.packetListDelegate;
import com.gt.planet.delegate.my.deposit.DepositMainDelegate;
import com.gt.planet.delegate.my.fee.feeMainDelegate;
import com.gt.planet.delegate.my.integrate.IntegrateRecordDelegate;
import com.gt.planet.delegate.my.myevaluate.MyEvaluateDelegate;
import com.gt.planet.delegate.my.myidentity.IdentitySearchDelegate;
import com.gt.planet.delegate.my.myidentity.MyIdentity;
import com.gt.planet.delegate.my.myplanetpower.MyPlanetPowerDelegate;
import com.gt.planet.delegate.my.notice.noticeListDelegate;
import com.gt.planet.delegate.my.record.RecordListDelegate;
import com.gt.planet.delegate.my.set.setDetailDelegate;
import com.gt.planet.delegate.my.set.setUserInfoDelegate;
import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;
import com.gt.planet.delegate.splash.PrivilegeDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.IInterceptChecker;
import com.gt.planet.othercontrol.other.MusicButton;
import com.gt.planet.othercontrol.other.OverNestedScrollView;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.othercontrol.view.SmartTwo;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.ScreenUtils;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.KeyboardUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.utils.imagePick.GlideImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Fragment page for the account tab; it also implements IInterceptChecker, whose check here
 * returns true unconditionally.
 */
public class HomeTwoDelegate extends PlaneDelegate implements IInterceptChecker {
    /**
     * Holds the push-notice subscription made in initRxjava; disposed in onDestroy.
     */
    protected CompositeDisposable mDisposable;
    /**
     * Holds the socket privilege subscription made in initRxbus; disposed in onDestroy.
     */
    protected CompositeDisposable mSocketDisposable;
    /**
     * Holds the HomeTwoRxBusBean subscription made in initRxbus; disposed in onDestroy.
     */
    protected CompositeDisposable mHomeTwoDisposable;
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.iv_icon)
    AppCompatImageView mIvIcon;

    @BindView(R.id.apply_car)
    ImageView mApplyCar;
    @BindView(R.id.nest_scroll)
    OverNestedScrollView mNestScroll;
    @BindView(R.id.planet_icon)
    ImageView mPlanetIcon;
    @BindView(R.id.refreshLayout)
    SmartTwo mRefreshLayout;
    @BindView(R.id.integral)
    RelativeLayout mIntegral;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.tv_loginIn)
    TextView mTvLoginIn;
    @BindView(R.id.notice_title)
    RelativeLayout mNoticeTitle;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.bg_two)
    ImageView mBgTwo;
    @BindView(R.id.two_animate_bg)
    MusicButton mTwoAnimateBg;
    @BindView(R.id.tv_name)
    AppCompatTextView mTvName;
    @BindView(R.id.tv_car_number)
    AppCompatTextView mTvCarNumber;
    @BindView(R.id.food_title)
    RelativeLayout mFoodTitle;
    @BindView(R.id.food_title_line)
    TextView mFoodTitleLine;
    @BindView(R.id.user_name)
    RelativeLayout mUserName;
    @BindView(R.id.notice_icon)
    TextView mNoticeIcon;
    @BindView(R.id.notice_icon2)
    TextView mNoticeIcon2;
    private List<String> mDatas = new ArrayList<>();
    private List<String> mDatasList = new ArrayList<>();
    /**
     * Created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Last title alpha computed while scrolling; onSupportVisible reapplies it so the title
     * matches the scroll position when the page is shown again.
     */
    private float mAlpha;
    /**
     * Last identity response received; a non-empty record list lets the identity entry open its
     * page directly, without a new request.
     */
    private identityResultBean IdentityBean;
    /**
     * Latest vertical scroll offset; a positive value means the page is scrolled, which keeps the
     * transparent status bar on visibility and on the 22222 bus event.
     */
    private int NewScrollY = 0;
    /**
     * Null until the first privilege event or visible reward builds a dialog; each rebuild
     * replaces the previous instance.
     */
    private PopupWindows popupWindows = null;//赠送积分弹窗
    /**
     * Message 0 refreshes user info from the server and shows the reward dialog centred on this
     * fragment's root view; it does nothing when no dialog was built or the view is gone. Message
     * 1 dismisses the dialog. Messages are handled in the order they are sent, which the privilege
     * listener in initRxbus relies on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (popupWindows != null) {
                    if (getView() != null) {
                        LoginMyPlanet();
                        popupWindows.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                    }
                }
            } else if (msg.what == 1) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        }
    };

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomeTwoDelegate newInstance() {
        Bundle args = new Bundle();
        HomeTwoDelegate fragment = new HomeTwoDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Handles every clickable entry of the page. Any pending identity request is cancelled first,
     * so an earlier tap on the identity entry cannot later open its page over whatever this tap
     * opens. Most entries open a sibling page through the parent HomeMainDelegate with request
     * code 22222, and only after the parent's IsLogin check passes. The settings, car-application
     * and several web entries skip that check.
     */
    @OnClick({R.id.rl_login, R.id.iv_icon, R.id.apply_car, R.id.integral, R.id.tv_loginIn, R.id.notice_title,
            R.id.food_title, R.id.add_shop_title, R.id.set_title, R.id.deposit, R.id.plant_power,
            R.id.rl_starPower, R.id.tugecao, R.id.rl_instructions, R.id.rl_freedom, R.id.rl_identity,
            R.id.rl_fee, R.id.rl_record, R.id.rl_comment, R.id.notice_title2, R.id.tv_tweeter})
    public void onViewClicked(View view) {
        if (mDisposableIdentity != null) {
            mDisposableIdentity.dispose();
        }
        String url = "";
        String CardNu = "";
        switch (view.getId()) {
            case R.id.rl_login://进入用户信息
                goUserInfo();
                break;
            case R.id.food_title://进入美食
                // Card number saved under food_cardnumber; it is only used to build the default
                // food address.
                CardNu = Hawk.get("food_cardnumber", "");
                // A signed-in user with a non-blank mess URL gets that URL. Every other case falls
                // back to the food base URL with the stored card number as query parameter.
                if (LocalDataManager.getInstance().isLogin()) {
                    if (!StringUtils.isSpace(Userbean.getMessUrl())) {
                        url = Userbean.getMessUrl();
                    } else {
                        url = Configurator.foodUrl + "/static/h5/#/unionapp?CardNumber=" + CardNu;
                    }
                } else {
                    url = Configurator.foodUrl + "/static/h5/#/unionapp?CardNumber=" + CardNu;
                }
                // Offline, the network page opens for a result with code 1000 instead of the web
                // page. A tap for which isFastClick reports true opens nothing, so rapid taps do
                // not stack copies.
                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                     commonApiUtil.goFoodH5Web(getActivity(), url,"星球美食", "1");
                } else {
                    if (!CommonMethod.isFastClick()) {
                        startForResult(WifiDelegate.newInstance(), 1000);
                    }
                }
                break;
            case R.id.add_shop_title://进入商家入驻
                // Merchant application page on the scan host; it opens without a login check.
                url = "https://" + Configurator.SCANBaseUrl + "/static/h5-common/index.html#/member-apply/apply-status";
                commonApiUtil.goH5AddShop(getActivity(), url, "1");
                break;
            case R.id.iv_icon://用户信息
                goUserInfo();
                break;
            // Settings open without the login check, unlike most entries.
            case R.id.set_title://设置
                ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(setDetailDelegate.newInstance(), 22222);
                break;
            case R.id.deposit://钱包
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(DepositMainDelegate.newInstance(), 22222);
                }
                break;
            case R.id.integral://积分
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    // Passes the current integral to the record page; nothing opens while user
                    // info has not been loaded.
                    if (Userbean != null) {
                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(IntegrateRecordDelegate.newInstance(Userbean.getIntegral()), 22222);
                    }
                }
                break;
            // Online, this behaves like the other login-guarded entries. Offline, the target page
            // class is stored in the inherited cls field before the network page opens.
            case R.id.plant_power:
                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                    if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(MyPlanetPowerDelegate.newInstance(), 22222);
                    }
                } else {
                    cls = MyPlanetPowerDelegate.class;
                    if (!CommonMethod.isFastClick()) {
                        startForResult(WifiDelegate.newInstance(), 1000);
                    }
                }

                break;
            case R.id.rl_starPower://星球特权
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(PrivilegeDelegate.newInstance(null), 22222);
                }
                break;
            case R.id.tugecao:
                // Opens a fixed feedback web page; no login is needed.
                commonApiUtil.goH5Web(getActivity(), "https://support.qq.com/product/PRODUCT_ID", "qutucao");

                break;
            case R.id.rl_instructions://使用攻略
                    // Usage guide web page on the scan host; no login check.
                    url = "https://" + Configurator.SCANBaseUrl + "/static/static-resources/union-use-strategy.html";
                    commonApiUtil.goH5Common(getActivity(), url,"");


                break;
            case R.id.rl_freedom://红包列表
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(packetListDelegate.newInstance(), 22222);
                }
                break;
            case R.id.rl_identity://我的身份证
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    // With no cached identity, or one with an empty record list, the data is
                    // fetched and getIdentityData chooses which page to open. Only a cached
                    // non-empty list opens MyIdentity directly, in mode 1.
                    if (IdentityBean == null) {
                        getIdentityData();
                        break;
                    } else if (IdentityBean.getRecords().size() == 0) {
                        getIdentityData();
                        break;
                    } else {
                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(MyIdentity.newInstance(1, IdentityBean), 22222);
                    }
                }
                break;
            case R.id.rl_fee://缴费记录
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(feeMainDelegate.newInstance(), 22222);
                }
                break;
            case R.id.tv_loginIn://请登录
                // The login screen opens only when the stored is_login flag is false.
                if (!Hawk.get("is_login", false)) {
                    login();
                }

                break;
            case R.id.rl_record://消费记录
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(RecordListDelegate.newInstance(), 22222);
                }

                break;
            case R.id.rl_comment://我的评价

                if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                    if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(MyEvaluateDelegate.newInstance(), 22222);

                    }
                } else {
                    // Same offline handling as the planet power entry, storing the evaluation page
                    // class instead.
                    cls = MyEvaluateDelegate.class;
                    if (!CommonMethod.isFastClick()) {
                        startForResult(WifiDelegate.newInstance(), 1000);
                    }
                }

                break;
            // Both message entries, this one and notice_title2, open the same notice list.
            case R.id.notice_title://消息
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(noticeListDelegate.newInstance(), 22222);
                }

                break;
            case R.id.notice_title2://消息
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(noticeListDelegate.newInstance(), 22222);
                }

                break;
            // The car application opens with arguments 2 and 0 and no login check.
            case R.id.apply_car:
                ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(ApplyPlanetCarDelegate.newInstance(2, 0), 22222);
                break;
            case R.id.tv_tweeter:
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    // Seller web page on the common host, shown only to signed-in users.
                    url = Configurator.CommonURL + "/static/h5-common/index.html#/seller";
                    commonApiUtil.goH5Common2(getActivity(), url, "1");
                }
                break;
        }
    }

    /**
     * Returning from the network page with code 1000 and RESULT_OK while still offline reopens
     * that page. Any other result code, or a restored connection, ends the loop.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                    startForResult(WifiDelegate.newInstance(), 1000);
                }
            }
        }

    }

    /**
     * Layout resource the base class inflates for this page.
     */
    @Override
    protected Object setLayout() {
        return R.layout.delegate_home_two;
    }

    /**
     * Loads cached user info and sets up scroll and pull handling; skipped when the fragment is
     * not attached.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (isAdded()) {
            Userbean = LocalDataManager.getInstance().getUserInfo();
            initWedget();
        }
    }

    /**
     * Pushes the login header down by the status bar height plus 77, in pixels, because setMargins
     * takes pixels. It then registers the bus listeners, starts the animations, binds user data,
     * configures the image picker and hides the activity's soft keyboard.
     */
    @Override
    protected void init() {
        int height = BarUtils.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlLogin.getLayoutParams();
        layoutParams.setMargins(0, height + 77, 0, 0);
        mRlLogin.setLayoutParams(layoutParams);
        initRxbus();
        initAminate();
        initRxjava();
        setSwipeBackEnable(false);
        initView();
        initImagePicker();
        initData();
        initDataList();
        initNoticeIcon();
        KeyboardUtils.hideSoftInputActivity(getActivity());

    }

    /**
     * Binds the annotated views to the view the base class inflated. Every method that touches a
     * bound field depends on this having run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Ends the three bus subscriptions so events stop reaching a destroyed fragment, and stops the
     * background animation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mSocketDisposable != null) {
            mSocketDisposable.dispose();
        }
        if (mHomeTwoDisposable != null) {
            mHomeTwoDisposable.dispose();
        }
        if (mTwoAnimateBg != null) {
            mTwoAnimateBg.stopMusic();
        }
    }

    /**
     * When the tab is hidden, the reward dialog is dismissed so it does not stay over another tab;
     * it is not reshown here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (popupWindows != null) {
                popupWindows.dismiss();
            }
        }
    }


    /**
     * Stops the animation before unbinding, because unbinding clears the bound view fields.
     */
    @Override
    public void onDestroyView() {
        // 视图解绑
        super.onDestroyView();
        if (mTwoAnimateBg != null) {
            mTwoAnimateBg.stopMusic();
        }
        unbinder.unbind();
    }

    /**
     * Opens the profile editor for a signed-in user, otherwise the login screen; sign-in is read
     * from the stored is_login flag.
     */
    private void goUserInfo() {
        boolean isLogin = Hawk.get("is_login", false);
        if (!isLogin) {
            login();
            return;
        }
        UserInfoResultBean bean = LocalDataManager.getInstance().getUserInfo();
        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(setUserInfoDelegate.newInstance(), 22222);
    }

    /**
     * Shows both red dots only for a signed-in user whose stored notice_message flag is 1. The
     * default of -1 and any other value hide them, as does being signed out.
     */
    private void initNoticeIcon() {
        if (LocalDataManager.getInstance().isLogin()) {
            //是否显示小红点
            int isShow = Hawk.get("notice_message", -1);
            mNoticeIcon.setVisibility(isShow == 1 ? View.VISIBLE : View.INVISIBLE);
            mNoticeIcon2.setVisibility(isShow == 1 ? View.VISIBLE : View.INVISIBLE);

        } else {
            mNoticeIcon.setVisibility(View.INVISIBLE);
            mNoticeIcon2.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Subscribes to push results and updates the notice dots. Each stored notice entry other than
     * the keys 1 and search_data is read, and its content is parsed into a SaveNoticeMessageBean.
     * The event type is applied for entries whose phone equals the signed-in phone, ignoring case,
     * or that carry no phone: 1 shows the dots, 2 hides them and 16 re-reads the flag. Nothing
     * changes while no login message is stored.
     */
    private void initRxjava() {
        mDisposable = new CompositeDisposable();
        Disposable mSubscription = RxBus.get().toObservable(JpushResultRxBusBean.class)
                .subscribe(new Consumer<JpushResultRxBusBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull JpushResultRxBusBean bean) throws Exception {
                        for (int i = 0; i < SharedPreferencesUtil.getList().getAll().size(); i++) {
                            String key = (String) SharedPreferencesUtil.getList().getAll().keySet().toArray()[i];
                            if ("1".equalsIgnoreCase(key) || "search_data".equalsIgnoreCase(key)) {
                                continue;
                            }
                            if (SharedPreferencesUtil.getList().contains(key)) {
                                HashMap<String, Object> noticeMap = SharedPreferencesUtil.getHashMapData(key);
                                String contentJson = noticeMap.get("content").toString();
                                // detailContent holds escaped JSON; removing every backslash turns
                                // it into the text Gson reads as SaveNoticeMessageBean.
                                String content = new JsonParser().parse(contentJson).getAsJsonObject().get("detailContent").getAsString().replace("\\", "");
                                SaveNoticeMessageBean messageBean = new Gson().fromJson(content, SaveNoticeMessageBean.class);                                //登录人的信息
                                LoginMessageBean loginMessage = LocalDataManager.getInstance().getLoginMessage();
                                if (messageBean != null) {
                                    if (loginMessage != null) {
                                        if (messageBean.getPhone() != null) {
                                            if (messageBean.getPhone().equalsIgnoreCase(loginMessage.getPhone())) {
                                                // Type 1 also stores notice_message 1, so
                                                // initNoticeIcon shows the dots again later. Type 2
                                                // hides them without changing the stored flag.
                                                if (bean.getType() == 1) {
                                                    mNoticeIcon.setVisibility(View.VISIBLE);
                                                    mNoticeIcon2.setVisibility(View.VISIBLE);
                                                    Hawk.put("notice_message", 1);
                                                } else if (bean.getType() == 2) {
                                                    mNoticeIcon.setVisibility(View.INVISIBLE);
                                                    mNoticeIcon2.setVisibility(View.INVISIBLE);
                                                } else if (bean.getType() == 16) {
                                                    initNoticeIcon();
                                                }
                                            }
                                        } else {
                                            if (bean.getType() == 1) {
                                                mNoticeIcon.setVisibility(View.VISIBLE);
                                                mNoticeIcon2.setVisibility(View.VISIBLE);
                                                Hawk.put("notice_message", 1);
                                            } else if (bean.getType() == 2) {
                                                mNoticeIcon.setVisibility(View.INVISIBLE);
                                                mNoticeIcon2.setVisibility(View.INVISIBLE);
                                            } else if (bean.getType() == 16) {
                                                initNoticeIcon();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                });
        mDisposable.add(mSubscription);
    }

    private void initWedget() {
          // Sizing waits 500 ms, and isAdded guards against the fragment being detached during
          // that delay. The animated layer becomes a square as wide as the screen, and setTop
          // lifts its top edge by that width, e.g. to -1080 on a 1080-pixel-wide screen.
          mTwoAnimateBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isAdded()){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTwoAnimateBg.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = ScreenUtils.getScreenWidth();
                    mTwoAnimateBg.setLayoutParams(layoutParams);
                    mTwoAnimateBg.setTop(-ScreenUtils.getScreenWidth());

                }
            }
        },500);
        // Both animated backgrounds are loaded by Glide into their views.
        Glide.with(getContext()).load(R.drawable.two_gif_bg).into(mBgTwo);
        Glide.with(getContext()).load(R.drawable.test).into(mTwoAnimateBg);
        mNestScroll.setOnScrollChangeListener(new OverNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(OverNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //这里可以统一的操作状态栏,所有从这一页滑到下一页的，都可以进行统一状态栏重置
                NewScrollY = scrollY;
                // Alpha grows with the previous scroll offset over 250 pixels, since 500 / 2 is
                // integer division. For example, oldScrollY 125 gives 0.5: the title is half
                // visible, the login header and car button get 1.0, and the planet icon 0.5. At
                // 250 the title is opaque, the header drops to 0.5 and the icon to 0.
                mAlpha = (float) util.round((double) oldScrollY / (double) (500 / 2), 1);
                mTitle.setAlpha(mAlpha);
                mRlLogin.setAlpha((float) (1.5 - mAlpha));
                mApplyCar.setAlpha((float) (1.5 - mAlpha));
                mPlanetIcon.setAlpha(1.0f - mAlpha);
                // The message button hides once the previous offset passes 100.
                mNoticeTitle.setVisibility(oldScrollY > 100 ? View.INVISIBLE : View.VISIBLE);
                // Between 100 and 200, and from 350, the status bar turns transparent and the
                // title is padded below it. From 200 to 350 the title is only kept shown.
                // Offsets of 100 or less reset the status bar and hide the title.
                if (oldScrollY > 100 && oldScrollY < 200) {
                    util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
                    int height = BarUtils.getStatusBarHeight(getContext());
                    mTitle.setPadding(0, height, 0, 0);
                    mTitle.setVisibility(View.VISIBLE);
                } else if (oldScrollY >= 200 && oldScrollY < 350) {
                    mTitle.setVisibility(View.VISIBLE);
                } else if (oldScrollY >= 350) {
                    util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
                    int height = BarUtils.getStatusBarHeight(getContext());
                    mTitle.setPadding(0, height, 0, 0);
                    mTitle.setVisibility(View.VISIBLE);
                } else {
                    util.setStatusBarNull(getActivity(), 0);
                    mTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Only pulling and releasing of the refresh header are handled; the other callbacks are
        // left empty.
        mRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // During a pull the collapsed title hides, the message button shows and the status
                // bar is reset, as at the top of the page.
                mTitle.setVisibility(View.INVISIBLE);
                mNoticeTitle.setVisibility(View.VISIBLE);
                util.setStatusBarNull(getActivity(), 0);
                // The scroll view is padded down by the pulled distance, capped at 100. A
                // 200-pixel header at 30 percent gives 60; at 80 percent it gives 160, cut to 100.
                int scrollY = (int) (headerHeight * percent);
                scrollY = scrollY >= 100 ? 100 : scrollY;
                mPlanetIcon.setAlpha(255);
                Log.d("RefreshHeader", String.valueOf(percent));
                mNestScroll.setPadding(0, scrollY, 0, 0);

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Releasing applies the same capped padding, so the content follows the header
                // back up.
                int scrollY = (int) (headerHeight * percent);
                scrollY = scrollY >= 100 ? 100 : scrollY;
                mNestScroll.setPadding(0, scrollY, 0, 0);
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
    }

    /**
     * Builds a new reward dialog from dialog_gold_coin and stores it in popupWindows without
     * showing it; handler message 0 shows it. jifentyle is the label text and jifenm the amount
     * text.
     */
    private void initpopupWindow(String jifentyle, String jifenm) {
        popupWindows = new PopupWindows(getActivity());
        View view = popupWindows.initPopupWindow(R.layout.dialog_gold_coin);
        ImageView coin = view.findViewById(R.id.coin);
        MusicButton coin_bg = view.findViewById(R.id.coin_bg);
        TextView jfdetail = view.findViewById(R.id.integrate_detail);
        RollingTextView carryTextView = view.findViewById(R.id.carryTextView);
        TextView jifenStyle = view.findViewById(R.id.jifen_style);
        RelativeLayout relTitle = view.findViewById(R.id.title);
        jifenStyle.setText(jifentyle);
        // The coin background stays hidden until initImage has played the coin animation once.
        coin_bg.setVisibility(View.GONE);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                coin_bg.playMusic();
            }
        });
        carryTextView.setAnimationDuration(500L);
        carryTextView.addCharOrder("0123456789");
        carryTextView.setCharStrategy(Strategy.CarryBitAnimation(Direction.SCROLL_DOWN));  //进制动画
        // Setting 0 before the real amount makes the rolling text animate from 0 to the amount
        // over 500 ms, with digits as the character order.
        carryTextView.setText("0");
        carryTextView.setText(jifenm);
        initImage(coin, coin_bg);
        relTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both close paths clear the stored privilege, so onSupportVisible does not show
                // the same reward again.
                if (popupWindows != null) {
                    LocalDataManager.getInstance().ClearPrivilege();
                    popupWindows.dismiss();
                }

            }
        });
        jfdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail link also requires login; it closes the dialog and opens the integral
                // record with the current integral.
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    if (popupWindows != null) {
                        LocalDataManager.getInstance().ClearPrivilege();
                        popupWindows.dismiss();
                    }

                    if (Userbean != null) {
                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(IntegrateRecordDelegate.newInstance(Userbean.getIntegral()), 22222);
                    }
                }
            }
        });

    }

    /**
     * Plays the coin GIF once and shows coin_bg when it ends. The end time is the sum of the
     * per-frame delays, read by reflection from Glide's internal GIF decoder through the
     * drawable's state, frame loader and decoder fields. For example, 20 frames of 50 ms each
     * reveal coin_bg after 1000 ms.
     */
    public void initImage(final ImageView coin, final MusicButton coin_bg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped when the fragment has no context.
                if (getContext() != null) {
                    Glide.with(getContext())
                            .asGif().load(R.drawable.privigele_d).listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide's normal path.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                Field stateField = GifDrawable.class.getDeclaredField("state");
                                stateField.setAccessible(true);
                                //获得GifState对象
                                Field gifStateField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState")
                                        .getDeclaredField("frameLoader");
                                gifStateField.setAccessible(true);
                                //获得frameLoader对象
                                Field gifFrameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                                        .getDeclaredField("gifDecoder");
                                gifFrameLoaderField.setAccessible(true);
                                //获得gifDecoder属性
                                Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                                //获得gifDecoder属性
                                Object gifDecoder = gifFrameLoaderField.get(gifStateField.get(stateField.get(resource)));
                                Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                                getDelay.setAccessible(true);

                                //设置播放次数
                                resource.setLoopCount(1);

                                //获得总帧数
                                int count = resource.getFrameCount();
                                int delay = 0;
                                for (int i = 0; i < count; i++) {
                                    //计算每一帧所需要的时间进行累加
                                    delay += (int) getDelay.invoke(gifDecoder, i);
                                }
                                // The delay is counted from when the GIF resource is ready, which
                                // is about when its first frame is shown.
                                coin.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        coin_bg.setVisibility(View.VISIBLE);
                                    }
                                }, delay);

                            } catch (Exception e) {
                                // If any reflective lookup or call fails, the exception is printed
                                // and coin_bg stays hidden.
                                e.printStackTrace();
                            }
                            // False lets Glide place the drawable into the coin view as usual.
                            return false;
                        }
                    }).into(coin);
                }
            }
        });
    }

    /**
     * Requests the first page of up to 20 identity records, adding latitude and longitude when a
     * location is known. The TreeMap keeps the keys sorted, and the same map builds both the
     * request body and the sign. On success it opens a page: MyIdentity in mode 1 with fresh
     * records, MyIdentity in mode -1 with cached data when the fresh list is empty, or else the
     * identity search page.
     */
    public void getIdentityData() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("current", 1);  //当前页
        Location location = LocationUtils.getInstance(getContext()).showLocation();
        if (location != null) {
            params.put("latitude", String.valueOf(location.getLatitude()));
            params.put("longitude", String.valueOf(location.getLongitude()));
        }
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        // The search key is sent only while user info is loaded.
        if (Userbean != null) {
            params.put("search", "");
        }
        params.put("size", 20);
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        // The request is disposed automatically on ON_DESTROY, so no page opens after the fragment
        // is gone.
        StarHttp
                .getService()
                .getIdentity(sign, requestBody)
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<identityResultBean>(_mActivity) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored so the next click in onViewClicked can cancel this request.
                        mDisposableIdentity = disposable;
                    }

                    @Override
                    protected void onSuccess(identityResultBean data) {
                        if (data != null) {
                            // The cached identity is read before any save below, for use when the
                            // fresh list is empty.
                            identityResultBean mIdentity = LocalDataManager.getInstance().getIdentityData();
                            IdentityBean = data;
                            if (IdentityBean != null) {
                                if (IdentityBean.getRecords().size() != 0) {
                                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(MyIdentity.newInstance(1, IdentityBean), 22222);
                                } else {
                                    if (mIdentity != null) {
                                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(MyIdentity.newInstance(-1, mIdentity), 22222);
                                    } else {
                                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(IdentitySearchDelegate.newInstance(""), 22222);
                                    }

                                }
                            } else {
                                if (mIdentity != null) {
                                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(MyIdentity.newInstance(-1, mIdentity), 22222);
                                } else {
                                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(IdentitySearchDelegate.newInstance(""), 22222);
                                }
                            }
                        }
                        // Only non-empty results overwrite the cache, so an empty reply keeps the
                        // earlier records.
                        if (data != null && data.getRecords() != null && data.getRecords().size() != 0) {
                            LocalDataManager.getInstance().saveIdentityData(data);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String s) {
                        // Failures go to the default handling of BaseObserver.
                        super.onFailure(code, s);
                    }

                });
    }

    /**
     * Identity request in flight, disposed at the start of each click.
     */
    Disposable mDisposableIdentity;

    /**
     * Starts the background animation and the floating motion of the planet icon.
     */
    public void initAminate() {
        mTwoAnimateBg.playMusic();
        MusicButton.initFloat(mPlanetIcon, 10000, 3000);
    }

    /**
     * Registers two listeners. A socket event of type 2 rebuilds the reward dialog from the
     * privilege stored in LocalDataManager and shows it. A HomeTwoRxBusBean of type 22222 restores
     * the transparent status bar when the page is scrolled.
     */
    public void initRxbus() {
        mSocketDisposable = new CompositeDisposable();
        Disposable mSubscribe = RxBus.get().toObservable(SocketRxBusBean.class)
                .subscribe(new Consumer<SocketRxBusBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull SocketRxBusBean socketBean) throws Exception {
                        // Type 2 carries a new privilege. The dismiss message, the rebuild and the
                        // show message are issued in that order.
                        if (socketBean.getType() == 2) {
                            Message message1 = new Message();
                            message1.what = 1;
                            handler.sendMessage(message1);
                            Log.d("annotations", String.valueOf(socketBean.getType()));
                            //这里展示弹窗
                            SocketPrivilegeRxBusBean SocketBean = LocalDataManager.getInstance().getPrivilege();
                            // Integral type 1 selects the review-reward label; any other value
                            // selects the top-up-reward label.
                            String jifentyle = SocketBean.getIntegralType() == 1 ? "评价赠送" : "充值赠送";
                            // The rebuild runs on the UI thread because it creates views.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (popupWindows != null) {
                                        popupWindows.dismiss();
                                    }
                                    initpopupWindow(jifentyle, CommonMethod.DoubleToString(SocketBean.getGiveIntegral()));
                                }
                            });
                            // Queued after the rebuild is requested, so that handling message 0
                            // finds the newly built dialog.
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }
                });
        mSocketDisposable.add(mSubscribe);
        mHomeTwoDisposable = new CompositeDisposable();
        Disposable mSubscribeTwo = RxBus.get().toObservable(HomeTwoRxBusBean.class)
                .subscribe(new Consumer<HomeTwoRxBusBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull HomeTwoRxBusBean data) throws Exception {
                        // 22222 matches the request code used for pages opened from here; the
                        // transparent status bar is reapplied only with a positive scroll offset.
                        if (data.getType() == 22222) {
                            if (NewScrollY > 0) {
                                util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
                            }
                        }
                    }
                });
        mHomeTwoDisposable.add(mSubscribeTwo);

    }

    /**
     * Refills the label list; clearing first keeps repeated init from duplicating entries.
     */
    private void initData() {
        mDatas.clear();
        mDatas.add("星球积分");
        mDatas.add("消费记录");
        mDatas.add("我的评价");
    }

    /**
     * Same refill pattern for the second label list.
     */
    private void initDataList() {
        mDatasList.clear();
        mDatasList.add("我的红包");
        mDatasList.add("使用攻略");
    }


    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    /**
     * Converts dp to pixels by screen density, adding 0.5 so truncation rounds to nearest. 10 dp
     * at density 3 gives 30.5, returned as 30; at density 2.75 it gives 28.0, returned as 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Grid layout manager with three columns.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 3);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Boolean isLogin = Hawk.get("is_login", false);
    }

    /**
     * Configures the shared ImagePicker instance for one image at a time, with camera, a circular
     * 800 by 800 crop and a 1000 by 1000 pixel output. Because the instance is shared, later
     * pickers see these settings unless they set their own.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);        //是否裁按
        imagePicker.setSaveRectangle(true); //是否按矩形区按
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);

        //保存文件的高度。单位像素
        imagePicker.setOutPutY(1000);

    }

    /**
     * Resets the header to the signed-out state: zero integral and balance, login prompt and
     * default avatar.
     */
    private void upLogoutUI() {
        mTvIntegral.setText(String.valueOf(0));
        mTvDeposit.setText(String.valueOf(0));
        updateLoginUI(false);
        mIvIcon.setImageResource(R.mipmap.head_ic);
    }

    /**
     * Posts the login token to the V2 service and, on success, saves the returned user info and
     * redraws the header through setUserInfo. Failures are ignored and the previous data stays.
     * The request runs on the io scheduler, delivers on the main thread and is disposed on
     * ON_DESTROY.
     */
    private void LoginMyPlanet() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        String sign = StarHttp.getSign(params);
        RequestBody requestBody = StarHttp.getRequestBody(params);
        StarHttp.getService(Configurator.V2Url).loginMyPlanet(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<UserInfoResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(UserInfoResultBean userInfo) {
                        if (userInfo != null) {
                            LocalDataManager.getInstance().saveUserInfo(userInfo);
                            setUserInfo();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                });
    }

    /**
     * Cached user info, reloaded from LocalDataManager by initData and setUserInfo and read by the
     * click handlers.
     */
    UserInfoResultBean Userbean;

    /**
     * Redraws the header from LocalDataManager. The food entry shows when the user has a non-blank
     * mess URL, otherwise only when the stored food_api flag is 1. The red-packet entry is hidden
     * in both branches, and without user info the signed-out layout is applied.
     */
    private void setUserInfo() {
        Userbean = LocalDataManager.getInstance().getUserInfo();
        if (Userbean != null) {
            if (!StringUtils.isSpace(Userbean.getMessUrl())) {
                mFoodTitle.setVisibility(View.VISIBLE);
                mFoodTitleLine.setVisibility(View.VISIBLE);
            } else {
                int food_api = Hawk.get("food_api", -1);
                mFoodTitle.setVisibility(food_api == 1 ? View.VISIBLE : View.GONE);
                mFoodTitleLine.setVisibility(food_api == 1 ? View.VISIBLE : View.GONE);
            }
            mTvIntegral.setText(CommonMethod.DoubleToString(Userbean.getIntegral()));
            mTvDeposit.setText(CommonMethod.DoubleToString(Userbean.getBalance()));
            mTvName.setText(Userbean.getAccountName());
            if (!StringUtils.isSpace(Userbean.getNumber())) {
                mTvCarNumber.setVisibility(View.GONE);
                mTvCarNumber.setText("星球卡号：" + Userbean.getNumber());
            } else {
                mTvCarNumber.setVisibility(View.GONE);
            }
            mPlanetPacketTitle.setVisibility(View.GONE);
            mPlanetPacketTitleLine.setVisibility(View.GONE);
            updateLoginUI(true);
            // Glide.with(this) needs an attached fragment, hence the isAdded check.
            if (isAdded()) {
                Glide.with(this).load(Userbean.getAccountImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(new RequestOptions().placeholder(R.mipmap.head_ic).fallback(R.mipmap.head_ic)).into(mIvIcon);
            }

        } else {
            int food_api = Hawk.get("food_api", -1);
            mFoodTitle.setVisibility(food_api == 1 ? View.VISIBLE : View.GONE);
            mFoodTitleLine.setVisibility(food_api == 1 ? View.VISIBLE : View.GONE);
            mPlanetPacketTitle.setVisibility(View.GONE);
            mPlanetPacketTitleLine.setVisibility(View.GONE);
            upLogoutUI();
            updateLoginUI(false);
        }
    }

    /**
     * Declared late in the class but bound with the other fields in onCreateView.
     */
    @BindView(R.id.planet_packet_title)
    RelativeLayout mPlanetPacketTitle;
    @BindView(R.id.planet_packet_title_line)
    TextView mPlanetPacketTitleLine;

    /**
     * Puts the default avatar in a circle and then fills the header from cached data; setUserInfo
     * replaces the avatar when a user is cached.
     */
    private void initView() {
        Boolean isLogin = Hawk.get("is_login", false);
        UserInfoResultBean userBean = LocalDataManager.getInstance().getUserInfo();
        Glide.with(this).load(R.mipmap.head_ic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvIcon);
        setUserInfo();
    }

    /**
     * Switches between the name block and the login prompt.
     */
    private void updateLoginUI(boolean isLogin) {

        if (isLogin) {
            mUserName.setVisibility(View.VISIBLE);
            mTvLoginIn.setVisibility(View.GONE);

        } else {
            mUserName.setVisibility(View.GONE);
            mTvLoginIn.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 设置分割线的高度
     */
    private void setNumberPickerDivider(NumberPicker picker) {

        //分割线高度
        final int dividerHeight = 2;
        // Sets the picker's private divider height to 2 by reflection, stopping at the first field
        // with that name. A denied access is only printed.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if ("mSelectionDividerHeight".equals(pf.getName())) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, dividerHeight);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * description: 设置分割线的颜色值
     */
    private void setDividerColor(NumberPicker picker) {
        try {
            // Replaces the picker's private divider drawable with a solid line10 colour. A missing
            // field or denied access is only printed.
            Field pf = NumberPicker.class.getDeclaredField("mSelectionDivider");
            if (pf != null) {
                pf.setAccessible(true);
                pf.set(picker, new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.line10)));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens LoginActivity with type 2 and an empty url, sliding up from the bottom while this
     * screen stays; ignored when isFastClick reports true.
     */
    private void login() {
        if (!CommonMethod.isFastClick()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("url", "");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Each time the page becomes visible it refreshes user data from cache and server, and shows
     * again any reward still stored. It also restores title alpha and status bar for the scroll
     * position, then clears the login, update or logout flags.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LoginMyPlanet();
        setUserInfo();
        // A stored privilege is cleared only by the dialog's close paths, so it reappears on every
        // return until the user taps one. Message 0 also calls LoginMyPlanet before showing.
        SocketPrivilegeRxBusBean SocketBean = LocalDataManager.getInstance().getPrivilege();
        if (SocketBean != null) {
            String jifentyle = SocketBean.getIntegralType() == 1 ? "评价赠送" : "充值赠送";
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
                initpopupWindow(jifentyle, CommonMethod.DoubleToString(SocketBean.getGiveIntegral()));
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
        }
        mTitle.setAlpha(mAlpha);
        // The status bar's last argument is true only when the page is not scrolled.
        if (NewScrollY > 0) {
            util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        } else {
            util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);
        }
        // The login and update flags are cleared together; the logout flag is cleared only when
        // neither is set.
        if (LocalDataManager.getInstance().isUpDate2() || LocalDataManager.getInstance().isDoLoging2()) {
            LocalDataManager.getInstance().setDoLoging2(false);
            LocalDataManager.getInstance().setUpDate2(false);
        } else if (LocalDataManager.getInstance().isDoLogout2()) {
            LocalDataManager.getInstance().setDoLogout2(false);
            //处理退出登录的数据
        }
    }

    /**
     * Always answers true.
     */
    @Override
    public boolean checkIfIntercept() {
        return true;
    }
}
