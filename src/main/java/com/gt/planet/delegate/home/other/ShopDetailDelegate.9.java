package com.gt.planet.delegate.home.other;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.verificationActivity;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;
import java.util.ArrayList;
import java.util.List;

/**
 * 商店详情页面
 */
public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState{
    @BindView(R.id.banner)
    Banner mBanner;
    MemberInfoResultBean Memberbean;//会员详情
    private View view;

    private List<MemberInfoResultBean.CommentPageEntity.RecordsEntity> bean = new ArrayList<>();
    private CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity> mSongItem;//套餐
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> mSongGiftItem;//礼品
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity> mSongGiftItemNotBuy;


    /**
     * Builds the adapter for gift activities not yet bought. It shares R.layout.shop_item_songs
     * with the other two adapters, so every view it relies on is made visible or hidden
     * explicitly, as recycled rows may keep another adapter's state.
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity> mSongGiftItemNotBuy() {
        return new CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity>
                (_mActivity, R.layout.shop_item_songs) {
            @Override
            protected void convert(final ViewHolder holder, final MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity bean, final int position) {
                holder.setVisible(R.id.bottom_true, true);
                holder.setVisible(R.id.bottom_false, true);
                // getTotalPrice and getPrice must be floating-point values for %.2f. For example
                // 99.5, 9.9 and 3 give "总价值99.50元，现价9.90元抢购3份特权".
                holder.setText(R.id.bottom_true, String.format("总价值%.2f元，现价%.2f元抢购%s份特权", bean.getTotalPrice(), bean.getPrice(), String.valueOf(bean.getNumber())));
                holder.setText(R.id.bottom_false, String.format("总价值%.2f元，现价%.2f元抢购%s份特权", bean.getTotalPrice(), bean.getPrice(), String.valueOf(bean.getNumber())));
                // Odd positions fill the "_false" image views and even positions the "_true" ones,
                // so rows alternate between the two arrangements.
                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_false_buy_true, false);
                    holder.setVisible(R.id.song_true_buy_true, false);
                    holder.setVisible(R.id.song_false_buy_false_message, false);
                    holder.setText(R.id.song_false_buy_false_message, bean.getActivityName());
                    holder.setVisible(R.id.song_false_buy_false, true);
                    holder.setImage(R.id.song_false_buy_false, bean.getImage());
                } else {
                    holder.setVisible(R.id.song_true_buy_true, false);
                    holder.setVisible(R.id.song_false_buy_true, false);
                    holder.setVisible(R.id.shop_image_message, false);
                    holder.setText(R.id.shop_image_message, bean.getActivityName());
                    holder.setVisible(R.id.song_true_buy_false, true);
                    holder.setImage(R.id.song_true_buy_false, bean.getImage());
                }
            }
        };
    }

    /**
     * 礼品活动
     */
    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity> mSongGiftItem(
            final MemberInfoResultBean.GiftPageEntity.RecordsEntity.ActivityGiftVOEntity GiftBean,
            final MemberInfoResultBean.GiftPageEntity.RecordsEntity shopBean) {
        // Builds the adapter for the items of one gift record. GiftBean supplies the bought state,
        // and shopBean is the whole record handed to verification.
        return new CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity>
                (_mActivity, R.layout.shop_item_songs) {
            @Override
            protected void convert(final ViewHolder holder, final MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListEntity bean, final int position) {
                // These labels belong to the package adapter and are always hidden here, because
                // the row view may be recycled from that adapter.
                holder.setVisible(R.id.activty_type_false, false);
                holder.setVisible(R.id.activty_type_true, false);
                holder.setVisible(R.id.zsong_false, false);
                holder.setVisible(R.id.zsong, false);
                // Odd positions show the song_false block and even positions show song_true. Each
                // branch hides the other block so only one is ever visible.
                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_true, false);
                    holder.setVisible(R.id.song_false, true);
                    // Only null counts as missing here. The grey background stands in for the
                    // image.
                    if (bean.getImage() == null) {
                        holder.setBackgroundColor(R.id.shop_image_false, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                    } else {
                        // Color 0 is transparent. It clears a grey placeholder left by a recycled
                        // row before the real image loads.
                        holder.setBackgroundColor(R.id.shop_image_false, 0);
                        holder.setImage(R.id.shop_image_false, bean.getImage());
                    }
                    // The use button appears only when the activity is bought and this item can
                    // still be used.
                    holder.setVisible(R.id.use_false, GiftBean.isBuyStatus() && bean.isCanUse()); //判断是否可用
                    holder.setText(R.id.shop_name_false, bean.getName());
                    holder.setText(R.id.price_false, String.format("%s", DoubleCalcUtils.roundDownString(bean.getRetailPrice())));
                    holder.setText(R.id.number_false, String.format("%s份", String.valueOf(bean.getNumber())));
                    // Type 1 reads "到店使用" and every other type reads "到店领取".
                    holder.setText(R.id.use_false, bean.getType() == 1 ? "到店使用" : "到店领取");
                    holder.setOnClickListener(R.id.use_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), verificationActivity.class);
                            intent.putExtra("fromType", 4);
                            intent.putExtra("position", position);
                            // Extras passed to putExtra must be Serializable or Parcelable. Here
                            // the whole record is sent, not just the tapped item, and position
                            // tells verification which item was tapped.
                            intent.putExtra("shopBean", shopBean);
                            startActivity(intent);
                            // This has to run right after startActivity so the new screen slides
                            // in from the bottom while this one stays.
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                        }
                    });
                    holder.setOnClickListener(R.id.shop_image_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                        }
                    });
                } else {
                    holder.setVisible(R.id.song_false, false);
                    holder.setVisible(R.id.song_true, true);
                    if (bean.getImage() == null) {
                        holder.setBackgroundColor(R.id.shop_image, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                    } else {
                        holder.setBackgroundColor(R.id.shop_image, 0);
                        holder.setImage(R.id.shop_image, bean.getImage());
                    }
                    holder.setOnClickListener(R.id.shop_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDetail(holder.getConvertView(), bean.getActivityType(), bean.getType(), (int) bean.getId());
                        }
                    });
                    TextView view = (TextView) holder.getView(R.id.shop_name_true);
                    TextView numberView = (TextView) holder.getView(R.id.number_true);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    holder.setText(R.id.shop_name_true, bean.getName());
                    holder.setText(R.id.price_true, String.format("%s", DoubleCalcUtils.roundDownString(bean.getRetailPrice())));
                    holder.setText(R.id.number_true, String.format("%s份", String.valueOf(bean.getNumber())));
                    holder.setVisible(R.id.use_true, GiftBean.isBuyStatus() && bean.isCanUse());//判断是否可用
                    holder.setText(R.id.use_true, bean.getType() == 1 ? "到店使用" : "到店领取");
                    holder.setOnClickListener(R.id.use_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), verificationActivity.class);
                            intent.putExtra("fromType", 4);
                            intent.putExtra("position", position);
                            intent.putExtra("shopBean", shopBean);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                        }
                    });
                }
            }
        };

    }


    /**
     * 套餐优惠券
     */

    private CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity> mSongItem
            (final int mPosition, final double version, final boolean IsBuy, final String CartName) {
        // Builds the adapter for one package. mPosition is the package's index in Memberbean's
        // item page records. IsBuy controls the gift label and the use button, and CartName picks
        // the label text.
        return new CommonAdapter<MemberInfoResultBean.ItemListEntity.NewItemListEntity>
                (_mActivity, R.layout.shop_item_songs) {
            @Override
            protected void convert(final ViewHolder holder, final MemberInfoResultBean.ItemListEntity.NewItemListEntity bean, final int position) {

                // This adapter never shows the gift-activity price line, and it turns the labels
                // back on in case the row was recycled from the gift adapter.
                holder.setVisible(R.id.bottom_true, false);
                holder.setVisible(R.id.bottom_false, false);
                holder.setVisible(R.id.activty_type_false, true);
                holder.setVisible(R.id.activty_type_true, true);
                holder.setVisible(R.id.zsong_false, true);
                holder.setVisible(R.id.zsong, true);

                if (position % 2 != 0) {
                    holder.setVisible(R.id.song_true, false);
                    holder.setVisible(R.id.song_false, true);
                    if (bean.getImage() == null) {
                        holder.setBackgroundColor(R.id.shop_image_false, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                    } else {
                        holder.setBackgroundColor(R.id.shop_image_false, 0);
                        holder.setImage(R.id.shop_image_false, bean.getImage());
                    }
                    // A blank or whitespace-only condition hides the condition line instead of
                    // showing an empty one.
                    if (!StringUtils.isSpace(bean.getCondition())) {
                        holder.setVisible(R.id.condition_false, true);
                        holder.setText(R.id.condition_false, bean.getCondition());
                    } else {
                        holder.setVisible(R.id.condition_false, false);
                    }
                    holder.setVisible(R.id.use_false, IsBuy && bean.isCanUse());
                    // A card name containing "木星卡" reads "领卡赠品", and any other name reads "购卡赠品".
                    holder.setText(R.id.activty_type_false, CartName.contains("木星卡") ? "领卡赠品" : "购卡赠品");
                    // Before buying, the gift label shows. After buying, zsong shows in its place,
                    // so exactly one of the two is visible.
                    holder.setVisible(R.id.activty_type_false, IsBuy ? false : true);
                    holder.setVisible(R.id.zsong_false, IsBuy ? true : false);
                    holder.setText(R.id.shop_name_false,
                            bean.getName());
                    holder.setText(R.id.condition_false, bean.getCondition());
                    holder.setText(R.id.price_false, String.format("%s", DoubleCalcUtils.roundDownString(bean.getPrice())));
                    holder.setText(R.id.number_false, String.format("%s份", String.valueOf(bean.getNumber())));
                    holder.setText(R.id.use_false, bean.getType() == 1 ? "到店使用" : "到店领取");
                    holder.setOnClickListener(R.id.use_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), verificationActivity.class);
                            intent.putExtra("fromType", 4);
                            intent.putExtra("position", position);
                            // Unlike the gift adapter, only the tapped item is sent, under the key
                            // "shopItemBean".
                            intent.putExtra("shopItemBean", bean);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                        }
                    });
                    holder.setOnClickListener(R.id.shop_image_false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item is looked up again in Memberbean when the tap happens
                            // rather than taken from the bound bean. If mPosition or position is
                            // out of range, the tap does nothing.
                            if (Memberbean.getItemPage().getRecords() != null && mPosition < Memberbean.getItemPage().getRecords().size()) {
                                List<MemberInfoResultBean.ItemListEntity.NewItemListEntity> itemList = ((MemberInfoResultBean.ItemListEntity) Memberbean.getItemPage().getRecords().get(mPosition)).getItemList();
                                if (position < itemList.size()) {
                                    getDetail(holder.getConvertView(), itemList.get(position).getActivityType(), itemList.get(position).getType(), (int) itemList.get(position).getId());
                                }
                            }
                        }
                    });
                } else {
                    holder.setVisible(R.id.song_false, false);
                    holder.setVisible(R.id.song_true, true);
                    // On this side a blank image string also counts as missing and gets the grey
                    // background.
                    if (StringUtils.isSpace(bean.getImage())) {
                        holder.setBackgroundColor(R.id.shop_image, ContextCompat.getColor(getActivity(), R.color.color_cccccc));
                    } else {
                        holder.setBackgroundColor(R.id.shop_image, 0);
                        holder.setImage(R.id.shop_image, bean.getImage());
                    }
                    holder.setText(R.id.activty_type_true, CartName.contains("木星卡") ? "领卡赠品" : "购卡赠品");
                    holder.setVisible(R.id.activty_type_true, IsBuy ? false : true);
                    holder.setVisible(R.id.zsong, IsBuy ? true : false);
                    TextView view = (TextView) holder.getView(R.id.shop_name_true);
                    TextView numberView = (TextView) holder.getView(R.id.number_true);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    holder.setText(R.id.shop_name_true, bean.getName());
                    if (!StringUtils.isSpace(bean.getCondition())) {
                        holder.setVisible(R.id.condition_true, true);
                        holder.setText(R.id.condition_true, bean.getCondition());
                    } else {
                        holder.setVisible(R.id.condition_true, false);
                    }
                    holder.setText(R.id.price_true, String.format("%s", DoubleCalcUtils.roundDownString(bean.getPrice())));
                    holder.setText(R.id.number_true, String.format("%s份", String.valueOf(bean.getNumber())));
                    holder.setText(R.id.use_true, bean.getType() == 1 ? "到店使用" : "到店领取");
                    holder.setVisible(R.id.use_true, IsBuy && bean.isCanUse());
                    holder.setOnClickListener(R.id.use_true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), verificationActivity.class);
                            intent.putExtra("fromType", 4);
                            intent.putExtra("position", position);
                            intent.putExtra("shopItemBean", bean);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom_verification, R.anim.activity_stay);
                        }
                    });
                    holder.setOnClickListener(R.id.shop_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Memberbean.getItemPage().getRecords() != null && mPosition < Memberbean.getItemPage().getRecords().size()) {
                                List<MemberInfoResultBean.ItemListEntity.NewItemListEntity> itemList = ((MemberInfoResultBean.ItemListEntity) Memberbean.getItemPage().getRecords().get(mPosition)).getItemList();
                                if (position < itemList.size()) {
                                    getDetail(holder.getConvertView(), itemList.get(position).getActivityType(), itemList.get(position).getType(), (int) itemList.get(position).getId());
                                }
                            }
                        }
                    });

                }
            }
        };

    }


    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" +
                resources.getResourcePackageName(id)
                + "/" +
                resources.getResourceTypeName(id)
                + "/" +
                resources.getResourceEntryName(id);
        return uriPath;
    }


    private void initBanner() {
        mBanner = mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setIndicatorGravity(6);
        final List<String> strings = new ArrayList<>();
        // If Memberbean or its banner list is null, the list stays empty. The bundled poster is
        // used only when the banner list exists but holds no entries.
        if (Memberbean!=null&&Memberbean.getBannerList() != null) {
            if (Memberbean.getBannerList().size() != 0) {
                for (int i = 0; i < Memberbean.getBannerList().size(); i++) {
                    strings.add(((MemberInfoResultBean.BannerListEntity) Memberbean.getBannerList().get(i)).getImage());
                }
            } else {
                strings.add(getResourcesUri(R.drawable.shop_poster));
            }
        }
        // View.stopNestedScroll exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            mBanner.stopNestedScroll();
        }
        // The images must be set before start() so the banner builds its pages from them.
        mBanner.setImages(strings);
        mBanner.start();
        //设置点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // When the list is empty, taps are ignored. Otherwise the full image list and the
                // tapped index go to the image browser.
                if (strings.size() != 0) {
                    String[] strArray = new String[strings.size()];
                    imageBrower(position, strings.toArray(strArray));
                }
            }
        });
    }

   

}
