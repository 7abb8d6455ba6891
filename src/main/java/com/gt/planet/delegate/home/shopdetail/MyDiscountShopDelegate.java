/*
 * Shows a discount screen whose title bar sits under a transparent status bar, over a two-page
 * ViewPager of discountShopDelegate pages. The pages are switched by swiping or by two text tabs.
 * initData styles the status bar and title. init waits 500 ms, then builds the pages in
 * initFragment, but only while the fragment is still attached. Both the tab clicks and the
 * page-change listener apply the same pair of selected and unselected styles, which keeps the tabs
 * matched to the visible page. On destroy it clears the page list and posts an OK fragment result.
 */
package com.gt.planet.delegate.home.shopdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyDiscountShopDelegate extends PlaneDelegate {

    private boolean IsExit = false;
    private boolean IsData = false;

    private PopupWindow mPopWindow;
    private CommonAdapter<IndustryLabelListResultBean> mMenuAdapter;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;

    private List<Fragment> fragments;
    private int orderBy;
    private String typeName;
    private int localOrderBy;
    private int IndustryId;

    @BindView(R.id.tab)
    XTabLayout mTab;

    @BindView(R.id.pagerContent)
    ViewPager pagerContent;
    ArrayList<Integer> itemsLabel = new ArrayList<>();

    @BindView(R.id.title)
    RelativeLayout mTitle;

    @BindView(R.id.discount_text)
    TextView discount_text;

    @BindView(R.id.discount_shop_text)
    TextView discount_shop_text;

    /**
     * Creates the delegate with an empty argument Bundle; it reads no arguments.
     */
    public static MyDiscountShopDelegate newInstance() {

        Bundle args = new Bundle();

        MyDiscountShopDelegate fragment = new MyDiscountShopDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The flag is set before the super call, which decides whether the back press is consumed.
        IsExit = true;
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is still null if destruction happens before the delayed initFragment has run.
        if (fragments != null) {
            fragments.clear();
        }
        // Runs on every destroy, not only on back, and always reports RESULT_OK with an empty
        // Bundle.
        setFragmentResult(RESULT_OK, new Bundle());
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        /**
         * 设置状态栏为透明模式
         * */
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);

        // The status bar is made transparent above, so the title is padded down by the bar's
        // height to keep its content below the system icons.
        int height = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, height, 0, 0);
        setTitle("星球折扣特权");
    }

    @Override
    protected Object setLayout() {
        return R.layout.my_discount_shop_delegate;
    }

    @Override
    protected void init() {

        // The Handler uses the calling thread's looper, so initFragment runs on the same thread.
        // The isAdded check skips it if the fragment was detached during the 500 ms wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    initFragment();
                }
            }
        }, 500);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    protected void titleLeft() {
        // Sends the title's left button through the activity's back handling, so it takes the same
        // path as the hardware back key.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    protected void titleRight() {
    }

    public RecyclerView.LayoutManager setMediaLayoutManager() {
        // Lays items out in a grid of four columns.
        return new MyGridLayoutManager(getContext(), 4);

    }

    /**
     * Page 0 belongs to discount_shop_text and page 1 to discount_text. The tapped tab gets
     * yellow3 text and the filled border drawable, and the other gets black text. onPageSelected
     * repeats these styles for swipes.
     */
    @OnClick({R.id.discount_shop_text,R.id.discount_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discount_shop_text:
                discount_shop_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.yellow3));
                discount_shop_text.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner5_border_left_top_bottom));

                discount_text.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner5_border_right_top_bottom));
                discount_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));

                // If the page actually changes, this also fires onPageSelected, which sets the
                // same styles again.
                pagerContent.setCurrentItem(0);
                break;
            case R.id.discount_text:
                discount_shop_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                discount_shop_text.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner5_border_left_top_bottom_white));

                discount_text.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner5_border_right_top_bottom_buyshop2));
                discount_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.yellow3));

                pagerContent.setCurrentItem(1);
                break;
        }
    }

    /**
     * Page order and title order must match. Index 0 is newInstance(2) with tab_name_all, and
     * index 1 is newInstance(1) with tab_name_number.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(discountShopDelegate.newInstance(2));
        fragments.add(discountShopDelegate.newInstance(1));
        ArrayList<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.tab_name_all));
        list.add(getResources().getString(R.string.tab_name_number));

        // Stops before the child fragment manager and the pager are touched if the fragment is no
        // longer attached.
        if (!isAdded()) {
            return;
        }

        pagerContent.setAdapter(new GoodSaleAdapter(getChildFragmentManager(), fragments, list));
        new GoodSaleAdapter(getChildFragmentManager(), fragments, list).notifyDataSetChanged();
        // With only two pages, a limit of 1 keeps the neighbour page alive, so switching tabs does
        // not rebuild either fragment.
        pagerContent.setOffscreenPageLimit(1);
        pagerContent.setCurrentItem(0);
        orderBy = 1;
        localOrderBy = 1;

        // Keeps the tab styles in step when the user swipes rather than taps a tab.
        pagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Any position other than 0 is treated as the discount_text page.
                if (position == 0) {
                    discount_shop_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.yellow3));
                    discount_shop_text.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner5_border_left_top_bottom));
                    discount_text.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner5_border_right_top_bottom));
                    discount_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                }else {
                    discount_shop_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                    discount_shop_text.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner5_border_left_top_bottom_white));
                    discount_text.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.corner5_border_right_top_bottom_buyshop2));
                    discount_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.yellow3));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
