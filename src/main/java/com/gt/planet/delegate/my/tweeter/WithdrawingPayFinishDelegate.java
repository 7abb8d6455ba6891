/*
 * Shows the withdrawal success ("转出成功") screen. newInstance puts the server's withdrawal result
 * into the arguments, and initData reads it back to show the amount. A tap on login_packet_h5
 * opens the wallet web page, using the cached user info rather than the withdrawal result.
 */
package com.gt.planet.delegate.my.tweeter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.bean.result.TweeterWithdrawalResultBean;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.othercontrol.circleimage.BorderTextView;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

/**
 * 转出成功页面
 */
public class WithdrawingPayFinishDelegate extends PlaneDelegate {

    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.reset_money)
    TextView reset_money;
    @BindView(R.id.login_packet_h5)
    BorderTextView login_packet_h5;

    /**
     * Filled in initData from the arguments; only its money value is read.
     */
    private TweeterWithdrawalResultBean WxWithdrawalBean;

    public static WithdrawingPayFinishDelegate newInstance(TweeterWithdrawalResultBean WxWithdrawalBean) {

        Bundle args = new Bundle();
        // The key must match the one that initData uses to read the result back.
        args.putSerializable("WxWithdrawalBean", WxWithdrawalBean);
        WithdrawingPayFinishDelegate delegate = new WithdrawingPayFinishDelegate();
        delegate.setArguments(args);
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
    protected void initData(Bundle bundle) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        // Pads the title by the status bar height so it stays below the transparent status bar set
        // just above.
        mTitle.setPadding(0, statusBarHeight, 0, 0);

        // Reads the result back under the same key that newInstance stored it with.
        WxWithdrawalBean = (TweeterWithdrawalResultBean) bundle.getSerializable("WxWithdrawalBean");
        if (WxWithdrawalBean != null) {
            // Only a positive amount replaces reset_money's layout text; a zero amount or a
            // missing result leaves that text as it is.
            if (WxWithdrawalBean.getMoney() > 0) {
                reset_money.setText(String.format("¥%s", CommonMethod.DoubleToString(WxWithdrawalBean.getMoney())));
            }
        }
    }

    @Override
    protected void init() {
        setTitle("转出详情");

    }

    @Override
    protected void titleRight() {

    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }


    @OnClick({R.id.login_packet_h5})
    public void onClick(View view) {
        switch (view.getId()) {
            //打开星球钱包
            case R.id.login_packet_h5:
                UserInfoResultBean userInfo = LocalDataManager.getInstance().getUserInfo();
                // Takes the wallet URL from the cached user info, not from the withdrawal result.
                // No cached user info or a null URL makes the tap do nothing.
                if (userInfo != null && userInfo.getDfpayUrl() != null) {
                    // Opens the wallet page with the title "钱包" through the shared goH5Web helper.
                    commonApiUtil.goH5Web(getActivity(), userInfo.getDfpayUrl(), "钱包");
                }
                break;
            default:
                break;
        }
    }


}
