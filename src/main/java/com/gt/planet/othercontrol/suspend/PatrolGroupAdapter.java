/*
 * Binds a two-level list of month groups and their PatrolItem rows into RecyclerView holders. The
 * base class's mIndexMap turns each adapter position into a group index and a child index within
 * mDataList. View type TYPE_TITLE inflates a month header, and every other type inflates a detail
 * row. Pinned headers reuse the normal create and bind path through PinnedHeaderAdapter, so a
 * pinned holder must be a TitleItemHolder. Tapping a detail row posts that row's adapter position
 * and group index on RxBus.
 */
package com.gt.planet.othercontrol.suspend;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.bean.rxbus.withdrawDetailRxBusBean;
import com.gt.planet.othercontrol.circleimage.CircleImageView;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.RxBus;
import com.orhanobut.hawk.Hawk;

/**
 * 悬浮标题列表adapter
 *
 */
public class PatrolGroupAdapter extends RecyclerExpandBaseAdapter<String, PatrolItem, RecyclerView.ViewHolder> {
    /**
     * Header rows report view type 0; any other view type is treated as a detail row.
     */
    private static final int TYPE_TITLE = 0;
    private Context context;


    public PatrolGroupAdapter(Context context) {
        this.context=context;
    }

    @Override
    public void switchExpand(int position) {
        // Only redraws the whole list through notifyDataSetChanged; no expand state is changed
        // here.
        int groupIndex = mIndexMap.get(position).getGroupIndex();
       ExpandGroupItemEntity entity = mDataList.get(groupIndex);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new TitleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_head, parent, false));
        }
        return new SubItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral, parent, false));
    }



    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {

        // The parent creates the holder through onCreateViewHolder, so the cast holds only when
        // viewType is TYPE_TITLE; a detail-row type here throws ClassCastException.
        return (TitleItemHolder)super.onCreatePinnedViewHolder(parent, viewType);

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.d("subItem.getT", String.valueOf(position));
        // With no data yet, nothing is bound and recycled holders keep whatever they showed
        // before.
        if (mDataList == null) return;
        if (getItemViewType(position) == TYPE_TITLE) {
            int groupIndex = mIndexMap.get(position).getGroupIndex();
            TitleItemHolder tHold = (TitleItemHolder) holder;
            // Skips binding when the index map points past the end of mDataList.
            if (groupIndex < mDataList.size()) {
                tHold.pay_month.setText(mDataList.get(groupIndex).getTime());
                // Selection stored under integral_select, -1 when unset; the values 2 and 1 select
                // the branches below.
                int sel=  Hawk.get("integral_select", -1);
                // "0".equalsIgnoreCase is null-safe, so a null monthly total falls into the else
                // branch.
                if("0".equalsIgnoreCase(mDataList.get(groupIndex).getGetintegralMonth())){
                    tHold.integral_receive.setVisibility(View.GONE);
                }else{
                    // Both branches leave integral_receive hidden; its text is filled only when
                    // sel is not 2.
                    if(sel== 2){
                        tHold.integral_receive.setVisibility(View.GONE);
                    }else{
                        tHold.integral_receive.setVisibility(View.GONE);
                        tHold.integral_receive.setText(mDataList.get(groupIndex).getGetintegralMonth());
                    }
                }
                // Null is checked first here. Every branch below leaves integral_use hidden, with
                // text set only when the total is not "0" and sel is not 1.
                if(mDataList.get(groupIndex).getUseintegralMonth()!=null){
                    if("0".equalsIgnoreCase(mDataList.get(groupIndex).getUseintegralMonth())){
                        tHold.integral_use.setVisibility(View.GONE);
                    }else{
                        if(sel==1){
                            tHold.integral_use.setVisibility(View.GONE);
                        }else{
                            tHold.integral_use.setVisibility(View.GONE);
                            tHold.integral_use.setText(mDataList.get(groupIndex).getUseintegralMonth());
                        }
                    }
                }

            }
        } else {
            SubItemHolder subHolder = (SubItemHolder) holder;
            final int groupIndex = mIndexMap.get(position).getGroupIndex();
            final int childIndex = mIndexMap.get(position).getChildIndex();
            // Skips binding when the child list is null or shorter than the mapped index, which
            // leaves the recycled holder's old content in place.
            if (mDataList.get(groupIndex).getChildList() != null && childIndex < mDataList.get(groupIndex).getChildList().size()) {
                PatrolItem subItem = mDataList.get(groupIndex).getChildList().get(childIndex);
                // Visibility is reset because holders are reused; an empty headImageStr hides the
                // image again below.
                subHolder.image.setVisibility(View.VISIBLE);


                if (subItem.getHeadImage() != null) {
                    subHolder.image.setImageDrawable(subItem.getHeadImage());
                }
                if(subItem.getHeadImageStr()!=null){
                    if(holder.itemView!=null){
                        // A URL load through Glide replaces any drawable set just above. An empty
                        // string is still passed to Glide before the view is hidden.
                        Glide.with(holder.itemView)
                        .load(subItem.getHeadImageStr()).into(subHolder.image);
                    }

                    if("".equalsIgnoreCase(subItem.getHeadImageStr())){
                        subHolder.image.setVisibility(View.GONE);
                    }

                }

                subHolder.pay_time.setText(subItem.getTime());
                // The colour is reset to yellow on every bind so a recycled holder does not keep
                // the grey of an earlier row.
                subHolder.get_integral.setTextColor(ContextCompat.getColor(context,R.color.color_yellow));
                //获得积分
                if(subItem.getAcquiredIntegral()>0){
                    subHolder.get_integral.setVisibility(View.VISIBLE);
                    if(subItem.getHeadImageStr()!=null){

                        // Rows labelled 消费返佣 or 售卡分成 keep the yellow colour; any other label,
                        // including null, turns grey.
                        if(!"消费返佣".equalsIgnoreCase(subItem.getSurplusIntegralStr())&&
                                !"售卡分成".equalsIgnoreCase(subItem.getSurplusIntegralStr())){
                            subHolder.get_integral.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
                        }
                        subHolder.get_integral.setText(String.format("%s", "¥"+ CommonMethod.DoubleToString(subItem.getAcquiredIntegral())));
                    }else{
                        subHolder.get_integral.setText(String.format("%s", "+"+ CommonMethod.DoubleToString(subItem.getAcquiredIntegral())));
                    }
                }else if(subItem.getAcquiredIntegral()<0){
                    subHolder.get_integral.setVisibility(View.VISIBLE);
                    subHolder.get_integral.setText(CommonMethod.DoubleToString(subItem.getAcquiredIntegral()));
                    subHolder.get_integral.setTextColor(ContextCompat.getColor(context,R.color.color_666666));
                }else{
                    subHolder.get_integral.setVisibility(View.GONE);
                }

                //剩余积分
                if(subItem.getSurplusIntegral()>0){
                    subHolder.add_integral.setVisibility(View.GONE);
                    if(subItem.getSurplusIntegralStr()!=null){

                        subHolder.add_integral.setText(subItem.getSurplusIntegralStr());
                        if("处理中".equalsIgnoreCase(subItem.getSurplusIntegralStr())){
                            subHolder.add_integral.setTextColor(ContextCompat.getColor(context,R.color.yellow_shop_detail));
                        }else{
                            subHolder.add_integral.setTextColor(ContextCompat.getColor(context,R.color.color_999999));
                        }

                    }else{
                        subHolder.add_integral.setTextColor(ContextCompat.getColor(context,R.color.color_999999));
                        subHolder.add_integral.setText(CommonMethod.DoubleToString(subItem.getSurplusIntegral()));
                    }
                }else{
                    subHolder.add_integral.setVisibility(View.GONE);
                }
                if(subItem.getMemberName()!=null){
                    subHolder.shop_name.setVisibility(View.VISIBLE);
                    // The member name is wrapped in square brackets, so "abc" shows as "[abc]".
                    subHolder.shop_name.setText(String.format("[%s]",subItem.getMemberName()));
                }else{
                    subHolder.shop_name.setVisibility(View.GONE);
                }
                Log.d("subItem.getT", String.valueOf(subItem.getTotal()-1)+"=="+String.valueOf(position-groupIndex-1));
                // position - groupIndex - 1 removes one header row per group up to and including
                // this one, leaving a count of detail rows. last_blank shows when that count
                // equals total - 1. Example: first group, total 3, header at 0, children at 1..3;
                // position 3 gives 3 - 0 - 1 = 2 = total - 1, so only the third child shows it.
                if(subItem.getTotal()-1==position-groupIndex-1){
                    subHolder.last_blank.setVisibility(View.VISIBLE);
                }else{
                    subHolder.last_blank.setVisibility(View.GONE);
                }


                subHolder.pay_style.setText(subItem.getIntegralType());


                // A new listener is set on every bind, so the posted position and group index
                // belong to the row currently bound and not to what the holder showed before.
                subHolder.items.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.get().post(new withdrawDetailRxBusBean(position,groupIndex));
                        Log.d("position666", String.valueOf(position)+","+String.valueOf(groupIndex)+","+String.valueOf(childIndex));
                    }
                });
            }
        }
    }

    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent binds through onBindViewHolder, so the TYPE_TITLE branch fills the header;
        // the cast below then requires a TitleItemHolder.
        super.onBindPinnedViewHolder(holder, position);
        TitleItemHolder tHold = (TitleItemHolder) holder;
    }

    /**
     * Header holder for the month label and the two monthly totals in item_integral_head.
     */
    static class TitleItemHolder extends RecyclerView.ViewHolder {
         TextView pay_month;
         TextView integral_receive;
         TextView integral_use;

        TitleItemHolder(View view) {
            super(view);
            pay_month = view.findViewById(R.id.pay_month);
            integral_receive = view.findViewById(R.id.integral_receive);
            integral_use = view.findViewById(R.id.integral_use);

        }
    }


    /**
     * Detail-row holder. items receives the row click, and last_blank is shown only on the row
     * matched by the total check.
     */
    static class SubItemHolder extends RecyclerView.ViewHolder {
         RelativeLayout items;
         TextView add_integral;
         TextView get_integral;
         TextView pay_time;
         TextView shop_name;
         TextView pay_style;

        CircleImageView image;
        RelativeLayout last_blank;

        SubItemHolder(View view) {
            super(view);
            items=view.findViewById(R.id.items);
            image = view.findViewById(R.id.image);
            pay_time = view.findViewById(R.id.pay_time);
            get_integral = view.findViewById(R.id.get_integral);
            add_integral = view.findViewById(R.id.add_integral);
            shop_name = view.findViewById(R.id.shop_name);
            pay_style = view.findViewById(R.id.pay_style);
            last_blank = view.findViewById(R.id.last_blank);
        }
    }
}
