/*
 * Drives a home screen page that shows the signed-in user's points, avatar, card number and entry
 * rows, and routes taps to other pages through the parent HomeMainDelegate. init() wires two RxBus
 * streams. One toggles a notice dot. The other builds and shows a points-reward popup through the
 * handler. setUserInfo() re-reads the user from LocalDataManager each time the page becomes
 * visible and shows or hides rows from that user's URLs and stored flags. Scroll and
 * pull-to-refresh listeners fade in the title bar and pad the scroll content. The two disposable
 * containers created in init() are released in onDestroy().
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gt.planet.R;
import com.gt.planet.bean.UserInfoBean;
import com.gt.planet.bean.rxbus.JpushResultTypeBean;
import com.gt.planet.bean.rxbus.SocketPrivilegeBean;
import com.gt.planet.bean.rxbus.SocketTypeBean;
import com.gt.planet.circleimage.BorderTextView;
import com.gt.planet.delegate.home.other.AddShopDelegate;
import com.gt.planet.delegate.home.other.InstructionsDelegate;
import com.gt.planet.delegate.home.other.RecordListDelegate;
import com.gt.planet.delegate.home.other.TweeterDelegate;
import com.gt.planet.delegate.home.other.TweeterMainDelegate;
import com.gt.planet.delegate.home.other.UserInfoDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.home.other.noticeListDelegate;
import com.gt.planet.delegate.home.other.packetListDelegate;
import com.gt.planet.delegate.home.other.setDetailDelegate;
import com.gt.planet.delegate.login.LoginDelegate;
import com.gt.planet.delegate.myplanet.IntegrateRecordDelegate;
import com.gt.planet.delegate.splash.PrivilegeDelegate;
import com.gt.planet.greendao.MessageDao;
import com.gt.planet.picture.MyGridLayoutManager;
import com.gt.planet.slide.IInterceptChecker;
import com.gt.planet.slide.MusicButton;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.PlaneUtils;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.ScreenUtils;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;
import com.gt.planet.view.SmartTwo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;
import cydezo.com.paperplane.utils.imagePick.GlideImageLoader;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the home page's second tab. checkIfIntercept always answers true to the slide
 * interceptor.
 */
