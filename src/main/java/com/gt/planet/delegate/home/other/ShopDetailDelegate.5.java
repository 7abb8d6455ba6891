package com.gt.planet.delegate.home.other;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.planet.R;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.othercontrol.circleimage.BorderTextView;
import com.gt.planet.othercontrol.circleimage.RoundImageView;
import com.gt.planet.othercontrol.other.SpacesItemDecoration;
import com.gt.planet.othercontrol.other.SvgaUtils;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.TimeUtils;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.radius.RadiusTextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop detail page. It lists discounts, comments, shops, badges, packages, rooms and gifts from a
 * single MemberInfoResultBean.
 */
public class ShopDetailDelegate extends PlaneDelegate implements SvgaUtils.OnAnimationState {

    //照片数量
    @BindView(R.id.shop_image_list)
    RadiusTextView mShopImageList;

    //门店优惠套餐recyclerView
    @BindView(R.id.recyclerView_package)
    RecyclerView mRecyclerViewPackage;

    //更多礼包、服务
    @BindView(R.id.more_gift_packet)
    BorderTextView mMoreGiftPacket;

    @BindView(R.id.recyclerView_song)
    RecyclerView mRecyclerViewSong;

    @BindView(R.id.shop_order)
    ImageView mShopOrder;

    @BindView(R.id.order_title)
    RelativeLayout mOrderTitle;

    @BindView(R.id.food_url)
    TextView mFoodUrl;

    @BindView(R.id.more_item_song)
    TextView mMoreItemSong;

    @BindView(R.id.more_item_song_title)
    RelativeLayout mMoreItemSongTitle;

    String LocationAddress;

    MemberInfoResultBean Memberbean;

    @BindView(R.id.close1)
    TextView mClose1;  //第一个开业结束时间

    @BindView(R.id.close2)
    TextView mClose2;  //第二个开业结束时间

    @BindView(R.id.planet_cart)
    LinearLayout mPlanetCart;


    //优惠服务
    private CommonAdapter<MemberInfoResultBean.DisCountPageBean.RecordsEntity> mAdapterServe;

    @BindView(R.id.recyclerView_shop)
    RecyclerView mRecyclerViewShop;
    @BindView(R.id.shop_package)
    LinearLayout mShopPackage;
    @BindView(R.id.all_shop_bt)
    BorderTextView mAllShopBt;  //全部门店按钮
    //全部门店
    private CommonAdapter<MemberInfoResultBean.ShopListEntity> mShop;

    private CommonAdapter<MemberInfoResultBean.GiftPageEntity.RecordsEntity> mAdapterGift;

    //更多礼包
    @BindView(R.id.more_gift_packet_title)
    RelativeLayout mMoreGiftPacketTitle;

    //更多套餐
    @BindView(R.id.more_item_package)
    BorderTextView mMoreItemPackage;

    //更多套餐title
    @BindView(R.id.more_item_package_title)
    RelativeLayout mMoreItemPackageTitle;

    private CommonAdapter<MemberInfoResultBean.BeautyPageEntity.RecordsEntity> mPackageList;

    private CommonAdapter<MemberInfoResultBean.CommentPageEntity.RecordsEntity> comment;

    @BindView(R.id.more_message)
    RelativeLayout mMoreMessage;

    //更多评论
    @BindView(R.id.comment_title)
    RelativeLayout mCommentTitle;

    @BindView(R.id.shop_gift)
    LinearLayout mShopGift;

    @BindView(R.id.discount)
    TextView mDiscount;

    @BindView(R.id.comment_icon)
    ImageView mCommentIcon;

    @BindView(R.id.evaluate)
    TextView mEvaluate;

    @BindView(R.id.comment)
    TextView mComment;

    @BindView(R.id.complain)
    TextView mComplain;

    @BindView(R.id.share)
    TextView mShare;

    @BindView(R.id.address)
    TextView mAddress;

    @BindView(R.id.head_image)
    RoundImageView mHeadImage;

    //优惠服务
    @BindView(R.id.planet_discount)
    LinearLayout mPlanetDiscount;

    @BindView(R.id.right_content)
    LinearLayout mRightContent;

    @BindView(R.id.item_show)
    RelativeLayout mItemShow;

    @BindView(R.id.gift_packet_title)
    LinearLayout mGiftPacketTitle;

