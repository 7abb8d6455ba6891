package com.gt.planet.delegate.home.other;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.result.getDetailResultBean;
import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.dialog.PopupWindows;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.commonApiUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.OnItemClickListener;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Shop detail page. Lists the member's shops with map navigation, packages and gift packs, and
 * opens item details in bottom popups.
 */
public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState {

    /**
     * Filled from the tapped shop row just before the map popup opens.
     */
    String LocationLatitude;
    String LocationLongitude;
    String LocationAddress;

    MemberInfoResultBean Memberbean;


    private PopupWindows popupWindows = null;
    private PopupWindows popupCars = null;

    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> mSongGiftItem;
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity> mSongGiftItemNotBuy;

    private int mTotal = 0;

    int[] location = new int[2];

    private View  view;

    private PopupWindow mPopHotelWindow;


    private void initPopupWindow() {

        popupWindows = new PopupWindows(getActivity());

        View mMenuView = popupWindows.initPopupWindow(R.layout.popupwindow_local_ditu);

        Button gaode = (Button) mMenuView.findViewById(R.id.device_gaode_btn);
        Button cancelBtn = (Button) mMenuView.findViewById(R.id.device_cancel_btn);
        Button baidu = (Button) mMenuView.findViewById(R.id.device_baidu_btn);
        Button qq = (Button) mMenuView.findViewById(R.id.device_qq_btn);

        LinearLayout gaodeTitle = (LinearLayout) mMenuView.findViewById(R.id.gaode_title);
        LinearLayout baiduTitle = (LinearLayout) mMenuView.findViewById(R.id.baidu_title);
        LinearLayout qqTitle = (LinearLayout) mMenuView.findViewById(R.id.qq_title);

        // Each app's row is shown only when that app is installed.
        baiduTitle.setVisibility(isInstallApk(getContext(), "com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
        gaodeTitle.setVisibility(isInstallApk(getContext(), "com.autonavi.minimap") ? View.VISIBLE : View.GONE);
        qqTitle.setVisibility(isInstallApk(getContext(), "com.tencent.map") ? View.VISIBLE : View.GONE);

        // True when at least one of the three map apps is installed. It is computed once, when the
        // popup is built.
        IsMap = isInstallApk(getContext(), "com.tencent.map") || isInstallApk(getContext(), "com.autonavi.minimap") || isInstallApk(getContext(), "com.baidu.BaiduMap");


        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installation is checked again at click time, so an app removed after the popup
                // was built is skipped. The popup is dismissed only when the app was found.
                if (isInstallApk(getContext(), "com.autonavi.minimap")) {
                    try {
                        Intent intent = Intent.getIntentOld("androidamap://navi?sourceApplication=" + "&poiname=" + LocationAddress + "&lat=" +
                                Memberbean.getMemberLatitude() + "&lon=" + Memberbean.getMemberLongitude() + "&dev=0");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                    }
                    if (popupWindows != null) {
                        popupWindows.dismiss();
                    }

                }

            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInstallApk(getContext(), "com.tencent.map")) {
                    // Destination is the member's position as "latitude,longitude" followed by the
                    // member address.
                    StringBuffer loc = new StringBuffer("qqmap://map/routeplan?type=drive");
                    loc.append("&tocoord=");
                    loc.append(Memberbean.getMemberLatitude());
                    loc.append(",");
                    loc.append(Memberbean.getMemberLongitude());
                    loc.append("&to=" + Memberbean.getMemberAddress());

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loc.toString()));
                    startActivity(intent);
                    if (popupWindows != null) {
                        popupWindows.dismiss();
                    }

                }
            }
        });

        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isInstallApk(getContext(), "com.baidu.BaiduMap")) {
                    // parseDouble throws NumberFormatException if the member latitude or longitude
                    // is null or not numeric. The coordinates are converted before they go into
                    // the Baidu URI.
                    LatLng mapLatLng = GCJ2BD((new LatLng(Double.parseDouble(Memberbean.getMemberLatitude()), Double.parseDouble(Memberbean.getMemberLongitude()))));

                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" +
                            mapLatLng.latitude + "," +
                            mapLatLng.longitude + "|name:" + Memberbean.getMemberAddress() + "&mode=driving&src=" + "com.baidu.BaiduMap"));
                    startActivity(intent);
                    if (popupWindows != null) {
                        popupWindows.dismiss();
                    }


                }
            }
        });


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }

            }
        });

        Button rename = (Button) mMenuView.findViewById(R.id.device_rename_btn);
        rename.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });


    }

    private boolean IsMap = false;


    private CommonAdapter<MemberInfoResultBean.ShopListEntity> createMenuShopAdapter() {
        return new CommonAdapter<MemberInfoResultBean.ShopListEntity>(getActivity(), R.layout.item_shop_allt) {
            @Override
            protected void convert(ViewHolder holder, MemberInfoResultBean.ShopListEntity item, int position) {
                if (mTotal - 1 == position) {
                    holder.setVisible(R.id.last_blank, false);
                } else {
                    holder.setVisible(R.id.last_blank, false);
                }

                holder.setText(R.id.shop_name, item.getName());
                // A null distance hides both the separator and the distance text.
                if (item.getDistance() == null) {
                    holder.setVisible(R.id.shop_line, false);
                    holder.setVisible(R.id.distance, false);
                } else {
                    holder.setVisible(R.id.shop_line, true);
                    holder.setText(R.id.distance, item.getDistance());
                }

                holder.setText(R.id.address, item.getAddress());

                holder.setOnClickListener(R.id.phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialog();
                    }
                });

                holder.setOnClickListener(R.id.location, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped shop's position for the map popup. The popup must
                        // already be built by initPopupWindow, and it opens only if a map app is
                        // installed.
                        LocationLatitude = item.getLatitude();
                        LocationLongitude = item.getLongitude();
                        LocationAddress = item.getAddress();

                        if (isInstallApk(getContext(), "com.tencent.map") ||
                                isInstallApk(getContext(), "com.autonavi.minimap") ||
                                isInstallApk(getContext(), "com.baidu.BaiduMap")) {
                            popupWindows.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        }

                    }
                });


            }
        };
    }


    private CommonAdapter<MemberInfoResultBean.BeautyPageEntity.RecordsEntity> createPackageAdapter() {
        return new CommonAdapter<MemberInfoResultBean.BeautyPageEntity.RecordsEntity>(getActivity(), R.layout.item_package) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.BeautyPageEntity.RecordsEntity item, int position) {
                RoundImageView mPackageImage = (RoundImageView) holder.getView(R.id.package_image);

                Glide.with(getContext())
                        .load(item.getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.bg_null))
                        .into(mPackageImage);


                holder.setText(R.id.package_name, item.getName());

                holder.setVisible(R.id.line, false);


                // Prices are shown with a ¥ prefix after roundDownString.
                holder.setText(R.id.package_price, String.format("¥%s", DoubleCalcUtils.roundDownString(item.getDiscountPrice())));

                holder.setText(R.id.package_old_price, String.format("零售价：¥%s", DoubleCalcUtils.roundDownString(item.getOriginPrice())));

                // The arrow shows only for a non-blank URL, and the click is guarded by the same
                // check.
                holder.setVisible(R.id.shop_package_go, StringUtils.isSpace(item.getUrl()) ? false : true);

                holder.setOnClickListener(R.id.main_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isSpace(item.getUrl())) {
                            //点击去h5页面
                            commonApiUtil.goH5Common2(getActivity(), item.getUrl(), "1");
                        }
                    }
                });
            }
        };
    }


    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity> createGiftPageAdapter() {
        return new CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity>(getActivity(), R.layout.gift_item_song) {
            @Override
            protected void convert(ViewHolder holder, final MemberInfoResultBean.GiftPageEntity.RecordsEntity item, int position) {
                // getActivityGiftVO is assumed non-null here and in every branch below; only the
                // name may be null, and then the previous text stays.
                if (item.getActivityGiftVO().getActivityName() != null) {
                    holder.setText(R.id.name, String.format("%s", item.getActivityGiftVO().getActivityName()));
                }

                holder.setText(R.id.shop_more_title, item.getActivityGiftVO().isBuyStatus() ? "查看特权" : "去购买");
                holder.setOnClickListener(R.id.shop_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start(FirstGiftPacketListDelegate.newInstance(item.getActivityGiftVO().getActivityId()));
                    }
                });
                holder.setVisible(R.id.item_name, true);
                //已购买
                if (item.getActivityGiftVO().isBuyStatus()) {
                    // A bought pack with an empty item list hides the inner list.
                    if (item.getItemList().size() == 0) {
                        holder.setVisible(R.id.recyclerView, false);
                    } else {
                        holder.setVisible(R.id.recyclerView, true);
                        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
                        // Lets the inner list scroll with the outer one instead of on its own.
                        mRecyclerView.setNestedScrollingEnabled(false);
                        // Each bind builds a fresh inner adapter and overwrites the field, so the
                        // field only ever holds the adapter of the most recently bound bought row.
                        mSongGiftItem = mSongGiftItem(item.getActivityGiftVO(),item);
                        mSongGiftItem.addAll(item.getItemList());
                        mRecyclerView.setAdapter(mSongGiftItem);
                        holder.setOnClickListener(R.id.item_name, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start(FirstGiftPacketListDelegate.newInstance(item.getActivityGiftVO().getActivityId()));
                            }
                        });

                        mSongGiftItem.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(ViewHolder holder1, int position1, Object o) {
                                if (Memberbean.getGiftPage().getRecords() != null) {
                                    // The outer position selects the gift record and position1 the
                                    // item inside it. Both index the data in Memberbean, not the
                                    // adapter's own list.
                                    List<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> items = Memberbean.getGiftPage().getRecords().get(position).getItemList();
                                    // The id is narrowed to int; values outside the int range lose
                                    // their high bits.
                                    getDetail(holder1.getConvertView(),items.get(position1).getActivityType(),items.get(position1).getType(), (int) items.get(position1).getId());
                                }
                            }
                        });
                    }

                } else {
                    holder.setVisible(R.id.item_name, false);
                    holder.setVisible(R.id.recyclerView, true);
                    RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
                    mRecyclerView.setNestedScrollingEnabled(false);
                    // For an unbought pack the inner list holds one entry, the activity itself,
                    // and any tap opens that activity's list.
                    mSongGiftItemNotBuy = mSongGiftItemNotBuy();
                    mSongGiftItemNotBuy.add(item.getActivityGiftVO());
                    mRecyclerView.setAdapter(mSongGiftItemNotBuy);

                    mSongGiftItemNotBuy.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewHolder holder1, int position1, Object o) {
                            start(FirstGiftPacketListDelegate.newInstance(item.getActivityGiftVO().getActivityId()));
                        }
                    });
                }
            }
        };
    }


    /**
     * Converts a GCJ-02 point to BD-09, the system the Baidu branch passes on. x is longitude and
     * y latitude. Worked example: (0, 0) gives z = 0 and theta = 0.000003, so the result is
     * latitude 0.006, longitude 0.0065.
     */
    public static LatLng GCJ2BD(LatLng gcLatLng) {
        double bdLatLng[] = new double[2];
        double x = gcLatLng.longitude, y = gcLatLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        bdLatLng[0] = z * Math.cos(theta) + 0.0065;
        bdLatLng[1] = z * Math.sin(theta) + 0.006;
        // The array holds longitude at 0 and latitude at 1, while LatLng takes latitude first, so
        // the indices are swapped here on purpose.
        return new LatLng(bdLatLng[1], bdLatLng[0]);
    }



    // 获取详情
    private List<MemberInfoResultBean.CommentPageEntity.RecordsEntity> bean = new ArrayList<>();

    private getDetailResultBean mGetDetailBean;

    public void getDetail(View v,int activityType, int type, int activityTypeId) {
        // Nothing is requested while the member's item page is empty.
        if(Memberbean.getItemPage().getRecords().size() == 0){
            return;
        }
        // TreeMap iterates keys in sorted order: activityType, loginToken, type. Every entry must
        // be added before getSign, because the signature is taken from the map as it stands at
        // that call.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("activityType", activityType);
        map.put("type", type);
        // loginToken is sent only when a token is stored; an empty token leaves the key out of
        // both the body and the sign.
        if (!"".equalsIgnoreCase(LocalDataManager.getInstance().getToken())) {
            map.put("loginToken", LocalDataManager.getInstance().getToken());
        }
        RequestBody body = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // The member id is narrowed to int. AutoDispose ends the subscription at ON_DESTROY, so
        // onSuccess never runs on a destroyed page.
        StarHttp.getService().getDetail((int)Memberbean.getMemberId(),activityTypeId, sign, body)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<getDetailResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(getDetailResultBean getDetailBean) {
                        if(getDetailBean != null){
                            // Keeps the latest successful detail response; a null response leaves
                            // the previous one and shows nothing.
                            mGetDetailBean = getDetailBean;
                            initPopupCars(1);
                            // Skips showing when the car popup is already up, so repeated taps
                            // don't stack windows.
                            if (popupCars != null && !popupCars.isShowing()) {
                                popupCars.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                            }
                        }
                    }
                });
    }


    private void initPopupHotelWindow(final int CartId) {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hotel, null, false);

        ImageView close = (ImageView) contentView.findViewById(R.id.dialog_close);
        TextView planet = (TextView) contentView.findViewById(R.id.dialog_planet);
        TextView cancel = (TextView) contentView.findViewById(R.id.dialog_cancel);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopHotelWindow != null) {
                    mPopHotelWindow.dismiss();
                }
            }
        });

        planet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back with request code 99; the window is dismissed after the
                // new page starts.
                startForResult(ApplyPlanetCarDelegate.newInstance(2, 0, CartId), 99);
                if (mPopHotelWindow != null) {
                    mPopHotelWindow.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopHotelWindow != null) {
                    mPopHotelWindow.dismiss();
                }
            }
        });

        // Width and height of -1 are MATCH_PARENT, so the 200 passed here is replaced by the
        // setWidth call below.
        mPopHotelWindow = new PopupWindow(contentView, 200, -1, true);
        mPopHotelWindow.setWidth(-1);
        mPopHotelWindow.setHeight(-1);
        // A non-null background lets touches outside the window dismiss it on older platform
        // versions.
        mPopHotelWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopHotelWindow.setOutsideTouchable(true);
        mPopHotelWindow.setFocusable(true);
        mPopHotelWindow.setAnimationStyle(R.style.AnimTopRightRed);

        // 延迟弹出，避免页面尚未挂载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the 500 ms wait, so the window is
                // shown only while it is still added.
                if (isAdded() && mPopHotelWindow != null && contentView != null) {
                    mPopHotelWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                }
            }
        }, 500L);
    }
}
