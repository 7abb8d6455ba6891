/*
 * Runs the app's bottom-tab home screen. Three tabs drive a fragment container; tab 1 opens a web
 * mall page in a separate activity while the fragment shown before stays visible under it. Setup
 * runs in two steps: initData builds the fragments and tabs, then init registers a local push
 * receiver, subscribes to the RxBus event bus and, for a logged-in user, fetches a socket token
 * and opens a socket whose messages are re-posted to RxBus. The fields curIndex, ChangePosion and
 * oldPosition follow each tab change, so that returning from the web page or a login prompt
 * reselects the earlier tab. onDestroy and the double back-press in exit run the same teardown of
 * notice data, socket and subscriptions.
 */
package com.gt.planet.delegate.home;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.SaveNoticeDataBean;
import com.gt.planet.bean.result.SocketTokenResultBean;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.rxbus.HomeTwoRxBusBean;
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.bean.rxbus.SocketCheckRxBusBean;
import com.gt.planet.bean.rxbus.SocketPrivilegeRxBusBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.bean.rxbus.buyShopRxBusBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.my.HomeTwoDelegate;
import com.gt.planet.html.webactivity.X5WebMallShoppingActivity;
import com.gt.planet.jpushdemo.ExampleUtil;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.localalbur.AppContext;
import com.gt.planet.othercontrol.socket2.Socket2IOManager;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.OtherControl;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.LogUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Root fragment holding the tab bar, the container of the three tab fragments and the socket
 * connection for the home screen.
 */
public class HomeMainDelegate extends PlaneDelegate implements View.OnClickListener {
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    @BindView(R.id.content_main)
    LinearLayout mContentMain;
    @BindView(R.id.tab_main)
    TabLayout mTabMain;
    @BindView(R.id.container)
    LinearLayout mContainer;

    @BindView(R.id.first_image)
    ImageView mFirstImage;
    @BindView(R.id.first_main_content)
    RelativeLayout mFirstMainContent;
    /**
     * Per-tab views taken from each tab's custom layout in initTab, indexed by tab position 0 to
     * 2; setIndexView and the RxBus handler swap icons through tabLogoAry.
     */
    private ImageView[] tabLogoAry;
    private TextView[] tabTextAry;
    private TextView[] badgeTextAry;
    /**
     * Three instances that are never attached; initTab reads only the list's size, so it bounds
     * the custom-view loop to three tabs.
     */
    private List<Fragment> fragments;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * Holds the RxBus subscription made in initRxjava; it is disposed in onDestroy and on exit.
     */
    protected CompositeDisposable mDisposable;
    private int appCount;
    private boolean isRunInBackground;//是否在后台
    private ArrayList<String> mTitles;
    private UserInfoResultBean mUserInfo;
    /**
     * Current socket connection; initsocket2 disconnects it and replaces it each time it gets a
     * token.
     */
    private Socket2IOManager socket2IOManager;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    private  String H5Url;
    /**
     * Stores the type in the arguments; initData reads it back as mType, and exit finishes at once
     * when it is 0.
     */
    public static HomeMainDelegate newInstance(int type) {
        Bundle args = new Bundle();
        HomeMainDelegate fragment = new HomeMainDelegate();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle args) {
        // Any app status other than 1 reinitializes the app and closes the activity, skipping all
        // setup below.
        if (AppContext.APP_STATUS != 1) {
            AppContext.reInitApp();
            getActivity().finish();
            return;
        }
        // A non-blank stored refresh value hides the start overlay at once; initWedGet also hides
        // it.
        String refresh= LocalDataManager.getRefresh("refresh");
        if (!StringUtils.isSpace(refresh)){
            mFirstMainContent.setVisibility(View.GONE);
        }
        //先加载GIF图像
        if(getContext() != null){
            // The GIF is loaded without a disk cache, with the same drawable as the placeholder
            // until decoding finishes.
            Glide.with(getContext()).asGif().load(R.drawable.login_app).apply(new RequestOptions()// 图片资源
                    .placeholder(R.drawable.login_app) // 预加载图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用缓存图片
            ).into(mFirstImage);
        }
        // A missing type argument gives -1.
        mType = args.getInt("type", -1);
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        UserInfoResultBean userInfoResultBean = LocalDataManager.getInstance().getUserInfo();
        if (userInfoResultBean != null) {
            OtherControl.setAlias(getContext(), String.valueOf(userInfoResultBean.getAccountId()));
        }
        // Builds the fragments and tabs; setIndexView later dereferences tabLogoAry and
        // tabTextAry, which only initTab fills.
        initFragment();
    }