public class HomeTwoDelegate extends PlaneDelegate implements IInterceptChecker {
    @BindView(R.id.integral)
    RelativeLayout mIntegral;
    @BindView(R.id.notice_title)
    RelativeLayout notice_title;
    @BindView(R.id.notice_title2)
    RelativeLayout notice_title2;
    @BindView(R.id.notice_icon)
    TextView notice_icon;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.iv_icon)
    AppCompatImageView mIvIcon;
    @BindView(R.id.planet_icon)
    ImageView planet_icon;
    @BindView(R.id.two_animate_bg)
    MusicButton two_animate_bg;
    @BindView(R.id.tv_car_number)
    AppCompatTextView tv_car_number;
    @BindView(R.id.user_name)
    RelativeLayout user_name;
    @BindView(R.id.tv_loginIn)
    TextView mTvLoginIn;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_name)
    AppCompatTextView mTvName;
    @BindView(R.id.refreshLayout)
    SmartTwo refreshLayout;
    @BindView(R.id.apply_car)
    TextView apply_car;
    @BindView(R.id.apply_car_status)
    BorderTextView apply_car_status;
    @BindView(R.id.food_title)
    RelativeLayout food_title; //星球美食
    @BindView(R.id.food_title_line)
    TextView food_title_line;
    @BindView(R.id.planet_packet_title)
    RelativeLayout planet_packet_title; //星球钱包
    @BindView(R.id.planet_packet_title_line)
    TextView planet_packet_title_line;
    @BindView(R.id.nest_scroll)
    NestedScrollView nest_scroll;
    @BindView(R.id.bg_two)
    ImageView bg_two;
    private TextView test;
    /**
     * Holds four reward-type labels. The socket consumer picks its label on its own and does not
     * read this array.
     */
    String[] mCoinType = {"消费赠送", "充值赠送","评价赠送","办卡赠送"};

    /**
     * Holds the JPush-result subscription made in init(). It is disposed in onDestroy() so the
     * notice dot is no longer touched after the fragment is gone.
     */
    protected CompositeDisposable mDisposable;
    /**
     * Holds the socket-type subscription made in initRxbus(). It is disposed in onDestroy()
     * together with mDisposable.
     */
    protected CompositeDisposable mSocketDisposable;
    /**
     * Caches the last user read by setUserInfo(). It is null while logged out, so click paths that
     * read it check login first.
     */
    UserInfoBean Userbean;
    MessageDao messageDao;
    private boolean isInTouch;
    private List<com.gt.planet.greendao.Message> list;
    private DataLIstAdapter mDataListAdapter;
    private BottomSheetBehavior<RelativeLayout> mSheetBehavior;
    private int mOffset = 0;
    /**
     * Points-reward popup. initpopupWindow() replaces it on every socket event of type 2, and the
     * handler's message 0 shows it.
     */
    private PopupWindow mPopWindow;
    /**
     * Popup holding the picker built once in initData(Bundle). Its picker value is only logged.
     */
    private PopupWindow mPopWindowCancelCode;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Skips showing when no popup has been built yet or the fragment has no root
                    // view to anchor to.
                    if (mPopWindow != null && getView() != null) {
                        mPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    }
                    break;
            }
        }
    };
    private List<String> mDatas = new ArrayList<>();
    private List<String> mDatasList = new ArrayList<>();

    private int KEY_H5 = 1;


    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static HomeTwoDelegate newInstance() {
        Bundle bundle = new Bundle();
        HomeTwoDelegate fragment = new HomeTwoDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected Object setLayout() {
        return R.layout.delegate_home_two;
    }

    /**
     * Builds a new full-screen popup for a points award. status is the reward label, and amount is
     * the already formatted number that the rolling text animates to.
     */
    private void initpopupWindow(String status, String amount) {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gold_coin, null);
        ImageView coin = contentView.findViewById(R.id.coin);
        TextView integrate_detail = contentView.findViewById(R.id.integrate_detail);
        RollingTextView rollingTextView = (RollingTextView) contentView.findViewById(R.id.carryTextView);
        TextView jifen_style = (TextView) contentView.findViewById(R.id.jifen_style);
        RelativeLayout title = (RelativeLayout) contentView.findViewById(R.id.title);
        jifen_style.setText(status);
        // Limits the character order to digits, so the carry-bit strategy scrolls each digit
        // downward. Setting "0" first makes the text roll from zero up to amount instead of
        // appearing at once.
        rollingTextView.setAnimationDuration(500L);
        rollingTextView.addCharOrder("0123456789");
        rollingTextView.setCharStrategy(Strategy.CarryBitAnimation(Direction.SCROLL_DOWN));
        rollingTextView.setText("0");
        rollingTextView.setText(amount);
        initImage(coin);
        // Tapping the popup's title area closes it.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭popupWindow
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
        integrate_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the points record only when the parent reports a login and a user is
                // cached. If the user is missing, the popup still closes but nothing opens.
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    if (mPopWindow != null) {
                        mPopWindow.dismiss();
                    }
                    if (Userbean != null)
                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(IntegrateRecordDelegate.newInstance(Userbean.getIntegral()), 22222);
                }
            }
        });
        mPopWindow = new PopupWindow(contentView);
        //设置宽度
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击外部收起
        mPopWindow.setOutsideTouchable(true);
        //设置获取焦点
        mPopWindow.setFocusable(true);
        //设置动画
        mPopWindow.setAnimationStyle(R.style.AnimTopRightRed);
    }

    /**
     * Loads the coin image on the activity's UI thread. It skips the load if the fragment has lost
     * its context by the time the Runnable runs.
     */
    public void initImage(ImageView coin) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    Glide.with(getContext()).load(R.drawable.gold_coin).into(coin);
                }
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initpopupWindowCancelCode();

        // Waits 500 ms, then makes the animated view a square with sides equal to the screen
        // width. It then sets its top to minus that width. For a 1080-pixel-wide screen, the view
        // becomes 1080 by 1080 and its top is set to -1080.
        two_animate_bg.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams detailsLayoutParams1 = (RelativeLayout.LayoutParams) two_animate_bg.getLayoutParams();
                detailsLayoutParams1.width = ScreenUtils.getScreenWidth();
                detailsLayoutParams1.height = ScreenUtils.getScreenWidth();
                two_animate_bg.setLayoutParams(detailsLayoutParams1);
                two_animate_bg.setTop(-ScreenUtils.getScreenWidth());
            }
        }, 500);
        // Both images load only while attached, because Glide.with needs a live context.
        if (getContext() != null) {
            Glide.with(getContext()).load(R.drawable.two_gif_bg).into(bg_two);
            Glide.with(getContext()).load(R.drawable.test).into(two_animate_bg);
        }
        nest_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The notice row and the title bar swap places at a scroll of 100. The notice row
                // hides exactly when the title bar below becomes visible.
                notice_title.setVisibility(oldScrollY > 100 ? View.INVISIBLE : View.VISIBLE);
                // Alpha is oldScrollY divided by 250 before rounding. For example, 150 gives 0.6
                // and 250 gives 1.0, so the title is fully opaque from about 250 pixels of scroll.
                mTitle.setAlpha((float) util.round(oldScrollY / 500.0 * 2, 1));
                // The title is visible for any oldScrollY above 100. Anything at or below 100
                // falls through to the last branch and hides it.
                if (oldScrollY > 100 && oldScrollY < 200) {
                    mTitle.setVisibility(View.VISIBLE);
                } else if (oldScrollY >= 200 && oldScrollY < 350) {
                    mTitle.setVisibility(View.VISIBLE);
                } else if (oldScrollY >= 350) {
                    mTitle.setVisibility(View.VISIBLE);
                } else {
                    mTitle.setVisibility(View.INVISIBLE);
                }
                // Past 100 pixels, the status bar gets a half-transparent color. The title is
                // padded down by the status bar height so its content is not drawn under the bar.
                if (oldScrollY > 100) {
                    util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
                    int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
                    mTitle.setPadding(0, statusBarHeight, 0, 0);
                } else {
                    util.setStatusBarNull(getActivity(), 0);
                }

            }
        });

        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // The title bar hides while the header is pulled, since the scroll content is
                // being pushed down.
                mTitle.setVisibility(View.INVISIBLE);
                // Pads the content by the visible part of the header. With a 200-pixel header
                // pulled to percent 0.5, the top padding is 100 pixels.
                nest_scroll.setPadding(0, (int) (headerHeight * percent), 0, 0);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight,
                                          int extendHeight) {
                // Keeps the padding in step with the header while it springs back, so the content
                // returns to the top as percent falls to 0.
                nest_scroll.setPadding(0, (int) (headerHeight * percent), 0, 0);
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight,
                                        int extendHeight) {
            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight,
                                          int extendHeight) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mSocketDisposable != null) {
            mSocketDisposable.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes the reward popup when the page is hidden, so it does not stay over another tab.
        if (hidden) {
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Handles only request code 1000 with result -1, the platform's RESULT_OK. If the network
        // is still down, the Wi-Fi page opens again with the same code, so this repeats until a
        // connection exists.
        if (requestCode == 1000 && resultCode == -1) {
            if (!ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }


    @Override
    protected void init() {
        initRxbus();
        initAminate();
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_login.getLayoutParams();
        // Pushes the login row below the status bar, with an extra top margin of 77 added to the
        // status bar height.
        params.setMargins(0, statusBarHeight + 77, 0, 0);
        rl_login.setLayoutParams(params);
        mDisposable = new CompositeDisposable();
        Disposable subscribe = RxBus.get().
                toObservable(JpushResultTypeBean.class).
                subscribe(new Consumer<JpushResultTypeBean>() {
                    @Override
                    public void accept(@NonNull JpushResultTypeBean jpushResultTypeBean) throws Exception {
                        // Type 1 shows the notice dot and type 2 hides it. Any other type leaves
                        // it unchanged.
                        if (jpushResultTypeBean.getType() == 1) {
                            notice_icon.setVisibility(View.VISIBLE);
                        } else if (jpushResultTypeBean.getType() == 2) {
                            notice_icon.setVisibility(View.INVISIBLE);
                        }
                    }
                });
        mDisposable.add(subscribe);
        // Turns off swipe-back so horizontal swipes on the home page do not close it.
        setSwipeBackEnable(false);
        initView();
        initImagePicker();
        initData();
        initDataList();
    }

    /**
     * Starts the background view's playback and the floating motion of the planet icon, using the
     * two timing values passed to MusicButton.initFloat.
     */
    public void initAminate() {
        two_animate_bg.playMusic();
        MusicButton.initFloat(planet_icon, 10000, 3000);
    }

    public void initRxbus() {
        mSocketDisposable = new CompositeDisposable();
        Disposable subscribe = RxBus.get().
                toObservable(SocketTypeBean.class).
                subscribe(new Consumer<SocketTypeBean>() {
                    @Override
                    public void accept(@NonNull SocketTypeBean socketTypeBean) throws Exception {
                        // Only socket events of type 2 trigger the reward popup. The award amount
                        // and its label come from the stored privilege, not from the event. An
                        // integral type of 1 picks the evaluation label, and any other value picks
                        // the recharge label.
                        if (socketTypeBean.getType() == 2) {
                            SocketPrivilegeBean privilege = LocalDataManager.getInstance().getPrivilege();
                            String status = privilege.getIntegralType() == 1 ? "评价赠送" : "充值赠送";
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initpopupWindow(status, DisplayUtil.DoubleToString(privilege.getGiveIntegral()));
                                }
                            });
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }
                });
        mSocketDisposable.add(subscribe);
    }


    /**
     * Refills the three menu labels, clearing first so a second call does not duplicate them.
     */
    private void initData() {
        mDatas.clear();
        mDatas.add("星球积分");
        mDatas.add("消费记录");
        mDatas.add("我的评价");
    }

    /**
     * Refills the two labels shown by DataLIstAdapter. The adapter binds an icon and a click
     * target only for positions 0 and 1, so the order here decides which row opens which page.
     */
    private void initDataList() {
        mDatasList.clear();
        mDatasList.add("星球红包");
        mDatasList.add("使用攻略");
    }

    /**
     * Converts dp to pixels using the display density, adding 0.5 before truncating to round. With
     * density 2.75, 10 dp gives 27.5 + 0.5 = 28 pixels.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns a three-column grid layout manager for a media list.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getContext(), 3);
        return gridLayoutManager;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Boolean isLogin = Hawk.get("is_login", false);
        PlaneUtils.getScreenBrightness(_mActivity);
    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void titleLeft() {

    }


    /**
     * Adapter over mDatasList. Each row is a text view with a left icon that opens a page through
     * the parent when the user is logged in.
     */
    private class DataLIstAdapter extends RecyclerView.Adapter<DataLIstAdapter.DataViewHolder> {

        @Override
        public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.data_list_layout, parent, false);
            return new DataViewHolder(root);
        }

        @Override
        public void onBindViewHolder(DataViewHolder holder, int position) {
            holder.item.setText(mDatasList.get(position));
            if (position == 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.two_packet);
                // setCompoundDrawables draws the drawable with its own bounds. Setting them to the
                // minimum size keeps the icon from being drawn at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.item.setCompoundDrawables(drawable, null, null, null);
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Position 0 opens the packet list. Like the other rows, it does nothing
                        // when the parent reports no login.
                        if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                            ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(packetListDelegate.newInstance(), 22222);
                        }
                    }
                });

            } else if (position == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.two_message);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.item.setCompoundDrawables(drawable, null, null, null);
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                            ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(InstructionsDelegate.newInstance(), 22222);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list. Rows past index 1 would show text but get no icon or
            // click handler.
            return mDatasList == null ? 0 : mDatasList.size();
        }

        class DataViewHolder extends RecyclerView.ViewHolder {

            TextView item;

            public DataViewHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.item);
            }
        }
    }

    /**
     * Configures the shared ImagePicker singleton for single-image picking with the camera option.
     * Selections are cropped to a circle and saved as 1000-by-1000-pixel files. Because the picker
     * is a singleton, these settings apply wherever it is used afterwards.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                  //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.CIRCLE);    //裁剪框的形状
        imagePicker.setFocusWidth(800);                      //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                     //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                        //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                        //保存文件的高度。单位像素
    }

    /**
     * Resets the view to the logged-out look: zero points, the login prompt shown, and the default
     * head image.
     */
    private void upLogoutUI() {
        mTvIntegral.setText(String.valueOf(0));
        updateLoginUI(false);
        mIvIcon.setImageResource(R.mipmap.head_ic);
    }


    /**
     * Rebuilds the user-dependent views from LocalDataManager. Called at startup and each time the
     * page becomes visible.
     */
    private void setUserInfo() {
        Userbean = LocalDataManager.getInstance().getUserInfo();
        if (Userbean != null) {
            // With a blank mess URL, the food row follows the stored "food_api" flag and shows
            // only when it equals 1. The default of -1 hides it. A non-blank URL always shows it.
            if (StringUtils.isSpace(Userbean.getMessUrl())) {
                int forPayment = Hawk.get("food_api", -1);
                food_title.setVisibility(forPayment == 1 ? View.VISIBLE : View.GONE);
                food_title_line.setVisibility(forPayment == 1 ? View.VISIBLE : View.GONE);
            } else {
                food_title.setVisibility(View.VISIBLE);
                food_title_line.setVisibility(View.VISIBLE);
            }
            mTvIntegral.setText(DisplayUtil.DoubleToString(Userbean.getIntegral()));
            mTvName.setText(Userbean.getAccountName());
            // The card-number row shows only for a non-blank number, prefixed by the card label.
            if (!StringUtils.isSpace(Userbean.getNumber())) {
                tv_car_number.setVisibility(View.VISIBLE);
                tv_car_number.setText("星球卡号：" + Userbean.getNumber());
            } else {
                tv_car_number.setVisibility(View.GONE);
            }
            // The wallet row and its divider both follow whether the dfpay URL is blank.
            planet_packet_title.setVisibility(StringUtils.isSpace(Userbean.getDfpayUrl())?View.GONE:View.VISIBLE);
            planet_packet_title_line.setVisibility(!StringUtils.isSpace(Userbean.getDfpayUrl())?View.VISIBLE:View.GONE);
            updateLoginUI(true);
            // Loads the avatar as a circle. The icon is shown as a placeholder while loading and
            // as a fallback when the image URL is null.
            Glide.with(this)
                    .load(Userbean.getAccountImage())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_icon_norm)
                            .fallback(R.mipmap.ic_icon_norm)
                    )
                    .into(mIvIcon);

        } else {
            // Without a user, the food row still follows "food_api", but the wallet row is always
            // hidden.
            int forPayment = Hawk.get("food_api", -1);
            food_title.setVisibility(forPayment == 1 ? View.VISIBLE : View.GONE);
            food_title_line.setVisibility(forPayment == 1 ? View.VISIBLE : View.GONE);
            planet_packet_title.setVisibility(View.GONE);
            planet_packet_title_line.setVisibility(View.GONE);
            upLogoutUI();
            updateLoginUI(false);
        }

    }


    /**
     * Loads a default circular head icon based on the stored "is_login" flag. setUserInfo() then
     * applies the real user data, or resets to the logged-out look.
     */
    private void initView() {
        final Boolean isLogin = Hawk.get("is_login", false);
        final boolean flag = isLogin;
        LocalDataManager.getInstance().getUserInfo();
        Glide.with(this).load(flag ? R.mipmap.ic_icon_norm : R.mipmap.head_ic)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mIvIcon);
        setUserInfo();
    }

    /**
     * Switches between the name block and the login prompt. Exactly one of them is visible at a
     * time.
     */
    private void updateLoginUI(boolean isLogin) {
        if (isLogin) {
            user_name.setVisibility(View.VISIBLE);
            mTvLoginIn.setVisibility(View.GONE);
        } else {
            user_name.setVisibility(View.GONE);
            mTvLoginIn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses reflection to find NumberPicker's divider-height field by name and set it to 2 pixels.
     * If no field has that name, the loop ends and the picker keeps its default.
     */
    private void setNumberPickerDivider(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Uses reflection to replace NumberPicker's selection divider with a solid color. If the field
     * is missing or inaccessible, the error is printed and the default divider stays.
     */
    private void setDividerColor(NumberPicker picker) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(getResources().getColor(R.color.line10)));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the full-screen popup with a six-entry picker. Picker values 0 to 5 map to the
     * displayed strings "1" to "6".
     */
    private void initpopupWindowCancelCode() {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_popuplayout_cancel_code, null);
        NumberPicker picker = contentView.findViewById(R.id.pickString);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView complete = contentView.findViewById(R.id.complete);
        final String[] displayedValues = {"1", "2", "3", "4", "5", "6"};
        picker.setDisplayedValues(displayedValues);
        picker.setMinValue(0);
        picker.setMaxValue(displayedValues.length - 1);
        // Value 4 preselects the fifth entry, "5".
        picker.setValue(4);
        setDividerColor(picker);
        setNumberPickerDivider(picker);
        // Blocking descendant focus stops the picker's inner edit field from taking focus and
        // opening a keyboard. Disabling wrap stops scrolling at "1" and "6".
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.d("265897455", String.valueOf(newVal));
            }
        });
        mPopWindowCancelCode = new PopupWindow(contentView);
        //设置宽度
        mPopWindowCancelCode.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        mPopWindowCancelCode.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景
        mPopWindowCancelCode.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击外部收起
        mPopWindowCancelCode.setOutsideTouchable(true);
        //设置获取焦点
        mPopWindowCancelCode.setFocusable(true);
        //设置动画
        mPopWindowCancelCode.setAnimationStyle(R.style.popwindow_upload_anim_style);

        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The complete button only shows a toast. The picked value is not read here.
                ToastUtil.getInstance().showShortToastCenter("敬请期待！");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindowCancelCode != null) {
                    mPopWindowCancelCode.dismiss();
                }
            }
        });
        mPopWindowCancelCode.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopWindowCancelCode != null) {
                    mPopWindowCancelCode.dismiss();
                }
            }
        });


    }


    /**
     * A case below only ever runs if its view's id also appears in this list, so adding a case
     * means adding its id here too.
     */
    @OnClick({R.id.tv_loginIn, R.id.tv_name, R.id.iv_icon, R.id.apply_car_status, R.id.rl_login,
            R.id.integral, R.id.planet_packet_title, R.id.food_title, R.id.notice_title2, R.id.notice_title,
            R.id.tugecao, R.id.plant_power, R.id.rl_data_content_layout, R.id.tv_tweeter, R.id.set_title,
            R.id.add_shop_title, R.id.rl_freedom, R.id.rl_comment, R.id.rl_record, R.id.rl_instructions,
            R.id.rl_starPower, R.id.rl_pass})
    public void onViewClicked(View view) {
        // Dispatches by view id. Most targets open a page through the parent with request code
        // 22222, and many are gated on the parent's login check. Ids in the list above with no
        // matching case, such as tv_name, rl_data_content_layout and rl_pass, do nothing when
        // clicked.
        switch (view.getId()) {
            case R.id.rl_login:
                // The stored "is_login" flag decides here. When logged out, the login page opens.
                // Otherwise, the user-info page opens with the current user.
                if (!Hawk.get("is_login", false)) {
                    login();
                }else{
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(UserInfoDelegate.newInstance(LocalDataManager.getInstance().getUserInfo()), 22222);
                }
                break;
            case R.id.set_title:
                ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(setDetailDelegate.newInstance(), 22222);
                break;
            case R.id.iv_icon:
                if (!Hawk.get("is_login", false)) {
                    login();
                } else {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(UserInfoDelegate.newInstance(LocalDataManager.getInstance().getUserInfo()), 22222);
                }
                break;
            // The card application page opens without any login check.
            case R.id.apply_car_status:
                ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(ApplyPlanetCarDelegate.newInstance(2, 0), 22222);
                break;

            case R.id.integral:
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    if (Userbean != null)
                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(IntegrateRecordDelegate.newInstance(Userbean.getIntegral()), 22222);
                }
                break;

            case R.id.add_shop_title:
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(AddShopDelegate.newInstance(), 22222);
                }
                break;
            case R.id.rl_freedom:
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(packetListDelegate.newInstance(), 22222);
                }
                break;
            case R.id.plant_power:
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(MyPlanetPowerDelegate.newInstance(), 22222);
                }
                break;
            case R.id.tv_tweeter:
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    // Star sellers go to the seller main page, and everyone else to the seller
                    // introduction page.
                    if(Userbean.isStarSeller()){
                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(TweeterMainDelegate.newInstance(), 22222);
                    }else{
                        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(TweeterDelegate.newInstance(), 22222);
                    }
                }
                break;
            case R.id.rl_record:
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(RecordListDelegate.newInstance(), 22222);
                }
                break;
            case R.id.rl_comment:
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(MyEvaluateDelegate.newInstance(), 22222);
                }
                break;
            case R.id.notice_title:
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(noticeListDelegate.newInstance(), 22222);
                }
                break;
            case R.id.notice_title2:
                if (((HomeMainDelegate) getParentFragment()).IsLogin()) {
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(noticeListDelegate.newInstance(), 22222);
                }
                break;
            case R.id.rl_starPower:
                if(((HomeMainDelegate) getParentFragment()).IsLogin()){
                    ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(PrivilegeDelegate.newInstance(null), 22222);
                }
                break;
            case R.id.tugecao:
                commonApiUtil.goH5Web(getActivity(), "https://support.qq.com/product/PRODUCT_ID", "qutucao");
                break;
            case R.id.food_title:
                // If no card number has been stored, an empty card number is appended to the
                // food URL.
                String cardNumber = Hawk.get("food_cardnumber", "");
                String url = "";
                // A logged-in user with a non-blank mess URL is sent there. Every other case opens
                // the food H5 page built from Configurator.foodUrl and the stored card number.
                if (LocalDataManager.getInstance().isLogin()) {
                    if (!StringUtils.isSpace(Userbean.getMessUrl())) {
                        url = Userbean.getMessUrl();
                    } else {
                        url = Configurator.foodUrl + "/static/h5/#/unionapp?CardNumber=" + cardNumber;
                    }
                } else {
                    url = Configurator.foodUrl + "/static/h5/#/unionapp?CardNumber=" + cardNumber;
                }
                commonApiUtil.goH5Web(getActivity(), url, "星球美食", "1");
                break;
            case R.id.rl_instructions:
                ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(InstructionsDelegate.newInstance(), 22222);
                break;
            case R.id.planet_packet_title:
                // Opens the wallet page only when the dfpay URL is non-null.
                if(Userbean.getDfpayUrl() != null){
                    commonApiUtil.goH5Web(getActivity(), Userbean.getDfpayUrl(), "星球钱包","2");
                }
                break;
            case R.id.tv_loginIn:
                if (!Hawk.get("is_login", false)) {
                    login();
                }
                break;

        }
    }

    /**
     * Opens the login page through the parent, using the same request code 22222 as the other
     * pages.
     */
    private void login() {
        ((HomeMainDelegate) getParentFragment()).startBrotherFragmentForResult(LoginDelegate.newInstance(2), 22222);
    }




    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Runs the PlaneUtils brightness call each time the page stops being visible.
        PlaneUtils.replyqScreenBrightness(_mActivity);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setUserInfo();


        // If either the update flag or the login flag is set, both are cleared. Only when neither
        // is set is the logout flag checked and cleared. So a pending logout flag survives a visit
        // that also had a login or update.
        boolean flag = LocalDataManager.getInstance().isUpDate2() || LocalDataManager.getInstance().isDoLoging2();
        if (flag) {
            LocalDataManager.getInstance().setDoLoging2(false);
            LocalDataManager.getInstance().setUpDate2(false);
        } else {
            boolean logout = LocalDataManager.getInstance().isDoLogout2();
            if (logout) {
                LocalDataManager.getInstance().setDoLogout2(false);
            }
        }

    }

    @Override
    public boolean checkIfIntercept() {
        return true;
    }

    /**
     * Rotation animation that adds nothing to RotateAnimation. This constructor treats pivotX and
     * pivotY as absolute pixel positions.
     */
    public class MusicAnim extends RotateAnimation {
        public MusicAnim(float fromDegrees,
                         float toDegrees,
                         float pivotX,
                         float pivotY) {
            // 从什么角度开始,转到什么角度结束,中心X,中心Y
            super(fromDegrees, toDegrees, pivotX, pivotY);

        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation transformation) {
            // interpolatedTime:当前的进度.在0->1之间.
            super.applyTransformation(interpolatedTime, transformation);
        }
    }
}
