/*
 * Shows the purchasable cards in a cover-flow banner above a tabbed pager of merchant lists, and
 * lets the user view a card's privileges, request verification codes and apply for or buy the
 * card. initData loads cached index data and calls getApplyData; its response fills CarsMessage,
 * and getCarList then builds the banner from the cached card list and, 300 ms later, the tab pager
 * via initFragment. The banner, the tab pager and the privilege list stay in step through the
 * shared mPosition. After buyCart stores an order id, a bus event of type 55 queries the order
 * status and schedules repeated queries through deferredHandler.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.adapter.GoodSaleAdapter;
import com.gt.planet.bean.LoginMessageBean;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.WhetPayMessageResultBean;
import com.gt.planet.bean.result.FirstIndexDataResultBean;
import com.gt.planet.bean.result.OrderDetailResultBean;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.rxbus.SocketTypeBean;
import com.gt.planet.delegate.home.other.CommonPaySuccessDelegate;
import com.gt.planet.delegate.home.other.RightMessage;
import com.gt.planet.delegate.login.LoginDelegate;
import com.gt.planet.dialog.PopupWindows;
import com.gt.planet.net.StarHttp;
import com.gt.planet.slide.DeferredDelayHandler;
import com.gt.planet.slide.PayTimeoutDialog;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.whetpay.task.GetPrepayIdTask;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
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
 * Views are bound by ButterKnife. The plain fields carry state across the asynchronous callbacks:
 * two card lists read with the same index, the selected card and privilege, the order being paid
 * and the refresh flags.
 */
