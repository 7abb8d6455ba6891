/*
 * Binds month headers and points-record rows into a RecyclerView that has a pinned header.
 * mIndexMap maps each flat position to a group index and, for rows, a child index into mDataList.
 * Those entities supply the header text and the PatrolItem children. Header labels are shown or
 * hidden by their value and by the integral_select setting read from Hawk. Rows are styled from
 * each item's amounts and labels, and a row click posts its position and group on RxBus for a
 * listener elsewhere.
 */
package com.gt.planet.suspend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.bean.rxbus.withdrawDetailResultTypeBean;
import com.gt.planet.circleimage.CircleImageView;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.RxBus;
import com.orhanobut.hawk.Hawk;

public class PatrolGroupAdapter extends RecyclerExpandBaseAdapter<String,
        PatrolItem, RecyclerView.ViewHolder> {
    /**
     * Used to resolve color resources while rows are bound.
     */
    private Context context;
    public PatrolGroupAdapter(Context context) {
        this.context=context;
    }

    /**
     * Looks up the group for the given index through mIndexMap, then redraws the whole list with
     * notifyDataSetChanged.
     */
    public void switchExpand(int groupIndex) {
        int position = mIndexMap.get(groupIndex).getGroupIndex();
        ExpandGroupItemEntity<String, PatrolItem> entity = mDataList.get(position);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is the month header
        if (viewType == 0) {
            return new TitleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_head,
                    parent, false));
        }
        return new SubItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral, parent, false));
    }

    /**
     * The result of the super call is cast to TitleItemHolder, so the pinned view must be built
     * from the header layout (view type 0).
     */
    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return (TitleItemHolder) super.onCreatePinnedViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.d("subItem.getT", String.valueOf(position));
        // When the group list is null nothing is bound, and the recycled view keeps whatever it
        // showed before.
        if (mDataList != null) {
            if (getItemViewType(position) == 0) {
                int groupIndex = mIndexMap.get(position).getGroupIndex();
                TitleItemHolder titleItemHolder = (TitleItemHolder) holder;
                // If the mapped group index is past the end of the current list, the header keeps
                // its previous text.
                if (groupIndex < mDataList.size()) {
                    titleItemHolder.pay_month.setText(mDataList.get(groupIndex).getTime());

                    // The Hawk setting defaults to -1, which hides neither label. A value of 2
                    // hides the received label and 1 hides the used label, in addition to any
                    // label whose value is "0".
                    final int integralindex = Hawk.get("integral_select", -1);
                    if (mDataList.get(groupIndex).getGetintegralMonth().equalsIgnoreCase("0")) {
                        titleItemHolder.integral_receive.setVisibility(View.GONE);
                    } else {
                        if (integralindex == 2) {
                            titleItemHolder.integral_receive.setVisibility(View.GONE);
                        } else {
                            titleItemHolder.integral_receive.setVisibility(View.VISIBLE);
                            titleItemHolder.integral_receive.setText(mDataList.get(groupIndex).getGetintegralMonth());
                        }
                    }
                    // The used total is null-checked. When it is null, its label keeps whatever
                    // visibility and text the recycled holder last had.
                    if (mDataList.get(groupIndex).getUseintegralMonth() != null) {
                        if (mDataList.get(groupIndex).getUseintegralMonth().equalsIgnoreCase("0")) {
                            titleItemHolder.integral_use.setVisibility(View.GONE);
                        } else {
                            if (integralindex == 1) {
                                titleItemHolder.integral_use.setVisibility(View.GONE);
                            } else {
                                titleItemHolder.integral_use.setVisibility(View.VISIBLE);
                                titleItemHolder.integral_use.setText(mDataList.get(groupIndex).getUseintegralMonth());
                            }
                        }
                    }
                }
            } else {
                final SubItemHolder subItemHolder = (SubItemHolder) holder;
                final int groupIndex = mIndexMap.get(position).getGroupIndex();
                final int childIndex = mIndexMap.get(position).getChildIndex();
                // Binding is skipped when the group has no child list or the mapped child index is
                // past its end.
                if (mDataList.get(groupIndex).getChildList() != null && childIndex < mDataList.get(groupIndex).getChildList().size()) {
                    final PatrolItem person = mDataList.get(groupIndex).getChildList().get(childIndex);
                    // Visibility is reset first because holders are recycled, and an earlier row
                    // may have hidden the image.
                    subItemHolder.image.setVisibility(View.VISIBLE);
                    if (person.getHeadImage() != null) {
                        subItemHolder.image.setImageDrawable(person.getHeadImage());
                    }
                    // A non-null string is loaded with Glide into the same view, so it replaces
                    // any drawable set just above. An empty string hides the image instead.
                    if (person.getHeadImageStr() != null) {
                        if (holder.itemView != null) {
                            Glide.with(holder.itemView).load(person.getHeadImageStr()).into(subItemHolder.image);
                        }
                        if (person.getHeadImageStr().equalsIgnoreCase("")) {
                            subItemHolder.image.setVisibility(View.GONE);
                        }
                    }
                    subItemHolder.pay_time.setText(person.getTime());
                    // Yellow is applied on every bind so that gray from a previously bound row
                    // does not carry over. Only the branch below can switch it to gray.
                    subItemHolder.get_integral.setTextColor(context.getResources().getColor(R.color.color_yellow));

                    // A positive amount gets a "￥" prefix when the item has a head image string
                    // and a "+" prefix otherwise. For example, 12.5 with no image string shows "+"
                    // followed by DisplayUtil's text for 12.5. Negative amounts get no prefix, and
                    // zero hides the label.
                    if (person.getAcquiredIntegral() > 0) {
                        subItemHolder.get_integral.setVisibility(View.VISIBLE);
                        if (person.getHeadImageStr() != null) {
                            // Rows labelled "消费返佣" or "售卡分成" keep the yellow set above. Any other
                            // label turns the amount gray.
                            if (person.getSurplusIntegralStr().equalsIgnoreCase("消费返佣")||person.getSurplusIntegralStr().equalsIgnoreCase("售卡分成")) {
                                //返佣和分成保持黄色
                            } else {
                                subItemHolder.get_integral.setTextColor(context.getResources().getColor(R.color.color_333333));
                            }
                            subItemHolder.get_integral.setText(String.format("%s", "￥" + DisplayUtil.DoubleToString(person.getAcquiredIntegral())));
                        } else {
                            subItemHolder.get_integral.setText(String.format("%s", "+" + DisplayUtil.DoubleToString(person.getAcquiredIntegral())));
                        }

                    } else if (person.getAcquiredIntegral() < 0) {
                        subItemHolder.get_integral.setVisibility(View.VISIBLE);
                        subItemHolder.get_integral.setText(DisplayUtil.DoubleToString(person.getAcquiredIntegral()));
                    } else {
                        subItemHolder.get_integral.setVisibility(View.GONE);
                    }

                    // A positive surplus shows the label text when one is set. That text is
                    // colored yellow_shop_detail only for "处理中" and gray otherwise. With no label,
                    // the number is shown in gray. A zero or negative surplus hides the view.
                    if (person.getSurplusIntegral() > 0) {
                        subItemHolder.add_integral.setVisibility(View.VISIBLE);
                        if (person.getSurplusIntegralStr() != null) {
                            subItemHolder.add_integral.setText(person.getSurplusIntegralStr());
                            if (person.getSurplusIntegralStr().equalsIgnoreCase("处理中")) {
                                subItemHolder.add_integral.setTextColor(context.getResources().getColor(R.color.yellow_shop_detail));

                            } else {
                                subItemHolder.add_integral.setTextColor(context.getResources().getColor(R.color.color_999999));
                            }
                        } else {
                            subItemHolder.add_integral.setTextColor(context.getResources().getColor(R.color.color_999999));

                            subItemHolder.add_integral.setText(DisplayUtil.DoubleToString(person.getSurplusIntegral()));
                        }

                    } else {
                        subItemHolder.add_integral.setVisibility(View.GONE);
                    }
                    if (person.getMemberName() != null) {
                        subItemHolder.shop_name.setVisibility(View.VISIBLE);
                        subItemHolder.shop_name.setText(String.format("%s", String.valueOf(person.getMemberName())));
                    } else {
                        subItemHolder.shop_name.setVisibility(View.GONE);
                    }
                    // The bottom spacer is shown when total - 1 equals position - groupIndex - 1.
                    // For example, groupIndex 0, total 3 and position 3 give 2 == 2, so the spacer
                    // appears; position 2 gives 1 and hides it.
                    String lastIndexStr = String.valueOf(person.getTotal() - 1);
                    int childOffset = position - groupIndex - 1;
                    Log.d("subItem.getT", lastIndexStr + "==" + String.valueOf(childOffset));
                    if ((person.getTotal() - 1) == (position - groupIndex - 1)) {
                        subItemHolder.last_blank.setVisibility(View.VISIBLE);
                    } else {
                        subItemHolder.last_blank.setVisibility(View.GONE);
                    }
                    subItemHolder.pay_style.setText(person.getIntegralType());
                    // Each bind sets a new listener, replacing the old one. It captures this
                    // bind's position and groupIndex for the posted event.
                    subItemHolder.items.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            withdrawDetailResultTypeBean detailResultTypeBean = new withdrawDetailResultTypeBean(position, groupIndex);
                            RxBus.get().post(detailResultTypeBean);
                            Log.d("position666", String.valueOf(position) + "," + String.valueOf(groupIndex) + "," + String.valueOf(childIndex));
                        }
                    });
                }
            }
        }
    }
    /**
     * Binding of the pinned header is left to the super implementation.
     */
    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindPinnedViewHolder(holder, position);
        TitleItemHolder titleItemHolder = (TitleItemHolder) holder;

    }

    /**
     * Holds the views of one record row, found by id in item_integral once, when the holder is
     * created.
     */
    static class SubItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout items;
        com.gt.planet.circleimage.CircleImageView image;
        TextView pay_time;
        TextView get_integral;
        TextView add_integral;
        TextView shop_name;
        TextView pay_style;

        /**
         * A spacer shown under a row when the total check in onBindViewHolder matches.
         */
        RelativeLayout last_blank;

        SubItemHolder(View itemView) {
            super(itemView);
            items = (RelativeLayout) itemView.findViewById(R.id.items);

            image = (CircleImageView) itemView.findViewById(R.id.image);
            pay_time = (TextView) itemView.findViewById(R.id.pay_time);
            get_integral = (TextView) itemView.findViewById(R.id.get_integral);
            add_integral = (TextView) itemView.findViewById(R.id.add_integral);
            shop_name = (TextView) itemView.findViewById(R.id.shop_name);
            pay_style = (TextView) itemView.findViewById(R.id.pay_style);
            last_blank = (RelativeLayout) itemView.findViewById(R.id.last_blank);

        }
    }

    /**
     * Holds the views of a month header from item_integral_head: the month text and the received
     * and used totals.
     */
    static class TitleItemHolder extends RecyclerView.ViewHolder {
        TextView pay_month;
        TextView integral_receive;
        TextView integral_use;
        TitleItemHolder(View itemView) {
            super(itemView);
            pay_month = (TextView) itemView.findViewById(R.id.pay_month);
            integral_receive = (TextView) itemView.findViewById(R.id.integral_receive);
            integral_use = (TextView) itemView.findViewById(R.id.integral_use);

        }
    }
}