    @Override
    protected void init() {
        setSwipeBackEnable(false);
        registerMessageReceiver();
        initWedGet();
        initRxjava();
        mUserInfo = LocalDataManager.getInstance().getUserInfo();
        // Reads the tab saved by onTabSelected and onActivityResult, defaulting to 0.
        initPosition = Hawk.get("init_position", 0);
        // Redraws the tab bar for curIndex, which is 0 on first start, and shows its fragment.
        setIndexView(curIndex, 1);
        // The socket is opened only for a logged-in user; RxBus type 6 can request it again later.
        if (LocalDataManager.getInstance().isLogin()) {
            getSockeyToken();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // oldPosition is the tab shown before the web page opened, so it is saved as the start
        // tab.
        Hawk.put("init_position", oldPosition);
        CommonMethod.setStatusBarNull(getActivity(), Color.TRANSPARENT);
        // Returning from the web page reverses the scale-down started in flipCard.
        if (requestCode == KEY_H5) {
            scaleWindow(false);
        }
            // The tab held in oldPosition is selected again, which fires onTabSelected and redraws
            // the bar; for any tab but 0, a HomeTwo event with 22222 is posted first.
            if (oldPosition==0){
                mTabMain.getTabAt(oldPosition).select();
            }else {
                RxBus.get().post(new HomeTwoRxBusBean(22222));
                mTabMain.getTabAt(oldPosition).select();
            }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Request code 22222 re-posts the HomeTwo event and sets IsShow, which lets socket type 2
        // notify subscribers; any other code clears IsShow and resets the status bar.
        if (requestCode == 22222) {
            RxBus.get().post(new HomeTwoRxBusBean(22222));
            IsShow = true;
        } else {
            CommonMethod.setStatusBarNull(getActivity(), Color.TRANSPARENT);
            IsShow = false;
        }
        // For request 1000, the returned position decides whether the first fragment is shown. The
        // position is kept from the last result when data is null, and any value other than 0
        // resets it to -1.
        if (requestCode == 1000) {
            if (data != null) {
                position = data.getInt("position");
            }
            if (position == 0) {
                showHideFragment(mFragments[FIRST]);
            } else {
                position = -1;
            }
            if (requestCode == 1000 && resultCode == RESULT_OK) {
                // Without a network, the Wifi page opens again under the same request code, so
                // this branch repeats on each OK result until a network is available. With a
                // network, RxBus type 5 is posted, a type that initRxjava here does not act on.
                // Example: returned position 2 gives position -1 and WifiDelegate.newInstance(-1).
                if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                    startForResult(WifiDelegate.newInstance(position), 1000);
                } else {
                    RxBus.get().post(new JpushResultRxBusBean(5));
                }
            }
        }
    }


