/*
 * Shows one industry's shops as three tabbed list pages, plus a popup for filtering them by
 * industry labels. newInstance supplies the industry name and id, and the label list is fetched
 * from the server into the popup's grid adapter. The popup's buttons change the shared fields
 * orderBy and itemsLabel, and confirming posts the industry id and the chosen labels on RxBus. The
 * popup is built as soon as init runs, but the pager is built half a second later. The label
 * request's onSuccess depends on mMenuAdapter, which initpopupWindow creates.
 */
package com.gt.planet.delegate.home.shop;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.SearchActivity;
import com.gt.planet.adapter.GoodSaleAdapter;
import com.gt.planet.bean.StarPassBean;
import com.gt.planet.bean.result.IndustryLabelListResultBean;
import com.gt.planet.bean.rxbus.shopDetailRxBusBean;
import com.gt.planet.delegate.home.HomeFirstDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import cydezo.com.paperplane.view.viewPage.CommonViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.RequestBody;

public class ShopStyleDelegate extends PlaneDelegate {


    @BindView(R.id.tab)
    XTabLayout mTab;
    @BindView(R.id.pagerContent)
    ViewPager pagerContent;
    private CommonViewPagerAdapter<StarPassBean> mViewPagerAdapter;
    private List<Fragment> fragments;
    String[] title = new String[]{"餐饮", "汽车", "商超便利", "休闲娱乐", "美业", "酒店", "教育培训", "其他"};
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.select)
    TextView select;
    private String typeName;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    private CommonAdapter<IndustryLabelListResultBean> mMenuAdapter;
    private PopupWindow mPopWindow;
    @BindView(R.id.main_content)
    RelativeLayout main_content;
    private int orderBy;
    private int localOrderBy;
    /**
     * Industry id from the arguments, or -1 if it is missing; it is sent with the label request,
     * to the search screen, to each list page and in the confirm event.
     */
    private int IndustryId;


    /**
     * Packs typeName and IndustryId into the fragment arguments under the same keys that initData
     * reads back.
     */
    public static ShopStyleDelegate newInstance(String typeName, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("typeName", typeName);
        bundle.putInt("IndustryId", id);
        ShopStyleDelegate fragment = new ShopStyleDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragments != null)
            fragments.clear();

        setFragmentResult(RESULT_OK, new Bundle());
    }

    @Override
    protected Object setLayout() {
        return R.layout.shop_style_delegate;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        typeName = savedInstanceState.getString("typeName");
        title_name.setText(typeName);
        IndustryId = savedInstanceState.getInt("IndustryId", -1);
        getIndustryLabelList();
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * Sends industryId in a TreeMap, which is used for both the request body and the signature.
     * Results are appended to the popup grid. A null or empty list leaves the grid unchanged, and
     * initData is the only caller shown.
     */
    private void getIndustryLabelList() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("industryId", IndustryId);
        RequestBody body = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);
        StarHttp.getService()
                .industryLabelList(sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<List<IndustryLabelListResultBean>>(_mActivity) {
                    @Override
                    protected void onSuccess(List<IndustryLabelListResultBean> labelListResultBeans) {
                        if (labelListResultBeans != null && labelListResultBeans.size() > 0) {
                            mMenuAdapter.addAll(labelListResultBeans);
                            mMenuAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void init() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    initFragment();
                }
            }
        }, 500);
        initpopupWindow();
    }

    /**
     * Ids of the labels toggled on in the popup grid. The contains check in the item click keeps
     * duplicates out, and ClearData empties the list.
     */
    ArrayList<Integer> itemsLabel = new ArrayList<>();
    /**
     * Builds the filter popup once from popuplayout_first: a four-column label grid, two mutually
     * exclusive sort choices, and reset and confirm buttons.
     */
    private void initpopupWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popuplayout_first, null);
        TextView evaluate_highest = contentView.findViewById(R.id.evaluate_highest);
        ImageView evaluate_highest_image = contentView.findViewById(R.id.evaluate_highest_image);
        TextView discount_lowest = contentView.findViewById(R.id.discount_lowest);
        ImageView discount_lowest_image = contentView.findViewById(R.id.discount_lowest_image);
        TextView reset = contentView.findViewById(R.id.reset);
        TextView confirm = contentView.findViewById(R.id.confirm);
        RelativeLayout title = contentView.findViewById(R.id.title);
        RelativeLayout btn_layout = contentView.findViewById(R.id.btn);
        RecyclerView rcyMenu = contentView.findViewById(R.id.rcy_menu);
        rcyMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcyMenu.setNestedScrollingEnabled(false);
        rcyMenu.setFocusable(false);
        mMenuAdapter = createMenuAdapter();
        rcyMenu.setLayoutManager(setMediaLayoutManager());
        rcyMenu.setAdapter(mMenuAdapter);

        // Sized to fill its parent here; select recomputes the height each time it opens the
        // popup.
        mPopWindow = new PopupWindow(contentView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with outside-touchable and focusable lets taps outside
        // the content and the back key close the popup.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.AnimTopRight);
        // Swallow clicks on the button bar so they don't reach the dismissing title area
        btn_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The popup's title area works as a tap-to-close region.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPopWindow) {
                    mPopWindow.dismiss();
                }
            }
        });
        // Chooses the first sort option: orderBy becomes 4, this option gets the highlight and its
        // check image, and the other option goes back to the plain style.
        evaluate_highest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderBy = 4;
                evaluate_highest.setBackgroundColor(getResources().getColor(R.color.yellow1));
                evaluate_highest.setTextColor(getResources().getColor(R.color.yellow3));
                evaluate_highest_image.setVisibility(View.VISIBLE);
                discount_lowest_image.setVisibility(View.GONE);
                discount_lowest.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                discount_lowest.setTextColor(getResources().getColor(R.color.black));
            }
        });
        // Publishes the selection and then closes the popup, which also restores the select button
        // through the dismiss listener.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The event carries sort code 0, which every tab's list reloads on.
                RxBus.get().post(new shopDetailRxBusBean(IndustryId, 0, itemsLabel));

                if (null != mPopWindow) {
                    mPopWindow.dismiss();
                }
            }
        });
        // Runs however the popup closes (title tap, confirm, outside touch, back key or a second
        // tap on select) and gives the select button back its gray text and down arrow.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != mPopWindow) {
                    select.setTextColor(getResources().getColor(R.color.gray_9));
                    select.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_down, 0);
                    mPopWindow.dismiss();
                }
            }
        });
        // Puts both sort options back in the plain style and hides their check images, then
        // ClearData resets the shared selection state; the popup stays open.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluate_highest_image.setVisibility(View.GONE);
                discount_lowest_image.setVisibility(View.GONE);
                discount_lowest.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                discount_lowest.setTextColor(getResources().getColor(R.color.black));
                evaluate_highest.setTextColor(getResources().getColor(R.color.black));
                evaluate_highest.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                ClearData();

            }
        });
        // Mirrors the evaluate_highest handler: orderBy becomes 5 and this option takes the
        // highlight.
        discount_lowest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderBy = 5;
                evaluate_highest_image.setVisibility(View.GONE);
                discount_lowest_image.setVisibility(View.VISIBLE);
                evaluate_highest.setTextColor(getResources().getColor(R.color.black));
                discount_lowest.setBackgroundColor(getResources().getColor(R.color.yellow1));
                discount_lowest.setTextColor(getResources().getColor(R.color.yellow3));
                evaluate_highest.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
            }
        });
    }


    /**
     * Sets orderBy to 0, empties itemsLabel and rebinds the grid. convert draws every label
     * unselected, so the highlights clear to match the empty list. It must not run before
     * initpopupWindow, or mMenuAdapter is still null.
     */
    public void ClearData() {
        orderBy = 0;
        itemsLabel.clear();
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Every bind draws the label name in the unselected style. A tap toggles the label's id in
     * itemsLabel and restyles only that holder.
     */
    private CommonAdapter<IndustryLabelListResultBean> createMenuAdapter() {
        return new CommonAdapter<IndustryLabelListResultBean>(getActivity(), R.layout.item_home_first) {

            @Override
            protected void convert(final ViewHolder holder, IndustryLabelListResultBean bean, int position) {
                holder.setText(R.id.image_number, bean.getName());
                holder.setVisible(R.id.image_number_image,false);
                holder.setBackgroundColor(R.id.image_number,ShopStyleDelegate.this.getResources().getColor(R.color.color_f8f8f8));
                holder.setTextColor(R.id.image_number,ShopStyleDelegate.this.getResources().getColor(R.color.black));

                // Toggle the label in the selection list and update its highlight
                holder.setOnClickListener(R.id.bg_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!itemsLabel.contains((int) bean.getIndustryLabelId())) {
                            itemsLabel.add((int) bean.getIndustryLabelId());
                            holder.setBackgroundColor(R.id.image_number,ShopStyleDelegate.this.getResources().getColor(R.color.yellow1));
                            holder.setTextColor(R.id.image_number,ShopStyleDelegate.this.getResources().getColor(R.color.yellow3));
                            holder.setVisible(R.id.image_number_image,true);
                        } else {
                            // indexOf finds the position of the boxed id, and remove(int) drops
                            // that position; passing the id straight to remove(int) would treat it
                            // as an index. For example, with itemsLabel [7, 3] and id 3, indexOf
                            // gives 1 and the list becomes [7].
                            itemsLabel.remove(itemsLabel.indexOf((int) bean.getIndustryLabelId()));
                            holder.setVisible(R.id.image_number_image,false);
                            holder.setBackgroundColor(R.id.image_number,ShopStyleDelegate.this.getResources().getColor(R.color.color_f8f8f8));
                            holder.setTextColor(R.id.image_number,ShopStyleDelegate.this.getResources().getColor(R.color.black));
                        }

                    }
                });

            }
        };
    }

    /**
     * Four labels per row.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 4);
    }

    @OnClick({R.id.back,R.id.title_right, R.id.select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.select:
                // If the popup is already showing, this tap closes it and the dismiss listener
                // resets the button.
                if (null != mPopWindow && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();

                } else {
                    select.setTextColor(getResources().getColor(R.color.yellow3));
                    select.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shop_style_up, 0);
                    Rect frame = new Rect();
                    // Fits the popup to the space below the title and tabs. For example,
                    // main_content 1800px, title 200px and tabs 120px give a 1480px popup, shown
                    // at the bottom of the window.
                    mPopWindow.setHeight(main_content.getHeight() - mTitle.getHeight() - mTab.getHeight());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        mPopWindow.showAtLocation(select, Gravity.BOTTOM, 0, 0);
                    }else {
                        mPopWindow.showAtLocation(select, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            case R.id.title_right:
                // Request code 11 marks the search screen's result, and the transition slides the
                // new screen in from the bottom.
                startForResult(SearchActivity.newInstance(IndustryId), 11);
                getActivity().overridePendingTransition(R.anim.slide_in_bottom,R.anim.out_only);
                break;
        }
    }

    /**
     * Starts the fragment through the parent rather than this one. getParentFragment() must be a
     * HomeFirstDelegate: any other type makes the cast throw ClassCastException, and a null parent
     * gives a NullPointerException.
     */
    public void startBrotherFragmentForResult(SupportFragment fragment, int requestCode) {
        HomeFirstDelegate homeFirstDelegate = ((HomeFirstDelegate) getParentFragment());
        homeFirstDelegate.startForResult(fragment, requestCode);
    }

    /**
     * The three list pages share the second argument 2 and the industry id, differ in their first
     * argument (0, 1 or 2), and are listed in the same order as the titles.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(shopStyleListDelegate.newInstance(0, 2, IndustryId));
        fragments.add(shopStyleListDelegate2.newInstance(1, 2, IndustryId));
        fragments.add(shopStyleListDelegate3.newInstance(2, 2, IndustryId));

        ArrayList<String> title = new ArrayList<>();
        title.add("综合排序");
        title.add("销量");
        title.add("距离");
        GoodSaleAdapter pagerAdapter = new GoodSaleAdapter(getChildFragmentManager(), fragments, title);
        pagerContent.setAdapter(pagerAdapter);

        // A limit of 2 keeps up to two pages on each side alive, so none of the three pages is
        // destroyed when the user switches tabs.
        pagerContent.setOffscreenPageLimit(2);
        pagerContent.setCurrentItem(0);
        // Both sort fields start at 1 each time the pager is built.
        orderBy = 1;
        localOrderBy = 1;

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

        // The elevation is in pixels, and setupWithViewPager then makes the tab bar follow the
        // pager's pages.
        ViewCompat.setElevation(mTab, 10);

        mTab.setupWithViewPager(pagerContent);
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }
}
