/*
 * Hosts a two-page ViewPager of discountShopDelegate fragments, with two text views
 * (discount_shop_text and discount_text) that act as a toggle between the pages. The pages are
 * built in initFragment, which init schedules 500 ms later through a Handler, so the pager has no
 * adapter before then. Tapping a toggle restyles both texts and moves the pager, and swiping fires
 * onPageSelected, which applies the same styles. The two paths therefore always agree on which
 * text is highlighted. On destroy the fragment list is cleared and RESULT_OK with an empty Bundle
 * is returned to whoever started this delegate for a result.
 */
package com.gt.planet.delegate.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.gt.planet.R;
import com.gt.planet.adapter.GoodSaleAdapter;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.IndustryLabelListResultBean;
import com.gt.planet.delegate.home.other.discountShopDelegate;
import com.gt.planet.picture.MyGridLayoutManager;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的折扣商品
 */
public class MyDiscountShopDelegate extends PlaneDelegate {
    @BindView(R.id.tab)XTabLayout mTab;
    @BindView(R.id.pagerContent) ViewPager pagerContent;
    //ViewPager对应的Fragment列表
    private List<Fragment> fragments;
    ArrayList<Integer> itemsLabel=new ArrayList<Integer>();
    private int IndustryId;
    @BindView(R.id.title)RelativeLayout mTitle;
    private int orderBy;
    @BindView(R.id.discount_shop_text)TextView discount_shop_text;
    @BindView(R.id.discount_text)TextView discount_text;
    private int localOrderBy;
    private String typeName;
    /**
     * Builds the delegate with an empty arguments Bundle; nothing is read from it here.
     */
    public static MyDiscountShopDelegate newInstance() {
        Bundle args = new Bundle();
        MyDiscountShopDelegate fragment = new MyDiscountShopDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // fragments is assigned only in initFragment, so it is still null if the delegate is
        // destroyed within the first 500 ms.
        if(fragments!=null){
            fragments.clear();
        }
        // The caller that opened this screen with startForResult receives RESULT_OK and an empty
        // Bundle every time the screen is destroyed.
        setFragmentResult(RESULT_OK, new Bundle());
    }

    private PopupWindow mPopWindow;
    private CommonAdapter<IndustryLabelListResultBean> mMenuAdapter;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    @Override
    protected Object setLayout() {
        return R.layout.my_discount_shop_delegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        //设置沉浸式状态栏并且修改状态栏的字体
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
        //设置沉浸式状态栏之后获取状态栏的高度
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        //根据状态栏的高度手动设置mTitle的高度,如果在xml获取沉浸式状态栏的高度返回的值是 0
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        setTitle("星球折扣特权");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    protected void init() {
        // The Handler is created on the thread that runs init, so initFragment later runs on that
        // same thread and may touch the views.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initFragment();
            }
        }, 500);

    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    /**
     * Returns a grid layout manager with 4 columns.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 4);
    }




    /**
     * Both toggles share this handler; the view id decides which page is shown and which text gets
     * the yellow highlight.
     */
    @OnClick({R.id.discount_text, R.id.discount_shop_text})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.discount_text:
                discount_shop_text.setTextColor(getResources().getColor(R.color.black));
                discount_shop_text.setBackground(getResources().getDrawable(R.drawable.corner5_border_left_top_bottom_white));
                discount_text.setBackground(getResources().getDrawable(R.drawable.corner5_border_right_top_bottom_buyshop2));
                discount_text.setTextColor(getResources().getColor(R.color.yellow3));
                // Page 1 is the fragment created with newInstance(1). Before initFragment has set
                // an adapter, the pager ignores this call and only the styling changes.
                pagerContent.setCurrentItem(1);

                break;
            case R.id.discount_shop_text:
                discount_shop_text.setTextColor(getResources().getColor(R.color.yellow3));
                discount_shop_text.setBackground(getResources().getDrawable(R.drawable.corner5_border_left_top_bottom));
                discount_text.setBackground(getResources().getDrawable(R.drawable.corner5_border_right_top_bottom));
                discount_text.setTextColor(getResources().getColor(R.color.black));
                // Page 0 is the fragment created with newInstance(2), the default page.
                pagerContent.setCurrentItem(0);
                break;
            default:
        }
    }

    /**
     * Page order matters: index 0 pairs newInstance(2) with the first title and index 1 pairs
     * newInstance(1) with the second, matching the toggle handling in onClick and onPageSelected.
     */
    private void initFragment() {

        fragments = new ArrayList<>();
        fragments.add(discountShopDelegate.newInstance(2));
        fragments.add(discountShopDelegate.newInstance(1));

        ArrayList<String> list=new ArrayList<>();
        list.add("综合排序");
        list.add("销量");

        // Child fragments go through getChildFragmentManager because they are nested inside this
        // delegate.
        pagerContent.setAdapter(new GoodSaleAdapter(getChildFragmentManager(), fragments,list));
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        pagerContent.setOffscreenPageLimit(1);
        pagerContent.setCurrentItem(0);
        orderBy=1;

        localOrderBy = 1;
        pagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }
            //当前选择的fragment
            @Override
            public void onPageSelected(int i) {
                 // Index 0 highlights discount_shop_text; any other index, which here can only be
                 // 1, highlights discount_text.
                 if(i==0){
                     discount_shop_text.setTextColor(getResources().getColor(R.color.yellow3));
                     discount_shop_text.setBackground(getResources().getDrawable(R.drawable.corner5_border_left_top_bottom));
                     discount_text.setBackground(getResources().getDrawable(R.drawable.corner5_border_right_top_bottom));
                     discount_text.setTextColor(getResources().getColor(R.color.black));
                 }else {
                     discount_shop_text.setTextColor(getResources().getColor(R.color.black));
                     discount_shop_text.setBackground(getResources().getDrawable(R.drawable.corner5_border_left_top_bottom_white));
                     discount_text.setBackground(getResources().getDrawable(R.drawable.corner5_border_right_top_bottom_buyshop2));
                     discount_text.setTextColor(getResources().getColor(R.color.yellow3));
                 }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }
}
