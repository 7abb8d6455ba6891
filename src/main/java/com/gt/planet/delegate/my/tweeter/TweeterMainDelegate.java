/*
 * Shows the main page of the invite feature and loads its share data from the server once the
 * network is up. While offline it opens a Wi-Fi screen with request code 1000, and a result back
 * from that screen retries the load or reopens the screen. A successful response is kept in fields
 * for later use.
 */
package com.gt.planet.delegate.my.tweeter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.bean.result.tweeterMainResultBean;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class TweeterMainDelegate extends PlaneDelegate{
    protected CompositeDisposable mDisposable;
    @BindView(R.id.title)
    RelativeLayout mTitle;

    private UserInfoResultBean mUserInfo;
    private String sharingImage;
    private String sharingH5Url;
    /**
     * Set only by a successful getData response with a non-null body; until then it and the two
     * sharing fields stay null.
     */
    tweeterMainResultBean tweeterDataBean;

    public static TweeterMainDelegate newInstance() {
        Bundle bundle = new Bundle();
        TweeterMainDelegate delegate = new TweeterMainDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegatetweeter_main;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        util.setStatusBarNull(getActivity(), Color.TRANSPARENT);

        // Only an OK result from the Wi-Fi screen started with code 1000 matters; if the network
        // is still down it reopens that screen, repeating until the user is online or backs out.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
                getData();
            } else {
                startForResult(WifiDelegate.newInstance(), 1000);
            }
        }
    }

    @Override
    protected void initData(Bundle args) {
        boolean networkAvailable = ToastUtil.getInstance().isNetworkAvailable(getContext());
        if (networkAvailable) {
            // The request is delayed 300 ms, and isAdded skips it if the fragment was detached
            // during the wait.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded())
                    getData();
                }
            }, 300);
        } else {
            startForResult(WifiDelegate.newInstance(), 1000);
        }
    }

    private void getData() {
        // A TreeMap keeps the parameters in sorted key order, giving the request body and the
        // signature one fixed ordering.
        TreeMap<String, String> requstMap = new TreeMap<>();
        requstMap.put("loginToken", LocalDataManager.getInstance().getToken());
        final RequestBody requestBody = StarHttp.getRequestBody(requstMap);
        String sign = StarHttp.getSign(requstMap);
        StarHttp.getService().TweeterMain(sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformer(0))
                .subscribe(new BaseObserver<tweeterMainResultBean>(getContext()) {
                    @Override
                    protected void onSuccess(tweeterMainResultBean data) {
                        // A null result leaves the previously stored data untouched.
                        if (data != null) {
                            tweeterDataBean = data;
                            sharingImage = data.getSharingImage();
                            sharingH5Url = data.getSharingH5Url();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }

                });
    }

    @Override
    protected void init() {
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        // The title bar's top margin is the status bar height minus 5 pixels; for a 72-pixel
        // status bar the margin is 67.
        lp.setMargins(0, statusBarHeight - 5, 0, 0);
        mTitle.setLayoutParams(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void titleLeft() {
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
