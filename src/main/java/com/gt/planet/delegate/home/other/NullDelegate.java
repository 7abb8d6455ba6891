/*
 * Shows an empty or review-status screen with a title, a message, an image and an optional reapply
 * button, all chosen from arguments. The factories store type, titleName, content, applyType and
 * msg; initData reads them, sets the texts, shows or hides the button by type and picks the image
 * by applyType. The button opens AddShopMessageDelegate with applyType and msg, and the back view
 * goes back through the activity.
 */
package com.gt.planet.delegate.home.other;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.delegate.my.addshop.AddShopMessageDelegate;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.StringUtils;

public class NullDelegate extends PlaneDelegate {

    private String titleName;
    private int applyType;
    private String content;
    private int type;
    private String msg;
    private boolean IsExit = false;

    /**
     * @param type      类型（type）入驻消息（审核）
     * @param titleName 标题名称
     * @param content   内容
     */
    public static NullDelegate newInstance(int type, String titleName, String content) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("titleName", titleName);
        bundle.putString("content", content);
        NullDelegate fragment = new NullDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * @param type      类型（type）入驻消息（审核）
     * @param titleName 标题名称
     * @param content   内容
     */
    public static NullDelegate newInstance(int type, String titleName, String content, int
            applyType) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("applyType", applyType);
        bundle.putString("titleName", titleName);
        bundle.putString("content", content);
        NullDelegate fragment = new NullDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NullDelegate newInstance(int type, String titleName, String content, int
            applyType, String msg) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("applyType", applyType);
        bundle.putString("titleName", titleName);
        bundle.putString("content", content);
        bundle.putString("msg", msg);
        NullDelegate fragment = new NullDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_null;
    }
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title_message)
    TextView title_message;

    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.image)
    ImageView mImage;
    @Override
    protected void initData(Bundle rootView) {
        util.setStatusBarNull(getActivity(), ContextCompat.getColor
                (getActivity(), R.color.transparent), false);
        msg = rootView.getString("msg");
        // The title is padded below the status bar only when StringUtils.isSpace accepts msg; when
        // a message is passed no padding is added.
        if (StringUtils.isSpace(msg)){
            int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
            //沉浸式状态栏
            mTitle.setPadding(0, statusBarHeight, 0, 0);
        }

        type = rootView.getInt("type", -1);
        applyType = rootView.getInt("applyType", -1);
        titleName = rootView.getString("titleName");
        content = rootView.getString("content");
        mTitleName.setText(titleName);
        title_message.setText(content);
        // Type 1 hides the reapply button and type 2 shows it; any other type leaves the layout's
        // own visibility.
        if (type == 1) {
            btn.setVisibility(View.GONE);
        } else if (type == 2) {
            btn.setVisibility(View.VISIBLE);
        }
        //入驻消息的审核状态
        if (getContext() != null) {
            // applyType 1, 2 and 3 pick the reset, ok and fail images; -1 from the three-argument
            // factory or any other value shows the empty complaint image.
            if (applyType == 1) {
                Glide.with(getContext())
                        .load(R.drawable.apply_reset)
                        .into(mImage);
            } else if (applyType == 2) {
                Glide.with(getContext())
                        .load(R.drawable.apply_ok)
                        .into(mImage);
            } else if (applyType == 3) {
                Glide.with(getContext())
                        .load(R.drawable.apply_fail)
                        .into(mImage);
            } else {
                Glide.with(getContext())
                        .load(R.drawable.shop_complain_null)
                        .into(mImage);
            }
        }
    }

    @OnClick({R.id.back, R.id.btn, R.id.image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.btn://重新申请
                // Passes applyType and msg on unchanged; they are -1 and null after the
                // three-argument factory, and msg is null after the four-argument one.
                start(AddShopMessageDelegate.newInstance(applyType, msg));
                break;
            case R.id.image:
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void titleLeft() {

    }

    @Override
    protected void titleRight() {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Set before the base class handles back, so it is true from the first back press on.
        IsExit = true;
        return super.onBackPressedSupport();
    }
}
