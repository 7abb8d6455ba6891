/*
 * Shows the cards returned by the server in a cover-flow carousel that is linked to a tab pager of
 * per-card pages, lists each card's privileges, and lets the user request a verification code and
 * apply for or buy the chosen card. Loading starts in initData after a network check. getApplyData
 * fills CarsMessage, then getCarList and initFragment build the carousel, the tabs and the
 * apply-button label from that list. mPosition is the shared index of the chosen card: -1 means
 * none is chosen yet, and most readers treat that as 0. buyCart stores the order number that
 * getOrderStatus polls when an RxBus event of type 55 arrives, and queryTask repeats that poll.
 * Other bus events reload the cards or open a discount popup for the current card, and onDestroy
 * stops the timer, subscriptions, popups and polling.
 */
package com.gt.planet.delegate.myplanet;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.adapter.GoodSaleAdapter;
import com.gt.planet.bean.LoginMessageBean;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.WhetPayMessageResultBean;
import com.gt.planet.bean.result.FirstIndexDataResultBean;
import com.gt.planet.bean.result.OrderDetailResultBean;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.result.planetDialogResultBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.delegate.home.other.CommonPaySuccessDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.my.RightMessage;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.DeferredDelayHandler;
import com.gt.planet.othercontrol.other.PayTimeoutDialog;
import com.gt.planet.othercontrol.whetpay.task.GetPrepayIdTask;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.ScreenUtils;
import com.gt.planet.utils.util;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PageItemClickListener;
import me.crosswall.lib.coverflow.core.PagerContainer;

import okhttp3.RequestBody;

/**
 * Screen built on PlaneDelegate. init wires the listeners, adapters, bus subscription and text
 * watchers. initData reads the launch bundle and schedules the first load, whose results fill both
 * pagers and the privilege strip.
 */
public class ApplyPlanetCarDelegate extends PlaneDelegate {


