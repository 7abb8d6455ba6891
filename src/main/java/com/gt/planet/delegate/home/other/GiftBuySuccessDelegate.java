/*
 * Shows the purchase success screen and decides where the user goes next. initData pushes the
 * title bar's content below the status bar, and init sets the title text. The two buttons and the
 * title's left action either open a new home delegate or post an event on RxBus and step back.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.bean.result.ShopBuyPayResultBean;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

public class GiftBuySuccessDelegate extends PlaneDelegate{
    @BindView(R.id.title)
    RelativeLayout mTitle;
    private boolean IsUseed = false;
    private boolean giveLuckyMoney= false;
    private String OrderNo= "";
    private payCartResultBean BuyCarBean;
    private ShopBuyPayResultBean ShopBuyBean;
    private int fromType = -1;
    /**
     * Attaches an empty argument Bundle, and no arguments are read anywhere in this class.
     */
    public static GiftBuySuccessDelegate newInstance() {
        Bundle args = new Bundle();
        GiftBuySuccessDelegate fragment = new GiftBuySuccessDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected Object setLayout() {
        return R.layout.delegate_gift_buy_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Passes a transparent color and false to the shared status bar helper. The title then
        // gets top padding equal to the status bar height, so its content is not drawn under the
        // bar.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void init() {
        setTitle("购买成功");
    }
    @OnClick({R.id.back_bt, R.id.use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                // Opens a new home delegate with argument 2 instead of popping back, unlike the
                // other two exits.
                start(HomeMainDelegate.newInstance(2));
                break;
            case R.id.use:
                // Posts the event before going back. titleLeft repeats the same two steps, so the
                // use button and the title's left action leave the same way.
                RxBus.get().post(new SocketRxBusBean(66));
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    protected void titleLeft() {
        RxBus.get().post(new SocketRxBusBean(66));
        getActivity().onBackPressed();
    }
    @Override
    protected void titleRight() {
    }
}
