/*
 * Shows the "my evaluations" screen: a tab strip above a two-page pager that holds the pending and
 * finished evaluation lists. init sets the title and subscribes to two RxBus event types whose
 * counts relabel the first and second tab. It then posts initFragment 300 ms later, which builds
 * both child pages and ties the tab strip to the pager. initData pushes the title bar below the
 * status bar. onDestroy clears the page list and the subscriptions, and drops any handler post
 * that is still pending.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.gt.planet.R;
import com.gt.planet.activity.SearchActivity;
import com.gt.planet.adapter.GoodSaleAdapter;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.TabTypeBean;
import com.gt.planet.bean.payResultTypeBean;
import com.gt.planet.bean.result.AllShopResultBean;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 *
 * 我的评价
 *
 * **/
public class MyEvaluateDelegate extends PlaneDelegate {

    @BindView(R.id.tab)
    XTabLayout tab;
    /**
     * Last count received from a payResultTypeBean event, shown on tab 0 as "待评价(n)".
     */
    int tab1 = 0;
    /**
     * Last count received from a TabTypeBean event, shown on tab 1 as "已评价(n)".
     */
    int tab2 = 0;
    private CommonAdapter<AllShopResultBean> mMenuAdapter;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    @BindView(R.id.pagerContent)
    ViewPager pagerContent;
    private List<Fragment> fragments;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    private PopupWindow popupwindow;
    /**
     * Holds both RxBus subscriptions made in init so that onDestroy can dispose them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Handler mHandler;

    /**
     * Builds the fragment with an empty argument Bundle, so it depends on no arguments.
     */
    public static MyEvaluateDelegate newInstance() {
        Bundle args = new Bundle();
        MyEvaluateDelegate fragment = new MyEvaluateDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        if (fragments != null) {
            fragments.clear();
        }
        // Disposes both RxBus subscriptions so later events no longer touch this fragment's views.
        mDisposables.clear();
        if (mHandler != null) {
            // A null token removes every pending post, so the delayed initFragment cannot run on a
            // destroyed fragment.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected Object setLayout() {
        return R.layout.my_evaluate_delegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
        // The title gets a top padding equal to the status bar height, for example 24 px, so its
        // content sits below the status bar that was just recoloured.
        int statusBarHeight1 = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight1, 0, 0);
    }

    @Override
    protected void init() {
        setTitle("我的评价");
        getOneStyleShopData();
        // A count of 3 in the event relabels the first tab as "待评价(3)". The tab null check skips
        // the update when the view is not bound.
        mDisposables.add(RxBus.get().toObservable(payResultTypeBean.class)
                .subscribe(new Consumer<payResultTypeBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull payResultTypeBean typeBean) throws Exception {
                        if (typeBean != null) {
                            if (tab != null) {
                                tab1 = typeBean.getTab1();
                                tab.getTabAt(0).setText("待评价(" + String.valueOf(tab1) + ")");
                            }
                        }
                    }
                }));
        // Works the same way as the subscription above, but relabels the second tab with the count
        // from TabTypeBean.
        mDisposables.add(RxBus.get().toObservable(TabTypeBean.class)
                .subscribe(new Consumer<TabTypeBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull TabTypeBean typeBean) throws Exception {
                        if (typeBean != null) {
                            if (tab != null) {
                                tab2 = typeBean.getTab2();
                                tab.getTabAt(1).setText("已评价(" + String.valueOf(tab2) + ")");
                            }
                        }
                    }
                }));
        mHandler = new Handler();
        // Builds the pages 300 ms after init rather than at once. Only this handler's callbacks
        // are cleared in onDestroy.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initFragment();
            }
        }, 300);
    }

    private void getOneStyleShopData() {

    }

    @Override
    protected void titleLeft() {
        // A back tap first closes an open popup, and only a later tap leaves the screen.
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
        } else {
            getActivity().onBackPressed();
        }
    }

    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    public void startBrotherFragmentForResult(SupportFragment targetFragment, int requestCode) {
        startForResult(targetFragment, requestCode);
    }

    @OnClick({R.id.title_right, R.id.select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                // While the popup is showing, a tap only closes it. Otherwise the tap opens
                // SearchActivity, which slides in from the bottom.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                } else {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.out_not_anim);
                }
                break;
            case R.id.select:
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                } else if (popupwindow != null) {
                    // Shows the popup under the tapped view, offset 5 px down. Nothing happens
                    // when no popup exists.
                    popupwindow.showAsDropDown(view, 0, 5);
                }
                break;
        }
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        // Page order matters: index 0 is the pending list and index 1 the finished list, matching
        // the tab indices the RxBus handlers relabel.
        fragments.add(MyEvaluateAdaptDelegate.newInstance());
        fragments.add(MyEvaluateFinishAdaptDelegate.newInstance());
        final ArrayList<String> fragments_title = new ArrayList<>();
        fragments_title.add("待评价");
        fragments_title.add("已评价");
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerContent.setAdapter(new GoodSaleAdapter(getChildFragmentManager(), fragments, fragments_title));
        // With a limit of 1 and two pages, both pages stay alive while the user swipes between
        // them.
        pagerContent.setOffscreenPageLimit(1);
        pagerContent.setCurrentItem(0);
        pagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewCompat.setElevation(tab, 10);
        // The tab strip builds its tabs from the pager here, so it must come after setAdapter.
        tab.setupWithViewPager(pagerContent);
    }
}
