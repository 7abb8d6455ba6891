package com.gt.planet.delegate.home.other;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.othercontrol.banner.DemoData;
import com.gt.planet.othercontrol.circleimage.FlexibleLayout;
import com.gt.planet.othercontrol.circleimage.OnPullListener;
import com.gt.planet.othercontrol.circleimage.OnReadyPullListener;
import com.gt.planet.othercontrol.circleimage.OnRefreshListener;
import com.gt.planet.othercontrol.dialog.AlertIOSDialog;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.CustomScrollView;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.util;
import com.youth.banner.Banner;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop detail page. The scroll position drives which tab is highlighted and how opaque the title
 * bar is. The banner acts as a pullable header above the scroll view.
 */
public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState {

    private CommonAdapter<MemberInfoResultBean.badgeListEntity> BadgeListAdapter;

    private boolean show = false;

    @BindView(R.id.content)
    RelativeLayout content;

    @BindView(R.id.right_content)
    LinearLayout mRightContent;

    @BindView(R.id.content_bottom)
    RelativeLayout mContentBottom;

    @BindView(R.id.evaluate_content)
    LinearLayout mEvaluateContent;

    @BindView(R.id.tablayout)
    LinearLayout mTabLayout;

    @BindView(R.id.recyclerView_song)
    RecyclerView mRecyclerViewSong;

    int Barheight;

    @BindView(R.id.ffv)
    FlexibleLayout mFlexibleLayout;

    int[] location = new int[2];

    @BindView(R.id.scrollView)
    CustomScrollView scrollView;

    private View view;

    int sss = 0;

    private List<MemberInfoResultBean.CommentPageEntity.RecordsEntity> bean = new ArrayList<>();

    MemberInfoResultBean Memberbean;

    private PopupWindows popupCars = null;

    private int mType = 0;

    @BindView(R.id.title)
    RelativeLayout mTitle;

    @BindView(R.id.back)
    TextView mBack;//返回键

    @BindView(R.id.back2)
    TextView mBack2;//返回键

    @BindView(R.id.back3)
    TextView mBack3;//返回键

    @BindView(R.id.complain)
    TextView mComplain;//投诉

    @BindView(R.id.complain2)
    TextView mComplain2;//投诉

    @BindView(R.id.complain3)
    TextView mComplain3;//投诉

    @BindView(R.id.share)
    TextView mShare;//分享

    @BindView(R.id.share2)
    TextView mShare2;//分享

    @BindView(R.id.share3)
    TextView mShare3;//分享

    ArrayList<String> strings = new ArrayList<>();

    private boolean IsPulling = false;

    private boolean IsClick = false;

    private boolean isScroll;

    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * Locations are read in window coordinates into location. The listener below keeps tabs and
     * title bar in step with the scroll offset i.
     */
    private void initScroll() {

        mRecyclerViewSong.getLocationInWindow(location);

        scrollView.OnScrollChange(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int x, int i, int oldX, int oldY) {//滚动监听事件i表示页面滚动的坐标

                Log.d("OnScrollChange",String.valueOf(i) + "==" + String.valueOf(oldY));

                // The listener can fire after the fragment detaches; the colour lookups below need
                // a non-null activity.
                if(getActivity()==null){
                    return;
                }

                // Keeps the latest scroll offset for code outside this listener.
                sss = i;

                    // Tab highlighting is skipped while IsClick is true. onScrollFinishChanged
                    // resets it to false once scrolling ends.
                    if(!IsClick){
                        // Selected takes a fixed section index (0 for 特权, 1 for 评价, 2 for 门店), not
                        // the tab's position in strings, so a two-tab page skips one index. For
                        // example, 特权 with 门店 selects 0 or 2.
                        if (strings.size() == 2) {
                            if(strings.contains("特权")){
                                if (strings.contains("评价")) {
                                    if (getActivity() != null) {
                                        if (i < mContentBottom.getTop()) {
                                            Selected(0);
                                        } else {
                                            Selected(1);
                                        }
                                    }
                                } else {
                                    // Without 评价, tab 0 stays selected through the evaluate
                                    // section. For example, with a top of 800 and a height of 400,
                                    // offsets below 1200 select 0.
                                    if (i < mContentBottom.getTop() + mEvaluateContent.getHeight()) {
                                        Selected(0);
                                    } else {
                                        Selected(2);
                                    }
                                }
                            }else{
                                // Only this layout adds the status bar height to the threshold
                                // before switching to 门店.
                                int px = getStatusBarHeight(getContext());
                                if (i >  mContentBottom.getTop() + mEvaluateContent.getHeight()  + px) {
                                    Selected(2);
                                } else {
                                    Selected(1);
                                }
                            }

                        } else if (strings.size() == 3) {
                            if (i < mContentBottom.getTop()) {
                                Selected(0);
                            } else if (i > mContentBottom.getTop() && i < mContentBottom.getTop() + mEvaluateContent.getHeight()) {
                                Selected(1);
                            } else {
                                Selected(2);
                            }
                        }
                    }



                // These are title bar stages, recorded in mType from 0 to 4. At offset 0 or less
                // the bar is hidden and the overlay buttons show. Below 100 and between 100 and
                // 200 the bar shows translucent backgrounds. Between 200 and 300 the second button
                // set shows. Above 300 the bar is opaque white with the third button set.
                if (i > 0) {
                    mTitle.setVisibility(View.VISIBLE);
                    if (i < 100) {
                        mBack.setVisibility(View.GONE);
                        mComplain.setVisibility(View.GONE);
                        mShare.setVisibility(View.GONE);
                        mType = 1;
                        mTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.banwhite1));
                        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(), R.color.transparent),false);

                    } else if (i > 100 && i < 200) {
                        mTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.banwhite2));
                        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(), R.color.transparent),false);
                        mType = 2;


                    } else if (i > 200 && i < 300) {

                        mBack2.setVisibility(View.VISIBLE);
                        mComplain2.setVisibility(View.VISIBLE);
                        mShare2.setVisibility(View.VISIBLE);

                        mBack3.setVisibility(View.GONE);
                        mComplain3.setVisibility(View.GONE);
                        mShare3.setVisibility(View.GONE);
                        mType = 3;
                        mTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.banwhite3));
                        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(), R.color.transparent),false);
                    } else if (i > 300) {
                        mTitle.setAlpha((float) (1));
                        mType = 4;
                        mTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(), R.color.transparent),false);
                        mBack2.setVisibility(View.GONE);
                        mComplain2.setVisibility(View.GONE);
                        mShare2.setVisibility(View.GONE);

                        mBack3.setVisibility(View.VISIBLE);
                        mComplain3.setVisibility(View.VISIBLE);
                        mShare3.setVisibility(View.VISIBLE);

                    }
                } else {
                    mType = 0;
                    CommonMethod.setStatusBarNull(getActivity(),0);
                    mTitle.setVisibility(View.GONE);
                    mBack.setVisibility(View.VISIBLE);
                    mComplain.setVisibility(View.VISIBLE);
                    mShare.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollFinishChanged(boolean b) {
                IsClick  = false;
            }
        });
    }

    /**
     * Shows the member's phone number with call and cancel buttons; Memberbean must already be
     * set. Call asks for CALL_PHONE with request code 17, then starts ACTION_CALL on a tel: URI.
     */
    private void ShowDialog() {
        AlertIOSDialog alertDialog = new AlertIOSDialog(getContext(), R.layout.view_alertdialog, 0.65);
        final AlertIOSDialog dialog = alertDialog.builder()
                .setTitle("")
                .setMsg(Memberbean.getMemberPhone())
                .setCancelable(false)
                .setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 17);
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Memberbean.getMemberPhone()));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only makes the dialog cancelable again. It was built with
                        // setCancelable(false).
                        if(alertDialog!=null){
                            alertDialog.setCancelable(true);
                        }


                    }
                });
        dialog.show();
    }


    /**
     * 得到屏幕高
     */
    private int getScreenHeight() {

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;

    }

    /**
     * Reads the platform dimension status_bar_height. Returns 0 when the resource is not found,
     * because getIdentifier returns 0 then.
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private void scaleWindow() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.start);
        // Keeps the content at the animation's final frame instead of snapping back.
        animation.setFillAfter(true);
        content.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("55", "55");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Shows the popup at the bottom once the animation ends, and only when it exists
                // and is not already showing.
                if (popupCars != null && !popupCars.isShowing()) {
                    popupCars.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * position indexes strings, so it must be below strings.size() or get() throws. Only 0 to 2
     * set a target; any other value leaves scrollTop at 0. The label at that position picks the
     * anchor view. Whether the status bar height is added depends on both the position and the
     * label.
     */
    public void initTabData(int position) {
        // Forces the title bar into its fully scrolled state (third button set, alpha 1) before
        // the jump, because the scroll listener would otherwise show the earlier state during the
        // scroll.
        mTitle.setAlpha((float) (1));
        mBack2.setVisibility(View.GONE);
        mComplain2.setVisibility(View.GONE);
        mShare2.setVisibility(View.GONE);

        mBack3.setVisibility(View.VISIBLE);
        mComplain3.setVisibility(View.VISIBLE);
        mShare3.setVisibility(View.VISIBLE);
        isScroll = false;
        getScreenHeight();
        final int statusBarH = getStatusBarHeight(getContext());
        mTabLayout.getHeight();
        int scrollTop = 0;
        switch (position) {
            case 0:
                if ("特权".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mRightContent.getTop() + statusBarH;
                } else if ("评价".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop() + statusBarH;
                } else if ("门店".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop() + mEvaluateContent.getHeight() + statusBarH;
                }
                break;
            case 1:
                if ("特权".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mRightContent.getTop();
                } else if ("评价".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop() + statusBarH;
                } else if ("门店".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop() + mEvaluateContent.getHeight();
                }
                break;
            case 2:
                if ("特权".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mRightContent.getTop();
                } else if ("评价".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop();
                } else if ("门店".equalsIgnoreCase(strings.get(position))) {
                    scrollTop = mContentBottom.getTop() + mEvaluateContent.getHeight() + statusBarH;
                }
                break;
            default:
                break;
        }
        // The Runnable can only capture a final local, so the computed target is copied here.
        final int finalTop = scrollTop;
        // wait for layout before scrolling to the selected section
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                Log.d("jisuan", String.valueOf(mRightContent.getTop()) + "," + String.valueOf(statusBarH)
                        + "," + String.valueOf(mTitle.getHeight()) + "," + String.valueOf(Barheight));
                // The target subtracts the title bar height and Barheight so the section lands
                // below the title bar. For example, finalTop 1500, title 120 and Barheight 60
                // scroll to 1320. Barheight is 0 unless assigned.
                scrollView.smoothScrollTo(0, finalTop - mTitle.getHeight() - Barheight);
            }
        });
    }

    private void initFlexibleLayout() {
        // View.setNestedScrollingEnabled exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mFlexibleLayout.setNestedScrollingEnabled(false);
        }

        mFlexibleLayout.setHeader(mBanner).setOnPullListener(new OnPullListener() {
            @Override
            public void onPull(int pull) {
                // showItemAnimate runs on every pull callback while IsPulling is false.
                if(!IsPulling){
                    showItemAnimate();
                }
                Log.d("isRead33y", String.valueOf(pull));
            }

            @Override
            public void onRelease() {
                Log.d("isRead33y", String.valueOf(2));
            }
        }).setReadyListener(new OnReadyPullListener() {
            @Override
            public boolean isReady() {
                // A pull on the banner header only counts when the scroll view sits at its top.
                // With no scroll view, pulling is always allowed.
                if (scrollView != null)
                    return scrollView.getScrollY() == 0;
                return true;
            }
        }).setRefreshable(true).setDefaultRefreshView(new OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // The sleep runs on its own thread, so the main thread is not blocked during
                // refresh.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

    }

    /**
     * Builds the badge grid adapter with icons, names and a tap that opens the badge dialog for
     * that entry.
     */
    private CommonAdapter<MemberInfoResultBean.badgeListEntity> BadgeListDataAdapter() {
        CommonAdapter<MemberInfoResultBean.badgeListEntity> BadgeListAdapter = new CommonAdapter<MemberInfoResultBean.badgeListEntity>(_mActivity, R.layout.item_badge_list) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.badgeListEntity bean, int positon) {
                ImageView view = (ImageView) holder.getView(R.id.item_image);
                // Types 6 and 7 index their icon table by level; every other type indexes
                // bedgeIcon by type. Both values are 1-based, so type 3 loads bedgeIcon[2]. A
                // value of 0 or one past the table length throws ArrayIndexOutOfBoundsException.
                if (bean.getType() == 6 || bean.getType() == 7) {
                    switch (bean.getType()) {
                        case 6:
                            // Skips loading when the fragment has no context, since Glide.with
                            // needs one.
                            if (getContext() != null) {
                                Glide.with(getContext())
                                        .load(DemoData.SoleIcon[bean.getLevel() - 1])
                                        .into(view);
                            }
                            break;
                        case 7:
                            if (getContext() != null) {
                                Glide.with(getContext())
                                        .load(DemoData.GoodsIcon[bean.getLevel() - 1])
                                        .into(view);
                            }
                            break;
                    }

                } else {
                    if (getContext() != null) {
                        Glide.with(getContext())
                                .load(DemoData.bedgeIcon[bean.getType() - 1])
                                .into(view);
                    }

                }
                holder.setText(R.id.item_name, bean.getName());
                holder.setOnClickListener(R.id.bg_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean != null) {
                            initBedgeDialog(bean);
                        }
                    }
                });
            }
        };
        return BadgeListAdapter;
    }

    /**
     * Builds a name-only adapter on R.layout.item_badge; it is unrelated to the BadgeListAdapter
     * field of the same name.
     */
    private CommonAdapter<MemberInfoResultBean.badgeListEntity> BadgeListAdapter() {
        CommonAdapter<MemberInfoResultBean.badgeListEntity> mBadgeListAdapter = new CommonAdapter<MemberInfoResultBean.badgeListEntity>(_mActivity, R.layout.item_badge) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.badgeListEntity bean, int positon) {
                holder.setText(R.id.item_badge, bean.getName());
            }
        };
        return mBadgeListAdapter;
    }


}
