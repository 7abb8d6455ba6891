/*
 * Collects a name and submits a seller application together with the stored login token. The phone
 * field shows the saved user's phone. On success, login info is reloaded through commonApiUtil and
 * TweeterMainDelegate opens. A TextWatcher enables the submit button only while the name field has
 * text, and the click handler also trims the name and rejects a blank one. Returning from a child
 * screen clears the status bar color and, the first time only, grows content_main by the status
 * bar height.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.bean.UserInfoBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.commonApiUtil;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class TweeterDelegate extends PlaneDelegate {

    @BindView(R.id.tweeter_phone)
    TextView tweeter_phone;

    @BindView(R.id.title)
    RelativeLayout mTitle;

    @BindView(R.id.tweeter_bt)
    TextView tweeter_bt;

    @BindView(R.id.content_main)
    LinearLayout content_main;

    @BindView(R.id.tweeter_name)
    EditText tweeter_name;
    /**
     * Set false after the first fragment result, so content_main is enlarged only once per
     * instance.
     */
    boolean IsFirst=true;

    private UserInfoBean mUserInfo;
    public static TweeterDelegate newInstance() {

        Bundle bundle = new Bundle();

        TweeterDelegate fragment = new TweeterDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.tweeter_bt,R.id.tweeter_instruct,R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tweeter_bt:
                // A name of only spaces passes the TextWatcher but trims to empty here and gets
                // the prompt toast instead of a request.
                if(tweeter_name.getText().toString()!=null){
                    String name=tweeter_name.getText().toString().trim();
                    if(name.equalsIgnoreCase("")){
                        ToastUtil.getInstance().showShortToastCenter("请输入真是姓名");
                    }else{
                        TweeterApply(name);
                    }
                }else{
                    ToastUtil.getInstance().showShortToastCenter("请输入真是姓名");
                }
                break;

            case R.id.tweeter_instruct:
                // Request code 88; onFragmentResult reacts to every result without checking the
                // code.
                startForResult(tweeterMessageDelegate.newInstance(),88);
                break;
            case R.id.back:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegatetweeter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int height= BarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        // The title is pushed down by the status bar height minus 5 pixels.
        layoutparams.setMargins(0, height-5, 0, 0);
        mTitle.setLayoutParams(layoutparams);

        mUserInfo= LocalDataManager.getInstance().getUserInfo();
        // With no stored user info, the phone field keeps whatever text the layout gives it.
        if (mUserInfo!=null) {
            tweeter_phone.setText(mUserInfo.getPhone());
        }
    }

    private void TweeterApply(String name){

        // One sorted TreeMap is used for both the body and the signature, so both cover the token
        // and the name.
        TreeMap map = new TreeMap();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("sellerName",name);

        RequestBody requestBody = StarHttp.getRequestBody(map);
        String signStr = StarHttp.getSign(map);

        StarHttp.getService().TweeterApply(signStr, requestBody)
                .compose(new DialogTransformer(getContext()).<BaseResponse>transformer())
                .compose(ResultTransformer.<BaseResponse>transformerNoData(0))
                .subscribe(new BaseObserver<BaseResponse>(getContext()) {
                    @Override
                    protected void onSuccess(BaseResponse info) {
                        // Login info is refreshed before the main screen opens.
                        commonApiUtil.getLoginMessage(getContext(), 1, LocalDataManager.getInstance().getToken(),0);
                        start(TweeterMainDelegate.newInstance());
                    }

                });
    }



    @Override
    protected void init() {

        tweeter_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, spaces included, enables the button; clearing the field disables
                // it.
                if (s.length()==0){
                    tweeter_bt.setEnabled(false);
                }else{
                    tweeter_bt.setEnabled(true);
                }
            }
        });

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The height is read here and captured by the posted Runnable below.
        int height= BarUtils.getStatusBarHeight(getContext());
        util.setStatusBarNull(getActivity(),0);
        if(IsFirst){
            IsFirst=false;
            // post defers the resize until after layout, so getWidth and getHeight return measured
            // sizes; e.g. 600 px tall plus a 48 px bar gives 648. The new FrameLayout.LayoutParams
            // replace the earlier params.
            content_main.post(new Runnable() {
                @Override
                public void run() {
                    content_main.setLayoutParams(new FrameLayout.LayoutParams(content_main.getWidth(), content_main.getHeight() + height));
                }
            });
        }
    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

}