    @BindView(R.id.apply_close)
    ImageView mApplyClose;
    @BindView(R.id.car_style)
    TextView mCarStyle;
    @BindView(R.id.apply_condition)
    TextView mApplyCondition;
    @BindView(R.id.apply_car)
    TextView mApplyCar;
    @BindView(R.id.apply_phone)
    EditText mApplyPhone;
    @BindView(R.id.send_code)
    TextView mSendCode;
    @BindView(R.id.apply_message_items)
    LinearLayout mApplyMessageItems;
    @BindView(R.id.apply_message_detail)
    RelativeLayout mApplyMessageDetail;
    @BindView(R.id.car_code)
    EditText mCarCode;
    @BindView(R.id.pager_container)
    PagerContainer mContainer;
    @BindView(R.id.head_content)
    LinearLayout mHeadContent;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recyclerView_item)
    RecyclerView mRecyclerViewItem;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.speech)
    TextView mSpeech;
    @BindView(R.id.pagerContent)
    ViewPager mPagerContent;
    @BindView(R.id.right_content)
    LinearLayout mRightContent;
    @BindView(R.id.content_first)
    TextView mContentFirst;
    @BindView(R.id.content_two)
    TextView mContentTwo;
    @BindView(R.id.content_three)
    TextView mContentThree;
    @BindView(R.id.content_four)
    TextView mContentFour;
    @BindView(R.id.collaps)
    CollapsingToolbarLayout mCollaps;
    @BindView(R.id.apply_code_close)
    ImageView mApplyCodeClose;
    @BindView(R.id.tab)
    XTabLayout mTab;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.content_first_title)
    RelativeLayout mContentFirstTitle;
    @BindView(R.id.content_two_title)
    RelativeLayout mContentTwoTitle;
    @BindView(R.id.content_three_title)
    RelativeLayout mContentThreeTitle;
    @BindView(R.id.content_four_title)
    RelativeLayout mContentFourTitle;

    /**
     * Countdown started each time a verification code request succeeds; onDestroy cancels it if
     * one exists.
     */
    CountDownTimer timer;

    /**
     * Launch type read from the bundle; the value 3 makes getApplyData move mPosition to the card
     * whose name equals the literal card name checked there.
     */
    private int mType;
    /**
     * Index into CarsMessage of the card shown in both pagers and used by the buy, popup and
     * rights actions; -1 until a card is chosen.
     */
    private int mPosition;
    /**
     * Row of the privilege strip that is drawn highlighted; the adapter compares each bound
     * position against it, and a row click changes it and redraws the list.
     */
    private int Selected = 0;
    /**
     * Order id from the last successful buyCart response.
     */
    private int OrderId;
    /**
     * Activity id that getApplyData searches the card list for so that it can preselect that card;
     * -1 when the launch bundle had none.
     */
    private int CartId;

    /**
     * Order number from the last successful buyCart response and the orderNo sent by
     * getOrderStatus; it stays null until a purchase succeeds.
     */
    private String OrderNum;

    List<FirstIndexDataResultBean.CardListEntity> CarsBean;
    /**
     * Card list from the last non-empty getApplyData response; null before that, and most handlers
     * index it with mPosition or a pager position.
     */
    List<StarPassBean> CarsMessage;
    /**
     * Privilege list of the current card; the strip's click handler reads the content rows of the
     * clicked entry from it.
     */
    private List<StarPassBean.PrivilegeListEntity> StarPrivilegeBean;

    /**
     * Bottom pay popup built once in initPopupWindow; the back button closes it first if it is
     * showing, instead of leaving the screen.
     */
    private PopupWindows popupwindow;

    /**
     * Discount popup for the current card. It is null whenever no such popup is open, and
     * getDialogDetail checks exactly that before it builds another one.
     */
    private PopupWindows popupWindows = null;
    FirstIndexDataResultBean Cartsbean;
    /**
     * Timeout dialog. It is dismissed when the order reports status 2 or 9, when the last queued
     * poll finishes, and in onDestroy.
     */
    PayTimeoutDialog TimeDialog;

    /**
     * Set true when the order status comes back as 2 and false when it comes back as 1.
     */
    private boolean IsPaySuccess = false;
    /**
     * Once true, initFragment keeps the page fragments it already built and only updates the
     * selection and labels. It is set before the reloads after login, after a type-555 bus event
     * and after a paid order.
     */
    private boolean IsRefresh = false;

    String phone;
    private List<Fragment> fragments;
    /**
     * Holds the RxBus subscription created in initRxbus; onDestroy clears and disposes it.
     */
    protected CompositeDisposable mDisposable; //付款监听
    /**
     * Disposed in onDestroy when it has been set.
     */
    protected CompositeDisposable mDisposableApply;

    /**
     * Schedules the repeated order-status polls in queryTask. It is cancelled on a final status,
     * after its last poll and in onDestroy.
     */
    private DeferredDelayHandler deferredHandler = new DeferredDelayHandler();

    /**
     * Gift list adapter of the discount popup; it is rebuilt every time the popup opens.
     */
    private CommonAdapter<planetDialogResultBean.CardItemListEntity> mDialogZengPin;
    /**
     * Privilege-price list adapter of the discount popup; it is rebuilt every time the popup
     * opens.
     */
    private CommonAdapter<planetDialogResultBean.DiscountItemListEntity> privilegeAdapter;
    //计时器结束重新获取
    boolean IsSend = false;
    /**
     * Adapter of the horizontal privilege strip; it is created in initUI and refilled whenever the
     * current card changes.
     */
    CommonAdapter<StarPassBean.PrivilegeListEntity> mStarPrivilege;

    /**
     * Verification code text read when the apply button is tapped.
     */
    String code;

    /**
     * Puts type and position into the argument bundle. CartId is not written, so it reads back as
     * -1 and no activity-id match is attempted.
     */
    public static ApplyPlanetCarDelegate newInstance(int type, int position) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", position);
        ApplyPlanetCarDelegate fragment = new ApplyPlanetCarDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like the two-argument form, and also stores CartId. When data arrives, a card whose activity
     * id matches CartId replaces the position given here; without a match, the given position
     * stays.
     */
    public static ApplyPlanetCarDelegate newInstance(int type, int position, int CartId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", position);
        args.putInt("CartId", CartId);
        ApplyPlanetCarDelegate fragment = new ApplyPlanetCarDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Layout that the base delegate inflates for this screen.
     */
    @Override
    protected Object setLayout() {
        return R.layout.apply_planet_car;
    }

    /**
     * Request code for LoginActivity; onActivityResult reloads the cards only for this code
     * together with RESULT_OK.
     */
    private int RETURN_DATA = 8;

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent; the title bar is then padded by the status bar height
        // further down so that it is not drawn under it.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), true);
        // Cached home-page data from LocalDataManager.
        Cartsbean = LocalDataManager.getInstance().getFirstIndexData();

        // With a network, the card request is posted 200 ms later. The isAdded check skips it if
        // the fragment was detached in the meantime, because the request needs a context for its
        // loading dialog and for its callbacks.
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        getApplyData();
                    }
                }
            }, 200);
        } else {
            // Without a network, WifiDelegate opens with request code 1000, and onFragmentResult
            // either retries the load or opens it again.
            cls = ApplyPlanetCarDelegate.class;
            startForResult(WifiDelegate.newInstance(), 1000);
        }
        int StatusHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, StatusHeight, 0, 0);
        // The launch values are read with -1 defaults, using the keys that newInstance writes.
        // This runs after the load is posted, but the 200 ms delay means getApplyData already sees
        // mType, mPosition and CartId set.
        mType = savedInstanceState.getInt("type", -1);
        mPosition = savedInstanceState.getInt("position", -1);
        CartId = savedInstanceState.getInt("CartId", -1);
        // Starts in the card-browsing layout: the page pager and header are shown and the phone
        // and code entry block is hidden.
        mPagerContent.setVisibility(View.VISIBLE);
        mHeadContent.setVisibility(View.VISIBLE);
        mApplyMessageItems.setVisibility(View.GONE);
        mContentTitle.setVisibility(View.VISIBLE);
        mContentTitle.setText("服务商家");
        // The first AppBarLayout child scrolls away with the content but stops at its collapsed
        // height instead of leaving the screen.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        mAppBarLayout.getChildAt(0).setLayoutParams(params);

    }

    @Override
    protected void init() {
        // Phone keypad for the number field.
        mApplyPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // The banner listener, pay popup, bus subscription, privilege strip and text watchers are
        // wired here, before any card data exists; each handler copes with CarsMessage still being
        // null, or is only reached once data has loaded.
        initBanner();
        initPopupWindow();
        initRxbus();
        initUI();
        initWidget();

    }


    /**
     * Handles every bound button; the purchase, rights and login actions are guarded by
     * CommonMethod.isFastClick so that a quick double tap acts once.
     */
    @OnClick({R.id.apply_close, R.id.apply_condition, R.id.back, R.id.send_code, R.id.apply_code_close, R.id.speech, R.id.right_message})
    public void onClick(View view) {
        switch (view.getId()) {
            //清空手机号
            case R.id.apply_close:
                mApplyPhone.setText("");
                break;
            //清空验证码
            case R.id.apply_code_close:
                mCarCode.setText("");
                break;
            case R.id.right_message:
                if (CommonMethod.isFastClick()) {
                    return;
                }
                // Opens RightMessage for the current card (index 0 while mPosition is -1) with
                // request code 2, but only once cards have loaded and that card has activity
                // rights.
                if (CarsMessage != null) {
                    if (CarsMessage.get(mPosition == -1 ? 0 : mPosition) == null || CarsMessage.get(mPosition == -1 ? 0 : mPosition).getActivityRights() == null) {
                        return;
                    }
                    startForResult(RightMessage.newInstance(CarsMessage.get(mPosition == -1 ? 0 : mPosition)), 2);

                }

                break;
            case R.id.speech:
                getVerificationCode(2);
                break;
            case R.id.send_code:
                getVerificationCode(1);
                break;
            //立即申请
            case R.id.apply_condition:
                // Logged in: the typed phone and code are stored in fields, and a purchase is
                // attempted only when a card has been chosen (mPosition not -1).
                if (LocalDataManager.getInstance().isLogin()) {
                    phone = mApplyPhone.getText().toString();
                    code = mCarCode.getText().toString();

                    if (CarsMessage != null && mPosition != -1) {
                        // Before buying, the card's background image is saved through
                        // LocalDataManager as a pay message of type 1.
                        if (CarsMessage.get(mPosition).getActivityBackgroundImage() != null) {
                            WhetPayMessageResultBean messageBean = new WhetPayMessageResultBean();
                            messageBean.setImage(CarsMessage.get(mPosition).getActivityBackgroundImage());
                            messageBean.setType(1);
                            LocalDataManager.getInstance().saveWhetPayMessage(messageBean);
                        }
                        // Cards the user already holds are not bought again.
                        if (!CarsMessage.get(mPosition).isBuy()) {
                            if (!CommonMethod.isFastClick()) {
                                buyCart();
                            }
                        }

                    }

                } else {
                    // Logged out: LoginActivity opens in type 2 with an empty url and slides in
                    // from the bottom; onActivityResult reloads the cards when the login returns
                    // RESULT_OK.
                    if (!CommonMethod.isFastClick()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("url", "");
                        startActivityForResult(intent, RETURN_DATA);
                        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                    }

                }
                break;
            case R.id.back:
                // Back closes the pay popup first and only leaves the screen when that popup is
                // not showing.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    return;
                }
                getActivity().onBackPressed();
                break;

        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Retries the card load after WifiDelegate returns, or opens it again while the network is
        // still unavailable, until one of the two cases ends the cycle.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getApplyData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login sets IsRefresh before reloading, so initFragment keeps the existing
        // pages and only the labels and selection change, now in their logged-in form.
        if (requestCode == RETURN_DATA && resultCode == RESULT_OK) {
            IsRefresh = true;
            getApplyData();
        }
    }

    /**
     * Builds the bottom pay popup once. Confirm closes it and then calls buyCart, which is guarded
     * against fast double taps; the back icon only closes it.
     */
    private void initPopupWindow() {
        popupwindow = new PopupWindows(getActivity());
        View popupWindow_view = popupwindow.initPopupWindow(R.layout.popupwindow_bottom_pay);
        TextView tv_pay_confirm = popupWindow_view.findViewById(R.id.tv_pay_confirm);
        ImageView iv_pay_back = popupWindow_view.findViewById(R.id.iv_pay_back);
        tv_pay_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonMethod.isFastClick()) {
                    if (popupwindow != null) {
                        popupwindow.dismiss();
                    }
                    buyCart();
                }
            }
        });

        iv_pay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupwindow != null) {
                    popupwindow.dismiss();
                }
            }
        });
    }


    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets up the horizontal privilege strip. Clicking a row highlights it and fills up to four
     * content rows below the strip from that privilege's content list.
     */
    private void initUI() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewItem.setLayoutManager(manager);
        mStarPrivilege = createstarPrivilegeAdapter();

        mStarPrivilege.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position, Object o) {
                Selected = position;
                mStarPrivilege.notifyDataSetChanged();
                // The list is read from StarPrivilegeBean, which always holds the list that the
                // adapter was last filled with, so the clicked position indexes the same data.
                List<String> RightContent = StarPrivilegeBean.get(position).getContentList();
                mRightContent.setVisibility(View.VISIBLE);
                // The four row containers are shown in order for as many entries as the list has.
                // For example, a list of 3 shows the first three rows and hides the fourth, and a
                // null list hides all four.
                RelativeLayout[] container = new RelativeLayout[]{mContentFirstTitle, mContentTwoTitle, mContentThreeTitle, mContentFourTitle};
                for (int i = 0; i < container.length; i++) {
                    if (RightContent != null && i < RightContent.size()) {
                        container[i].setVisibility(View.VISIBLE);
                    } else {
                        container[i].setVisibility(View.GONE);
                    }
                }
                // Texts are filled by list size, and the last entry always goes into the last
                // visible row. For a single entry, size - 1 is index 0, so it lands in the first
                // row.
                if (RightContent != null) {
                    switch (RightContent.size()) {
                        // An empty list also hides the whole content panel that was just made
                        // visible.
                        case 0:
                            mRightContent.setVisibility(View.GONE);
                            break;
                        case 1:
                            mContentFirst.setText(RightContent.get(RightContent.size() - 1));
                            break;
                        case 2:
                            mContentFirst.setText(RightContent.get(0));
                            mContentTwo.setText(RightContent.get(RightContent.size() - 1));
                            break;
                        case 3:
                            mContentFirst.setText(RightContent.get(0));
                            mContentTwo.setText(RightContent.get(1));
                            mContentThree.setText(RightContent.get(RightContent.size() - 1));
                            break;
                        case 4:
                            mContentFirst.setText(RightContent.get(0));
                            mContentTwo.setText(RightContent.get(1));
                            mContentThree.setText(RightContent.get(2));
                            mContentFour.setText(RightContent.get(RightContent.size() - 1));

                            break;
                    }
                }
            }
        });
        mRecyclerViewItem.setAdapter(mStarPrivilege);
    }


    /**
     * Wires the entry fields: each clear icon is visible only while its field holds text, and a
     * logged-in user gets both fields pre-filled from the saved login message.
     */
    private void initWidget() {

        // Nested scrolling is switched off on the detail block, the app bar and the collapsing
        // layout on API 21 and higher, where View exposes that setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 关闭嵌套滚动
            mApplyMessageDetail.setNestedScrollingEnabled(false);
            mAppBarLayout.setNestedScrollingEnabled(false);
            mCollaps.setNestedScrollingEnabled(false);
        }

        mCarCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code field's clear icon tracks whether the field is empty, after every edit
                // including programmatic setText calls.
                if (s.length() > 0) {
                    mApplyCodeClose.setVisibility(View.VISIBLE);
                } else {
                    mApplyCodeClose.setVisibility(View.GONE);
                }
            }
        });
        mApplyPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone field's clear icon follows the same rule, so the pre-fill below also
                // shows it when the saved phone is not empty.
                if (s.length() > 0) {
                    mApplyClose.setVisibility(View.VISIBLE);
                } else {
                    mApplyClose.setVisibility(View.GONE);
                }
            }
        });
        // The pre-fill runs after the watchers are added, so the clear icons match the restored
        // text.
        if (LocalDataManager.getInstance().isLogin()) {
            LoginMessageBean message = LocalDataManager.getInstance().getLoginMessage();
            if (message != null) {
                mApplyPhone.setText(message.getPhone());
                mCarCode.setText(message.getCode());
            }

        }

    }


    /**
     * Requests the card list, stores it in CarsMessage, picks the current card, builds the pagers
     * through getCarList, and fills the privilege strip and content rows for that card.
     */
    public void getApplyData() {
        //根据卡类别 配置页面
        TreeMap<String, Object> parameter = new TreeMap<>();
        // A TreeMap keeps the keys sorted, so getSign and getRequestBody both see loginToken and
        // random in the same order.
        parameter.put("loginToken", LocalDataManager.getInstance().getToken());
        parameter.put("random", 0);
        String signNonce = StarHttp.getSign(parameter);
        RequestBody requestBody = StarHttp.getRequestBody(parameter);
        // The request runs on the io scheduler and is observed on the main thread, with a loading
        // dialog. The result transformer unwraps the response, and the subscription is disposed on
        // ON_DESTROY so that callbacks do not reach a destroyed screen.
        StarHttp.getService()
                .getPass(signNonce, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.<List<StarPassBean>>transformer(0))
                .as(AutoDispose.<List<StarPassBean>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<List<StarPassBean>>(_mActivity) {
                    @Override
                    protected void onSuccess(List<StarPassBean> cards) {
                        // Results are ignored once the fragment has no activity. A null or empty
                        // list also leaves CarsMessage and the screen as they were.
                        if (getActivity() != null) {
                            if (cards != null && cards.size() != 0) {
                                CarsMessage = cards;
                                //滚动到木星卡
                                if (mType == 3) {
                                    // When several cards carry the matching name, the last one
                                    // wins because the loop does not stop early.
                                    for (int i = 0; i < cards.size(); i++) {
                                        if ("木星卡".equalsIgnoreCase(cards.get(i).getActivityName())) {
                                            mPosition = i;
                                        }
                                    }
                                }
                                //更新当前的卡类信息
                                if (CartId != -1) {
                                    // This runs after the name match, so a card found by activity
                                    // id replaces the name-based choice. For example, with mType 3
                                    // and a CartId matching card 2, mPosition ends at 2.
                                    for (int i = 0; i < cards.size(); i++) {
                                        if (cards.get(i).getActivityId() == CartId) {
                                            mPosition = i;
                                        }
                                    }
                                }
                                // The title here always comes from the first card; the selection
                                // handlers later replace it with the current card's name.
                                mTitleName.setText(cards.get(0).getActivityName());
                                // Builds the carousel now; the tab pages follow 300 ms later
                                // inside getCarList.
                                getCarList();
                                //如果没有特权信息
                                if (cards.get(mPosition == -1 ? 0 : mPosition).getPrivilegeList().size() == 0) {
                                    // A current card (index 0 while mPosition is -1) without
                                    // privileges hides both the strip and the content panel.
                                    mRecyclerViewItem.setVisibility(View.GONE);
                                    mRightContent.setVisibility(View.GONE);
                                } else {
                                    mRecyclerViewItem.setVisibility(View.VISIBLE);
                                    mRightContent.setVisibility(View.VISIBLE);
                                    // The adapter is emptied and refilled with the current card's
                                    // privileges, and StarPrivilegeBean points at the same list so
                                    // that row clicks index matching data.
                                    mStarPrivilege.clear();
                                    mStarPrivilege.addAll(cards.get(mPosition == -1 ? 0 : mPosition).getPrivilegeList());
                                    StarPrivilegeBean = cards.get(mPosition == -1 ? 0 : mPosition).getPrivilegeList();
                                    //初始显示的tip
                                    List<String> RightContent = cards.get(mPosition == -1 ? 0 : mPosition).getPrivilegeList().get(0).getContentList();
                                    mRightContent.setVisibility(View.VISIBLE);
                                    if (RightContent != null) {
                                        // Unlike the row click handler, each case here sets the
                                        // visibility of all four rows itself. For example, a size
                                        // of 2 shows rows one and two and hides rows three and
                                        // four.
                                        switch (RightContent.size()) {
                                            case 0:
                                                mRightContent.setVisibility(View.GONE);
                                                break;
                                            case 1:
                                                mContentFirst.setText(RightContent.get(RightContent.size() - 1));
                                                mContentFirstTitle.setVisibility(View.VISIBLE);
                                                mContentTwoTitle.setVisibility(View.GONE);
                                                mContentThreeTitle.setVisibility(View.GONE);
                                                mContentFourTitle.setVisibility(View.GONE);
                                                break;
                                            case 2:
                                                mContentFirst.setText(RightContent.get(0));
                                                mContentTwo.setText(RightContent.get(RightContent.size() - 1));
                                                mContentFirstTitle.setVisibility(View.VISIBLE);
                                                mContentTwoTitle.setVisibility(View.VISIBLE);
                                                mContentThreeTitle.setVisibility(View.GONE);
                                                mContentFourTitle.setVisibility(View.GONE);
                                                break;
                                            case 3:
                                                mContentFirst.setText(RightContent.get(0));
                                                mContentTwo.setText(RightContent.get(1));
                                                mContentThree.setText(RightContent.get(RightContent.size() - 1));
                                                mContentFirstTitle.setVisibility(View.VISIBLE);
                                                mContentTwoTitle.setVisibility(View.VISIBLE);
                                                mContentThreeTitle.setVisibility(View.VISIBLE);
                                                mContentFourTitle.setVisibility(View.GONE);
                                                break;
                                            case 4:
                                                mContentFirstTitle.setVisibility(View.VISIBLE);
                                                mContentTwoTitle.setVisibility(View.VISIBLE);
                                                mContentThreeTitle.setVisibility(View.VISIBLE);
                                                mContentFourTitle.setVisibility(View.VISIBLE);
                                                mContentFirst.setText(RightContent.get(0));
                                                mContentTwo.setText(RightContent.get(1));
                                                mContentThree.setText(RightContent.get(2));
                                                mContentFour.setText(RightContent.get(RightContent.size() - 1));
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int errCode, String msg) {
                        // Failures are left to BaseObserver; the screen keeps whatever it showed
                        // before.
                        super.onFailure(errCode, msg);

                    }
                });

    }

    /**
     * Binds one privilege row: the title text, an animated glow image, and either the picked icon
     * with the highlight colour or the default icon with the normal colour, depending on whether
     * the row equals Selected.
     */
    private CommonAdapter<StarPassBean.PrivilegeListEntity> createstarPrivilegeAdapter() {
        return new CommonAdapter<StarPassBean.PrivilegeListEntity>(getActivity(), R.layout.item_starprivilege) {
            @Override
            protected void convert(ViewHolder holder, StarPassBean.PrivilegeListEntity privilegeListEntity, int position) {
                final ImageView glow = holder.getView(R.id.hide);
                holder.setText(R.id.content, privilegeListEntity.getTitle());

                // Binding can happen after the fragment detaches, so Glide is only called while a
                // context exists.
                if (getContext() != null) {
                    Glide.with(getContext())
                            .asGif()
                            .load(R.drawable.bg_light)
                            .into(glow);
                }

                // The highlighted row loads its pick icon and reveals the glow 300 ms later, after
                // the icon load has started.
                if (position == Selected) {
                    final ImageView privilegeIcon = holder.getView(R.id.show);
                    if (getContext() != null) {
                        Glide.with(getContext())
                                .load(privilegeListEntity.getPickIcon())
                                .into(privilegeIcon);
                    }

                    holder.setTextColor(R.id.content, ContextCompat.getColor(getActivity(), R.color.apply_Privilege_true));
                    privilegeIcon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.setVisible(R.id.hide, true);
                        }
                    }, 300);
                } else {
                    // Rows that are not selected hide the glow again, because recycled holders may
                    // have shown it for an earlier selected row.
                    holder.setImage(R.id.show, privilegeListEntity.getDefaultIcon());
                    holder.setVisible(R.id.hide, false);
                    holder.setTextColor(R.id.content, ContextCompat.getColor(getActivity(), R.color.apply_Privilege_false));
                }

            }
        };
    }


    /**
     * 初始化 RxBus订阅
     */
    public void initRxbus() {
        // Subscribes to SocketRxBusBean events for the life of the screen. Type 55 polls the
        // order, 555 reloads the cards, 55555 opens the discount popup for the given member, and
        // type 5 is accepted but does nothing.
        mDisposable = new CompositeDisposable();
        Disposable mSubscription = RxBus.get().toObservable(SocketRxBusBean.class).subscribe(new Consumer<SocketRxBusBean>() {
            @Override
            public void accept(@NonNull final SocketRxBusBean socketRxBusBean) throws Exception {
                if (socketRxBusBean.getType() == 55) {
                    // One status check runs at once, and queryTask queues more checks on the
                    // deferred handler.
                    getOrderStatus();
                    queryTask();
                } else if (socketRxBusBean.getType() == 5) {
                    //微信支付回调
                } else if (socketRxBusBean.getType() == 555) {
                    // Reloads with IsRefresh set, so the existing pages are kept.
                    IsRefresh = true;
                    getApplyData();
                } else if (socketRxBusBean.getType() == 55555) {//去弹窗
                    getDialogDetail(socketRxBusBean.getMemberId());
                }
            }
        });
        mDisposable.add(mSubscription);
    }

    /**
     * Fetches the discount details for the current card and the given member, and opens the popup
     * unless one is already showing.
     */
    private void getDialogDetail(int MemberId) {

        TreeMap<String, Object> parameter = new TreeMap<>();
        parameter.put("random", 0);
        RequestBody requestBody = StarHttp.getRequestBody(parameter);
        String sign = StarHttp.getSign(parameter);
        // The activity id comes from CarsMessage at mPosition, so this needs the card list loaded
        // and a chosen card.
        StarHttp.getService()
                .planetDialog((int) CarsMessage.get(mPosition).getActivityId(), MemberId, sign, requestBody)
                .compose(new DialogTransformer(getContext()).<BaseResponse<planetDialogResultBean>>transformer())
                .compose(ResultTransformer.<planetDialogResultBean>transformer())
                .as(AutoDispose.<planetDialogResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<planetDialogResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(final planetDialogResultBean planetDialogResultBean) {
                        //打开弹窗
                        if (planetDialogResultBean != null && popupWindows == null) {
                            // popupWindows being null is the open-popup check; repeated events
                            // while the popup is open are ignored.
                            initpopupWindowCart(planetDialogResultBean);
                        }

                    }
                });

    }

    /**
     * Builds and shows the discount popup at the bottom of the screen: discount value, gift list
     * and privilege-price list, with three ways to close that all reset popupWindows.
     */
    private void initpopupWindowCart(planetDialogResultBean result) {
        popupWindows = new PopupWindows(getActivity());
        View menuView_cart = popupWindows.initPopupWindow(R.layout.dialog_planet_cart);
        ImageView dialog_close = menuView_cart.findViewById(R.id.dialog_close);
        TextView dialog_discount = menuView_cart.findViewById(R.id.dialog_discount);
        TextView dialog_zengpin_null = menuView_cart.findViewById(R.id.zengpin_null);
        TextView dialog_privilege = menuView_cart.findViewById(R.id.dialog_privilege);
        PercentRelativeLayout titleArea = menuView_cart.findViewById(R.id.title);
        // The discount is scaled by 10 according to the length of its decimal text. For example,
        // 0.8 gives "0.8" (length 3) and becomes (int) 8.0, so "8". 0.85 gives "0.85" (length 4),
        // and 8.5 is passed to util.round with 2 places. Any other length, such as "0.875", leaves
        // the text empty.
        String mDiscount = "";
        if (String.valueOf(result.getDiscount()).length() == 3) {
            mDiscount = String.valueOf((int) (result.getDiscount() * 10));
        } else if (String.valueOf(result.getDiscount()).length() == 4) {
            mDiscount = String.valueOf(util.round(Double.valueOf(result.getDiscount() * 10), 2));
        }
        // A computed "0" (for example from a discount of 0.0) is shown as "10".
        dialog_discount.setText("0".equalsIgnoreCase(mDiscount) ? "10" : mDiscount);
        LinearLayout zengpin_null_title = menuView_cart.findViewById(R.id.recyclerView_planet_cart_item_title);
        LinearLayout privilege_null_title = menuView_cart.findViewById(R.id.recyclerView_privilege_title);
        RecyclerView zengpin_recyclerView = menuView_cart.findViewById(R.id.recyclerView_planet_cart_item);
        zengpin_recyclerView.setFocusable(false);
        // The gift section is filled only when the list is present; its title row hides for an
        // empty list while the count text still shows 0.
        if (result.getCardItemList() != null) {
            dialog_zengpin_null.setText(String.format("附卡%s份赠品", String.valueOf(result.getCardItemList().size())));
            zengpin_null_title.setVisibility(result.getCardItemList() == null || result.getCardItemList().size() == 0 ? View.GONE : View.VISIBLE);
            zengpin_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The previous adapter is emptied before a new one replaces it for this popup's list.
            if (mDialogZengPin != null) {
                mDialogZengPin.clear();
            }
            mDialogZengPin = createZengPinAdapter();
            mDialogZengPin.addAll(result.getCardItemList());
            zengpin_recyclerView.setAdapter(mDialogZengPin);
            //禁止嵌套
            zengpin_recyclerView.setNestedScrollingEnabled(false);
        }

        RecyclerView dialog_privilege_recyclerView = menuView_cart.findViewById(R.id.recyclerView_privilege);
        dialog_privilege_recyclerView.setFocusable(false);
        // The privilege-price section follows the same pattern with a horizontal list, and its
        // title row hides when the list is empty.
        if (result.getDiscountItemList() != null) {
            dialog_privilege.setText(String.format("指定%s个特权价", String.valueOf(result.getDiscountItemList().size())));
            privilege_null_title.setVisibility(result.getDiscountItemList() == null || result.getDiscountItemList().size() == 0 ? View.GONE : View.VISIBLE);
            LinearLayoutManager privilegeLayoutManager = new LinearLayoutManager(getContext());
            privilegeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            dialog_privilege_recyclerView.setLayoutManager(privilegeLayoutManager);
            privilegeAdapter = PrivilegeListAdapter();
            privilegeAdapter.addAll(result.getDiscountItemList());
            dialog_privilege_recyclerView.setAdapter(privilegeAdapter);
            //禁止嵌套
            dialog_privilege_recyclerView.setNestedScrollingEnabled(false);
        }
        popupWindows.setOnDimissListener(new PopupWindows.OnDimissListener() {
            @Override
            public void onDismiss() {
                // This dismiss listener also covers outside taps and back presses. The close
                // button and the tap on the title area do the reset directly.
                if (popupWindows != null) {
                    if (popupWindows.isShowing()) {
                        popupWindows.dismiss();
                    }
                    // Resetting to null is what lets the next type-55555 event open a fresh popup.
                    popupWindows = null;
                }
            }
        });


        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses the popup and clears the field in one step; the dismiss
                // listener then finds it null and does nothing more.
                if (popupWindows != null && popupWindows.isShowing()) {
                    popupWindows.dismiss();
                    popupWindows = null;
                }
            }
        });
        titleArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows != null && popupWindows.isShowing()) {
                    popupWindows.dismiss();
                    popupWindows = null;
                }
            }
        });
        // Shown at the bottom of the screen, anchored on the popup's own content view.
        if (popupWindows != null)
            popupWindows.showAtLocation(menuView_cart, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Binds one privilege-price item: image with a placeholder, name, rounded-down discount price,
     * and the original price with a ¥ prefix drawn with a strike-through.
     */
    private CommonAdapter<planetDialogResultBean.DiscountItemListEntity> PrivilegeListAdapter() {
        return new CommonAdapter<planetDialogResultBean.DiscountItemListEntity>(_mActivity, R.layout.item_planet_privilege) {
            @Override
            protected void convert(ViewHolder holder, final planetDialogResultBean.DiscountItemListEntity item, int position) {
                RoundImageView image = holder.getView(R.id.image);
                Glide.with(getContext()).load(item.getImage()).apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(image);
                holder.setText(R.id.cotent, item.getName());
                holder.setText(R.id.discount_price, DoubleCalcUtils.roundDownString(item.getDiscountPrice()));
                holder.setText(R.id.price, String.format("¥%s", DoubleCalcUtils.roundDownString(item.getOriginalPrice())));
                TextView price = holder.getView(R.id.price);
                // The flag is OR-ed into the existing paint flags, so the other text flags stay
                // set.
                price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            }
        };
    }


    /**
     * Binds one gift item: image with a placeholder, name, count with its unit suffix, and the
     * rounded-down price.
     */
    private CommonAdapter<planetDialogResultBean.CardItemListEntity> createZengPinAdapter() {
        return new CommonAdapter<planetDialogResultBean.CardItemListEntity>(getActivity(), R.layout.item_zengpin) {
            @Override
            protected void convert(ViewHolder holder, final planetDialogResultBean.CardItemListEntity cardItemListEntity, int position) {
                RoundImageView packageImage = holder.getView(R.id.package_image);
                Glide.with(getContext()).load(cardItemListEntity.getImage()).apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(packageImage);
                holder.setText(R.id.package_name, cardItemListEntity.getName());
                holder.setText(R.id.item_number, String.format("%s份", cardItemListEntity.getNumber()));
                holder.setText(R.id.package_price, DoubleCalcUtils.roundDownString(cardItemListEntity.getPrice()));
            }
        };
    }

    /**
     * Checks the status of the order in OrderNum with type 2 and reacts. Paid closes the timeout
     * dialog, stops polling, reloads and opens the success screen. Status 9 only closes the dialog
     * and stops polling, statuses 4 and 5 show a toast, and the others change nothing.
     */
    public void getOrderStatus() {
        TreeMap<String, Object> parameter = new TreeMap<>();
        parameter.put("orderNo", OrderNum);
        parameter.put("type", 2);
        String sign = StarHttp.getSign(parameter);
        RequestBody requestBody = StarHttp.getRequestBody(parameter);
        // No loading dialog is composed here, unlike getApplyData, so repeated polls stay silent.
        StarHttp.getService()
                .getOrderStatus(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.<OrderDetailResultBean>transformer(0))
                .as(AutoDispose.<OrderDetailResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<OrderDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(OrderDetailResultBean orderDetailResultBean) {
                        if (orderDetailResultBean != null) {
                            switch (orderDetailResultBean.getStatus()) {
                                case 1://未支付（积分,线上,微信）
                                    IsPaySuccess = false;
                                    break;
                                case 2://已支付
                                    // On a paid order the dialog and the queued polls are stopped
                                    // before the reload, so no later poll can open the success
                                    // screen a second time.
                                    if (TimeDialog != null) {
                                        TimeDialog.dismiss();
                                    }
                                    if (deferredHandler != null) {
                                        deferredHandler.cancel();
                                    }

                                    IsPaySuccess = true;
                                    IsRefresh = true;
                                    // The reload runs with IsRefresh set, so the cards are
                                    // refreshed (the bought card then reports isBuy) while the
                                    // pages are kept, and the success screen is pushed on top.
                                    getApplyData();
                                    start(CommonPaySuccessDelegate.newInstance(2));
                                    break;
                                case 3://已取消
                                    break;
                                case 4://退款审核
                                    ToastUtil.getInstance().showShortToastCenter("订单退款中");
                                    break;
                                case 5://已退款
                                    ToastUtil.getInstance().showShortToastCenter("订单退款成功");
                                    break;
                                case 6://可提现
                                    break;
                                case 8://可生效
                                    break;
                                case 9://待核销

                                    // Status 9 ends the wait like a paid order but neither reloads
                                    // nor opens the success screen.
                                    if (TimeDialog != null) {
                                        TimeDialog.dismiss();
                                    }
                                    if (deferredHandler != null) {
                                        deferredHandler.cancel();
                                    }
                                    break;
                                case 7://已过期
                            }
                        }
                    }

                    // Failed polls are dropped without a message.
                    @Override
                    protected void onFailure(int errCode, String msg) {

                    }
                });
    }

    /**
     * Polls the order status once per entry in delayAry, so three delayed getOrderStatus calls
     * here. When the task with id length - 1 (that is, 2) finishes, the timeout dialog is closed
     * and polling stops, whatever status came back.
     */
    @SuppressLint("CheckResult")
    private void queryTask() {
        int[] delayAry = new int[]{1, 1, 1};
        deferredHandler.postTask(new Runnable() {
            @Override
            public void run() {
                getOrderStatus();
            }
        }, new DeferredDelayHandler.TaskExecuteListener() {
            @Override
            public void finishTask(int id) {
                if (id == delayAry.length - 1) {
                    if (TimeDialog != null) {
                        TimeDialog.dismiss();
                    }
                    if (deferredHandler != null) {
                        deferredHandler.cancel();
                    }
                }
            }
        }, delayAry);
    }


    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    /**
     * Cancels the countdown, disposes both subscription groups, dismisses the timeout dialog and
     * the discount popup, stops the queued polls, then reports RESULT_OK with an empty bundle so
     * that the caller's fragment-result handler runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mDisposable != null) {
            mDisposable.clear();
            mDisposable.dispose();
        }
        if (mDisposableApply != null) {
            mDisposableApply.clear();
            mDisposableApply.dispose();
        }
        if (TimeDialog != null) {
            TimeDialog.dismiss();
        }
        if (popupWindows != null) {
            popupWindows.dismiss();
        }
        deferredHandler.cancel();
        setFragmentResult(RESULT_OK, new Bundle());
    }


    /**
     * Places an order for the current card. The order number and id are kept for status polling.
     * Paid cards are saved locally and handed to WeChat payment, while free cards only show a
     * success toast.
     */
    private void buyCart() {
        TreeMap<String, Object> parameter = new TreeMap<>();
        parameter.put("appType", "Android");
        // loginToken is added only when the stored token is not empty, so a logged-out request
        // carries appType alone.
        if (!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())) {
            parameter.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        RequestBody requestBody = StarHttp.getRequestBody(parameter);
        String sign = StarHttp.getSign(parameter);
        // The activity id comes from CarsMessage at mPosition, so this needs a chosen card; the
        // apply button checks that mPosition is not -1 before calling.
        StarHttp.getService()
                .miniWechatPay((int) CarsMessage.get(mPosition).getActivityId(), sign, requestBody)
                .compose(ResultTransformer.<payCartResultBean>transformer(0))
                .as(AutoDispose.<payCartResultBean>autoDisposable(AndroidLifecycleScopeProvider.from(ApplyPlanetCarDelegate.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<payCartResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(final payCartResultBean bean) {
                        if (bean != null) {
                            // OrderNum set here is what getOrderStatus later sends as orderNo.
                            OrderNum = bean.getOrderNo();
                            OrderId = (int) bean.getOrderId();
                            // A price above zero takes the payment path.
                            if (CarsMessage.get(mPosition).getActivityPrice() > 0) {//收费
                                bean.setActivityName(bean.getActivityName());
                                bean.setActivityId(bean.getActivityId());
                                bean.setOrderNo(bean.getOrderNo());
                                // This later setActivityName call replaces the value set just
                                // above, so the saved bean carries the member name as its activity
                                // name.
                                bean.setActivityName(bean.getMemberName());
                                bean.setOrderId(bean.getOrderId());
                                bean.setItemList(bean.getItemList());
                                // The bean is stored through LocalDataManager before
                                // GetPrepayIdTask starts the WeChat payment with mode 2 and the
                                // page from the response.
                                LocalDataManager.getInstance().saveBuyCar(bean);
                                new GetPrepayIdTask(getContext()).payWithWechat(2, bean.getPage());


                            } else {
                                ToastUtil.getInstance().showShortToastCenter("办理成功");
                            }
                        }

                    }
                });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }


    /**
     * Builds the cover-flow carousel at once and posts the tab page build 300 ms later, again
     * skipping it if the fragment has detached.
     */
    private void getCarList() {
        if (CarsMessage != null) {
            if (CarsMessage.size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            initFragment(CarsMessage);
                        }

                    }
                }, 300);
                ViewPager viewPager = mContainer.getViewPager();
                // A new MyPagerAdapter is set on every call; it reads CarsMessage directly, so a
                // reload shows the current list.
                viewPager.setAdapter(new MyPagerAdapter());
                viewPager.setClipChildren(true);
                // Up to 15 pages are kept alive on each side so the cover images need not be
                // reloaded while swiping.
                viewPager.setOffscreenPageLimit(15);
                String refreshFlag = LocalDataManager.getRefresh("refresh");
                // Screens wider than 1080 px use the smaller fu_margin_25 gap; narrower screens
                // use fu_margin_45 whatever the stored refresh flag is.
                if (ScreenUtils.getScreenWidth() > 1080) {
                    viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.fu_margin_25));
                } else {
                    viewPager.setPageMargin((StringUtils.isSpace(refreshFlag) ? getResources().getDimensionPixelOffset(R.dimen.fu_margin_45) : getResources().getDimensionPixelOffset(R.dimen.fu_margin_45)));
                }
                // CoverFlow is applied to the same pager so the side pages are scaled down around
                // the centre one.
                new CoverFlow.Builder()
                        .with(viewPager)
                        .scale(0.3f)
                        .spaceSize(0f)
                        .build();
            }
        }

    }


    /**
     * 滑动改变数据
     */
    public void initPrivilegeList(int position) {
        // Called whenever the current card changes. The strip and the content panel hide for a
        // card without privileges, and the adapter and StarPrivilegeBean both switch to that
        // card's list.
        mRecyclerViewItem.setVisibility(CarsMessage.get(position).getPrivilegeList().size() == 0 ? View.GONE : View.VISIBLE);
        mRightContent.setVisibility(CarsMessage.get(position).getPrivilegeList().size() == 0 ? View.GONE : View.VISIBLE);
        mStarPrivilege.clear();
        mStarPrivilege.addAll(CarsMessage.get(position).getPrivilegeList());
        mStarPrivilege.notifyDataSetChanged();
        StarPrivilegeBean = CarsMessage.get(position).getPrivilegeList();
    }


    /**
     * Wires the carousel. A tap only shows its position in a toast, while selecting a page makes
     * it the current card, updates the texts and the apply button, and moves the tab pager to the
     * same page.
     */
    public void initBanner() {

        mContainer.setPageItemClickListener(new PageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ToastUtil.getInstance().showShortToastCenter(String.valueOf(position));
            }

            @Override
            public void onItemSelected(View view, int position) {
                // mPosition is updated first, so the actions that use it (buy, rights, discount
                // popup) act on the card now in view.
                mPosition = position;
                initPrivilegeList(position);
                mCarStyle.setText(CarsMessage.get(position).getActivityName());
                mTitleName.setText(CarsMessage.get(position).getActivityName());
                mApplyCar.setText(String.format("申请%s", CarsMessage.get(position).getActivityName()));
                //点击改变数据
                if (CarsMessage != null) {
                    // Held cards show the owned label with the owned background; other cards get
                    // the apply background and a price or free label.
                    if (CarsMessage.get(position).isBuy()) {
                        mApplyCondition.setText("已持有");

                        mApplyCondition.setGravity(Gravity.CENTER);
                        mApplyCondition.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                        mApplyCondition.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.buy_cart_true));


                    } else {
                        mApplyCondition.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.apply_bt_bg));
                        mApplyCondition.setGravity(Gravity.CENTER);
                        mApplyCondition.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                        if (LocalDataManager.getInstance().isLogin()) {
                            // A validDay of 0 picks the lifetime wording; otherwise the number of
                            // days is put into the label. The price counts as free when its string
                            // form is exactly "0".
                            if (CarsMessage.get(position).getValidDay() == 0) {//代表这个特权卡是终生权限
                                if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(CarsMessage.get(position).getActivityPrice()))) {
                                    mApplyCondition.setText(String.format("免费领取 / 终生有效", CarsMessage.get(position).getActivityPrice()));
                                } else {
                                    mApplyCondition.setText(String.format("¥%s元 / 终生有效", DoubleCalcUtils.roundDownString(CarsMessage.get(position).getActivityPrice())));
                                }

                            } else {
                                if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(CarsMessage.get(position).getActivityPrice()))) {
                                    mApplyCondition.setText(String.format("免费领取 / 专享%s天星球特权", String.valueOf(CarsMessage.get(position).getValidDay())));
                                } else {
                                    mApplyCondition.setText(String.format("¥%s元 / 专享%s天星球特权", DoubleCalcUtils.roundDownString(CarsMessage.get(position).getActivityPrice()), String.valueOf(CarsMessage.get(position).getValidDay())));
                                }
                            }
                        } else {//未登录
                            // Logged out, the card whose name equals the checked literal asks the
                            // user to log in instead of showing a price; the other cards show the
                            // same labels as when logged in.
                            if ("木星卡".equalsIgnoreCase(CarsMessage.get(position).getActivityName())) {
                                mApplyCondition.setText("立即登录拥有此卡");
                            } else {
                                if (CarsMessage.get(position).getValidDay() == 0) {//代表这个特权卡是终生权限
                                    if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(CarsMessage.get(position).getActivityPrice()))) {
                                        mApplyCondition.setText(String.format("免费领取 / 终生有效", CarsMessage.get(position).getActivityPrice()));
                                    } else {
                                        mApplyCondition.setText(String.format("¥%s元 / 终生有效", DoubleCalcUtils.roundDownString(CarsMessage.get(position).getActivityPrice())));
                                    }
                                } else {
                                    if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(CarsMessage.get(position).getActivityPrice()))) {
                                        mApplyCondition.setText(String.format("免费领取 / 专享%s天星球特权", String.valueOf(CarsMessage.get(position).getValidDay())));
                                    } else {
                                        mApplyCondition.setText(String.format("¥%s元 / 专享%s天星球特权", DoubleCalcUtils.roundDownString(CarsMessage.get(position).getActivityPrice()), String.valueOf(CarsMessage.get(position).getValidDay())));
                                    }
                                }
                            }
                        }


                    }

                }
                // Moving the tab pager fires its onPageSelected, which moves the carousel back to
                // the same position, so each pager follows the other.
                mPagerContent.setCurrentItem(position);

            }
        });
    }

    /**
     * @param type 1 短信验证码，2 语音验证码
     */
    private void getVerificationCode(int type) {
        // Checks the trimmed phone number before requesting a code: empty input and any length
        // other than 11 stop with a toast, and a fast double tap sends nothing.
        String phone = mApplyPhone.getText().toString().trim();
        //手机号码不为空
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance().showShortToastCenter("请输入手机号");
            return;
        }
        //手机号码正确
        if (phone.length() != 11) {
            ToastUtil.getInstance().showShortToastCenter("手机号格式不正确");
            return;
        }

        if (!CommonMethod.isFastClick()) {
            getCode(type, phone);
        }

    }


    @SuppressLint("CheckResult")
    private void getCode(final int Type, String phone) {

        // Sends the phone and code type (1 for SMS, 2 for voice) as a signed request. On success
        // it starts a 60-second countdown on the send button; on failure it shows the server
        // message.
        TreeMap<String, Object> parameter = new TreeMap<>();
        parameter.put("phone", phone);
        parameter.put("type", Type);
        RequestBody requestBody = StarHttp.getRequestBody(parameter);
        String sign = StarHttp.getSign(parameter);
        StarHttp.getService().getPlanetCode(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new io.reactivex.functions.Consumer<BaseResponse>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseResponse baseBean) throws Exception {
                        // A response that reports no success shows its message and starts no
                        // countdown.
                        if (!baseBean.isSuccess()) {
                            ToastUtil.getInstance().showShortToastCenter(baseBean.getMsg());
                        } else {
                            //请求验证码成功
                            timer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    // l is the remaining time in milliseconds. For example, 59400
                                    // / 1000 gives 59, shown as "59s". The first tick arrives
                                    // right after start, so the buttons lock at once.
                                    mSendCode.setText(String.valueOf(l / 1000) + "s");
                                    // IsSend makes the disable-and-grey step happen once per
                                    // countdown rather than on every tick.
                                    if (!IsSend) {
                                        mSendCode.setEnabled(false);
                                        mSpeech.setEnabled(false);
                                        mSpeech.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                                        IsSend = true;
                                    }

                                }

                                @Override
                                public void onFinish() {
                                    // At the end both buttons are enabled again, the send label is
                                    // restored and the voice button gets its active colour back.
                                    IsSend = false;


                                    mSpeech.setEnabled(true);
                                    mSendCode.setEnabled(true);
                                    mSendCode.setText("发送验证码");
                                    mSpeech.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                                }
                            }.start();
                            // The toast names the channel that was used: text message for type 1,
                            // phone call otherwise.
                            if (Type == 1) {
                                ToastUtil.getInstance().showShortToastCenter("已向你绑定的手机发送验证码\n请您注意查收");
                            } else {
                                ToastUtil.getInstance().showShortToastCenter("已向你绑定的手机拨打验证码电话\n请您注意接听");
                            }


                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network errors are swallowed; no countdown starts, so the user can tap
                    // again.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Builds one JoinSellerDelegate page and tab per card unless IsRefresh is set. It then selects
     * mPosition (0 when it was -1) in both pagers, sets the apply label, and attaches a page
     * listener that keeps the carousel, the privilege strip and the label in step with the tab
     * pager.
     */
    private void initFragment(final List<StarPassBean> cards) {
        if (!IsRefresh) {
            fragments = new ArrayList<>();
            ArrayList<String> title = new ArrayList<>();
            // Every page receives the first card's activity id, or 0 for an empty list, next to
            // its own index and card.
            int id = 0;
            if (cards.size() != 0) {
                id = (int) cards.get(0).getActivityId();
            }
            for (int i = 0; i < cards.size(); i++) {
                fragments.add(JoinSellerDelegate.newInstance(i, cards.get(i), id));
                title.add(cards.get(i).getActivityName());
            }
            // The fragments are built before this check, but the adapter is only attached while
            // the fragment is still added, because the child fragment manager needs an attached
            // host.
            if (!isAdded()) {
                return;
            }
            mPagerContent.setAdapter(new GoodSaleAdapter(getChildFragmentManager(), fragments, title));
            // The limit equals the card count, so every page stays alive once it has been created.
            mPagerContent.setOffscreenPageLimit(cards.size());
        }


        // With no chosen card, index 0 is selected in both pagers and labelled with cardLabel.
        // This branch does not check isBuy or the login state.
        if (mPosition == -1) {
            mPosition = 0;
            mPagerContent.setCurrentItem(0);
            mTitleName.setText(CarsMessage.get(0).getActivityName());
            mCarStyle.setText(CarsMessage.get(0).getActivityName());
            mContainer.getViewPager().setCurrentItem(0);
            mApplyCondition.setText(cardLabel(cards.get(0)));
        } else {
            // With a chosen card, only the carousel is moved here; the tab pager follows through
            // the carousel's selection listener.
            mContainer.getViewPager().setCurrentItem(mPosition);
            if (CarsMessage.get(mPosition).isBuy()) {
                mApplyCondition.setText("已持有");
                mApplyCondition.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                mApplyCondition.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.buy_cart_true));
                mApplyCondition.setGravity(Gravity.CENTER);
            } else {
                mApplyCondition.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.apply_bt_bg));
                mApplyCondition.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mApplyCondition.setGravity(Gravity.CENTER);
                if (LocalDataManager.getInstance().isLogin()) {
                    mApplyCondition.setText(cardLabel(cards.get(mPosition)));
                } else {//未登录
                    if ("木星卡".equalsIgnoreCase(CarsMessage.get(mPosition).getActivityName())) {
                        mApplyCondition.setText("立即登录拥有此卡");
                    } else {
                        mApplyCondition.setText(cardLabel(cards.get(mPosition)));
                    }
                }

            }


        }
        // Earlier listeners are removed first, because this method runs again on every reload and
        // the listeners would otherwise pile up.
        mPagerContent.clearOnPageChangeListeners();
        mPagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The carousel is moved to match, and mPosition is updated before the label code
                // below reads it.
                mContainer.getViewPager().setCurrentItem(position);
                mPosition = position;
                if (CarsMessage != null) {
                    initPrivilegeList(position);

                    // Points StarPrivilegeBean at the list captured when this listener was
                    // attached, which is the same list initPrivilegeList has just used.
                    StarPrivilegeBean = cards.get(position).getPrivilegeList();

                    if (CarsMessage.get(position).isBuy()) {
                        mApplyCondition.setText("已持有");
                        mApplyCondition.setGravity(Gravity.CENTER);
                        mApplyCondition.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow3));
                        mApplyCondition.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.buy_cart_true));
                    } else {
                        mApplyCondition.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.apply_bt_bg));
                        mApplyCondition.setGravity(Gravity.CENTER);
                        mApplyCondition.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                        if (LocalDataManager.getInstance().isLogin()) {
                            if (CarsMessage.get(position).getValidDay() == 0) {//代表这个特权卡是终生权限
                                if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(CarsMessage.get(position).getActivityPrice()))) {
                                    mApplyCondition.setText(String.format("免费领取 / 终生有效", cards.get(position).getActivityPrice()));
                                } else {
                                    mApplyCondition.setText(String.format("¥%s元 / 终生有效", DoubleCalcUtils.roundDownString(cards.get(position).getActivityPrice())));
                                }
                            } else {
                                if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(CarsMessage.get(position).getActivityPrice()))) {
                                    mApplyCondition.setText(String.format("免费领取 / 专享%s天星球特权", String.valueOf(CarsMessage.get(position).getValidDay())));
                                } else {
                                    mApplyCondition.setText(String.format("¥%s元 / 专享%s天星球特权", DoubleCalcUtils.roundDownString(cards.get(position).getActivityPrice()), String.valueOf(CarsMessage.get(position).getValidDay())));
                                }
                            }
                        } else {//未登录
                            // mPosition equals position here because it was assigned at the top of
                            // this handler.
                            if ("木星卡".equalsIgnoreCase(CarsMessage.get(mPosition).getActivityName())) {
                                mApplyCondition.setText("立即登录拥有此卡");
                            } else {
                                if (CarsMessage.get(position).getValidDay() == 0) {//代表这个特权卡是终生权限
                                    if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(CarsMessage.get(position).getActivityPrice()))) {
                                        mApplyCondition.setText(String.format("免费领取 / 终生有效", cards.get(position).getActivityPrice()));
                                    } else {
                                        mApplyCondition.setText(String.format("¥%s元 / 终生有效", DoubleCalcUtils.roundDownString(cards.get(position).getActivityPrice())));
                                    }
                                } else {
                                    if ("0".equalsIgnoreCase(CommonMethod.DoubleToString(CarsMessage.get(position).getActivityPrice()))) {
                                        mApplyCondition.setText(String.format("免费领取 / 专享%s天星球特权", String.valueOf(cards.get(position).getValidDay())));
                                    } else {
                                        mApplyCondition.setText(String.format("¥%s元 / 专享%s天星球特权", DoubleCalcUtils.roundDownString(cards.get(position).getActivityPrice()), String.valueOf(cards.get(position).getValidDay())));
                                    }
                                }
                            }
                        }


                    }

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs are raised and show three at a time: three or fewer cards use fixed tabs, and more
        // cards make the tab row scrollable.
        ViewCompat.setElevation(mTab, 10);
        mTab.setxTabDisplayNum(3);
        mTab.setupWithViewPager(mPagerContent);
        if (cards.size() <= 3) {
            mTab.setTabMode(XTabLayout.MODE_FIXED);
        } else {
            mTab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * Builds the apply label for a card that is not held. The price counts as free when
     * CommonMethod.DoubleToString gives exactly "0", and a validDay of 0 picks the lifetime
     * wording. For example, a free card with validDay 30 gets the free wording with 30 put into
     * the days placeholder.
     */
    private String cardLabel(StarPassBean card) {
        boolean free = "0".equalsIgnoreCase(CommonMethod.DoubleToString(card.getActivityPrice()));
        if (card.getValidDay() == 0) {
            return free ? "免费领取 / 终生有效" : String.format("¥%s元 / 终生有效", DoubleCalcUtils.roundDownString(card.getActivityPrice()));
        }
        return free ? String.format("免费领取 / 专享%s天星球特权", String.valueOf(card.getValidDay())) : String.format("¥%s元 / 专享%s天星球特权", DoubleCalcUtils.roundDownString(card.getActivityPrice()), String.valueOf(card.getValidDay()));
    }

    /**
     * Carousel adapter: one page per card in CarsMessage, each showing that card's background
     * image.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero pages until the card list has loaded.
            if (CarsMessage != null) {
                return CarsMessage.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and then added to the container by hand, and
            // the same view is returned as the page key, which isViewFromObject compares by
            // identity.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cover, null);
            ImageView imageView = view.findViewById(R.id.image_cover);
            if (CarsMessage != null) {
                if (position < CarsMessage.size()) {
                    // Cards without a background image keep the empty image view.
                    if (CarsMessage.get(position).getActivityBackgroundImage() != null) {
                        Glide.with(ApplyPlanetCarDelegate.this)
                                .load(CarsMessage.get(position).getActivityBackgroundImage())
                                .into(imageView);
                    }

                }
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
