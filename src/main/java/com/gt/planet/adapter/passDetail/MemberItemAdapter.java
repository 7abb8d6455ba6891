/*
 * Fills a vertical list in a vlayout DelegateAdapter with one row per MemberResultBean: logo,
 * name, recommend tag, distance, sold count, a five-slot star score, an industry and discount
 * line, and an item list. The first two items show directly and the rest fold out under a toggle.
 * Callers load data with clear and then addAll, and may set a click listener. onBindViewHolder
 * rebuilds every part of the row on each call, emptying and resetting the containers it fills
 * first, because holders are recycled across rows.
 */
package com.gt.planet.adapter.passDetail;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.planet.R;
import com.gt.planet.adapter.BaseViewHolder;
import com.gt.planet.bean.result.MemberResultBean;
import com.gt.planet.utils.PlaneUtils;

import cydezo.com.paperplane.utils.commonutil.ConvertUtils;
import cydezo.com.paperplane.utils.commonutil.DoubleCalcUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberItemAdapter extends DelegateAdapter.Adapter<MemberItemAdapter.Holder> {

    private List<MemberResultBean> mData = new ArrayList<>();
    /**
     * Used for Glide and the star views, and cast to Activity to inflate item rows, so it must be
     * an Activity whenever a bound bean has a non-null item list.
     */
    private final Context mContext;
    private OnItemClickListener<MemberResultBean> mItemClickListener;

    public MemberItemAdapter(Context context) {
        super();
        mContext = context;
    }

    public void setItemClickListener(OnItemClickListener<MemberResultBean> listener) {
        mItemClickListener = listener;
    }

    /**
     * Empties the list without notifying; the redraw comes from the notifyDataSetChanged in the
     * addAll that follows.
     */
    public void clear() {
        mData.clear();
    }

    /**
     * Appends to what is already held, so calling it twice without clear shows the rows twice.
     */
    public void addAll(List<MemberResultBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        if (mItemClickListener != null) {
            // Fires on taps on ll_content, passing the position captured at this bind and the bean
            // at that index.
            holder.setOnClickListener(R.id.ll_content, v -> mItemClickListener.onItemClick(holder, position, mData.get(position)));
        }
        MemberResultBean bean = mData.get(position);
        holder.mTvName.setText(bean.getMemberName());
        if (mContext != null) {
            // The empty icon serves both for a null logo (fallback) and a failed load (error). The
            // request is sized to the image view's current width and height.
            Glide.with(mContext).load(bean.getMemberLogo()).apply(new RequestOptions()
                    .placeholder(R.color.color_b2b2b2)
                    .fallback(R.mipmap.ic_icon_empty)
                    .error(R.mipmap.ic_icon_empty)
                    .dontAnimate()
                    .override(holder.mIvIcon.getWidth(), holder.mIvIcon.getHeight())).into(holder.mIvIcon);
        }
        LinearLayout mLlScoreContent = holder.getView(R.id.ll_score_content);
        holder.mTvIsRecommend.setVisibility(bean.getMemberIsRecommend() == 1 ? View.VISIBLE : View.GONE);
        // The text is set in both branches so a recycled view never keeps the previous row's
        // distance.
        if (TextUtils.isEmpty(bean.getDistance())) {
            holder.setText(R.id.tv_distance, "");
        } else {
            holder.setText(R.id.tv_distance, "距离" + bean.getDistance());
        }
        //评分星星操作
        int oldSore = (int) bean.getCommentScore();
        // Stars are rebuilt on each bind, so old ones are removed first. Then come full stars for
        // the truncated score, a half star if the score's text still contains a decimal point
        // after PlaneUtils.subZeroAndDot, and (int)(5 - score) empty stars. For 3.5 that gives
        // three full stars and one empty star, with the half star between them when the text keeps
        // its point.
        mLlScoreContent.removeAllViews();
        holder.setText(R.id.tv_consumeCount, "已售" + bean.getConsumeCount());
        for (int i = 0; i < oldSore; i++) {
            ImageView ivStar = new ImageView(mContext);
            LinearLayout.LayoutParams mLp;
            mLp = new LinearLayout.LayoutParams(ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
            mLp.rightMargin = ConvertUtils.dp2px(3);
            ivStar.setLayoutParams(mLp);
            ivStar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_all));
            mLlScoreContent.addView(ivStar);
        }
        if (PlaneUtils.subZeroAndDot(bean.getCommentScore() + "").contains(".")){
            ImageView ivStar = new ImageView(mContext);
            LinearLayout.LayoutParams mLp;
            mLp = new LinearLayout.LayoutParams(ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
            mLp.rightMargin = ConvertUtils.dp2px(3);
            ivStar.setLayoutParams(mLp);
            ivStar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_half));
            mLlScoreContent.addView(ivStar);
        }
        // Taken from the unrounded score, so the half slot is not also counted as empty: 5 - 3.5 =
        // 1.5, which truncates to one empty star.
        int newSore = (int) (5-bean.getCommentScore());
        for (int i = 0; i < newSore; i++) {
            ImageView ivStar = new ImageView(mContext);
            LinearLayout.LayoutParams mLp;
            mLp = new LinearLayout.LayoutParams(ConvertUtils.dp2px(12), ConvertUtils.dp2px(12));
            mLp.rightMargin = ConvertUtils.dp2px(3);
            ivStar.setLayoutParams(mLp);
            ivStar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_empty));
            mLlScoreContent.addView(ivStar);
        }

        // Defaults to empty so a missing industry never prints as null.
        String industry = "";
        if (!TextUtils.isEmpty(bean.getMemberIndustry())) {
            industry = bean.getMemberIndustry();
        }

        //判断折扣
        if (bean.getMemberDiscount() != 0) {
            // Only reached for a non-zero discount. A DoubleCalcUtils.multiply result of exactly
            // 10 shows just the industry, as a zero discount does. Any other result is appended
            // after a separator, between the fixed prefix and suffix.
            double memberDiscount = DoubleCalcUtils.multiply(2, bean.getMemberDiscount(), 10);
            if (memberDiscount == 10) {
                holder.setText(R.id.tv_discountInfo, industry);
            } else {
                holder.setText(R.id.tv_discountInfo, industry + "|" + "消费享" + PlaneUtils.subZeroAndDot(memberDiscount + "") + "折");
            }
        } else {
            holder.setText(R.id.tv_discountInfo, industry);
        }

        //判断是否有折扣项
        LinearLayout mLlDiscountItemTop = holder.getView(R.id.ll_discount_item_top);
        // Both containers are emptied and the fold and arrow hidden before anything is added, so a
        // recycled holder never keeps items, an open fold or an arrow from its last row.
        mLlDiscountItemTop.removeAllViews();
        LinearLayout mLlDiscountItemBelow = holder.getView(R.id.ll_discount_item_below);
        mLlDiscountItemBelow.removeAllViews();
        mLlDiscountItemBelow.setVisibility(View.GONE);
        holder.getView(R.id.ic_direction).setVisibility(View.GONE);
        // A null list hides the whole item area. An empty but non-null list keeps the area
        // visible, with no items and the arrow invisible.
        if (bean.getItemList() != null) {
            holder.getView(R.id.rl_iteCount).setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.getItemList().size(); i++) {
                if (i < 2) {
                    // Each item row is inflated with no parent and added to the top container;
                    // only indices 0 and 1 reach this point.
                    View mView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_tv_shop_discount_info, null);
                    TextView mTvItem = mView.findViewById(R.id.tv_item);
                    mTvItem.setText(
                            bean.getItemList().get(i).getName()
                                    + " × "
                                    + bean.getItemList().get(i).getNumber());
                    mLlDiscountItemTop.addView(mView);
                }
            }
            // With three or more items, index 2 onward goes into the hidden lower container; five
            // items give two on top and three in the fold.
            if (bean.getItemList().size() > 2) {
                holder.getView(R.id.ic_direction).setVisibility(View.VISIBLE);
                for (int i = 2; i < bean.getItemList().size(); i++) {
                    View mView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_tv_shop_discount_info, null);
                    TextView mTvItem = mView.findViewById(R.id.tv_item);
                    mTvItem.setText(
                            bean.getItemList().get(i).getName()
                                    + " × "
                                    + bean.getItemList().get(i).getNumber());
                    mLlDiscountItemBelow.addView(mView);
                }
                mLlDiscountItemBelow.setVisibility(View.GONE);
                holder.setImage(R.id.ic_direction, R.drawable.ic_down_gray_20dp);
                // Each tap reads the lower container's current visibility and flips it, pairing
                // open with the up arrow and closed with the down arrow.
                holder.setOnClickListener(R.id.rl_iteCount, v -> {
                    if (mLlDiscountItemBelow.getVisibility() == View.GONE) {
                        mLlDiscountItemBelow.setVisibility(View.VISIBLE);
                        holder.setImage(R.id.ic_direction, R.drawable.ic_up_gray_20dp);
                    } else {
                        mLlDiscountItemBelow.setVisibility(View.GONE);
                        holder.setImage(R.id.ic_direction, R.drawable.ic_down_gray_20dp);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space in the layout for rows with
                // at most two items.
                holder.getView(R.id.ic_direction).setVisibility(View.INVISIBLE);
            }
        } else {
            holder.getView(R.id.rl_iteCount).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(Holder holder, int position, T data);
    }


    /**
     * Its fields are set by MemberItemAdapter$Holder_ViewBinding. onBindViewHolder reaches some
     * views through these fields and the same ids through getView.
     */
    public class Holder extends BaseViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ll_score_content)
        LinearLayout mLlScoreContent;
        @BindView(R.id.tv_consumeCount)
        TextView mTvConsumeCount;
        @BindView(R.id.tv_discountInfo)
        TextView mTvDiscountInfo;
        @BindView(R.id.ll_discount_item_top)
        LinearLayout mLlDiscountItemTop;
        @BindView(R.id.ll_discount_item_below)
        LinearLayout mLlDiscountItemBelow;
        @BindView(R.id.tv_discount_count)
        TextView mTvDiscountCount;
        @BindView(R.id.ic_direction)
        ImageView mIcDirection;
        @BindView(R.id.rl_iteCount)
        RelativeLayout mRlIteCount;
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_IsRecommend)
        TextView mTvIsRecommend;

        public Holder(ViewGroup parent) {
            super(parent, R.layout.item_menber_detail);
        }
    }
}
