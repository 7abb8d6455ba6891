/*
 * Shows a custom pull-to-refresh header for the SmartRefresh layout in which a rocket image and a
 * figure image scale and move as the user pulls. The layout calls onPullingDown on each drag step;
 * it forwards the values to an optional listener, then sets the two images' scale and padding from
 * the pull percent and the screen width, switching to a fixed end pose once percent passes 1.
 * onStateChanged updates the status text and image and posts codes on the RxBus, and onFinish
 * stops any attached frame animations.
 */
package com.gt.planet.smart;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.bean.rxbus.JpushResultTypeBean;
import com.gt.planet.slide.MusicButton;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class FirstCustomRefreshHeader extends LinearLayout implements RefreshHeader {

    private ImageView mImage;

    private ImageView refresh_man;
    private ImageView refresh_recket;

    private RelativeLayout refresh_recket_title;
    private RelativeLayout head_content;

    private TextView status;

    private AnimationDrawable pullDownAnim;
    private AnimationDrawable refreshingAnim;

    private boolean hasSetPullDownAnim = false;

    private OnItemClickListen listen;

    private float mPercent = 0f;
    /**
     * Upper limit for both images' scale, and the pull percent above which the rocket stops
     * growing.
     */
    private double widthHeight = 0.6;

    /**
     * Holds a single observer of drag steps; setting another replaces it, and null turns
     * forwarding off.
     */
    public void setOnItemPullingListen(OnItemClickListen listen) {

        this.listen =listen;
    }

    public interface OnItemClickListen {

        void onPullingDown(float percent, int offset, int height, int extendHeight);
    }

    public FirstCustomRefreshHeader(Context context) {
        this(context, null);

    }

    public FirstCustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FirstCustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(context, R.layout.widget_custom_refresh_header_first, this);
        mImage = view.findViewById(R.id.refresh_header);
        status = view.findViewById(R.id.status);
        refresh_man = view.findViewById(R.id.refresh_man);
        refresh_recket = view.findViewById(R.id.refresh_recket);
        refresh_recket_title = view.findViewById(R.id.refresh_recket_title);
        head_content = view.findViewById(R.id.head_content);

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }


    @Override
    @NonNull
    public View getView() {
        return this;
    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The null checks let onFinish run safely when no frame animation was ever attached.
        if (pullDownAnim != null && pullDownAnim.isRunning()) {
            pullDownAnim.stop();
        }
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }
        hasSetPullDownAnim = false;
        return 0;
    }


    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int i, int i1) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        // Four states act: PullDownToRefresh sets the image, the "pull down to refresh" text and
        // posts code 9; Refreshing reloads the image through Glide with "refreshing..." text;
        // PullDownCanceled and RefreshFinish both post code 8, so an abandoned pull and a
        // completed one end with the same code.
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                mImage.setImageResource(R.drawable.rocket_bg2);
                status.setText("下拉可以刷新");
                RxBus.get().post(new JpushResultTypeBean(9));
                break;
            case ReleaseToRefresh:
                break;
            case Refreshing:
                if (getContext() != null) Glide.with(getContext()).load(R.drawable.rocket_bg2).into(mImage);
                status.setText("正在刷新...");
                break;
            case ReleaseToTwoLevel:
                break;
            case TwoLevelReleased:
                break;
            case RefreshReleased:
                break;
            case PullDownCanceled:
                RxBus.get().post(new JpushResultTypeBean(8));
                break;
            case RefreshFinish:
                RxBus.get().post(new JpushResultTypeBean(8));
                break;
            default:

                break;
        }
    }

    @Override
    public void onPullingDown(float percent, int offset, int extendHeight, int height) {
        // The listener gets the raw values before any view is adjusted, in the same argument order
        // this method receives them.
        if (listen != null) listen.onPullingDown(percent, offset, extendHeight, height);

        refresh_recket_title.setVisibility(VISIBLE);
        int sWidth = ScreenUtils.getScreenWidth();
        ScreenUtils.getScreenHeight();
        // Up to a full pull the rocket follows percent: scale min(percent, 0.6), left padding
        // min(percent, 0.5)*sWidth, bottom padding min(percent, re)*height. With sWidth 1080,
        // height 200 and percent 0.3: scale 0.3, left 324, bottom 60, since re is 0.5 when 1080 is
        // not above 1080.
        if (percent <= 1.0) {
            refresh_recket.setScaleX(percent > widthHeight ? (float) widthHeight : percent);
            refresh_recket.setScaleY(percent > widthHeight ? (float) widthHeight : percent);

            double re = 0.4;
            if (sWidth > 1080) {
                re = 0.4;
            } else {
                re = 0.5;
            }

            refresh_recket.setPadding((int) (percent > 0.5 ? sWidth * 0.5 : sWidth * percent), 0, 0, (int) (percent > re ? height * re : percent * height));
            mPercent = percent;
            // Both branches give 0.6, so the figure stays at the capped scale throughout the pull.
            refresh_man.setScaleX(percent > widthHeight ? (float) widthHeight : (float) widthHeight);
            refresh_man.setScaleY(percent > widthHeight ? (float) widthHeight : (float) widthHeight);

            double re1 = 0.8;
            // re1 tests >= 1080 while re tests > 1080, so at exactly 1080 both are 0.5; the
            // figure's top padding is min(percent, re1)*extendHeight.
            if (sWidth >= 1080) {
                re1 = 0.5;
            } else {
                re1 = 0.8;
            }
            refresh_man.setPadding(0, (int) (percent > re1 ? extendHeight * re1 : percent * extendHeight), 0, 0);

        }
        Log.d("percent666", String.valueOf(percent));
        // Past a full pull the status reads "release to refresh now" and both images are held at
        // the values the first branch reaches at its caps, so further drag does not change the
        // pose.
        if (percent > 1) {
            status.setText("松开立即刷新");
            refresh_recket.setScaleX(0.6f);
            refresh_recket.setScaleY(0.6f);

            double re = 0.4;
            if (sWidth > 1080) {
                re = 0.4;
            } else {
                re = 0.5;
            }

            refresh_recket.setPadding((int) (sWidth * 0.5), 0, 0, (int) (height * re));


            double re1 = 0.8;
            if (sWidth >= 1080) {
                re1 = 0.5;
            } else {
                re1 = 0.8;
            }
            refresh_man.setPadding(0, (int) (extendHeight * re1), 0, 0);

            // initFloat runs again on every drag step while percent stays above 1, not once per
            // pull.
            MusicButton.initFloat(refresh_man, 8000, 3000);
            MusicButton.initFloat(refresh_recket, 8000, 3000);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int extendHeight, int height) {

    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout, int i, int i1) {
    }


    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }


    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }


    @Override
    public void setPrimaryColors(int... colors) {

    }
}