    @Override
    protected Object setLayout() {
        return R.layout.delegate_home_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in registerMessageReceiver, then runs the same teardown
        // as exit; any exception during teardown is only logged.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        try {
            // The stored notice history is emptied and saved back, so notices do not outlive this
            // screen.
            List<SaveNoticeDataBean> history = LocalDataManager.getInstance().getNoticeData();
            if (history != null) {
                history.clear();
            }
            LocalDataManager.getInstance().saveNoticeData(history);
            if (socket2IOManager != null) {
                socket2IOManager.disSocket();
            }
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable.clear();
            }
            System.gc();
            getActivity().finish();
        } catch (Exception e) {
            LogUtils.e("Exit exception", e);
        }
    }


    /**
     * Starts the given fragment from this root fragment rather than from a tab child, so it covers
     * the whole tab screen.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    public void startBrotherFragmentForResult(SupportFragment targetFragment, int requestCode) {
        startForResult(targetFragment, requestCode);
    }

    /**
     * Both directions use the same stay animation, so this fragment does not move when pages open
     * over it or close.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.activity_stay);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.activity_stay);
        }
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }


    private void initWedGet() {
        // Posting to the view defers the height read until layout has run; contentHeight stays 0
        // until then.
        mContentMain.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentHeight = mContentMain.getHeight();
                        }
                    });
                }
            }
        });

        // The start overlay is hidden here whatever the refresh flag says.
        if (mFirstMainContent != null) {
            mFirstMainContent.setVisibility(View.GONE);
        }
    }


    /**
     * @description 获取rxjava异步通讯
     */
    public void initRxjava() {
        // Handles RxBus push events by type: 6 refetches the socket token, 10 redraws the tab bar,
        // 12 and 13 switch tab 0 between the return-top icon and its selected icon, and 14 selects
        // tab 2. Types 3, 9 and any others change nothing.
        mDisposable = new CompositeDisposable();
        mDisposable.add(RxBus.get().toObservable(JpushResultRxBusBean.class)
                .subscribe(new Consumer<JpushResultRxBusBean>() {
                    @Override
                    public void accept(@NonNull JpushResultRxBusBean jpushResultRxBusBean) throws Exception {
                        if (jpushResultRxBusBean.getType() == 3) {
                        } else if (jpushResultRxBusBean.getType() == 6) {
                            getSockeyToken();
                        } else if (jpushResultRxBusBean.getType() == 9) {
                        } else if (jpushResultRxBusBean.getType() == 10) {
                            setIndexView(curIndex, 1);
                        } else if (jpushResultRxBusBean.getType() == 12) {
                            // IsReturnTop also makes setIndexView and onTabReselected treat tab 0
                            // as a return-to-top button.
                            IsReturnTop = true;
                            tabLogoAry[0].setImageResource(R.drawable.return_top);
                        } else if (jpushResultRxBusBean.getType() == 13) {
                            IsReturnTop = false;
                            tabLogoAry[0].setImageResource(imagesTrue[0]);
                        }else if (jpushResultRxBusBean.getType() == 14) {
                            mTabMain.getTabAt(2).select();
                        }
                    }
                }));
    }


    public void getSockeyToken() {
        // A TreeMap keeps the keys sorted; the same map feeds both the request body and the
        // signature, so the two match.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("source", 1);
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // AutoDispose ends the request at ON_DESTROY, so a late response cannot open a socket
        // after the fragment is gone.
        StarHttp.getService().SocketToken(sign, body)
                .compose(ResultTransformer.<SocketTokenResultBean>transformer(0))
                .as(AutoDispose.<SocketTokenResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<SocketTokenResultBean>(getContext()) {
                    @Override
                    protected void onSuccess(SocketTokenResultBean response) {
                        // A null token leaves any existing socket untouched; initsocket2 also
                        // ignores a blank one.
                        if (response.getToken() != null) {
                            initsocket2(response.getToken());
                        }
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        super.onFailure(code, message);
                    }
                });
    }


    private void initsocket2(String token) {
        if (!StringUtils.isSpace(token)) {
            try {
                // The previous connection is closed before it is replaced, so repeated token
                // requests leave at most one socket from this fragment.
                if (socket2IOManager != null) {
                    socket2IOManager.disSocket();
                }
                socket2IOManager = new Socket2IOManager();
                // The third argument differs on each call because it includes the current time in
                // milliseconds.
                socket2IOManager.setSocketOn(token, 99, "MB" + System.currentTimeMillis());
                socket2IOManager.setSocketEvent(new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        // Each event payload is a JSONObject whose message field holds JSON text
                        // that may arrive escaped and wrapped in quotes.
                        JSONObject json = (JSONObject) args[0];
                        try {
                            // Example: the text "{\"socketType\":5}", quotes included, loses its
                            // backslashes and then its outer quotes, leaving {"socketType":5} for
                            // the parser.
                            String message = json.get(KEY_MESSAGE).toString().replace("\\", "");
                            if (!TextUtils.isEmpty(message) && message.startsWith("\"") && message.endsWith("\"")) {
                                message = message.substring(1, message.length() - 1);
                            }
                            LogUtils.e("socket2", "json" + message);
                            JsonObject object = new JsonParser().parse(message).getAsJsonObject();
                            int socketType = object.get("socketType").getAsInt();
                            // Type 2 stores the privilege data, notifies subscribers only while
                            // IsShow is set, and then stops.
                            if (socketType == 2) {
                                SocketPrivilegeRxBusBean bean = new Gson().fromJson(object, SocketPrivilegeRxBusBean.class);
                                LocalDataManager.getInstance().savePrivilege(bean);
                                if (IsShow){
                                    RxBus.get().post(new SocketRxBusBean(socketType));
                                }
                                return;
                            }
                            // The remaining types map as follows: 5 passes through as 5, 4 becomes
                            // a buyShop event with 2, 1 stores the check item and passes 1, and
                            // every other type, 3 and 6 included, becomes 6.
                            if (socketType == 5) {
                                RxBus.get().post(new SocketRxBusBean(socketType));
                            } else if (socketType == 4) {
                                RxBus.get().post(new buyShopRxBusBean(2));

                            } else if (socketType == 1) {
                                SocketCheckRxBusBean bean = new Gson().fromJson(object, SocketCheckRxBusBean.class);
                                LocalDataManager.getInstance().saveCheckItem(bean);
                                RxBus.get().post(new SocketRxBusBean(socketType));
                            }else if (socketType == 3) {
                                RxBus.get().post(new SocketRxBusBean(6));
                            } else if (socketType == 6) {
                                RxBus.get().post(new SocketRxBusBean(6));
                            } else {
                                RxBus.get().post(new SocketRxBusBean(6));
                            }
                        } catch (Exception e) {
                            // A parse or cast error drops only this message; the listener stays
                            // attached.
                            e.printStackTrace();
                        }
                    }
                });
                // The listener is attached before connecting, so it is in place for the first
                // messages.
                socket2IOManager.connectSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化各标签页的Fragment
     */
    private void initFragment() {
            fragments = new ArrayList<>();
            fragments.add(HomeFirstDelegate.newInstance());
            fragments.add(HomeTwoDelegate.newInstance());
            fragments.add(HomeTwoDelegate.newInstance());

        // Finding an existing HomeFirstDelegate child means the fragments came back with the
        // fragment manager, so they are looked up rather than created again, which keeps
        // duplicates out of the container.
        HomeFirstDelegate homeFirstDelegate = findChildFragment(HomeFirstDelegate.class);
        if (homeFirstDelegate == null) {
            // Slot SECOND holds HomeThreeDelegate and slot THREE holds HomeTwoDelegate; selectedId
            // is never assigned in this class and stays 0, so the first fragment is the one shown.
            mFragments[FIRST] = HomeFirstDelegate.newInstance();
            mFragments[SECOND] = HomeThreeDelegate.newInstance();
            mFragments[THREE] = HomeTwoDelegate.newInstance();
            loadMultipleRootFragment(R.id.content, selectedId, mFragments[FIRST], mFragments[SECOND], mFragments[THREE]);
        } else {
            mFragments[FIRST] = findFragment(HomeFirstDelegate.class);
            mFragments[SECOND] = findFragment(HomeThreeDelegate.class);
            mFragments[THREE] = findFragment(HomeTwoDelegate.class);
        }
        initTab();
    }

    private void initTab() {
        tabLogoAry = new ImageView[titles.length];
        tabTextAry = new TextView[titles.length];
        badgeTextAry = new TextView[titles.length];
        mTitles = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        tabLogoAry = new ImageView[titles.length];
        mTabMain.setTabMode(TabLayout.MODE_FIXED);
        //设置Tab阴影
        ViewCompat.setElevation(mTabMain, 3);
        //首页
        mTabMain.setSelectedTabIndicatorHeight(0);
        // The icon and text set here are replaced by the custom view below, which takes its text
        // from mTitles and its icon from images.
        mTabMain.addTab(mTabMain.newTab().setIcon(R.drawable.first_false).setText("首页"));
        //商城
        mTabMain.addTab(mTabMain.newTab().setIcon(R.drawable.two_false).setText("商城"));
        //我的
        mTabMain.addTab(mTabMain.newTab().setIcon(R.drawable.three_false).setText("我的"));
        // The loop runs over the size of fragments, which is three, matching the tabs just added.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = mTabMain.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.app_tab_layout_item);
                TextView textView = tab.getCustomView().findViewById(R.id.text);
                textView.setText(mTitles.get(i));
                tabTextAry[i] = textView;
                badgeTextAry[i] = tab.getCustomView().findViewById(R.id.tabBadge);
                ImageView imageView = tab.getCustomView().findViewById(R.id.tabLogo);
                imageView.setImageResource(images[i]);
                tabLogoAry[i] = imageView;
            }
        }

        // TabLayout reports the old tab as unselected before the new one as selected, so
        // ChangePosion already holds the previous tab when onTabSelected calls setIndexView.
        mTabMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    curIndex = tab.getPosition();
                    Hawk.put("init_position", tab.getPosition());
                    // Tab 1 has no local page: it opens the web mall, and setIndexView keeps the
                    // previous fragment visible. Example: moving from tab 2 to tab 1 sets
                    // ChangePosion and oldPosition to 2, and fragment 2 stays shown.
                    if (tab.getPosition() == 1){
                        flipCard();
                    }
                    // IsShow is true only while tab 2 is selected, which lets socket type 2 events
                    // through.
                    if (tab.getPosition() == 2) {
                        IsShow = true;
                    } else {
                        IsShow = false;
                    }
                    setIndexView(curIndex, 1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.d("getPosition", String.valueOf(tab.getPosition()));
                ChangePosion = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting tab 0 while it shows the return-top icon posts type 7 on both the
                // push and the refresh event channels.
                if (tab.getPosition() == 0 && IsReturnTop) {
                    RxBus.get().post(new JpushResultRxBusBean(7));
                    RxBus.get().post(new refreshRxBusBean(7));
                }
            }
        });

        // Highlights the tab given by the type argument and shows its fragment.
        setIndexView(mType, 1);
    }

    //是否处于“我的”页面
    private boolean IsShow = false;
    private int mType = 0;
    private int oldPosition = 0;
    /**
     * Tab fragments indexed by FIRST, SECOND and THREE, filled in initFragment.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];
    /**
     * curIndex is the last tab selected; ChangePosion, set in onTabUnselected, is the last tab
     * left.
     */
    private int curIndex = 0;
    private int ChangePosion = 0;
    private MessageReceiver mMessageReceiver;
    /**
     * Plain and selected icons, indexed like titles.
     */
    private int[] images = {R.drawable.first_false, R.drawable.two_false, R.drawable.three_false};
    private int[] imagesTrue = {R.drawable.first_true, R.drawable.two_true, R.drawable.three_true};

    private String[] titles = {"首页", "商城", "我的"};
    private final static int FIRST = 0;//首页
    private final static int SECOND = 1;//商城
    private final static int THREE = 2;//我的
    private static int selectedId;//默认页
    /**
     * Request code for the web mall activity, matched in onActivityResult.
     */
    private int KEY_H5 = 1;
    private int KEY_H5_BACK = 11;
    int contentHeight = 0;
    private int initPosition = THREE;

    private boolean IsReturnTop=false;

    private void backApp(Activity activity) {
        isRunInBackground = false;
        // Whenever an activity resumes, the tab bar is redrawn for the previous tab without
        // switching fragments; tab 1 is skipped because its content is the web page.
        if (oldPosition != 1) {
            setIndexView(oldPosition, 0);
        }
    }

    private void leaveApp(Activity activity) {
        isRunInBackground = true;
    }

    private void initBackgroundCallBack() {
        // The callbacks are registered on the application, so they fire for every activity, not
        // only this one.
        AppContext.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                backApp(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                leaveApp(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /***
     * postion   需要显示的view
     * showFragment   0   不显示fragment  1 显示fragment
     *
     */
    private void setIndexView(int position, int showFragment) {
        // oldPosition is refreshed on every call from ChangePosion, the last tab left.
        oldPosition = ChangePosion;
        if (showFragment != 0) {
            // Position 1 shows the fragment of the tab just left, since tab 1's content is the web
            // activity. Example: position 0 shows mFragments[0]; position 1 with ChangePosion 2
            // shows mFragments[2].
            showHideFragment(position == 1 ? mFragments[ChangePosion] : mFragments[position]);
        }
        for (int i = 0; i < titles.length; i++) {
            if (i == position) {
                // The selected tab gets its selected icon, or the return-top icon when it is tab 0
                // and IsReturnTop is set; every other tab gets its plain icon.
                if (i==0&&IsReturnTop){
                    tabLogoAry[i].setImageResource(R.drawable.return_top);
                }else {
                    tabLogoAry[i].setImageResource(imagesTrue[i]);
                }
                // Colors need an attached activity, so the text is recolored only while the
                // fragment is added.
                if (isAdded()) {
                    tabTextAry[i].setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                }
            } else {
                tabLogoAry[i].setImageResource(images[i]);
                if (isAdded()) {
                    tabTextAry[i].setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                }
            }
        }
    }

    private void scaleWindow(boolean start) {
        if (start) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.home_start);
            // fillAfter keeps the container in the animation's end state until the reverse
            // animation runs.
            animation.setFillAfter(true);
            mContainer.startAnimation(animation);
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.home_end);
            animation.setFillAfter(true);
            mContainer.startAnimation(animation);
        }
    }

    /**
     * Returns true for a logged-in user; otherwise it opens the login screen with type 2 and an
     * empty url and returns false.
     */
    public boolean IsLogin() {
        if (LocalDataManager.getInstance().isLogin()) {
            return true;
        } else {
            // isFastClick filters rapid repeats, so quick taps open only one login screen.
            if (!CommonMethod.isFastClick()) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("url", "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
            }
        }
        return false;
    }

    //for receive customer msg from jpush server
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only MESSAGE_RECEIVED_ACTION is read; any exception here is dropped.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    // Example: message hi with empty extras gives the text "message : hi" plus a
                    // newline; non-empty extras add a second line in the same form.
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    //for receive customer msg from jpush server
    public void registerMessageReceiver() {
        // The receiver is registered with the app-local broadcast manager and unregistered in
        // onDestroy.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, filter);
    }

    private void flipCard() {
        String H5 = "";
        // The mall address is read from storage under h5url; null selects the fixed default page
        // below.
        H5Url = Hawk.get("h5url");
        // If a stored URL exists but the stored user is not logged in, only the login screen
        // opens. When nothing is stored, a fixed default page is used.
        if (H5Url != null) {
            UserInfoResultBean userInfo = LocalDataManager.getInstance().getUserInfo();
            mUserInfo = userInfo;
            if (userInfo != null) {
                if (IsLogin()){
                    if (mUserInfo != null) {
                        // A positive fan id adds unionMemberId to the query. Example: stored
                        // address A with fan id 42 gives
                        // A?unionMemberId=42&visitType=101&appid=…&source=Android.
                        if (mUserInfo.getFanId()>0){
                            H5 = String.format("%s?unionMemberId=%d&visitType=101&appid=YOUR_WECHAT_APP_ID&source=Android", H5Url, userInfo.getFanId());
                        }else {
                            H5 = String.format("%s?visitType=101&appid=YOUR_WECHAT_APP_ID&source=Android", H5Url);
                        }
                    }else {
                        H5 = String.format("%s?visitType=101&appid=YOUR_WECHAT_APP_ID&source=Android", H5Url);
                    }
                 } else {
                    // As when the web page closes, the tab shown before is selected again.
                    mTabMain.post(new Runnable() {
                        @Override
                        public void run() {
                            // This runs after the current tab-selection callback has returned,
                            // then selects the tab left before tab 1.
                            mTabMain.getTabAt(oldPosition).select();
                        }
                    });
                    return;
                 }
            }else {
               H5 = String.format("%s?visitType=101&appid=YOUR_WECHAT_APP_ID&source=Android", H5Url);
            }
        } else {
            H5 = String.format("https://mall.shop.example/html/union/index.html#/?visitType=101&appid=YOUR_WECHAT_APP_ID&source=Android");
        }
        // The home container scales down while the web page slides in; onActivityResult reverses
        // the scaling when the page returns under request KEY_H5.
        scaleWindow(true);
        Intent intent = new Intent();
        intent.setClass(getContext(), X5WebMallShoppingActivity.class);
        intent.putExtra("url", H5);
        startActivityForResult(intent, KEY_H5);
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
    }


    public void exit() {
        // Type 0 finishes right away, without the double-press check.
        if (mType == 0) {
            getActivity().finish();
            return;
        }
        // A second press within 1000 ms exits. Example: a press at 5000 ms shows the hint and
        // stores 5000; a press at 5800 is 800 ms later, so teardown runs, while a press at 6200
        // would show the hint again.
        if ((System.currentTimeMillis() - mExitTime) > 1000) {
            ToastUtil.getInstance().showShortToastCenter("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            try {
                // Same teardown as onDestroy: the notice history is emptied, the socket closed,
                // the subscriptions disposed and the activity finished; errors are only logged.
                List<SaveNoticeDataBean> history = LocalDataManager.getInstance().getNoticeData();
                if (history != null) {
                    history.clear();
                }
                LocalDataManager.getInstance().saveNoticeData(history);
                if (socket2IOManager != null) {
                    socket2IOManager.disSocket();
                }
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable.clear();
                }
                System.gc();
                getActivity().finish();
            } catch (Exception e) {
                LogUtils.e("Exit exception", e);
            }
        }
    }

    /**
     * Position returned by request 1000, reset to -1 whenever it is not 0.
     */
    private int position = -1;

    //Fragment APP后退键
    @Override
    public boolean onBackPressedSupport() {
        // Back is always consumed here; exit decides whether to finish.
        exit();
        return true;
    }
}
