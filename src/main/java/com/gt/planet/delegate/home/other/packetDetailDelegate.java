/*
 * Shows the detail of one red-packet record passed in as a serialized bean. initData reads the
 * record; init then pads the title below the status bar and puts that single record into an outer
 * list. Its row formats the amount, the expiry date and the allowed industries. Each outer row
 * also fills a nested list of member names through its own fresh adapter.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.bean.result.packetResultBean;
import com.gt.planet.utils.TimeUtils;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import cydezo.com.paperplane.view.list.adapter.ViewHolder;

public class packetDetailDelegate  extends PlaneDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CommonAdapter<packetResultBean.RecordsBean> mAdapter;
    /**
     * Must be set before init adds it as the only item of mAdapter.
     */
    private packetResultBean.RecordsBean recordBean;//传过来的bean对象
    /**
     * Replaced with a new adapter on every outer bind, so it only refers to the latest one.
     */
    private CommonAdapter<String> packetShopAdapter;
    @BindView(R.id.title)
    RelativeLayout mTitle;


    public static packetDetailDelegate newInstance(packetResultBean.RecordsBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        packetDetailDelegate fragment = new packetDetailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.packet_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the record under the same "bean" key that newInstance writes into the arguments.
        recordBean = (packetResultBean.RecordsBean) savedInstanceState.getSerializable("bean");
    }

    @Override
    protected void init() {
        util.setStatusBarNull(getActivity(),ContextCompat.getColor(getActivity(),R.color.transparent),false);
        int top = BarUtils.getStatusBarHeight(getContext());
        // Top padding equal to the status bar height keeps the title clear of the transparent
        // status bar set just above.
        mTitle.setPadding(0,top,0,0);
        setTitle("红包详情");
        mAdapter = createMenuAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter.add(recordBean);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }
    private CommonAdapter<packetResultBean.RecordsBean> createMenuAdapter() {
        return new CommonAdapter<packetResultBean.RecordsBean>(getActivity(), R.layout.item_packet_detail) {
            @Override
            protected void convert(ViewHolder holder,  packetResultBean.RecordsBean data, final int position) {
                holder.setText(R.id.money , String.valueOf(data.getAmount()));
                //主要用来对比过期时间与当前时间进行对比
                String day = TimeUtils.stampToDateyearMonthDay("yyyy") + "-" +TimeUtils.stampToDateyearMonthDay("MM") + "-"+TimeUtils.stampToDateyearMonthDay("dd");
                // With no validity the time text is left unchanged.
                if (data.getValidity() != null){
                    String time = TimeUtils.stampToDate(data.getValidity(),"yyyy-MM-dd");
                    if (day.equalsIgnoreCase(time)){
                        holder.setText(R.id.time,"今日到期");
                    }else {
                        holder.setText(R.id.time,time + "到期");
                    }
                }
                // Joins the industry names with 、 between them but not after the last, e.g. [A, B,
                // C] gives A、B、C; an empty list hides the industry line instead.
                if (data.getIndustryNameList().size() > 0){
                    holder.setVisible(R.id.industry,true);
                    String industryName = "";
                    int lastIndex = data.getIndustryNameList().size() - 1;  //角标
                    for (int i = 0;i < data.getIndustryNameList().size();i++){
                        industryName = industryName + data.getIndustryNameList().get(i);
                        if (lastIndex != i){
                            industryName = industryName + "、";
                        }
                    }
                    holder.setText(R.id.industry,String.format("·只限在%s的行业使用",industryName));

                }else {
                    holder.setVisible(R.id.industry,false);
                }
                // Each bind gives the nested list a new layout manager and adapter, filled with
                // this record's member names.
                RecyclerView recyclerView = holder.getView(R.id.recyclerView_shop);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                packetShopAdapter = packetShopAdapter();
                packetShopAdapter.addAll(data.getMemberNameList());
                recyclerView.setAdapter(packetShopAdapter);
            }
        };

    }
    /**
     * Plain row adapter that writes each member name into packet_shop.
     */
    private CommonAdapter<String> packetShopAdapter() {
        return new CommonAdapter<String>(_mActivity, R.layout.item_packet_shop) {
            @Override
            protected void convert(ViewHolder holder, String data, final int position) {
                holder.setText(R.id.packet_shop,data);
            }
        };
    }
    @OnClick({ })
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
