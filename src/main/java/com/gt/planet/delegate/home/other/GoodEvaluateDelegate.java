/*
 * Shows the review rules screen with part of its message highlighted. initData gives the status
 * bar a transparent color and pads the title below it, and init highlights the tail of the message
 * text. The back button and the confirm button both just go back. The status bar helper is called
 * with true here and again with false in onDestroy.
 */
package com.gt.planet.delegate.home.other;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;

public class GoodEvaluateDelegate extends PlaneDelegate {
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    public static GoodEvaluateDelegate newInstance() {
        Bundle args = new Bundle();
        GoodEvaluateDelegate fragment = new GoodEvaluateDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.good_evaluate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),true);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);
    }
    /**
     * Converts density-independent pixels to pixels for the display of the given resources,
     * truncating toward zero. For example, 10.5 dp at density 2.0 gives 21, and 10.3 dp gives 20.
     */
    public static int dpToPx(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    @Override
    protected void init() {
        String strMessage = "a. 样子鼓励真实有效的评价，灌水、重复、抄袭或虚假评价将无法获取积分，甚至积分会被清零";
        // The third argument is the tail of the second, so only that part is passed as the text to
        // mark with the yellow3 color resource.
        util.textHighlight(message, strMessage, "灌水、重复、抄袭或虚假评价将无法获取积分，甚至积分会被清零", R.color.yellow3);
    }

    @OnClick({R.id.back,R.id.btn_know})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_know:
                getActivity().onBackPressed();
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and calls the helper with false, after initData had passed
        // true. The other screens in this package pass false in their initData.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent),false);
    }
    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }
    @Override
    protected void titleRight() {
    }
}