public class ApplyPlanetCarDelegate extends PlaneDelegate {
    @BindView(R.id.pagerContent)
    ViewPager pagerContent;
    @BindView(R.id.NestedScroll)
    NestedScrollView NestedScroll;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.main_content)
    RelativeLayout main_content;
    /**
     * type comes from the arguments and is only compared with 3 in getApplyData. OrderId is
     * written by buyCart's response and sent by getOrderStatus, so a status query only means
     * something after a purchase request has succeeded.
     */
    private int type, OrderId;
    /**
     * Index of the selected card, shared by the banner, the tab pager, the privilege list and the
     * purchase. -1 means no position was given: getApplyData and the right_message click read it
     * as 0, and initFragment rewrites it to 0.
     */
    private int mPosition;
    @BindView(R.id.tab)
    XTabLayout tab;
    /**
     * One JoinSellerDelegate per card, built once by initFragment and handed to the tab pager's
     * adapter.
     */
    private List<Fragment> fragments;
    @BindView(R.id.head_content)
    LinearLayout mHeadContent;
    @BindView(R.id.apply_phone)
    EditText apply_phone;
    @BindView(R.id.send_code)
    TextView send_code;
    @BindView(R.id.car_code)
    EditText car_code;
    @BindView(R.id.car_style)
    TextView car_style;
    @BindView(R.id.apply_btn)
    TextView apply_btn;
    @BindView(R.id.apply_car)
    TextView apply_car;
    @BindView(R.id.recyclerView_item)
    RecyclerView recyclerView_item;
    @BindView(R.id.apply_message_detail)
    RelativeLayout apply_message_detail;
    @BindView(R.id.apply_message_items)
    LinearLayout apply_message_items;
    @BindView(R.id.apply_condition)
    TextView apply_condition;
    /**
     * Horizontal privilege list of the selected card. It is created in init and refilled by
     * getApplyData and initPrivilegeList, so it must exist before either of them runs.
     */
    CommonAdapter<StarPassBean.PrivilegeListEntity> mStarPrivilege;
    @BindView(R.id.apply_close)
    ImageView apply_close;
    @BindView(R.id.apply_code_close)
    ImageView apply_code_close;
    @BindView(R.id.speech)
    TextView speech;
    private PopupWindows popupwindow;
    @BindView(R.id.content_title)
    TextView content_title;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.keyboard_title)
    LinearLayout keyboard_title;
    @BindView(R.id.right_content)
    LinearLayout right_content;
    @BindView(R.id.pager_container)
    PagerContainer container;
    @BindView(R.id.content_first)
    TextView content_first;
    @BindView(R.id.content_two)
    TextView content_two;
    @BindView(R.id.content_three)
    TextView content_three;
    @BindView(R.id.content_four)
    TextView content_four;
    @BindView(R.id.shop_server_title)
    RelativeLayout shop_server_title;
    private String OrderNum;
    private PopupWindow mPopWindow;
    @BindView(R.id.content_first_title)
    RelativeLayout content_first_title;
    @BindView(R.id.content_two_title)
    RelativeLayout content_two_title;
    @BindView(R.id.content_three_title)
    RelativeLayout content_three_title;
    @BindView(R.id.content_four_title)
    RelativeLayout content_four_title;
    String phone, code;
    /**
     * Card data from the pass request: privileges, price, valid days, owned flag and background
     * image. It is indexed with the same position as CarsBean, so both lists must be in the same
     * order.
     */
    List<StarPassBean> CarsMessage;
    /**
     * Card list taken from the cached index data. It sets the page count of the banner and the
     * tabs, and supplies the names and activity ids used for titles and purchases.
     */
    List<FirstIndexDataResultBean.CardListEntity> CarsBean;
    /**
     * Index of the highlighted privilege. The adapter's convert compares each row position with
     * it, and the item click rewrites it.
     */
    private int Selected = 0;
    /**
     * Cached index data read in initData. getCarList returns early when it is null or holds no
     * cards, so nothing is built without it.
     */
    FirstIndexDataResultBean Cartsbean;
    /**
     * The privilege list currently in the adapter. The item click looks up content by row position
     * here, so it must always be replaced together with the adapter's contents.
     */
    private List<StarPassBean.PrivilegeListEntity> StarPrivilegeBean;
    private boolean IsPaySuccess = false;
    /**
     * When true, initFragment keeps the existing tab pager and only resyncs the selection and
     * labels. It is set before refetches triggered by bus event 555 and by a status-2 payment
     * result.
     */
    private boolean IsRefresh = false;
    /**
     * Countdown for the verification-code buttons, started by getCode and cancelled in onDestroy
     * so that no tick reaches the views after destruction.
     */
    CountDownTimer timer;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.collaps)
    CollapsingToolbarLayout collaps;

    /**
     * Holds the RxBus subscription from initRxbus. onDestroy clears and disposes it so that bus
     * events stop reaching this screen.
     */
    protected CompositeDisposable mDisposable;

    /**
     * Payment wait dialog. It is dismissed when a status result arrives, when polling reaches its
     * last task and in onDestroy, each time behind a null check.
     */
    PayTimeoutDialog TimeDialog;

    /**
     * Runs the delayed order-status queries scheduled by queryTask. It is cancelled when any
     * status result arrives or the screen is destroyed.
     */
    private DeferredDelayHandler deferredHandler = new DeferredDelayHandler();

    /**
     * Packs the card type and the start position into the arguments under the keys "type" and
     * "position".
     */
    public static ApplyPlanetCarDelegate newInstance(int type, int mPosition) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("position", mPosition);
        ApplyPlanetCarDelegate applyPlanetCarDelegate = new ApplyPlanetCarDelegate();
        applyPlanetCarDelegate.setArguments(args);
        return applyPlanetCarDelegate;
    }

    /**
     * Builds the bottom popup from popupwindow_bottom. Confirm dismisses the popup and then starts
     * buyCart, and back only dismisses it. The null checks guard against the field being cleared
     * before the click arrives.
     */
    private void initPopupWindow() {
        popupwindow = new PopupWindows(getActivity());
        View view = popupwindow.initPopupWindow(R.layout.popupwindow_bottom);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_pay_confirm);
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_pay_back);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupwindow != null) {
                    popupwindow.dismiss();
                }
                buyCart();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupwindow != null) {
                    popupwindow.dismiss();
                }
            }
        });
    }

    /**
     * Layout resource the base class inflates for this screen.
     */
    @Override
    protected Object setLayout() {
        return R.layout.apply_planet_car;
    }

    /**
     * getApplyData is called before type and mPosition are read. Its success callback is delivered
     * through the main-thread scheduler, so it runs after this method returns and sees both
     * values. Cartsbean, however, must be loaded first, because that callback goes on to
     * getCarList, which reads it.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        Cartsbean = LocalDataManager.getInstance().getFirstIndexData();
        getApplyData();
        // Padding the title by the status bar height keeps it below the status bar.
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        // Either key missing yields -1, which the later code treats as "select the first card".
        type = savedInstanceState.getInt("type", -1);
        mPosition = savedInstanceState.getInt("position", -1);
        pagerContent.setVisibility(View.VISIBLE);
        mHeadContent.setVisibility(View.VISIBLE);
        apply_message_items.setVisibility(View.GONE);
        content_title.setVisibility(View.VISIBLE);
        content_title.setText("服务商家");
        // The app bar's first child gets SCROLL plus EXIT_UNTIL_COLLAPSED: scrolling moves it off
        // screen until it reaches its minimum height, and that collapsed part stays visible.
        View childAt = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        childAt.setLayoutParams(layoutParams);
    }

    /**
     * Requests the pass data. The parameters go into a TreeMap, so their keys are sorted before
     * signing and building the body. Random is always sent as 0. The response is delivered on the
     * main thread after passing through the dialog and result transformers.
     */
    public void getApplyData() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        params.put("random", 0);
        String newSign = StarHttp.getSign(params);
        RequestBody requestBody = StarHttp.getRequestBody(params);
        StarHttp.getService().getPass(newSign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<List<StarPassBean>>(_mActivity) {
                    @Override
                    protected void onSuccess(List<StarPassBean> bean) {
                        // A detached fragment or an empty or null list returns before any view is
                        // touched, so the earlier data stays on screen.
                        if (getActivity() == null || bean == null || bean.size() == 0) {
                            return;
                        }
                        CarsMessage = bean;
                        // For type 3, the code scans for the card named 木星卡. The loop does not
                        // break, so the last match wins: for [A, 木星卡, B], mPosition becomes 1.
                        if (type == 3) {
                            for (int i = 0; i < bean.size(); i++) {
                                if (bean.get(i).getActivityName().equalsIgnoreCase("木星卡")) {
                                    mPosition = i;
                                }
                            }
                        }
                        // The title always shows the first card here. The banner and tab listeners
                        // and initFragment overwrite it later with the selected card.
                        title_name.setText(bean.get(0).getActivityName());
                        // getCarList builds the banner at once and schedules the tab pager 300 ms
                        // later, by which time CarsMessage has already been assigned above.
                        getCarList();
                        // An mPosition of -1 is read as index 0. When that card has no privileges,
                        // both the list and the detail panel are hidden and the adapter keeps its
                        // old rows.
                        if (bean.get(mPosition == -1 ? 0 : mPosition).getPrivilegeList().size() == 0) {
                            recyclerView_item.setVisibility(View.GONE);
                            right_content.setVisibility(View.GONE);
                        } else {
                            recyclerView_item.setVisibility(View.VISIBLE);
                            right_content.setVisibility(View.VISIBLE);
                            mStarPrivilege.clear();
                            mStarPrivilege.addAll(bean.get(mPosition == -1 ? 0 : mPosition).getPrivilegeList());
                            StarPrivilegeBean = bean.get(mPosition == -1 ? 0 : mPosition).getPrivilegeList();
                            // The detail panel starts with the first privilege's content lines,
                            // which matches the initial Selected value of 0.
                            List<String> contentList = bean.get(mPosition == -1 ? 0 : mPosition)
                                    .getPrivilegeList().get(0).getContentList();
                            right_content.setVisibility(View.VISIBLE);
                            if (contentList != null) {
                                // The rows are filled from the start of the list, and the last
                                // visible row takes the last element. For example, size 3 fills
                                // rows one, two and three with items 0, 1 and 2 and hides row
                                // four. Size 0 hides the panel. A null list or a size above 4
                                // matches no case, so the rows keep their previous text and
                                // visibility.
                                switch (contentList.size()) {
                                    case 0:
                                        right_content.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        content_first.setText(contentList.get(contentList.size() - 1));
                                        content_first_title.setVisibility(View.VISIBLE);
                                        content_two_title.setVisibility(View.GONE);
                                        content_three_title.setVisibility(View.GONE);
                                        content_four_title.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        content_first.setText(contentList.get(0));
                                        content_two.setText(contentList.get(contentList.size() - 1));
                                        content_first_title.setVisibility(View.VISIBLE);
                                        content_two_title.setVisibility(View.VISIBLE);
                                        content_three_title.setVisibility(View.GONE);
                                        content_four_title.setVisibility(View.GONE);
                                        break;
                                    case 3:
                                        content_first.setText(contentList.get(0));
                                        content_two.setText(contentList.get(1));
                                        content_three.setText(contentList.get(contentList.size() - 1));
                                        content_first_title.setVisibility(View.VISIBLE);
                                        content_two_title.setVisibility(View.VISIBLE);
                                        content_three_title.setVisibility(View.VISIBLE);
                                        content_four_title.setVisibility(View.GONE);
                                        break;
                                    case 4:
                                        content_first_title.setVisibility(View.VISIBLE);
                                        content_two_title.setVisibility(View.VISIBLE);
                                        content_three_title.setVisibility(View.VISIBLE);
                                        content_four_title.setVisibility(View.VISIBLE);
                                        content_first.setText(contentList.get(0));
                                        content_two.setText(contentList.get(1));
                                        content_three.setText(contentList.get(2));
                                        content_four.setText(contentList.get(contentList.size() - 1));
                                        break;
                                }
                            }
                        }
                    }

                    // Failures are left entirely to the base observer's handling.
                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                    }
                });
    }

    /**
     * Binds each privilege row. The selected row loads its pick icon through Glide, takes the
     * highlight colour and shows the "hide" overlay. Every other row gets its default icon, the
     * normal colour and a hidden overlay. Every row loads bg_light into the overlay view.
     */
    private CommonAdapter<StarPassBean.PrivilegeListEntity> createstarPrivilegeAdapter() {
        return new CommonAdapter<StarPassBean.PrivilegeListEntity>(getActivity(), R.layout.item_starprivilege) {
            @Override
            protected void convert(ViewHolder holder, StarPassBean.PrivilegeListEntity bean, int position) {
                // Every click calls notifyDataSetChanged, which rebinds all rows, so exactly the
                // row whose position equals Selected is drawn highlighted.
                if (position == Selected) {
                    ImageView pickIcon = holder.getView(R.id.show);
                    // The Glide loads only run while a Context is available, so a row bound after
                    // detach keeps its previous image.
                    if (getContext() != null) {
                        Glide.with(getContext()).load(bean.getPickIcon()).into(pickIcon);
                    }
                    holder.setTextColor(R.id.content, getResources().getColor(R.color.apply_Privilege_true));
                    // Making the overlay visible is queued with post, so it runs on a later
                    // main-thread pass instead of during binding.
                    pickIcon.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.setVisible(R.id.hide, true);
                        }
                    });
                } else {
                    holder.setImage(R.id.show, bean.getDefaultIcon());
                    holder.setVisible(R.id.hide, false);
                    holder.setTextColor(R.id.content, getResources().getColor(R.color.apply_Privilege_false));
                }
                ImageView hide = holder.getView(R.id.hide);
                holder.setText(R.id.content, bean.getTitle());
                if (getContext() != null) {
                    Glide.with(getContext()).load(R.drawable.bg_light).into(hide);
                }
            }
        };
    }

    @Override
    protected void init() {
        // The phone field opens the phone-style keypad.
        apply_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        initBanner();
        initPopupWindow();
        initRxbus();
        // A horizontal layout manager turns the privilege list into one scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_item.setLayoutManager(linearLayoutManager);
        mStarPrivilege = createstarPrivilegeAdapter();
        // A click moves the highlight by setting Selected and rebinding the rows. It then fills
        // the detail panel from that privilege's content, using the same size switch as
        // getApplyData: sizes 0 to 4 are handled, and any other size leaves the rows unchanged.
        mStarPrivilege.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewHolder viewHolder, int position, Object mBean) {
                Selected = position;
                mStarPrivilege.notifyDataSetChanged();
                // StarPrivilegeBean must be the list currently in the adapter, so that the clicked
                // position names the same privilege.
                List<String> contentList = StarPrivilegeBean.get(position).getContentList();
                right_content.setVisibility(View.VISIBLE);
                if (contentList != null) {
                    switch (contentList.size()) {
                        case 0:
                            right_content.setVisibility(View.GONE);
                            break;
                        case 1:
                            content_first.setText(contentList.get(contentList.size() - 1));
                            content_first_title.setVisibility(View.VISIBLE);
                            content_two_title.setVisibility(View.GONE);
                            content_three_title.setVisibility(View.GONE);
                            content_four_title.setVisibility(View.GONE);
                            break;
                        case 2:
                            content_first.setText(contentList.get(0));
                            content_two.setText(contentList.get(contentList.size() - 1));
                            content_first_title.setVisibility(View.VISIBLE);
                            content_two_title.setVisibility(View.VISIBLE);
                            content_three_title.setVisibility(View.GONE);
                            content_four_title.setVisibility(View.GONE);
                            break;
                        case 3:
                            content_first.setText(contentList.get(0));
                            content_two.setText(contentList.get(1));
                            content_three.setText(contentList.get(contentList.size() - 1));
                            content_first_title.setVisibility(View.VISIBLE);
                            content_two_title.setVisibility(View.VISIBLE);
                            content_three_title.setVisibility(View.VISIBLE);
                            content_four_title.setVisibility(View.GONE);
                            break;
                        case 4:
                            content_first_title.setVisibility(View.VISIBLE);
                            content_two_title.setVisibility(View.VISIBLE);
                            content_three_title.setVisibility(View.VISIBLE);
                            content_four_title.setVisibility(View.VISIBLE);
                            content_first.setText(contentList.get(0));
                            content_two.setText(contentList.get(1));
                            content_three.setText(contentList.get(2));
                            content_four.setText(contentList.get(contentList.size() - 1));
                            break;
                    }
                }
            }
        });
        recyclerView_item.setAdapter(mStarPrivilege);
        // Nested scrolling is turned off on these three views, so they do not take part in nested
        // scrolling with their parents.
        apply_message_detail.setNestedScrollingEnabled(false);
        mAppBarLayout.setNestedScrollingEnabled(false);
        collaps.setNestedScrollingEnabled(false);
        // Each clear icon is shown only while its field holds at least one character. Clearing the
        // text in onClick hides the icon through this watcher.
        car_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    apply_code_close.setVisibility(View.VISIBLE);
                } else {
                    apply_code_close.setVisibility(View.GONE);
                }
            }
        });

        apply_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    apply_close.setVisibility(View.VISIBLE);
                } else {
                    apply_close.setVisibility(View.GONE);
                }
            }
        });
        // A logged-in user's stored phone and code are filled in. Setting the text also fires the
        // watchers above, which show the clear icons.
        if (LocalDataManager.getInstance().isLogin()) {
            LoginMessageBean loginMessage = LocalDataManager.getInstance().getLoginMessage();
            if (loginMessage != null) {
                apply_phone.setText(loginMessage.getPhone());
                car_code.setText(loginMessage.getCode());
            }
        }
    }

    /**
     * Subscribes to socket events on the bus. Type 55 runs an immediate order-status query and
     * starts polling. Type 555 sets IsRefresh and refetches the pass data, so the tab pager is
     * kept. Type 5 and all other types do nothing. The subscription is stored in mDisposable,
     * which onDestroy disposes.
     */
    public void initRxbus() {
        mDisposable = new CompositeDisposable();

        // 添加
        Disposable disposable = RxBus.get().toObservable(SocketTypeBean.class)
                .subscribe(new Consumer<SocketTypeBean>() {
                    @Override
                    public void accept(@NonNull SocketTypeBean mSocketTypeBean) throws Exception {
                        if (mSocketTypeBean.getType() == 55) {
                            getOrderStatus();
                            queryTask();
                        } else {
                            if (mSocketTypeBean.getType() == 5) {
                            } else if (mSocketTypeBean.getType() == 555) {
                                IsRefresh = true;
                                getApplyData();
                            }
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Queries the status of the order in OrderId, with type fixed at 2. Any non-null result
     * dismisses the wait dialog and cancels pending polls, whatever the status, so polling stops
     * after the first answer.
     */
    public void getOrderStatus() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderId", OrderId);
        map.put("type", 2);
        String newSign = StarHttp.getSign(map);
        RequestBody requestBody = StarHttp.getRequestBody(map);
        StarHttp.getService()
                .getOrderStatus(newSign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<OrderDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(OrderDetailResultBean bean) {
                        if (bean != null) {
                            if (TimeDialog != null) {
                                TimeDialog.dismiss();
                            }
                            if (deferredHandler != null) {
                                deferredHandler.cancel();
                            }
                            // Status 1 only clears IsPaySuccess. Status 2 marks the payment,
                            // refetches the pass data with IsRefresh set so the tab pager is kept,
                            // and opens the success screen with argument 2. Statuses 4 and 5 show
                            // a toast, and any other status only ends polling.
                            switch (bean.getStatus()) {
                                case 1:
                                    IsPaySuccess = false;
                                    break;
                                case 2:
                                    IsPaySuccess = true;
                                    IsRefresh = true;
                                    getApplyData();
                                    start(CommonPaySuccessDelegate.newInstance(2));
                                    break;
                                case 4:
                                    ToastUtil.getInstance().showShortToastCenter("订单退款中");
                                    break;
                                case 5:
                                    ToastUtil.getInstance().showShortToastCenter("订单退款成功");
                                    break;
                            }
                        }
                    }

                    // A failure is only logged. No cancel is issued, so any query still scheduled
                    // by queryTask will run.
                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        Log.d("onFailure", msg);
                    }
                });
    }

    /**
     * Schedules three status queries with delays of 1 each through deferredHandler, which defines
     * their unit and timing. finishTask receives the index of each finished task. When that index
     * equals length minus one, i.e. 2, the dialog is dismissed and the handler cancelled.
     */
    @SuppressLint("CheckResult")
    private void queryTask() {
        int[] testDelayAry = new int[]{1, 1, 1};
        deferredHandler.postTask(new Runnable() {
            @Override
            public void run() {
                getOrderStatus();
            }
        }, new DeferredDelayHandler.TaskExecuteListener() {
            @Override
            public void finishTask(int index) {
                if (index == testDelayAry.length - 1) {
                    if (TimeDialog != null) {
                        TimeDialog.dismiss();
                    }
                    if (deferredHandler != null) {
                        deferredHandler.cancel();
                    }
                }
            }
        }, testDelayAry);
    }

    /**
     * Tears down everything that could call back into the views: the countdown, the bus
     * subscriptions, the wait dialog and the pending polls. It then passes RESULT_OK with an empty
     * Bundle to setFragmentResult.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mDisposable != null) {
            // clear drops the current subscriptions, and dispose also makes the container refuse
            // any added later.
            mDisposable.clear();
            //同时取消所有订阅
            mDisposable.dispose();
        }
        if (TimeDialog != null) {
            TimeDialog.dismiss();
        }
        deferredHandler.cancel();
        setFragmentResult(RESULT_OK, new Bundle());
    }

    //    购买卡片
    private void buyCart() {
        // Builds the purchase request. appType is always Android, and loginToken is added only
        // when the stored token is not the empty string. The activity id is read from CarsBean at
        // mPosition, so mPosition must already be a valid index, as initFragment and the pager
        // listeners ensure.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("appType", "Android");
        if (!LocalDataManager.getInstance().getToken().equalsIgnoreCase("")) {
            map.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String newSign = StarHttp.getSign(map);
        StarHttp.getService().miniWechatPay(CarsBean.get(mPosition).getActivityId(), newSign, requestBody)
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<payCartResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(payCartResultBean bean) {
                        if (bean != null) {
                            // The order id is kept for getOrderStatus. The price check reads
                            // CarsMessage while the name and id come from CarsBean at the same
                            // index, which relies on the two lists having the same order.
                            OrderNum = bean.getOrderNo();
                            OrderId = bean.getOrderId();
                            // A paid card is annotated with its name and id, saved locally and
                            // sent to payment with type 2 and the returned page. A card whose
                            // price is zero or less only shows the success toast.
                            if (CarsMessage.get(mPosition).getActivityPrice() > 0) {
                                bean.setActivityName(CarsBean.get(mPosition).getActivityName());
                                bean.setActivityId(CarsBean.get(mPosition).getActivityId());
                                LocalDataManager.getInstance().saveBuyCar(bean);
                                new GetPrepayIdTask(getContext()).payWithWechat(2,bean.getPage());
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
     * Builds the card banner from the cached index data and schedules the tab pager. If there is
     * no cached list, or it is empty, nothing is built, CarsBean stays unset and the banner
     * reports zero pages.
     */
    private void getCarList() {
        if (Cartsbean == null || Cartsbean.getCardList().size() <= 0) {
            return;
        }
        CarsBean = Cartsbean.getCardList();
        // The Handler is created on the thread running this callback, which is the main thread, so
        // initFragment runs there 300 ms later. The getActivity check skips it if the screen has
        // been detached in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    initFragment(CarsBean);
                }
            }
        }, 300);
        // This is the banner's own ViewPager inside the PagerContainer, separate from
        // pagerContent, which holds the tabs.
        ViewPager viewPager = container.getViewPager();

        MyPagerAdapter adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setClipChildren(true);
        // An offscreen limit of 15 keeps up to 15 pages on each side alive, so the cover images
        // are not rebuilt while flipping. CoverFlow then scales the side pages by 0.3 with the
        // pager_margin33 spacing and no extra space.
        viewPager.setOffscreenPageLimit(15);
        //Set up the coverflow.
        new CoverFlow.Builder()
                .with(viewPager)
                .scale(0.3f)
                .pagerMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin33))
                .spaceSize(0f)
                .build();
    }

    /**
     * Replaces the privilege list with that of the card at position. The list and the detail panel
     * are hidden when it is empty. StarPrivilegeBean is updated in step so that item clicks index
     * the new list, and Selected keeps its current value.
     */
    public void initPrivilegeList(int position) {
        recyclerView_item.setVisibility(CarsMessage.get(position).getPrivilegeList().size() == 0 ? View.GONE : View.VISIBLE);
        right_content.setVisibility(CarsMessage.get(position).getPrivilegeList().size() == 0 ? View.GONE : View.VISIBLE);
        mStarPrivilege.clear();
        mStarPrivilege.addAll(CarsMessage.get(position).getPrivilegeList());
        mStarPrivilege.notifyDataSetChanged();
        StarPrivilegeBean = CarsMessage.get(position).getPrivilegeList();
    }

    /**
     * A banner click only shows the page index as a toast. Selecting a banner page updates
     * mPosition, the privileges, the card name in three views and the apply button, and then moves
     * the tab pager to the same page.
     */
    public void initBanner() {
        container.setPageItemClickListener(new PageItemClickListener() {
            @Override

            public void onItemClick(View v, int position) {
                ToastUtil.getInstance().showShortToastCenter(String.valueOf(position));
            }

            @Override
            public void onItemSelected(View view, int position) {
                mPosition = position;
                initPrivilegeList(position);
                car_style.setText(CarsBean.get(position).getActivityName());
                title_name.setText(CarsBean.get(position).getActivityName());
                apply_car.setText(String.format("申请%s", CarsBean.get(position).getActivityName()));
                if (CarsBean != null) {
                    // Label rules: an owned card shows 已持有 on the finished background. Otherwise a
                    // logged-in user sees a free or priced label, lifetime when validDay is 0 and
                    // limited to validDay days otherwise. A logged-out user sees a login prompt
                    // for 木星卡 and the same labels for other cards.
                    if (CarsMessage.get(position).isBuy()) {
                        apply_condition.setText("已持有");
                        apply_condition.setGravity(Gravity.CENTER);
                        apply_condition.setBackground(getResources().getDrawable(R.drawable.apply_bt_bg_finish));
                    } else {
                        apply_condition.setBackground(getResources().getDrawable(R.drawable.apply_bt_bg));
                        apply_condition.setGravity(Gravity.CENTER);
                        if (LocalDataManager.getInstance().isLogin()) {
                            if (CarsMessage.get(position).getValidDay() == 0) {
                                // A card counts as free when DoubleToString of its price returns
                                // exactly "0". The free texts contain no placeholder, so
                                // String.format ignores the extra argument.
                                if (DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice()).equalsIgnoreCase("0")) {
                                    apply_condition.setText(String.format("免费领取 / 终生有效", CarsMessage.get(position).getActivityPrice()));
                                } else {
                                    apply_condition.setText(String.format("￥%s元 / 终生有效",
                                            DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice())));
                                }
                            } else {
                                if (DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice()).equalsIgnoreCase("0")) {
                                    // The day count is concatenated into the format string before
                                    // formatting, so only the price can fill %s. For example,
                                    // validDay 30 with price text "12" gives ￥12元 / 专享30天星球特权.
                                    apply_condition.setText(String.format("免费领取 / 专享" + CarsMessage.get(position).getValidDay() + "天星球特权",
                                            CarsMessage.get(position).getActivityPrice()));
                                } else {
                                    apply_condition.setText(String.format("￥%s元 / 专享" + CarsMessage.get(position).getValidDay() + "天星球特权",
                                            DisplayUtil.formatZero(CarsMessage.get(position).getActivityPrice())));
                                }
                            }
                        } else {
                            if (CarsMessage.get(position).getActivityName().equalsIgnoreCase("木星卡")) {
                                apply_condition.setText(String.format("立即登录拥有此卡"));
                            } else {
                                if (CarsMessage.get(position).getValidDay() == 0) {
                                    if (DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice()).equalsIgnoreCase("0")) {
                                        apply_condition.setText(String.format("免费领取 / 终生有效", CarsMessage.get(position).getActivityPrice()));
                                    } else {
                                        apply_condition.setText(String.format("￥%s元 / 终生有效",
                                                DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice())));
                                    }
                                } else {
                                    if (DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice()).equalsIgnoreCase("0")) {
                                        apply_condition.setText(String.format("免费领取 / 专享" + CarsMessage.get(position).getValidDay() + "天星球特权",
                                                String.valueOf(CarsMessage.get(position).getValidDay())));
                                    } else {
                                        // The second argument has no placeholder to fill, and
                                        // String.format ignores surplus arguments.
                                        apply_condition.setText(String.format("￥%s元 / 专享" + CarsMessage.get(position).getValidDay() + "天星球特权",
                                                DisplayUtil.formatZero(CarsMessage.get(position).getActivityPrice()),
                                                String.valueOf(CarsMessage.get(position).getValidDay())));
                                    }
                                }
                            }
                        }
                    }
                }
                // ViewPager dispatches onPageSelected only when the item actually changes. The tab
                // listener then sets the banner to the page it is already on, so the two pagers
                // settle instead of looping.
                pagerContent.setCurrentItem(position);
            }
        });
    }

    /**
     * Banner adapter. The page count follows CarsBean, and the cover images come from CarsMessage
     * with a bounds and null check, so a page without matching pass data shows an empty cover.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (CarsBean != null) {
                return CarsBean.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough to match a view with its key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and then added to the container by hand, and
            // destroyItem removes it the same way.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cover, null);
            final ImageView coverImage = (ImageView) view.findViewById(R.id.image_cover);
            if (CarsMessage != null && position < CarsMessage.size() && CarsMessage.get(position).getActivityBackgroundImage() != null) {
                Glide.with(ApplyPlanetCarDelegate.this).load(CarsMessage.get(position).getActivityBackgroundImage()).into(coverImage);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes an open popup and consumes the press, and only otherwise forwards to the
     * activity. right_message opens the rights screen for the current card (-1 read as 0) only
     * when its rights are not null. send_code requests a code with type 1 and speech with type 2.
     */
    @OnClick({R.id.send_code, R.id.apply_condition, R.id.speech, R.id.apply_close, R.id.apply_code_close, R.id.right_message, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    return;
                }
                getActivity().onBackPressed();
                break;
            case R.id.right_message:
                if (CarsMessage != null && CarsMessage.get(mPosition == -1 ? 0 : mPosition) != null
                        && CarsMessage.get(mPosition == -1 ? 0 : mPosition).getActivityRights() != null) {
                    startForResult(RightMessage.newInstance(CarsMessage.get(mPosition == -1 ? 0 : mPosition)), 2);
                }
                break;
            case R.id.send_code:
                getVerificationCode(1);
                break;
            case R.id.speech:
                getVerificationCode(2);
                break;
            case R.id.apply_code_close:
                car_code.setText("");
                break;
            case R.id.apply_close:
                apply_phone.setText("");
                break;
            // A logged-in user's phone and code are copied from the fields, and the card image is
            // saved for the payment screen with type 1. The purchase starts only for a card that
            // is not owned yet. A logged-out user is sent to login with request code 2. mPosition
            // is used here without mapping -1 to 0.
            case R.id.apply_condition:
                if (LocalDataManager.getInstance().isLogin()) {
                    phone = apply_phone.getText().toString();
                    code = car_code.getText().toString();

                    if (CarsMessage != null) {
                        if (CarsMessage.get(mPosition).getActivityBackgroundImage() != null) {
                            WhetPayMessageResultBean messageBean = new WhetPayMessageResultBean();
                            messageBean.setImage(CarsMessage.get(mPosition).getActivityBackgroundImage());
                            messageBean.setType(1);
                            LocalDataManager.getInstance().saveWhetPayMessage(messageBean);
                        }
                        if (!CarsMessage.get(mPosition).isBuy()) {
                            buyCart();
                        }
                    }
                } else {
                    start(LoginDelegate.newInstance(2), 2);
                }
                break;
        }
    }

    /**
     * The tab pager is built only on the first call: one JoinSellerDelegate per card with its
     * index, its entry and the first card's activity id. The titles are the card names, and the
     * offscreen limit equals the card count, so every tab stays alive. The later steps run on
     * every call.
     */
    private void initFragment(List<FirstIndexDataResultBean.CardListEntity> mList) {
        if (!IsRefresh) {
            fragments = new ArrayList<>();

            List<String> titles = new ArrayList<>();
            int activityId = 0;
            if (Cartsbean.getCardList().size() != 0) {
                activityId = Cartsbean.getCardList().get(0).getActivityId();
            }
            for (int i = 0; i < mList.size(); i++) {
                fragments.add(JoinSellerDelegate.newInstance(i, mList.get(i), activityId));
                titles.add(mList.get(i).getActivityName());
            }
            pagerContent.setAdapter(new GoodSaleAdapter(getChildFragmentManager(), fragments, titles));
            pagerContent.setOffscreenPageLimit(mList.size());
        }
        // With no start position, the first card is selected in both pagers and its price is shown
        // in the lifetime format. Otherwise the banner moves to mPosition and the label follows
        // the owned state and the login state.
        if (mPosition == -1) {
            mPosition = 0;
            pagerContent.setCurrentItem(0);
            title_name.setText(CarsBean.get(0).getActivityName());
            car_style.setText(CarsBean.get(0).getActivityName());
            container.getViewPager().setCurrentItem(0);
            apply_condition.setText(String.format("￥%s元 / 终生有效",
                    DisplayUtil.DoubleToString(CarsMessage.get(0).getActivityPrice())));
        } else {
            container.getViewPager().setCurrentItem(mPosition);
            if (CarsMessage.get(mPosition).isBuy()) {
                apply_condition.setText("已持有");
                apply_condition.setBackground(getResources().getDrawable(R.drawable.apply_bt_bg_finish));
                apply_condition.setGravity(Gravity.CENTER);
            } else {
                apply_condition.setBackground(getResources().getDrawable(R.drawable.apply_bt_bg));
                apply_condition.setGravity(Gravity.CENTER);
                if (LocalDataManager.getInstance().isLogin()) {
                    apply_condition.setText(String.format("￥%s元 / 终生有效",
                            DisplayUtil.DoubleToString(CarsMessage.get(mPosition).getActivityPrice())));
                } else {
                    if (CarsMessage.get(mPosition).getActivityName().equalsIgnoreCase("木星卡")) {
                        apply_condition.setText(String.format("立即登录拥有此卡"));
                    } else {
                        apply_condition.setText(String.format("￥%s元 / 终生有效",
                                DisplayUtil.DoubleToString(CarsMessage.get(mPosition).getActivityPrice())));
                    }
                }
            }
        }
        // Mirrors the banner listener for tab swipes: the banner moves first, then mPosition, the
        // privileges and the apply label are updated. If CarsBean is null, the method returns
        // right after moving the banner and setting mPosition.
        pagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                container.getViewPager().setCurrentItem(position);
                mPosition = position;
                if (CarsBean == null) {
                    return;
                }
                initPrivilegeList(position);
                StarPrivilegeBean = CarsMessage.get(position).getPrivilegeList();

                if (CarsMessage.get(position).isBuy()) {
                    apply_condition.setText("已持有");
                    apply_condition.setGravity(Gravity.CENTER);
                    apply_condition.setBackground(getResources().getDrawable(R.drawable.apply_bt_bg_finish));
                } else {
                    apply_condition.setBackground(getResources().getDrawable(R.drawable.apply_bt_bg));
                    apply_condition.setGravity(Gravity.CENTER);
                    // The label rules and format-string handling are the same as in the banner's
                    // onItemSelected: the day count is concatenated in, and only the price fills
                    // %s.
                    if (LocalDataManager.getInstance().isLogin()) {
                        if (CarsMessage.get(position).getValidDay() == 0) {
                            if (DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice()).equalsIgnoreCase("0")) {
                                apply_condition.setText(String.format("免费领取 / 终生有效", CarsMessage.get(position).getActivityPrice()));
                            } else {
                                apply_condition.setText(String.format("￥%s元 / 终生有效",
                                        DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice())));
                            }
                        } else {
                            if (DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice()).equalsIgnoreCase("0")) {
                                apply_condition.setText(String.format("免费领取 / 专享" + CarsMessage.get(position).getValidDay() + "天星球特权",
                                        String.valueOf(CarsMessage.get(position).getValidDay())));
                            } else {
                                apply_condition.setText(String.format("￥%s元 / 专享" + CarsMessage.get(position).getValidDay() + "天星球特权",
                                        DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice()),
                                        String.valueOf(CarsMessage.get(position).getValidDay())));
                            }
                        }
                    } else {
                        if (CarsMessage.get(mPosition).getActivityName().equalsIgnoreCase("木星卡")) {
                            apply_condition.setText(String.format("立即登录拥有此卡"));
                        } else {
                            if (CarsMessage.get(position).getValidDay() == 0) {
                                if (DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice()).equalsIgnoreCase("0")) {
                                    apply_condition.setText(String.format("免费领取 / 终生有效", CarsMessage.get(position).getActivityPrice()));
                                } else {
                                    apply_condition.setText(String.format("￥%s元 / 终生有效",
                                            DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice())));
                                }
                            } else {
                                if (DisplayUtil.DoubleToString(CarsMessage.get(position).getActivityPrice()).equalsIgnoreCase("0")) {
                                    apply_condition.setText(String.format("免费领取 / 专享" + CarsMessage.get(position).getValidDay() + "天星球特权",
                                            String.valueOf(CarsMessage.get(position).getValidDay())));
                                } else {
                                    apply_condition.setText(String.format("￥%s元 / 专享" + CarsMessage.get(position).getValidDay() + "天星球特权",
                                            DisplayUtil.formatZero(CarsMessage.get(position).getActivityPrice()),
                                            String.valueOf(CarsMessage.get(position).getValidDay())));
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

        // Elevation is set to 10 pixels and 3 is passed to setxTabDisplayNum. With three or fewer
        // cards the tabs are fixed; with more they scroll.
        ViewCompat.setElevation(tab, 10);
        tab.setxTabDisplayNum(3);
        tab.setupWithViewPager(pagerContent);
        if (mList.size() <= 3) {
            tab.setTabMode(XTabLayout.MODE_FIXED);
        } else {
            tab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * Validates the trimmed phone before requesting a code. The number must be non-empty and
     * exactly 11 characters long; only the length is checked, not the characters. Type 1 comes
     * from send_code and type 2 from speech.
     */
    private void getVerificationCode(final int type) {
        String phone = apply_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance().showShortToastCenter("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtil.getInstance().showShortToastCenter("手机号格式不正确");
            return;
        }
        getCode(type, phone);
    }

    /**
     * Makes the button disabling in onTick run once per countdown. onFinish resets it for the next
     * one.
     */
    boolean IsSend = false;

    /**
     * Requests a code with the phone and type, signed like the other calls. A rejected response
     * shows the server message and a network error is only logged. On success, a 60 s countdown
     * starts, ticking every 1000 ms, and a toast chosen by type confirms the request.
     */
    @SuppressLint("CheckResult")
    private void getCode(int type, String phone) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("type", type);
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String newSign = StarHttp.getSign(map);
        StarHttp.getService().getPlanetCode(newSign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.isSuccess()) {
                        ToastUtil.getInstance().showShortToastCenter(response.getMsg());
                    } else {
                        timer = new CountDownTimer(60 * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division by 1000 drops the fraction, so 59999 ms left
                                // shows "59s". Both buttons stay disabled until onFinish restores
                                // their state, text and colour.
                                send_code.setText(String.valueOf(millisUntilFinished / 1000) + "s");
                                if (!IsSend) {
                                    send_code.setEnabled(false);
                                    speech.setEnabled(false);
                                    speech.setTextColor(getResources().getColor(R.color.color_cccccc));
                                    IsSend = true;
                                }
                            }

                            @Override
                            public void onFinish() {
                                IsSend = false;
                                speech.setEnabled(true);
                                send_code.setEnabled(true);
                                send_code.setText("发送验证码");
                                speech.setTextColor(getResources().getColor(R.color.yellow3));
                            }

                        }.start();
                        // Type 1 confirms a code sent to the phone, and any other type confirms a
                        // voice call.
                        if (type == 1) {
                            ToastUtil.getInstance().showShortToastCenter("已向你绑定的手机发送验证码\n请您注意查收");
                        } else {
                            ToastUtil.getInstance().showShortToastCenter("已向你绑定的手机拨打验证码电话\n请您注意接听");
                        }
                    }
                }, throwable -> Log.d("onFailure", String.valueOf(throwable.getMessage())));
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }
}
