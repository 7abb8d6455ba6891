/*
 * Shows the shop application screen. On setup it tints and pads the status bar area, then after a
 * short delay asks the server for the user's application status and stores it in applyStatus. The
 * add-shop button reads that stored status to pick the next screen, so taps made before a
 * successful reply do nothing. The back button goes through the host activity, and destroying the
 * screen resets the status bar colour.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.addShopStatusResultBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class AddShopDelegate extends PlaneDelegate {

    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    private int BarHeight = 0;
    /**
     * -1 means no status has arrived yet. onSuccess replaces it with the server value, and onClick
     * treats -1 as a signal to ignore the tap.
     */
    private int applyStatus = -1;
    @Override
    protected void init() {

    }

    public static AddShopDelegate newInstance() {
        Bundle args = new Bundle();
        AddShopDelegate fragment = new AddShopDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {

        return R.layout.add_shop;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes colour 0 to undo the tint that initData applied, once this screen is gone.
        util.setStatusBarNull(getActivity(), 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(),getResources().getColor(R.color.add_shop));
        BarHeight = BarUtils.getStatusBarHeight(getContext());
        // The top padding places the title below the status bar plus 15 more. With a 24 px bar the
        // title gets 39 px at the top and 20 px at the bottom.
        mTitle.setPadding(0,BarHeight+15,0,20);

        // The status request runs 300 ms later on the thread that created the Handler, rather than
        // directly inside initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AddShopStatus();
            }
        },300);

    }

    /**
     * Builds a parameter map, turns it into both the request body and a signature, then calls
     * addShopStatus. Only onSuccess writes applyStatus, and only when the response is not null.
     */
    public void AddShopStatus(){
        TreeMap<String, String> params = new TreeMap<>();
        // loginToken is sent only when a stored token is present. Otherwise the map stays empty
        // and the request goes out without it.
        if(!LocalDataManager.getInstance().getToken().equalsIgnoreCase("")){
            params.put("loginToken",LocalDataManager.getInstance().getToken());
        }

        // The body and the sign both come from the same map, so any new parameter must be added
        // before both calls.
        RequestBody requestBody = StarHttp.getRequestBody(params);
        String sign = StarHttp.getSign(params);

        StarHttp.getService()
                .addShopStatus(sign,requestBody)
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<addShopStatusResultBean>(_mActivity) {
                    @Override
                    protected void onSuccess(addShopStatusResultBean response) {
                        if (response != null) {
                            applyStatus = response.getApplyStatus();

                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // On failure the server message is shown as a toast and applyStatus keeps
                        // its previous value.
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });
    }

    @Override
    protected void titleLeft() {
    }



    @Override
    protected void titleRight() {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);


    }

    @OnClick({R.id.back,R.id.add_shop_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.add_shop_btn:
                // Ignores taps that come before the status reply, or after a reply whose response
                // was null.
                if(applyStatus==-1){
                    return;
                }
                // Each of the statuses 0 to 3 opens a screen with request code 88. Status 0 opens
                // the application form, and 1, 2 and 3 open a NullDelegate with a message and pass
                // the status along. Any other value opens nothing.
                switch (applyStatus){
                    case 0:
                        startForResult(AddShopMessageDelegate.newInstance(0),88);
                        break;
                    case 1:
                        startForResult(NullDelegate.newInstance(2,"商家入驻","您已提交入驻申请",1),88);
                        break;
                    case 2:
                        startForResult(NullDelegate.newInstance(2,"商家入驻","您提交的入驻申请审核通过",2),88);
                        break;
                    case 3:
                        startForResult(NullDelegate.newInstance(2,"商家入驻","您提交的入驻申请审核不通过",3),88);
                        break;
                }
                break;
        }
    }

}
