/*
 * Screen where a logged-in member types a complaint and submits it to the server. initData pads
 * the title bar below a transparent status bar. init sets the title and attaches a text watcher
 * that enables the submit button only once the text has at least ten characters, and that shows
 * the running count out of 200. A tap on submit sends the text with the login token and a
 * signature. On success it returns RESULT_OK to the caller and closes the screen; on failure it
 * shows the server's message.
 */
package com.gt.planet.delegate.home.other;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.rxjava.observable.DialogTransformer;
import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.net.StarHttp;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class ComplainDelegate extends PlaneDelegate {
    @BindView(R.id.suggestion)
    EditText mSuggestion;
    @BindView(R.id.right_number)
    TextView mRightNumber;
    @BindView(R.id.reset)
    TextView mReset;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    /**
     * Used only as the denominator of the character counter; for example, 12 typed characters
     * shows 12/200.
     */
    final int maxNum = 200;

    public static ComplainDelegate newInstance() {
        Bundle args = new Bundle();

        ComplainDelegate fragment = new ComplainDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_complain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // With the status bar made transparent, the title layout would sit underneath it, so its
        // top padding is set to the bar's height.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void init() {
        setTitle("投诉与举报");
        initWidget();
    }

    @Override
    protected void titleRight() {
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.reset)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset:
                // When no user is logged in the tap is ignored without feedback; reset reads the
                // stored member and token, and this check guards that.
                if (LocalDataManager.getInstance().isLogin()) {
                    reset();
                }
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    private void initWidget() {
        mSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ten or more characters enable submission: 9 characters leaves the button
                // disabled, while 10 enables it. The text colour is switched together with the
                // enabled state so the two always agree after any edit.
                if (s.length() > 9) {
                    mReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow_reset_true));
                    mReset.setEnabled(true);
                } else {
                    mReset.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow_reset_false));
                    mReset.setEnabled(false);
                }
                // Runs after every edit, deletions included, so the counter follows the current
                // length.
                mRightNumber.setText(s.length() + "/" + maxNum);
            }
        });
    }

    private void reset() {
        // The member id is passed to the call separately; the signed map holds only the token and
        // the text.
        MemberInfoResultBean memberBean = LocalDataManager.getInstance().getMemberBean();
        // TreeMap keeps its keys in sorted order, and the same map feeds both getRequestBody and
        // getSign.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("loginToken", LocalDataManager.getInstance().getToken());
        map.put("content", mSuggestion.getText().toString());
        RequestBody requestBody = StarHttp.getRequestBody(map);
        String sign = StarHttp.getSign(map);
        // AutoDispose ties the subscription to this fragment's ON_DESTROY event, so a response
        // that arrives after the screen is destroyed is not delivered to the observer.
        StarHttp.getService().complain(String.valueOf(memberBean.getMemberId()), sign, requestBody)
                .compose(new DialogTransformer(getContext()).transformer())
                .compose(ResultTransformer.transformerNoData())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<BaseResponse>(_mActivity) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        Bundle bundle = new Bundle();
                        // The result is set before going back, so the screen that opened this one
                        // with startForResult receives RESULT_OK with an empty bundle.
                        setFragmentResult(RESULT_OK, bundle);
                        getActivity().onBackPressed();
                        ToastUtil.getInstance().showShortToastCenter("提交成功");
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        // 3001: login token expired, ask the user to log in again
                        if (code == 3001) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("url", "");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
                        }
                        ToastUtil.getInstance().showShortToastCenter(msg);
                    }
                });

    }
}
