/*
 * Shows the promoter home page: the user's name and round avatar from locally stored user info,
 * plus earnings and invite counts from the TweeterMain request signed with the login token. Each
 * button opens a child page with request code 11. The invite page receives the sharing image and
 * URL from the last response, and the withdraw page receives the whole response. Data is reloaded
 * when a child returns result 11111, or when RxBus posts a refreshBean of type 1. That
 * subscription is kept in mDisposable and disposed in onDestroy.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.UserInfoBean;
import com.gt.planet.bean.result.tweeterMainResultBean;
import com.gt.planet.bean.rxbus.refreshBean;
import com.gt.planet.delegate.myplanet.InviteRecordDelegate;
import com.gt.planet.delegate.myplanet.profitRecordDelegate;
import com.gt.planet.delegate.myplanet.withdrawalRecordDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class TweeterMainDelegate extends PlaneDelegate {
    @BindView(R.id.tweeter_head)
    ImageView tweeter_head;
    @BindView(R.id.tweeter_name)
    TextView tweeter_name;
    @BindView(R.id.tweeter_money)
    TextView tweeter_money;
    @BindView(R.id.parents)
    TextView parents;
    @BindView(R.id.parents_today)
    TextView parents_today;
    @BindView(R.id.profitSumMoney)
    TextView profitSumMoney;
    @BindView(R.id.profitTodayMoney)
    TextView profitTodayMoney;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    /**
     * Both stay null until the first successful getData, so an early tap on add_parents hands
     * nulls to the invite page.
     */
    private String sharingImage ;
    private String sharingH5Url ;
    private UserInfoBean mUserInfo;
    /**
     * Holds the last non-null response, or null before one arrives, and is passed unchanged to
     * WithdrawingDelegate.
     */
    tweeterMainResultBean tweeterDataBean;
    protected CompositeDisposable mDisposable;

    /**
     * Every page is opened with request code 11, which onFragmentResult checks before reloading.
     */
    @OnClick({R.id.tweeter_instruct,R.id.profit,R.id.Invite,R.id.withdraw_title,R.id.withdraw_apply,R.id.add_parents,R.id.back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tweeter_instruct://规则说明
                startForResult(tweeterMessageDelegate.newInstance(),11);
                break;
                case R.id.profit://收益记录
                startForResult(profitRecordDelegate.newInstance(),11);
                break;
                case R.id.Invite://邀请记录
                    startForResult(InviteRecordDelegate.newInstance(),11);
                break;
                case R.id.withdraw_title://提现记录
                startForResult(withdrawalRecordDelegate.newInstance(),11);

                break;
                case R.id.withdraw_apply://提现
                    startForResult(WithdrawingDelegate.newInstance(tweeterDataBean),11);
                break;
                case R.id.back:
                getActivity().onBackPressed();
                break;
                case R.id.add_parents://邀请好友
                startForResult(TweeterInviteParentDelegate.newInstance(sharingImage,sharingH5Url),11);
                break;
            default:
                break;
        }
    }
    public static TweeterMainDelegate newInstance() {

        Bundle args = new Bundle();

        TweeterMainDelegate fragment = new TweeterMainDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegatetweeter_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The first load is posted to run 300 ms later; the locally stored user info below is
        // shown right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 300);
        // If no user info is stored, the name and avatar keep their layout defaults.
        mUserInfo = LocalDataManager.getInstance().getUserInfo();
        if (mUserInfo != null) {
            tweeter_name.setText(mUserInfo.getAccountName());
            // CircleCrop makes the avatar round; head_ic is shown while it loads and also when the
            // image URL is null.
            Glide.with(this).load(mUserInfo.getAccountImage()).apply(new RequestOptions()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.head_ic)
                    .fallback(R.mipmap.head_ic)).into(tweeter_head);
        }

    }
    private void getData() {
        // The same map produces both the request body and the sign, so both carry the same
        // parameters.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("loginToken", LocalDataManager.getInstance().getToken());
        final RequestBody body = StarHttp.getRequestBody(treeMap);
        final String sign = StarHttp.getSign(treeMap);
        StarHttp
                .getService()
                .TweeterMain(sign,body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<tweeterMainResultBean>(getContext()) {
                    @Override
                    protected void onSuccess(tweeterMainResultBean tweeterDataBean) {
                        // A null result leaves the previous values and sharing fields in place.
                        if (tweeterDataBean != null) {
                            TweeterMainDelegate.this.tweeterDataBean = tweeterDataBean;
                            sharingImage = tweeterDataBean.getSharingImage();
                            sharingH5Url = tweeterDataBean.getSharingH5Url();
                            // Money amounts are formatted by DisplayUtil.DoubleToString; invite
                            // counts use String.valueOf.
                            tweeter_money.setText(DisplayUtil.DoubleToString(tweeterDataBean.getAvailableWithdrawalMoney()));
                            parents.setText(String.valueOf(tweeterDataBean.getInviteSumNumber()));
                            parents_today.setText(String.valueOf(tweeterDataBean.getInviteTodayNumber()));
                            profitSumMoney.setText(DisplayUtil.DoubleToString(tweeterDataBean.getProfitSumMoney()));
                            profitTodayMoney.setText(DisplayUtil.DoubleToString(tweeterDataBean.getProfitTodayMoney()));
                        }

                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        // Failure handling is left entirely to BaseObserver, and the displayed
                        // values keep their previous state.
                        super.onFailure(errorCode, msg);
                    }
                });

    }
    @Override
    protected void init() {
        int  statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        // The top margin is the status bar height minus 5, so a 24-pixel bar gives 19; the cast
        // requires mTitle's parent to be a RelativeLayout.
        layoutParams.setMargins(0,statusBarHeight-5,0,0);
        mTitle.setLayoutParams(layoutParams);
        mDisposable = new CompositeDisposable();
        Disposable MinePageReceiver =
                RxBus.get().toObservable(refreshBean.class)
                        .subscribe(new Consumer<refreshBean>() {
                            @Override
                            public void accept(@NonNull refreshBean refresh) throws Exception {
                                // Only a refreshBean of type 1 triggers a reload; other types are
                                // ignored.
                                if (refresh.getType() == 1) {
                                    getData();
                                }
                            }
                        });
        mDisposable.add(MinePageReceiver);

    }
    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A reload needs both request code 11 and result code 11111.
        if (requestCode == 11 && resultCode == 11111) {
            getData();
        }
        // Runs after every child result, setting colour 0 in place of any colour a child such as
        // the invite page set.
        util.setStatusBarNull(getActivity(),0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除所有订阅
        if (mDisposable != null) {
            // Disposing ends the RxBus subscription, so a later refreshBean cannot call getData on
            // a destroyed page.
            mDisposable.dispose();
            mDisposable.clear();
        }
        util.setStatusBarNull(getActivity(),0);
    }
}
