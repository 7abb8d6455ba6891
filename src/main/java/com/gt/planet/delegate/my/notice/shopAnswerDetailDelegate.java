/*
 * Shows one review and the shop's reply to it, without editing. newInstance stores both beans in
 * the arguments Bundle as Serializable values under two fixed keys. initData reads those keys back
 * into fields and calls setData, which fills the bound views. The reply part and the review part
 * are filled separately, so either bean may be null and its views then keep their layout state.
 * Review labels and review images each appear in their own four-column grid with its own
 * CommonAdapter.
 */
package com.gt.planet.delegate.my.notice;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.bean.result.EvaluateFinishRecordResultBean;
import com.gt.planet.bean.result.commentDetailResultBean;
import com.gt.planet.bean.result.replyDetailResultBean;
import com.gt.planet.othercontrol.circleimage.CircleImageView;
import com.gt.planet.othercontrol.picture.MyGridLayoutManager;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

public class shopAnswerDetailDelegate extends PlaneDelegate {

    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.shop_name)
    TextView shop_name;

    @BindView(R.id.user)
    TextView user;

    @BindView(R.id.time)
    TextView time;

    /**
     * setData collects star1 to star5 into one array and switches each background between a filled
     * and an empty star drawable.
     */
    @BindView(R.id.star1)
    TextView star1;
    @BindView(R.id.star2)
    TextView star2;
    @BindView(R.id.star3)
    TextView star3;
    @BindView(R.id.star4)
    TextView star4;
    @BindView(R.id.star5)
    TextView star5;

    @BindView(R.id.shop_content)
    TextView shop_content;

    @BindView(R.id.shop_time)
    TextView shop_time;

    /**
     * This field has the same simple name as the RecyclerView class, so RecyclerView.x expressions
     * in this class's method bodies refer to the field. A type use such as
     * RecyclerView.LayoutManager still names the class.
     */
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.mediaRecyclerView)
    RecyclerView mediaRecyclerView;
    @BindView(R.id.shop_icon)
    CircleImageView shop_icon;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.main_content)
    TextView main_content;

    /**
     * Each adapter is created in setData only when the review has labels or images; otherwise it
     * stays null.
     */
    private CommonAdapter<String> EvaluateFinishlabelAdapter;
    private CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean.ImageListBean> EvaluateFinishAdapter;

    /**
     * Both fields are read from the arguments in initData and may be null if newInstance was given
     * null.
     */
    private commentDetailResultBean commentDetailDataBean;
    private replyDetailResultBean replyDetailDataBean;

    /**
     * initData reads the two keys back, so the key strings here and there must match. Both bean
     * types must be Serializable for putSerializable to accept them.
     */
    public static shopAnswerDetailDelegate newInstance(commentDetailResultBean commentDetailDataBean,replyDetailResultBean replyDetailDataBean){
        Bundle args = new Bundle();
        args.putSerializable("commentDetailDataBean",commentDetailDataBean);
        args.putSerializable("replyDetailDataBean",replyDetailDataBean);
        shopAnswerDetailDelegate delegate = new shopAnswerDetailDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    protected void initData(Bundle args) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),false);
        // The title bar gets a top padding equal to the status bar height, so its contents sit
        // below the bar while the transparent colour is passed to util.setStatusBarNull.
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0,statusBarHeight,0,0);
        commentDetailDataBean = (commentDetailResultBean) args.getSerializable("commentDetailDataBean");
        replyDetailDataBean = (replyDetailResultBean) args.getSerializable("replyDetailDataBean");
        // setData uses both fields, so it must run after the two reads above.
        setData();
    }

    @Override
    protected void init() {
        // Sets a fixed title text for this screen.
        setTitle("评价回复");
    }

    @Override
    protected void titleLeft() {
        // A tap on the left title action behaves like a system back press.
        getActivity().onBackPressed();
    }

    /**
     * This screen has no right-hand title action.
     */
    @Override
    protected void titleRight() {

    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_shop_answer_detail;
    }

    /**
     * Fills the reply views from replyDetailDataBean and the review views from
     * commentDetailDataBean. A null bean skips its whole block.
     */
    private void setData() {
        if (replyDetailDataBean != null) {
            // With no logo, the icon loads no image and gets a grey background instead. Glide is
            // not called when the fragment has no Context.
            if (replyDetailDataBean.getMemberLogo()!= null){
                if (getContext()!=null)
                    Glide.with(getContext()).load(replyDetailDataBean.getMemberLogo()).into(shop_icon);
            }else {
                shop_icon.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_cccccc));
            }
            shop_time.setText(CommonMethod.stampToDate(replyDetailDataBean.getCreateTime()));
            shop_content.setText(replyDetailDataBean.getContent());
            // The quoted review text sits in the reply section, so it is filled only when both
            // beans are present.
            if (commentDetailDataBean != null)
                main_content.setText(commentDetailDataBean.getContent());
        }
        if (commentDetailDataBean != null) {
            if (commentDetailDataBean.getWxMemberImage()!= null){
                if (getContext()!=null)
                    Glide.with(getContext()).load(commentDetailDataBean.getWxMemberImage()).into(image);
            }else {
                image.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_cccccc));
            }
            // Puts a fixed label in front of the shop name.
            shop_name.setText(String.format("消费门店：%s", commentDetailDataBean.getShopName()));
            user.setText(commentDetailDataBean.getWxMemberName());
            time.setText(CommonMethod.stampToDate(commentDetailDataBean.getCreateTime()));
            TextView[] startList = {star1, star2, star3, star4, star5};
            // The score is rounded up, so a score of 3.2 gives 4.0 and stars 1 to 4 are filled
            // while star 5 is empty. A score of 0 fills none.
            double roundedScore = Math.ceil(commentDetailDataBean.getScore());
            // The check passes for any score below 6. A score of 6 or more skips the loop and
            // leaves all five stars as laid out.
            if (commentDetailDataBean.getScore() - 1 < startList.length) {
                for (int i = 1; i < 6; i++) {
                    if (i <= roundedScore) {
                        startList[i - 1].setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.star_true));
                    } else {
                        startList[i - 1].setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.star_false));
                    }
                }
            }

            // An empty label list hides the label grid; any other list shows it as a four-column
            // grid.
            if (commentDetailDataBean.getLabelList().size() == 0) {
                RecyclerView.setVisibility(View.GONE);
            } else {
                RecyclerView.setVisibility(View.VISIBLE);
                RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                EvaluateFinishlabelAdapter = EvaluateFinishlabelAdapter();
                // This replaces the linear manager set two lines above, so the four-column grid
                // from setMediaLayoutManager is the one that takes effect.
                RecyclerView.setLayoutManager(this.setMediaLayoutManager());
                EvaluateFinishlabelAdapter.addAll(commentDetailDataBean.getLabelList());
                RecyclerView.setAdapter(EvaluateFinishlabelAdapter);
            }
            // A null or empty image list hides the media grid.
            if (commentDetailDataBean.getImageList() == null || commentDetailDataBean.getImageList().size() == 0) {
                mediaRecyclerView.setVisibility(View.GONE);
            } else {
                mediaRecyclerView.setVisibility(View.VISIBLE);
                mediaRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                EvaluateFinishAdapter = EvaluateFinishAdapter();
                // As with the labels, this grid manager replaces the linear one set just before.
                mediaRecyclerView.setLayoutManager(this.setMediaLayoutManager());
                EvaluateFinishAdapter.addAll(commentDetailDataBean.getImageList());
                mediaRecyclerView.setAdapter(EvaluateFinishAdapter);
            }
        }
    }

    /**
     * Each image cell loads item.getImage() into media_item, or paints the cell grey when that
     * value is null.
     */
    private CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean.ImageListBean> EvaluateFinishAdapter() {
        return new CommonAdapter<EvaluateFinishRecordResultBean.RecordsBean.ImageListBean>(_mActivity, R.layout.item_evaluate_finish_image) {
            @Override
            protected void convert(final ViewHolder viewHolder, final EvaluateFinishRecordResultBean.RecordsBean.ImageListBean item, final int viewPosition) {
                if (item.getImage() != null) {
                    viewHolder.setImage(R.id.media_item, item.getImage());
                } else {
                    viewHolder.setBackgroundColor(R.id.media_item, ContextCompat.getColor(shopAnswerDetailDelegate.this.getActivity(), R.color.color_cccccc));
                }
            }
        };
    }

    /**
     * Each label cell shows its string in the item view.
     */
    private CommonAdapter<String> EvaluateFinishlabelAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_evaluate_finish_label) {
            @Override
            protected void convert(final ViewHolder viewHolder, final String item, final int viewPosition) {
                viewHolder.setText(R.id.item, item);
            }
        };
    }

    /**
     * The id list is empty, so no views are wired to this handler.
     */
    @OnClick({})
    public void onClick(View v) {

    }

    /**
     * Returns a new four-column MyGridLayoutManager on each call. A RecyclerView layout manager
     * can belong to only one RecyclerView, so each grid needs its own instance.
     */
    public RecyclerView.LayoutManager setMediaLayoutManager() {
        return new MyGridLayoutManager(getContext(), 4);
    }
}
