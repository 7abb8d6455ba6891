/*
 * Shows the result screen after a withdrawal request succeeds. newInstance() packs the withdrawal
 * result into the arguments. initData() places the title under the status bar and writes the
 * amount. The wallet button opens the wallet web page using the locally stored user info.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.bean.UserInfoBean;
import com.gt.planet.bean.result.TweeterWithdrawalResultBean;
import com.gt.planet.circleimage.BorderTextView;
import com.gt.planet.utils.DisplayUtil;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

public class WithdrawingPayFinishDelegate extends PlaneDelegate {
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.reset_money)
    TextView reset_money;
    @BindView(R.id.login_packet_h5)
    BorderTextView login_packet_h5;
    /**
     * Withdrawal result shown by initData(); only its money value is used.
     */
    private TweeterWithdrawalResultBean WxWithdrawalBean;

    public static WithdrawingPayFinishDelegate newInstance(TweeterWithdrawalResultBean result) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("WxWithdrawalBean", result);
        WithdrawingPayFinishDelegate delegate = new WithdrawingPayFinishDelegate();
        delegate.setArguments(arguments);
        return delegate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_withdrawing_pay_finish;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), getResources().getColor(R.color.bantouming));
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        WxWithdrawalBean = (TweeterWithdrawalResultBean) savedInstanceState.getSerializable("WxWithdrawalBean");

        // The amount is written only for a non-null bean with money above zero; otherwise the
        // layout's default text stays. For money 12.5 the label reads ￥ followed by DisplayUtil's
        // string for 12.5.
        if (WxWithdrawalBean != null && WxWithdrawalBean.getMoney() > 0) {
            reset_money.setText(String.format("￥%s", DisplayUtil.DoubleToString(WxWithdrawalBean.getMoney())));
        }


    }

    @Override
    protected void init() {
        setTitle("转出详情");

    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }

    @OnClick({ R.id.login_packet_h5})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_packet_h5:
                // The URL comes from the locally stored user info, not from the withdrawal result;
                // with no URL the click does nothing.
                UserInfoBean user = LocalDataManager.getInstance().getUserInfo();
                if (user.getDfpayUrl() != null) {
                    commonApiUtil.goH5Web(getActivity(), user.getDfpayUrl(), "钱包");
                }
                break;

        }

    }


}