    //更多优惠服务title按钮
    @BindView(R.id.recyclerView_favourable_jin_title)
    RelativeLayout mRecyclerViewFavourableJinTitle;

    @BindView(R.id.recyclerView_favourable_jin)
    RecyclerView mRecyclerViewFavourableJin;

    @BindView(R.id.serve)
    TextView mServe;  //更多服务title

    @BindView(R.id.recyclerView_gift_packet)
    RecyclerView mRecyclerViewGiftPacket;

    //评论区
    @BindView(R.id.recyclerView_user_evaluate)
    RecyclerView mRecyclerViewUserEvaluate;
    private CommonAdapter<MemberInfoResultBean.roomListEntity> mAdapterHotel;

    @BindView(R.id.recyclerView_hotel)
    RecyclerView mRecyclerViewHotel;

    @BindView(R.id.hotel_settled)
    TextView mHotelSettled;

    @BindView(R.id.hotel_leave)
    TextView mHotelLeave;

    private String mEndTime;

    @BindView(R.id.shop_house_title)
    LinearLayout mShopHouseTitle;

    //开张时间1
    @BindView(R.id.open1)
    TextView mOpen1;

    //开张时间2
    @BindView(R.id.open2)
    TextView mOpen2;

    @BindView(R.id.line2)
    TextView mLine2;

    @BindView(R.id.line3)
    TextView mLine3;

    @BindView(R.id.bebge_RecyclerView)
    RecyclerView mBebgeRecyclerView;

    //等级特权展示 已取得勋章
    @BindView(R.id.badgeRecyclerView)
    RecyclerView mBadgeRecyclerView;
    @BindView(R.id.bedge_content)
    TextView mBedgeContent;

    private CommonAdapter<MemberInfoResultBean.badgeListEntity> BadgeListAdapter;
    private CommonAdapter<MemberInfoResultBean.badgeListEntity> BadgeAdapter;


