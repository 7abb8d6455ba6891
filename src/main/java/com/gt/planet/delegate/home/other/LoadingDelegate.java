/*
 * Shows a loading animation while it fetches one member's info from the server, then replaces
 * itself with the shop detail screen. The newInstance factories store ids in the arguments bundle.
 * initData reads them back, styles the status bar, reveals the title and content after 1.5
 * seconds, and schedules getData after the optional delay. Without a network it opens the Wi-Fi
 * screen for request 1000, and onFragmentResult then retries, reopens that screen or finishes the
 * activity. getData signs a key-sorted parameter map; on success it swaps in ShopDetailDelegate,
 * and a 3001 failure opens the login screen before going back.
 */
package com.gt.planet.delegate.home.other;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.result.FirstmemberListResultBean;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.LocationUtils;
import com.gt.planet.utils.util;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.TimeUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class LoadingDelegate extends PlaneDelegate {

    /**
     * Checked in onSuccess: while false the shop detail screen is opened, when true the success
     * result is dropped.
     */
    private boolean IsBack = false;
    private String typeName;
    private int memberId;
    private int IndustryId;
    /**
     * Delay in milliseconds before getData runs; it is 0 when the "time" argument is absent.
     */
    private int mTime = 0;
    private int type;
    private int activityId;
    private long itemId;
    /**
     * Stays -1 unless the four-argument item factory set it; any other value makes getData send
     * the discount item parameters and load memberId instead of the stored record's member.
     */
    private int activityType;


    /**
     * @param activityId 活动ID
     */
    public static LoadingDelegate newInstance(int activityId) {

        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        LoadingDelegate fragment = new LoadingDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param memberId 成员ID
     * @param type     类型
     */
    public static LoadingDelegate newInstance(int memberId, int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("memberId", memberId);
        bundle.putInt("type", type);
        LoadingDelegate fragment = new LoadingDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used for a discount item: the stored activityType, even 0, is not -1, so getData adds the
     * item type, item id and highlight tags.
     */
    public static LoadingDelegate newInstance(int memberId, int type, long itemId,
                                              int activityType) {

        Bundle bundle = new Bundle();
        bundle.putInt("memberId", memberId);
        bundle.putInt("type", type);
        bundle.putLong("itemId", itemId);
        bundle.putInt("activityType", activityType);
        LoadingDelegate fragment = new LoadingDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param memberId 成员ID
     * @param type     类型
     * @param time     进入商家详情的延迟时间
     */
    public static LoadingDelegate newInstance(int memberId, int type, int time) {

        Bundle bundle = new Bundle();
        bundle.putInt("memberId", memberId);
        bundle.putInt("type", type);
        bundle.putInt("time", time);
        LoadingDelegate fragment = new LoadingDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * @param memberId 成员ID
     * @param type     类型
     * @param time     进入商家详情的延迟时间
     * @param activityId 活动ID
     */
    public static LoadingDelegate newInstance(int memberId, int type, int time, int activityId) {

        Bundle bundle = new Bundle();
        bundle.putInt("memberId", memberId);
        bundle.putInt("type", type);
        bundle.putInt("activityId", activityId);
        bundle.putInt("time", time);
        LoadingDelegate fragment = new LoadingDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * With an empty bundle every id reads back as -1 and the delay as 0, so getData loads the
     * member from the locally stored record.
     */
    public static LoadingDelegate newInstance() {

        Bundle bundle = new Bundle();
        LoadingDelegate fragment = new LoadingDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_loading;
    }

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.main_content)
    RelativeLayout mMainContent;

    @BindView(R.id.content_main)
    LinearLayout mContentMain;


    @Override
    protected void initData(Bundle rootView) {

        type = rootView.getInt("type", -1);
        // Makes the status bar transparent; the title is then padded by the status bar height so
        // its content sits below the bar.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor
                (getActivity(), R.color.transparent), false);
        //获取状态栏高度
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        //沉浸式状态栏
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        // Title and main content start hidden and are shown by the runnable 1.5 seconds later; its
        // null checks cover views that were set to null by unbinding before it ran.
        mTitle.setVisibility(View.GONE);
        if (getContext() != null)
            Glide.with(getContext()).load(R.drawable.refreshing)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.refreshing)//正在加载中的图片
                            .fallback(R.drawable.refreshing)//异常时候显示的图片
                    )
                    .into(mImage);
        // Posted to the main looper because it changes view visibility.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTitle != null)
                    mTitle.setVisibility(View.VISIBLE);
                if (mMainContent != null)
                    mMainContent.setVisibility(View.VISIBLE);
            }
        }, 1500);
        memberId = rootView.getInt("memberId", -1);
        itemId = rootView.getLong("itemId", -1);
        type = rootView.getInt("type", -1);
        activityId = rootView.getInt("activityId", -1);
        activityType = rootView.getInt("activityType", -1);

        typeName = rootView.getString("typeName");
        IndustryId = rootView.getInt("IndustryId", -1);
        mTime = rootView.getInt("time", 0);
        // With a network, getData runs after mTime ms; isAdded skips it if the fragment was
        // detached meanwhile, e.g. time 2000 and the user leaves after one second.
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isAdded()) {
                        getData();
                    }
                }
            }, mTime);
        } else {
            //没有打开网络
            cls = LoadingDelegate.class;
            // Request code 1000 is the one matched in onFragmentResult, which decides between
            // retrying and finishing.
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    @Override
    protected void init() {
        setTitle("样子");

    }

    /**
     * Taps on the loading image are received but change nothing.
     */
    @OnClick({R.id.image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image:
                break;
            default:
                break;
        }
    }

    @Override
    protected void titleLeft() {
        Bundle bundle = new Bundle();
        // Reports RESULT_OK with an empty bundle before leaving.
        setFragmentResult(RESULT_OK, bundle);
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Request 1000 with RESULT_OK means the Wi-Fi screen returned OK: retry if a network is up
        // now, otherwise show it again. Any other result finishes the host activity.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                //没有打开网络
                startForResult(WifiDelegate.newInstance(), 1000);

            }

        } else {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds the member info request. The TreeMap keeps keys sorted, and the same map feeds both
     * the body and the signature, so every parameter has to be put before getRequestBody and
     * getSign are called.
     */
    private void getData() {

        FirstmemberListResultBean.RecordsEntity recordsBean = LocalDataManager.getInstance()
                .getRecordsBean();
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // Highlight tags wrap matches in a colored font tag; preTags opens it and postTags closes
        // it.
        if (activityType != -1) {
            treeMap.put("discountServiceGoodsType", type);
            treeMap.put("discountServiceGoodsId", itemId);
            //设置html高亮标签
            treeMap.put("postTags", "</font>");
            treeMap.put("preTags", "<font color=#e6b84f>");
        }
        treeMap.put("loginToken"
                , LocalDataManager.getInstance().getToken());
        // beginTime and endTime come from TimeUtils and are always sent, for every kind of
        // request.
        treeMap.put("beginTime", TimeUtils.getLocationTime());
        treeMap.put("endTime", TimeUtils.getNextDay());
        if (activityId != -1) {
            // Widened to long, so this parameter is stored as a Long rather than an Integer.
            treeMap.put("activityId", (long) activityId);
        }

        Location location = LocationUtils.getInstance(getContext()).showLocation();
        // Location is optional: without a fix the latitude and longitude keys are left out, and
        // with one they are sent as decimal strings.
        if (location != null) {
            treeMap.put("latitude", String.valueOf(location.getLatitude()));
            treeMap.put("longitude", String.valueOf(location.getLongitude()));
        }
        RequestBody body = StarHttp.getRequestBody(treeMap);
        String sign = StarHttp.getSign(treeMap);
        // Chooses whose info to load. Example: newInstance(42, 1) loads member 42, while
        // newInstance(42, 2) ignores 42 and uses the stored record's member id, because
        // activityType is -1 and type is not 1.
        String member = (activityType != -1 || type == 1) ? String.valueOf
                (memberId) : String.valueOf(recordsBean.getMemberId());
        // AutoDispose ends the subscription at ON_DESTROY, so neither callback runs after the
        // fragment is destroyed.
        StarHttp.getService().getMemberInfo(member, sign, body)
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable
                        (AndroidLifecycleScopeProvider.from(this, Lifecycle.Event
                                .ON_DESTROY)))
                .subscribe(new BaseObserver<MemberInfoResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(MemberInfoResultBean data) {
                        if (!IsBack) {
                            // Sets a 300 ms fade from 0.1 to 0 alpha, with no child delay, as the
                            // content container's layout animation before the screen changes.
                            AnimationSet animationSet = new AnimationSet(true);
                            Animation alphaAnimation = new AlphaAnimation(0.1f, 0.0f);
                            alphaAnimation.setDuration(300);
                            animationSet.addAnimation(alphaAnimation);
                            LayoutAnimationController controller = new LayoutAnimationController
                                    (animationSet, 0);
                            mContentMain.setLayoutAnimation(controller);
                            if (getActivity() != null)
                                util.setStatusBarNull(getActivity(), Color.TRANSPARENT);
                            Bundle bundle = new Bundle();
                            // Reports result code 111 with an empty bundle, then startWithPop
                            // replaces this screen so back does not return to the loader.
                            setFragmentResult(111, bundle);
                            // itemId is narrowed to int here; its default of -1 stays -1.
                            startWithPop(ShopDetailDelegate.newInstance(data, type, activityId, (int) itemId));
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // Code 3001 opens the login activity with type 2 and an empty url, sliding
                        // in from the bottom; every failure then shows the message and goes back.
                        if (code == 3001) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("url", "");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom,
                                    R.anim.activity_stay);
                        }
                        ToastUtil.getInstance().showShortToastCenter(msg);
                        if (getActivity() != null)
                            getActivity().onBackPressed();
                    }
                });
    }


}
