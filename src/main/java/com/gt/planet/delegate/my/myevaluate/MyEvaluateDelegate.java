/*
 * Hosts the two review tabs: a ViewPager holding MyEvaluateAdaptDelegate and
 * MyEvaluateFinishAdaptDelegate, driven by a TabLayout with custom title views. init subscribes to
 * the two RxBus count events right away and builds the pages 300 ms later. Those events rewrite
 * the tab titles stored in tabTextAry, the first tab from payResultTypeBean and the second from
 * TabTypeBean. Page changes recolour the titles through selectTab. The back and search buttons
 * close the popup first if it is showing.
 */
package com.gt.planet.delegate.my.myevaluate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.SearchActivity;
import com.gt.planet.adapter.GoodSaleAdapter;
import com.gt.planet.bean.TabTypeBean;
import com.gt.planet.bean.payResultTypeBean;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateDelegate extends PlaneDelegate {
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.pagerContent)
    ViewPager mPagerContent;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    /**
     * Filled in initFragment with each tab's custom TextView, at the same index as titles. The
     * count subscriptions and selectTab write through it.
     */
    private TextView[] tabTextAry;
    private String[] titles = {"待评价", "已评价"};
    private List<Fragment> fragments;
    /**
     * Last counts received from the bus for the two tabs.
     */
    int tab1=0;
    int tab2=0;
    private PopupWindow popupwindow;
    private final CompositeDisposable disposables = new CompositeDisposable();
    public static MyEvaluateDelegate newInstance() {

        Bundle args = new Bundle();

        MyEvaluateDelegate fragment = new MyEvaluateDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroy() {
        // Ends both bus subscriptions so they no longer touch this fragment's views.
        disposables.clear();
        if(fragments!=null){
            fragments.clear();
        }
        super.onDestroy();
    }

    @Override
    protected Object setLayout() {
        return R.layout.my_evaluate_delegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent and pads the title bar by the bar's height, so the
        // title sits below it.
        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(),R.color.transparent),false);
        int statusHeight= BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0,statusHeight,0,0);
    }

    @Override
    protected void init() {
        setTitle("我的评价");
        initRxjava();
        // Builds the pages after 300 ms. isAdded skips the build if the fragment has been removed
        // in the meantime.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(isAdded()){
                    initFragment();
                }
            }

        }, 300);
    }

    @Override
    protected void titleLeft() {
        // Back first closes an open popup and only goes back when none is showing.
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            return;
        }
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }
    @OnClick({R.id.select, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select:
                // The select button toggles the popup, dropping it 5 px below the button.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    return;
                }
                if (popupwindow != null) {
                    popupwindow.showAsDropDown(view, 0, 5);
                }
                break;
            case R.id.title_right: //搜索
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    return;
                }
                // The search is a screen of this activity, not an activity of its own.
                start(new SearchActivity());
                // Applies the slide-in-from-bottom animation to the search screen.
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.out_not_anim);
                break;
        }
    }
    // 初始化标题
    private void initRxjava() {
        // Each count event rewrites the first tab title, for example 3 becomes "待评价(3)".
        disposables.add(RxBus.get().toObservable(payResultTypeBean.class).subscribe(new Consumer<payResultTypeBean>() {
            @SuppressLint("WrongConstant")
            @Override
            public void accept(@io.reactivex.annotations.NonNull payResultTypeBean payResultTypeBean1) throws Exception {
                if(payResultTypeBean1!=null&&mTab!=null){
                    tab1=payResultTypeBean1.getTab1();
                    tabTextAry[0].setText("待评价"+"("+String.valueOf(tab1)+")");
                }
            }
        }));
        disposables.add(RxBus.get().toObservable(TabTypeBean.class).subscribe(new Consumer<TabTypeBean>() {
            @SuppressLint("WrongConstant")
            @Override
            public void accept(@io.reactivex.annotations.NonNull TabTypeBean tabTypeBean) throws Exception {
                if(tabTypeBean!=null&&mTab!=null){
                    tab2=tabTypeBean.getTab2();
                    tabTextAry[1].setText("已评价"+"("+String.valueOf(tab2)+")");
                }
            }
        }));
    }
    // 选择哪个
    private void selectTab(int position) {

        // Highlights only the tab at position and sets every other title to black.
        for(int i=0;i<titles.length;i++){
            if(i==position){
                tabTextAry[i].setTextColor(ContextCompat.getColor(getActivity(),R.color.yellow3));
            }else{
                tabTextAry[i].setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
            }
        }

    }
    // 初始化Fragment
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(MyEvaluateAdaptDelegate.newInstance());
        fragments.add(MyEvaluateFinishAdaptDelegate.newInstance());
        List<String >tabName=new ArrayList<>();
        tabName.add("待评价");
        tabName.add("已评价");
        // Checked again because the pages are built on a delayed callback.
        if(!isAdded()){
            return;
        }
        tabTextAry=new TextView[2];
        mPagerContent.setAdapter(new GoodSaleAdapter(getChildFragmentManager(),fragments,tabName));
        GoodSaleAdapter adapter=new GoodSaleAdapter(getChildFragmentManager(),fragments,tabName);
        adapter.notifyDataSetChanged();
        // With two pages, a limit of 1 keeps both child lists alive, so both can post their
        // counts.
        mPagerContent.setOffscreenPageLimit(1);
        // 默认打开的页面
        mPagerContent.setCurrentItem(0);
        mPagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ViewCompat.setElevation(mTab, 2);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after this call.
        mTab.setupWithViewPager(mPagerContent);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);
            if(tab!=null){
                tab.setCustomView(R.layout.app_tab_evaluate);
                TextView textView = tab.getCustomView().findViewById(R.id.text);
                textView.setText(titles[i]);
                tabTextAry[i]=textView;
            }

        }
        // onPageSelected does not fire for the first page, so the first tab is highlighted here.
        selectTab(0);
    }
}