    /**
     * Fills the whole shop page from Memberbean. Memberbean must be set, and several lists are
     * read without a null check further down. Those are the shop list, room list, comment records,
     * and the beauty, item, gift and discount pages with their records. A null in any of them ends
     * this method with an exception.
     */
    private void setData() {
        if (Memberbean.getDiscountPage() != null) {
            if (Memberbean.getDiscountPage().getRecords() != null) {
                if (Memberbean.getDiscountPage().getRecords().size() != 0) {
                    //设置优惠
                    strings.add("特权");
                    mTitleOneIcon.setVisibility(View.VISIBLE);
                } else {
                    mTitleOneIcon.setVisibility(View.GONE);
                }
            }
        }

        if (Memberbean.getCommentPage() != null) {
            if (Memberbean.getCommentPage().getRecords() != null) {
                if (Memberbean.getCommentPage().getRecords().size() != 0) {
                    //设置评论
                    strings.add("评价");
                    mTitleTwoIcon.setVisibility(View.VISIBLE);
                } else {
                    mTitleTwoIcon.setVisibility(View.GONE);
                }
            }
        }

        if (Memberbean.getShopList() != null) {
            if (Memberbean.getShopList() != null) {
                if (Memberbean.getShopList().size() != 0) {
                    //设置门店
                    strings.add("门店");
                    mTitleThreeIcon.setVisibility(View.VISIBLE);
                } else {
                    mTitleThreeIcon.setVisibility(View.GONE);
                }
            }
        }
        // Picks the first tab that has content, in the fixed order 特权, 评价, 门店, as indexes 0, 1, 2.
        // When none were added, Selected is not called. strings is only appended to here and is
        // never cleared.
        if (strings.contains("特权")) {
            Selected(0);
        } else if (strings.contains("评价")) {
            Selected(1);
        } else if (strings.contains("门店")) {
            Selected(2);
        }
        initBanner();
        //设置图片数量
        if (Memberbean.getAlbumList() != null) {
            mShopImageList.setVisibility(Memberbean.getAlbumList().size() > 0 ? View.VISIBLE : View.GONE);
            mShopImageList.setText(String.valueOf(Memberbean.getAlbumList().size()));
        }

        //保存门店地址
        LocationAddress = Memberbean.getMemberAddress();
        // This section is only ever hidden here, when all three rewards are zero. It is never set
        // back to VISIBLE in this method.
        if (Memberbean.getMemberDiscount() == 0 && Memberbean.getRedPackReward() == 0 && Memberbean.getIntegralReward() == 0) {
            mItemShow.setVisibility(View.GONE);
        }
        mShopTitle.setVisibility(Memberbean.getShopList().size() > 0 ? View.VISIBLE : View.GONE);
        if (Memberbean.getDiscountPage() != null) {//特权金礼包标题
            if (Memberbean.getDiscountPage().getRecords() != null) {
                mRecyclerViewFavourableJinTitle.setVisibility(Memberbean.getDiscountPage().getRecords().size() > 0 ? View.VISIBLE : View.GONE);
            }
        }
        // The right-hand block shows if any of the five lists has items. Each of them must be
        // non-null at this point.
        mRightContent.setVisibility((Memberbean.getRoomList().size() > 0 || Memberbean.getBeautyPage().getRecords().size() > 0 || Memberbean.getItemPage().getRecords().size() > 0 || Memberbean.getGiftPage().getRecords().size() > 0 || Memberbean.getDiscountPage().getRecords().size() > 0) ? View.VISIBLE : View.GONE);


        //门店特权
        if (Memberbean.getBadgeList() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
            mBadgeRecyclerView.setLayoutManager(layoutManager);
            //门店徽章
            BadgeAdapter = BadgeListAdapter();
            List<MemberInfoResultBean.badgeListEntity> mList = new ArrayList<>();
            int mlength = Memberbean.getBadgeList().size();

            // The horizontal strip shows at most the first three badges, while the count text uses
            // the full size. With 5 badges, 3 are shown and the text reads "已获得5枚勋章".
            if (mlength > 3) {
                for (int i = 0; i < 3; i++) {
                    mList.add(Memberbean.getBadgeList().get(i));
                }
            } else {
                for (int i = 0; i < mlength; i++) {
                    mList.add(Memberbean.getBadgeList().get(i));
                }
            }
            mBedgeContent.setText(String.format("已获得%s枚勋章", String.valueOf(mlength)));

            BadgeAdapter.addAll(mList);
            mBadgeRecyclerView.setAdapter(BadgeAdapter);
            mBadgeRecyclerView.setNestedScrollingEnabled(false);


            //更多
            mBebgeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The full badge list goes into a three-column grid. The setMediaLayoutManager(3) call
            // below replaces the linear manager set just above.
            BadgeListAdapter = BadgeListDataAdapter();
            BadgeListAdapter.addAll(Memberbean.getBadgeList());
            mBebgeRecyclerView.setNestedScrollingEnabled(false);
            mBebgeRecyclerView.setLayoutManager(setMediaLayoutManager(3));
            mBebgeRecyclerView.addItemDecoration(new SpacesItemDecoration(47, 3));
            mBebgeRecyclerView.setAdapter(BadgeListAdapter);


        }

        //自理区
        mSoleTitle.setVisibility(Memberbean.isPayInShop() ? View.VISIBLE : View.GONE);

        // The order row is hidden only when both URLs are blank. A booking URL takes priority for
        // the icon and label, and the food URL only applies when the booking URL is blank.
        mOrderTitle.setVisibility((StringUtils.isSpace(Memberbean.getFoodUrl()) && StringUtils.isSpace(Memberbean.getBeautyBookingUrl())) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isSpace(Memberbean.getBeautyBookingUrl())) {
            Glide.with(getContext()).load(R.drawable.beauty_appoint).into(mShopOrder);
            mFoodUrl.setText("预约");
        } else {
            Glide.with(getContext()).load(R.drawable.shop_order).into(mShopOrder);
            mFoodUrl.setText("外卖");
        }

        mComplain.setVisibility(View.VISIBLE);
        mShare.setVisibility(View.VISIBLE);

        // A count of 0 gives "（暂无评价）" and a count of 7 gives "（7条）".
        mEvaluate.setText(String.format(Memberbean.getCommentNumber() == 0 ? "（%s）" : "（%s条）", Memberbean.getCommentNumber() == 0 ? "暂无评价" : String.valueOf(Memberbean.getCommentNumber())));
        // The "more comments" controls need more than two comments, which matches the two-item
        // preview built below.
        if (Memberbean.getCommentNumber() > 2) {
            mComment.setVisibility(View.VISIBLE);
            mCommentIcon.setVisibility(View.VISIBLE);
            mCommentTitle.setVisibility(View.VISIBLE);
        } else {
            mComment.setVisibility(View.GONE);
            mCommentIcon.setVisibility(View.GONE);
            mCommentTitle.setVisibility(View.GONE);
        }
        mAddress.setText(String.format("门店地址：%s  距您%s >", Memberbean.getMemberAddress(), Memberbean.getDistance()));

        //第一个时间显示
        if (Memberbean.getMemberOpeningTime() != null) {
            String Start1 = CommonMethod.stampToDate(Memberbean.getMemberOpeningTime(), "HH:mm");
            mOpen1.setText(Start1);
        }
        if (Memberbean.getMemberClosingTime() != null) {
            String End1 = CommonMethod.stampToDate(Memberbean.getMemberClosingTime(), "HH:mm");
            mClose1.setText(End1);
        }

        // The second period shows only when both of its times are present. Inside the else branch
        // both are non-null, so the inner checks always pass and both separator lines are shown.
        if (Memberbean.getMemberOpeningTime2() == null || Memberbean.getMemberClosingTime2() == null) {
            mTime2Title.setVisibility(View.GONE);
        } else {

            mTime2Title.setVisibility(View.VISIBLE);

            //第二个时间
            if (Memberbean.getMemberOpeningTime2() != null) {
                String Start2 = CommonMethod.stampToDate(Memberbean.getMemberOpeningTime2(), "HH:mm");
                mOpen2.setText(Start2);
            }
            if (Memberbean.getMemberClosingTime2() != null) {
                mLine2.setVisibility(View.VISIBLE);
                mLine3.setVisibility(View.VISIBLE);
                String End2 = CommonMethod.stampToDate(Memberbean.getMemberClosingTime2(), "HH:mm");
                mClose2.setText(End2);
            } else {
                mLine2.setVisibility(View.GONE);
                mLine3.setVisibility(View.GONE);
            }
        }


        //通用折扣多少
        String discount = "";
        // Converts the discount to a display value by the length of its decimal string. "8.5" has
        // length 3 and becomes (int) 85.0, so the text reads "全店通用85折". A length-4 value keeps the
        // fraction after multiplying by 10. Any other length, such as "0.125", leaves discount
        // empty.
        if (String.valueOf(Memberbean.getMemberDiscount()).length() == 3) {
            discount = String.valueOf((int) (Memberbean.getMemberDiscount() * 10));
        } else if (String.valueOf(Memberbean.getMemberDiscount()).length() == 4) {
            discount = String.valueOf(Memberbean.getMemberDiscount() * 10);
        }
        mDiscount.setText(String.format("全店通用%s折", discount));

        if (!StringUtils.isSpace(Memberbean.getMemberLogo())) {
            Glide.with(this).load(Memberbean.getMemberLogo()).apply(new RequestOptions().placeholder(R.drawable.bg_null)).into(mHeadImage);
        } else {
            Glide.with(this).load(R.drawable.shop_head_icon).into(mHeadImage);
        }
        mUser.setText(Memberbean.getMemberName());
        mSoleTitle.setVisibility(Memberbean.isPayInShop() ? View.VISIBLE : View.GONE);

        // Any non-null introduction shows the row, even an empty string.
        if (Memberbean.getUserIntroduction() != null) {
            mMoreMessage.setVisibility(View.VISIBLE);
        } else {
            mMoreMessage.setVisibility(View.GONE);
        }

        // Star i is lit when i <= ceil(score), so a score of 3.2 lights four stars. Scores of 6 or
        // more fail the guard and leave the stars as they were. The two rows below also compare
        // against mlist.length, which is 5 as well.
        double averge = Math.ceil(Memberbean.getCommentScore());
        TextView[] mlist = {mStar1, mStar2, mStar3, mStar4, mStar5};

        if (Memberbean.getCommentScore() - 1 < mlist.length) {
            for (int i = 1; i < 6; i++) {
                if (i <= averge) {
                    mlist[i - 1].setBackgroundResource(R.drawable.evaluate_true);
                } else {
                    mlist[i - 1].setBackgroundResource(R.drawable.evaluate_false);
                }
            }
        }

        double average1 = Math.ceil(Memberbean.getEnvironmentScore());
        TextView[] look = {mStar21, mStar22, mStar23, mStar24, mStar25};

        if (Memberbean.getEnvironmentScore() - 1 < mlist.length) {
            for (int i = 1; i < 6; i++) {
                if (i <= average1) {
                    look[i - 1].setBackgroundResource(R.drawable.evaluate_true);
                } else {
                    look[i - 1].setBackgroundResource(R.drawable.evaluate_false);
                }
            }
        }

        double average2 = Math.ceil(Memberbean.getPrivilegeScore());
        TextView[] time = {mStar31, mStar32, mStar33, mStar34, mStar35};
        if (Memberbean.getPrivilegeScore() - 1 < mlist.length) {
            for (int i = 1; i < 6; i++) {
                if (i <= average2) {
                    time[i - 1].setBackgroundResource(R.drawable.evaluate_true);
                } else {
                    time[i - 1].setBackgroundResource(R.drawable.evaluate_false);
                }
            }
        }

        // When there are 4 or more packages, only the first three are listed. The "more" controls
        // appear when there are more than three. getBeautyPage() itself must be non-null.
        if (Memberbean.getBeautyPage().getRecords() != null) {
            mRecyclerViewPackage.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (mPackageList != null) {
                mPackageList.clear();
            }
            mPackageList = createPackageAdapter();
            int datalength = Memberbean.getBeautyPage().getRecords().size();
            mShopPackage.setVisibility(datalength > 0 ? View.VISIBLE : View.GONE);
            if (datalength >= 4) {
                List<MemberInfoResultBean.BeautyPageEntity.RecordsEntity> list = new ArrayList<>();

                for (int i = 0; i < 3; i++) {
                    list.add(Memberbean.getBeautyPage().getRecords().get(i));
                }
                mPackageList.addAll(list);
            } else {
                List<MemberInfoResultBean.BeautyPageEntity.RecordsEntity> list = new ArrayList<>();
                for (int i = 0; i < Memberbean.getBeautyPage().getRecords().size(); i++) {
                    list.add(Memberbean.getBeautyPage().getRecords().get(i));
                }
                mPackageList.addAll(list);
            }
            mMoreItemPackage.setVisibility(datalength > 3 ? View.VISIBLE : View.GONE);
            mMoreItemPackageTitle.setVisibility(datalength > 3 ? View.VISIBLE : View.GONE);
            mRecyclerViewPackage.setAdapter(mPackageList);
            mRecyclerViewPackage.setNestedScrollingEnabled(false);
        }


        if (Memberbean.getItemPage().getRecords() != null) {
            //门店套餐
            mRecyclerViewSong.setLayoutManager(new LinearLayoutManager(getActivity()));

            mItemPlanetCount = 0;
            if (mSong != null) {
                mSong.clear();
            }

            mSong = createMenuSongAdapter();

            // Saves the full, untrimmed record list before the trimming below.
            LocalDataManager.getInstance().saveSongItemList(Memberbean.getItemPage().getRecords());
            mPlanetCart.setVisibility(Memberbean.getItemPage().getRecords().size() == 0 ? View.GONE : View.VISIBLE);


            //套餐总条数
            int mSongItemLength = 0;
            // Trims the package groups to at most GiftNumber items in total. A group is kept whole
            // while the running total plus its size stays strictly below GiftNumber. The first
            // group that would reach or pass it is cut to GiftNumber minus the running total, and
            // the loop stops. The count then adds that group's full size, not the part kept. With
            // GiftNumber 5 and groups of 2, 2 and 3, the first two are kept (total 4), the third
            // is cut to 1 item, and mSongItemLength ends at 7.
            for (int pp = 0; pp < Memberbean.getItemPage().getRecords().size(); pp++) {

                if ((mSongItemLength + Memberbean.getItemPage().getRecords().get(pp).getItemList().size()) < GiftNumber) {
                    mSongItemLength += Memberbean.getItemPage().getRecords().get(pp).getItemList().size();

                    List<MemberInfoResultBean.ItemListEntity.ItemListBeanX> list = new ArrayList<>();

                    for (int d = 0; d < Memberbean.getItemPage().getRecords().get(pp).getItemList().size(); d++) {
                        list.add(Memberbean.getItemPage().getRecords().get(pp).getItemList().get(d));
                    }
                    MemberInfoResultBean.ItemListEntity entity = new MemberInfoResultBean.ItemListEntity();
                    entity.setActivityCardVO(Memberbean.getItemPage().getRecords().get(pp).getActivityCardVO());
                    entity.setItemList(list);
                    mSong.add(entity);

                } else {

                    List<MemberInfoResultBean.ItemListEntity.ItemListBeanX> list = new ArrayList<>();
                    for (int d = 0; d < GiftNumber - mSongItemLength; d++) {
                        list.add(Memberbean.getItemPage().getRecords().get(pp).getItemList().get(d));
                    }

                    MemberInfoResultBean.ItemListEntity entity = new MemberInfoResultBean.ItemListEntity();
                    entity.setActivityCardVO(Memberbean.getItemPage().getRecords().get(pp).getActivityCardVO());
                    entity.setItemList(list);
                    mSong.add(entity);

                    mSongItemLength += Memberbean.getItemPage().getRecords().get(pp).getItemList().size();
                    break;
                }
            }

            // The "more" controls show once the counted total is above 1.
            mMoreItemSong.setVisibility(mSongItemLength > 1 ? View.VISIBLE : View.GONE);
            mMoreItemSongTitle.setVisibility(mSongItemLength > 1 ? View.VISIBLE : View.GONE);
            mRecyclerViewSong.setAdapter(mSong);
            mRecyclerViewSong.setNestedScrollingEnabled(false);
        }
        /**
         * //门店
         * 设置门店信息
         */
        if (Memberbean.getShopList() != null) {

            if (Memberbean.getShopList().size() != 0) {
                mRecyclerViewShop.setLayoutManager(new LinearLayoutManager(getActivity()));
                if (mShop != null) {
                    mShop.clear();
                }
                mShop = createMenuShopAdapter();
                // mTotal holds the full shop count, while the list shows at most two shops.
                mTotal = Memberbean.getShopList().size();

                int length = Memberbean.getShopList().size();
                mAllShopBt.setVisibility(length > 2 ? View.VISIBLE : View.GONE);

                final List<MemberInfoResultBean.ShopListEntity> shopBean = new ArrayList<>();
                if (length > 2) {
                    for (int i = 0; i < 2; i++) {
                        shopBean.add(Memberbean.getShopList().get(i));
                    }
                } else {
                    for (int i = 0; i < length; i++) {
                        shopBean.add(Memberbean.getShopList().get(i));
                    }
                }
                mShop.addAll(shopBean);
                mRecyclerViewShop.setAdapter(mShop);
                mRecyclerViewShop.setNestedScrollingEnabled(false);
                // Switches between the two-shop preview captured in shopBean and the full list.
                // IsShowShop records the expanded state and decides which list and label come
                // next.
                mAllShopBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mShop != null) {
                            mShop.clear();
                        }
                        if (IsShowShop) {
                            mShop.addAll(shopBean);
                            IsShowShop = false;
                            mAllShopBt.setText("查看全部门店");
                        } else {
                            mShop.addAll(Memberbean.getShopList());
                            IsShowShop = true;
                            mAllShopBt.setText("收起");
                        }
                    }
                });
            } else {
                mShopTitle.setVisibility(View.GONE);
            }
        } else {
            mShopTitle.setVisibility(View.GONE);
        }
        /**
         * 设置类型 评论
         */
        mRecyclerViewUserEvaluate.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (comment != null) {
            comment.clear();
        }
        // bean is cleared and reused as the two-item preview. When there are two or fewer
        // comments, ImageBeanList points at the record list itself, not at bean.
        if (bean != null) {
            bean.clear();
        }
        comment = createMenuCommentAdapter();

        mRecyclerViewUserEvaluate.setNestedScrollingEnabled(false);

        if (Memberbean.getCommentPage().getRecords().size() > 2) {
            for (int i = 0; i < 2; i++) {
                bean.add(Memberbean.getCommentPage().getRecords().get(i));
            }
            ImageBeanList = bean;
            comment.addAll(bean);
        } else {
            comment.addAll(Memberbean.getCommentPage().getRecords());
            ImageBeanList = Memberbean.getCommentPage().getRecords();
        }
        if (Memberbean.getCommentPage().getRecords().size() == 0) {
            mRecyclerViewUserEvaluate.setVisibility(View.GONE);
        } else {
            mRecyclerViewUserEvaluate.setVisibility(View.VISIBLE);
        }
        mRecyclerViewUserEvaluate.setAdapter(comment);
        mRecyclerViewUserEvaluate.setNestedScrollingEnabled(false);

        // The extra services title appears only when there are more than three discount records.
        if (Memberbean.getDiscountPage().getRecords().size() <= 3) {
            mServe.setVisibility(View.GONE);
        } else {
            mServe.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
        mRecyclerViewFavourableJin.setLayoutManager(layoutManager);

        if (mAdapterServe != null) {
            mAdapterServe.clear();
        }
        mAdapterServe = createMenuServeAdapter();
        mPlanetDiscount.setVisibility(Memberbean.getDiscountPage().getRecords().size() == 0 ? View.GONE : View.VISIBLE);
        mAdapterServe.addAll(Memberbean.getDiscountPage().getRecords());
        mRecyclerViewFavourableJin.setAdapter(mAdapterServe);
        mRecyclerViewFavourableJin.setNestedScrollingEnabled(false);

        if (Memberbean != null) {
            // Uses the stored check-in and check-out strings when a start time exists. Otherwise
            // it shows today and the next day as MM-dd.
            if (!StringUtils.isSpace(mStartTime)) {
                mHotelSettled.setText(mStartTime);
                mHotelLeave.setText(mEndTime);
            } else {
                mHotelSettled.setText(TimeUtils.getLocationTimeString("MM-dd"));
                mHotelLeave.setText(TimeUtils.getNextDayString("MM-dd"));
            }

            if (mAdapterHotel != null) {
                mAdapterHotel.clear();
            }
            mRecyclerViewHotel.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapterHotel = createHotelAdapter();

            if (Memberbean.getRoomList() != null && Memberbean.getRoomList().size() != 0) {
                mAdapterHotel.addAll(Memberbean.getRoomList());
                mShopHouseTitle.setVisibility(Memberbean.getRoomList().size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                mShopHouseTitle.setVisibility(View.GONE);
            }
            mRecyclerViewHotel.setAdapter(mAdapterHotel);
            mRecyclerViewHotel.setNestedScrollingEnabled(false);
        }

        /**
         * 设置类型 礼包
         */
        if (Memberbean.getGiftPage().getRecords().size() > 0) {
            // mShopGift is hidden in both branches, whether or not there are gifts.
            mShopGift.setVisibility(View.GONE);
            mRecyclerViewGiftPacket.setLayoutManager(new LinearLayoutManager(getActivity()));

            if (mAdapterGift != null) {
                mAdapterGift.clear();
            }
            mAdapterGift = createGiftPageAdapter();

            List<MemberInfoResultBean.GiftPageEntity.RecordsEntity> gift = Memberbean.getGiftPage().getRecords();
            if (gift != null) {
                // records is non-empty in this branch, so the title is always shown here.
                mGiftPacketTitle.setVisibility(gift.size() == 0 ? View.GONE : View.VISIBLE);
            }


            //礼包条目总数，空礼包未购买时按一条计
            int mGiftItemLength = 0;
            // Trims the gifts to GiftNumber items. Gifts that are not empty are kept whole while
            // the total stays at or below GiftNumber, which is looser than the strict limit for
            // packages above. An empty gift counts as one item only when isBuyStatus() is false.
            // An empty gift that is already bought is skipped and adds nothing.
            for (int p = 0; p < Memberbean.getGiftPage().getRecords().size(); p++) {

                if (Memberbean.getGiftPage().getRecords().get(p).getItemList().size() == 0) {
                    if (!Memberbean.getGiftPage().getRecords().get(p).getActivityGiftVO().isBuyStatus()) {
                        if ((mGiftItemLength + 1) < GiftNumber) {
                            mGiftItemLength += 1;
                            List<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListBeanX> Glist = new ArrayList<>();
                            for (int w = 0; w < Memberbean.getGiftPage().getRecords().get(p).getItemList().size(); w++) {  //礼包详细列表
                                Glist.add(Memberbean.getGiftPage().getRecords().get(p).getItemList().get(w));  //礼包详细列表
                            }
                            MemberInfoResultBean.GiftPageEntity.RecordsEntity entity = new MemberInfoResultBean.GiftPageEntity.RecordsEntity();
                            entity.setActivityGiftVO(Memberbean.getGiftPage().getRecords().get(p).getActivityGiftVO());
                            entity.setItemList(Glist);
                            mAdapterGift.add(entity);
                        } else {
                            List<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListBeanX> Glist = new ArrayList<>();
                            // In this branch mGiftItemLength + 1 >= GiftNumber, so the bound
                            // GiftNumber - 1 - mGiftItemLength is zero or less. The loop never
                            // runs, and the empty item list is never indexed.
                            for (int d = 0; d < GiftNumber - 1 - mGiftItemLength; d++) {
                                Glist.add(Memberbean.getGiftPage().getRecords().get(p).getItemList().get(d));  //礼包详细列表
                            }

                            MemberInfoResultBean.GiftPageEntity.RecordsEntity entity = new MemberInfoResultBean.GiftPageEntity.RecordsEntity();
                            entity.setActivityGiftVO(Memberbean.getGiftPage().getRecords().get(p).getActivityGiftVO());
                            entity.setItemList(Glist);
                            mAdapterGift.add(entity);

                            mGiftItemLength += 1;
                            break;
                        }
                    }
                } else {
                    if ((mGiftItemLength + Memberbean.getGiftPage().getRecords().get(p).getItemList().size()) <= GiftNumber) {
                        mGiftItemLength += Memberbean.getGiftPage().getRecords().get(p).getItemList().size();
                        List<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListBeanX> Glist = new ArrayList<>();
                        for (int w = 0; w < Memberbean.getGiftPage().getRecords().get(p).getItemList().size(); w++) {//礼包详细列表
                            Glist.add(Memberbean.getGiftPage().getRecords().get(p).getItemList().get(w));  //礼包详细列表
                        }
                        MemberInfoResultBean.GiftPageEntity.RecordsEntity entity = new MemberInfoResultBean.GiftPageEntity.RecordsEntity();
                        entity.setActivityGiftVO(Memberbean.getGiftPage().getRecords().get(p).getActivityGiftVO());
                        entity.setItemList(Glist);
                        mAdapterGift.add(entity);

                    } else {

                        List<MemberInfoResultBean.GiftPageEntity.RecordsEntity.ItemListBeanX> Alist = new ArrayList<>();
                        for (int i = 0; i < GiftNumber - mGiftItemLength; i++) {
                            Alist.add(Memberbean.getGiftPage().getRecords().get(p).getItemList().get(i));
                        }
                        MemberInfoResultBean.GiftPageEntity.RecordsEntity entity = new MemberInfoResultBean.GiftPageEntity.RecordsEntity();
                        entity.setActivityGiftVO(Memberbean.getGiftPage().getRecords().get(p).getActivityGiftVO());
                        entity.setItemList(Alist);
                        mAdapterGift.add(entity);
                        // Like the package count, this adds the full size of the cut gift. With
                        // GiftNumber 5 and gifts of 3 and 4 items, the second is cut to 2 and the
                        // count becomes 7.
                        mGiftItemLength += Memberbean.getGiftPage().getRecords().get(p).getItemList().size();
                        break;
                    }
                }
            }
            // The "more" control appears only when something was cut, that is when the count is
            // above GiftNumber. A total of exactly GiftNumber keeps it hidden. INVISIBLE rather
            // than GONE keeps its space in the title row.
            mMoreGiftPacketTitle.setEnabled(mGiftItemLength > GiftNumber ? true : false);
            mMoreGiftPacket.setVisibility(mGiftItemLength > GiftNumber ? View.VISIBLE : View.INVISIBLE);

            mRecyclerViewGiftPacket.setAdapter(mAdapterGift);
            mRecyclerViewGiftPacket.setNestedScrollingEnabled(false);
        } else {
            // Only reached with zero records, so the title is always hidden here.
            mGiftPacketTitle.setVisibility(Memberbean.getGiftPage().getRecords().size() == 0 ? View.GONE : View.VISIBLE);
            mShopGift.setVisibility(View.GONE);
        }

    }



}
