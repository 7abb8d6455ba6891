/*
 * Shows a privileges screen with three tabbed pages (to be used, used, expired) and a text line
 * giving the count and original total price for the page in view. init starts a signed request
 * whose result is kept in NumData, builds the pager 300 ms later if the fragment is still
 * attached, and subscribes to RxBus refresh events that show or hide a blurred backdrop. Both the
 * request callback and the page listener read the pager position to choose which pair of totals to
 * print, so whichever runs last sets the text. onDestroy clears the page list and disposes the bus
 * subscription, while the request is disposed by the lifecycle at ON_DESTROY.
 */
package com.gt.planet.delegate.my.myplanetpower;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.SearchActivity;
import com.gt.planet.adapter.GoodSaleAdapter;
import com.gt.planet.bean.result.getValueResultBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.other.BlurUtil;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class MyPlanetPowerDelegate extends PlaneDelegate {

    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.pagerContent)
    ViewPager mPagerContent;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.main_content)
    LinearLayout mMainContent;
    @BindView(R.id.value_number)
    TextView mValueNumber;
    @BindView(R.id.all_bg)
    TextView mAllBg;
    /**
     * Holds the RxBus subscription made in initRxjava; it stays null until init runs, which is why
     * onDestroy checks it.
     */
    protected CompositeDisposable mDisposable;
    /**
     * Last totals returned by getValue; null until a request succeeds, and the page listener
     * prints nothing while it is null.
     */
    getValueResultBean NumData;
    /**
     * Pages in tab order, where index 0 is to be used, 1 is used and 2 is expired; getValue and
     * onPageSelected use the same indices to pick their text.
     */
    private List<Fragment> fragments;
    private PopupWindow popupwindow;

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static MyPlanetPowerDelegate newInstance() {

        Bundle args = new Bundle();

        MyPlanetPowerDelegate fragment = new MyPlanetPowerDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.my_planet_power_delegate;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData(Bundle savedInstanceState) {
        //修改状态栏背景颜色
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        // Pads the title bar by the status bar height so its contents sit below the transparent
        // status bar set above.
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void init() {
        Fresco.initialize(getContext());
        setTitle("我的特权");
        getValue();//获取我的特权的价值数量和总价格的数据
        // The pager is built 300 ms later on the main thread; isAdded skips the build if the
        // fragment was removed in the meantime, since getChildFragmentManager needs an attached
        // fragment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isAdded()) {
                    initFragment();
                }
            }
        }, 300);
        initRxjava();
    }


    @Override
    protected void titleLeft() {
        // A back press first closes an open popup and stays on this screen; only when no popup is
        // showing does it leave.
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            return;
        } else {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected void titleRight() {

    }

    @OnClick({R.id.select, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select:
                // Tapping select toggles the popup below the button, offset 5 px down; nothing
                // happens if no popup exists.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    return;
                }
                if (popupwindow != null) {
                    popupwindow.showAsDropDown(view, 0, 5);
                }
                break;
            case R.id.title_right:
                // An open popup is closed first and consumes the tap, so the search screen opens
                // only on a later tap.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    return;
                }
                // The search is a screen of this activity, not an activity of its own.
                start(new SearchActivity());
                // Slides the new screen in from the bottom.
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.out_not_anim);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (fragments != null) {
            fragments.clear();
        }
        // Disposing ends the bus subscription so scaleWindow is not called on views that are going
        // away; super.onDestroy runs last.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable.clear();
        }
        super.onDestroy();
    }


    private void initRxjava() {
        mDisposable = new CompositeDisposable();
        Disposable subscribe = RxBus.get().toObservable(refreshRxBusBean.class)
                .subscribe(new Consumer<refreshRxBusBean>() {
                    @Override
                    public void accept(@NonNull refreshRxBusBean msg) throws Exception {
                        // Type 11111 shows the blurred backdrop, type 0 hides it, and any other
                        // type is ignored.
                        if (msg.getType() == 11111) {
                            scaleWindow(true);
                        } else if (msg.getType() == 0) {
                            scaleWindow(false);
                        }
                    }
                });
        mDisposable.add(subscribe);
    }


    /**
     * 弹窗是否显示
     */
    private void scaleWindow(boolean show) {
        if (show) {
            mAllBg.setVisibility(View.VISIBLE);
            // Builds a blurred bitmap from the activity through BlurUtil and sets it as mAllBg's
            // background, so the backdrop is made fresh on each show event.
            Bitmap bitmap = BlurUtil.getBlurBackground(getActivity());
            Drawable drawable = ImageUtils.bitmap2Drawable(bitmap);
            mAllBg.setBackground(drawable);
        } else {
            mAllBg.setVisibility(View.GONE);
        }
    }


    //获取我的特权的剩余待使用特权
    public void getValue() {
        // The token is the only parameter; TreeMap keeps keys sorted, and the sign and the body
        // are both built from this same map.
        TreeMap map = new TreeMap<>();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        String sign = StarHttp.getSign(map);
        RequestBody requestBody = StarHttp.getRequestBody(map);
        // The request runs on the io scheduler and is delivered on the main thread; autoDisposable
        // drops the reply if the fragment reaches ON_DESTROY first.
        StarHttp.getService()
                .getValue(sign, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<getValueResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(getValueResultBean bean) {
                        NumData = bean;
                        if (mValueNumber != null) {
                            // Picks the text for the page now shown; before the pager has an
                            // adapter the current item is 0, so a reply arriving inside the 300 ms
                            // delay prints the to-be-used line.
                            int current = mPagerContent != null ? mPagerContent.getCurrentItem() : 0;
                            if (current == 1) {
                                mValueNumber.setText(String.format("已使用特权%s份，原价总价值%s元", String.valueOf(bean.getUsedNumber()), String.valueOf(CommonMethod.formatZero(bean.getUsedPrice()))));
                            } else if (current == 2) {
                                mValueNumber.setText(String.format("已过期特权%s份，原价总价值%s元", String.valueOf(bean.getOverdueNumber()), String.valueOf(CommonMethod.formatZero(bean.getOverduePrice()))));
                            } else {
                                mValueNumber.setText(String.format("剩余待使用特权%s份，原价总价值%.2f元", String.valueOf(bean.getToBeUsedNumber()), bean.getToBeUsedPrice()));
                            }
                        }

                    }

                    @Override
                    protected void onFailure(int code, String error) {
                        super.onFailure(code, error);
                    }
                });
    }


    private void initFragment() {
        // Page order here must match the titles below and the position cases in the listener.
        fragments = new ArrayList<>();
        fragments.add(MyPlanetPowerUnUserAdaptDelegate.newInstance());
        fragments.add(MyPlanetPowerUserAdaptDelegate.newInstance());
        fragments.add(MyPlanetPowerUseedAdaptDelegate.newInstance());

        ArrayList<String> titles = new ArrayList<>();
        titles.add("待使用");
        titles.add("已使用");
        titles.add("已过期");

        GoodSaleAdapter goodsSaleAdapter = new GoodSaleAdapter(getChildFragmentManager(), fragments, titles);
        mPagerContent.setAdapter(goodsSaleAdapter);
        new GoodSaleAdapter(getChildFragmentManager(), fragments, titles).notifyDataSetChanged();
        // A limit of 2 keeps both neighbours of any page alive, so all three pages stay loaded
        // while switching tabs.
        mPagerContent.setOffscreenPageLimit(2);
        mPagerContent.setCurrentItem(0);
        mPagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Without totals the text is left as it is; the next getValue reply fills it in
                // for whichever page is then current.
                if (NumData == null || mValueNumber == null) {
                    return;
                }
                String number = "";
                String price = "";
                // Each case formats the count and a price passed through CommonMethod.formatZero;
                // for example, on page 1 with 3 used items the text reads as 3 used privileges
                // followed by their total.
                switch (position) {
                    case 0:
                        number = String.valueOf(NumData.getToBeUsedNumber());
                        price = String.valueOf(CommonMethod.formatZero(NumData.getToBeUsedPrice()));
                        mValueNumber.setText(String.format("剩余待使用特权%s份，原价总价值%s元", number, price));
                        break;
                    case 1:
                        number = String.valueOf(NumData.getUsedNumber());
                        price = String.valueOf(CommonMethod.formatZero(NumData.getUsedPrice()));
                        mValueNumber.setText(String.format("已使用特权%s份，原价总价值%s元", number, price));
                        break;
                    case 2:
                        number = String.valueOf(NumData.getOverdueNumber());
                        price = String.valueOf(CommonMethod.formatZero(NumData.getOverduePrice()));
                        mValueNumber.setText(String.format("已过期特权%s份，原价总价值%s元", number, price));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ViewCompat.setElevation(mTab, 10);
        // The tabs take their labels from the adapter's page titles and follow the pager's
        // selection both ways.
        mTab.setupWithViewPager(mPagerContent);
    }

}
