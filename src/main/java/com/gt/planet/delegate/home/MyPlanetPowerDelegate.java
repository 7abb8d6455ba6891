/*
 * Shows the user's privileges in three tabbed pages (to use, used, expired), with one summary line
 * giving the count and total original price for the selected tab. init starts the value request
 * (getValue), builds the pager after a delay, and subscribes to RxBus refreshBean events that
 * animate main_content. getValue caches its result in NumData, and onPageSelected reads that cache
 * to rewrite the summary line when the tab changes. onDestroy clears the page list and disposes
 * the bus subscription held in mDisposable.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gt.planet.R;
import com.gt.planet.activity.SearchActivity;
import com.gt.planet.adapter.GoodSaleAdapter;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.AllShopResultBean;
import com.gt.planet.bean.result.getValueResultBean;
import com.gt.planet.bean.rxbus.refreshBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.RequestBody;

/**
 * 我的星球特权界面
 */
public class MyPlanetPowerDelegate extends PlaneDelegate {
    /**
     * These view fields are assigned by MyPlanetPowerDelegate_ViewBinding and set back to null on
     * unbind, which is why the delayed and asynchronous callbacks check them for null.
     */
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.pagerContent)
    ViewPager pagerContent;
    /**
     * The three page fragments, created in initFragment; null until the delayed build runs.
     */
    private List<Fragment> fragments;
    /**
     * Only read in this class: the title buttons dismiss it when it is showing and otherwise carry
     * out their normal action.
     */
    private PopupWindow popupwindow;
    /**
     * Created in init and holding the RxBus subscription; onDestroy disposes it.
     */
    protected CompositeDisposable mDisposable;
    private CommonAdapter<AllShopResultBean> mMenuAdapter;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    /**
     * Last successful getValue result; null until then, and while it is null, page changes leave
     * the summary text untouched.
     */
    getValueResultBean NumData;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.value_number)
    TextView value_number;


    /**
     * Creates the fragment with an empty argument Bundle; nothing in this class reads arguments.
     */
    public static MyPlanetPowerDelegate newInstance() {
        Bundle args = new Bundle();
        MyPlanetPowerDelegate fragment = new MyPlanetPowerDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void titleRight() {

    }

    /**
     * The page list is cleared and the bus subscription disposed before the superclass teardown
     * runs.
     */
    @Override
    public void onDestroy() {
        if (fragments != null)
            fragments.clear();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    protected Object setLayout() {
        return R.layout.my_planet_power_delegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The status bar is tinted, and the title is padded down by the status bar height so it is
        // not drawn beneath the bar; with a 24 px bar the title gets 24 px of top padding.
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);


    }

    @Override
    protected void init() {
        // Fresco is initialised with this context before the value request starts or any page is
        // created.
        Fresco.initialize(getContext());
        setTitle("星球特权");
        getValue();
        // The pager and tabs are built 300 ms after init, after getValue has started. Nothing is
        // built if pagerContent or tab is no longer bound when this fires.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (pagerContent != null && tab != null) {
                    initFragment();
                }
            }
        }, 300);

        mDisposable = new CompositeDisposable();
        // Bus events of type 11111 play the start animation on main_content, type 0 plays the end
        // animation, and any other type is ignored.
        Disposable disposable = RxBus.get().toObservable(refreshBean.class)
                .subscribe(new Consumer<refreshBean>() {
                    @Override
                    public void accept(@NonNull refreshBean Bean) throws Exception {
                        if (Bean.getType() == 11111) {
                            scaleWindow(true);
                        } else if (Bean.getType() == 0) {
                            scaleWindow(false);
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * With fill-after set, main_content keeps the final frame of whichever animation played last
     * until the other one is started.
     */
    private void scaleWindow(boolean flag) {
        Animation outAnimation;
        if (flag) {
            outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.start);
            outAnimation.setFillAfter(true);
            main_content.startAnimation(outAnimation);//开始动画
        } else {
            outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.end);
            outAnimation.setFillAfter(true);
            main_content.startAnimation(outAnimation);//开始动画
        }
    }


    /**
     * Back from the title first closes a showing popup; only when none is showing does it pass
     * back to the activity.
     */
    @Override
    protected void titleLeft() {
        //隐藏悬浮菜单
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Public wrappers that open a fragment through this delegate's start and startForResult.
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    public void startBrotherFragmentForResult(SupportFragment targetFragment, int requestCode) {
        startForResult(targetFragment, requestCode);
    }

    /**
     * Builds a request carrying only the login token, signs it, and sends it on the io scheduler;
     * the result is observed on the main thread with a dialog shown during the request.
     */
    public void getValue() {
        // 创建Map
        TreeMap params = new TreeMap<>();
        params.put("loginToken", LocalDataManager.getInstance().getToken());
        String sign = StarHttp.getSign(params);
        RequestBody requestBody = StarHttp.getRequestBody(params);
        StarHttp.getService()
                .getValue(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<getValueResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(getValueResultBean baseResultBean) {
                        // The result is cached before the view check, so later tab switches can
                        // use it even if the view was gone when it arrived.
                        NumData = baseResultBean;
                        if (value_number != null) {
                            // Page 0 is the initial tab, so the first text shows the to-be-used
                            // figures; with ToBeUsedNumber 3 it reads 剩余待使用特权3份 followed by the
                            // price as DisplayUtil.formatZero renders it.
                            int ToBeUsedNumber = baseResultBean.getToBeUsedNumber();
                            double ToBeUsedPrice = baseResultBean.getToBeUsedPrice();
                            value_number.setText(String.format("剩余待使用特权%s份，原价总价值%s元", String.valueOf(ToBeUsedNumber),
                                    String.valueOf(DisplayUtil.formatZero(ToBeUsedPrice))));
                        }
                    }

                    @Override
                    protected void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                    }
                });
    }

    /**
     * Both buttons first dismiss a showing popup. Otherwise title_right opens SearchActivity with
     * a slide-in-from-bottom transition, and select shows the popup 5 px below itself, but only if
     * the popup exists.
     */
    @OnClick({R.id.title_right, R.id.select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                } else {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.out_not_anim);
                }
                break;
            case R.id.select:
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                } else if (popupwindow != null) {
                    popupwindow.showAsDropDown(view, 0, 5);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Page order must match both the title list and the positions in onPageSelected: 0 is 待使用
     * (UnUser), 1 is 已使用 (User), 2 is 已过期 (Useed).
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(MyPlanetPowerUnUserAdaptDelegate.newInstance());
        fragments.add(MyPlanetPowerUserAdaptDelegate.newInstance());
        fragments.add(MyPlanetPowerUseedAdaptDelegate.newInstance());
        ArrayList<String> title = new ArrayList<>();
        title.add("待使用");
        title.add("已使用");
        title.add("已过期");
        GoodSaleAdapter goodPagerAdapter = new GoodSaleAdapter(getChildFragmentManager(),
                fragments, title);
        pagerContent.setAdapter(goodPagerAdapter);
        // With three pages and a limit of 2 on each side, every page stays alive from any
        // position, so switching tabs never recreates a page.
        pagerContent.setOffscreenPageLimit(2);//ViewPager的缓存为2帧
        // Starting on page 0 matches the to-be-used text that getValue writes.
        pagerContent.setCurrentItem(0);
        pagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each position picks its own count and price pair from the cached result;
                // positions outside 0 to 2 change nothing.
                if (NumData != null && value_number != null) {
                    switch (position) {
                        case 0:
                            int ToBeUsedNumber = NumData.getToBeUsedNumber();
                            double ToBeUsedPrice = NumData.getToBeUsedPrice();
                            value_number.setText(String.format("剩余待使用特权%s份，原价总价值%s元", String.valueOf(ToBeUsedNumber),
                                    String.valueOf(DisplayUtil.formatZero(ToBeUsedPrice))));
                            break;
                        case 1:
                            int UsedNumber = NumData.getUsedNumber();
                            double UsedPrice = NumData.getUsedPrice();
                            value_number.setText(String.format("剩余已使用特权%s份，原价总价值%s元", String.valueOf(UsedNumber),
                                    String.valueOf(DisplayUtil.formatZero(UsedPrice))));
                            break;
                        case 2:
                            int OverdueNumber = NumData.getOverdueNumber();
                            double OverduePrice = NumData.getOverduePrice();
                            value_number.setText(String.format("剩余已过期特权%s份，原价总价值%s元", String.valueOf(OverdueNumber),
                                    String.valueOf(DisplayUtil.formatZero(OverduePrice))));
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs are raised with an elevation of 10 and then built from the pager's adapter, so
        // they follow the page order above.
        ViewCompat.setElevation(tab, 10);
        tab.setupWithViewPager(pagerContent);
    }
}
