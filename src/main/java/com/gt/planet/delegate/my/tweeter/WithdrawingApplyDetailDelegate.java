/*
 * Shows one withdrawal record passed in as a serialized bundle argument. A status of 1 is shown as
 * still processing, and any other status as credited, with its completion time. The amount, apply
 * time, channel and order number are filled in either way. With no record in the arguments, the
 * views keep their layout defaults.
 */
package com.gt.planet.delegate.my.tweeter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.bean.result.WithdrawalResultBean;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

/**
 * 提现详情
 */
public class WithdrawingApplyDetailDelegate  extends PlaneDelegate{

    @BindView(R.id.result_icon)
    ImageView result_icon;

    @BindView(R.id.apply_money)
    TextView apply_money;
    @BindView(R.id.apply_time)
    TextView apply_time;
    @BindView(R.id.apply_type)
    TextView apply_type;
    @BindView(R.id.apply_order)
    TextView apply_order;
    @BindView(R.id.finish_time)
    TextView finish_time;
    @BindView(R.id.finish_time_title)
    RelativeLayout finish_time_title;

    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.time_instruct)
    TextView time_instruct;
    @BindView(R.id.apply_result)
    TextView apply_result;
    @BindView(R.id.status)
    TextView status;

    /**
     * Read from the arguments in initData; it stays null if newInstance was given null.
     */
    private WithdrawalResultBean.RecordsEntity WithdrawDetailBean;

    public static WithdrawingApplyDetailDelegate newInstance( WithdrawalResultBean.RecordsEntity WithdrawDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("WithdrawDetailBean",WithdrawDetailBean);
        WithdrawingApplyDetailDelegate delegate = new  WithdrawingApplyDetailDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_withdrawing_apply_detail;
    }

    @Override
    protected void initData(Bundle args) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);

        // The key must match the one newInstance stored; a missing entry gives null and skips all
        // view updates.
        WithdrawDetailBean = (WithdrawalResultBean.RecordsEntity)args.getSerializable("WithdrawDetailBean");

        if(WithdrawDetailBean!=null) {
            // Only status 1 counts as in progress; every other value, including unknown ones,
            // takes the credited branch and shows a callback time.
            if( WithdrawDetailBean.getWithdrawalStatus()==1){
                // Glide needs a context, so the icon load is skipped if the fragment has none,
                // while the text updates still run.
                if(getContext() !=null) {
                    Glide.with(getContext()).load(R.drawable.sweeter_warn).into(result_icon);
                }
                apply_result.setText("处理中");
                status.setText("样子处理中");
                finish_time_title.setVisibility(View.GONE);
            }else{
                if(getContext() !=null) {
                    Glide.with(getContext()).load(R.drawable.withdraw_apply_true).into(result_icon);
                }
                apply_result.setText("已到账");
                status.setText("提现已到账");
                finish_time_title.setVisibility(View.VISIBLE);
                finish_time.setText(CommonMethod.stampToDate(WithdrawDetailBean.getCallbackTime()));
            }
            // The timing instruction appears only for in-progress records, matching the first
            // branch above.
            time_instruct.setVisibility(WithdrawDetailBean.getWithdrawalStatus()==1?View.VISIBLE:View.GONE);
            apply_money.setText(CommonMethod.DoubleToString(WithdrawDetailBean.getWithdrawalMoney()));
            apply_time.setText(CommonMethod.stampToDate(WithdrawDetailBean.getApplyTime()));
            // Type 1 is labelled WeChat change; any other value is labelled Alipay balance.
            apply_type.setText(WithdrawDetailBean.getWithdrawalType()==1?"微信零钱":"支付宝余额");
            apply_order.setText(WithdrawDetailBean.getOrderNo());
        }
    }

    @Override
    protected void init() {
        setTitle("提现详情");
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
