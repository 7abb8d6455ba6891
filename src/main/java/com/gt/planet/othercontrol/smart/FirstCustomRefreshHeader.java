/*
 * Draws a custom pull-to-refresh header for SmartRefreshLayout: the layout calls onPullingDown as
 * the user drags and onStateChanged as the refresh state moves on. While dragging, the header
 * scales and pads a rocket image and a figure image in proportion to the pull percent. It uses
 * screen-width breakpoints to pick the padding ratios, and freezes the images at their capped
 * positions once the pull goes past full height. State changes set the status text and post
 * numbered JpushResultRxBusBean events on RxBus. An optional OnItemClickListen receives every raw
 * pull callback before the header does its own layout.
 */
package com.gt.planet.othercontrol.smart;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.ColorInt;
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
import com.gt.planet.bean.rxbus.JpushResultRxBusBean;
import com.gt.planet.othercontrol.other.MusicButton;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * description:刷新头部布局
 */
public class FirstCustomRefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {
    private TextView status;
    private ImageView mImage;
    private ImageView refresh_man;
    private ImageView refresh_recket;
    private RelativeLayout refresh_recket_title;
    /**
     * 下拉和刷新的动画
     */
    private AnimationDrawable pullDownAnim;//下拉动画
    private AnimationDrawable refreshingAnim;//刷新动画
    private boolean hasSetPullDownAnim = false;//加载下拉动画标志

    private RelativeLayout head_content;

    private float mPercent = 0.0f;

    /**
     * The rocket's scale never goes above this cap, and the figure is always scaled to it.
     */
    private double maxScale=0.6;

    /**
     * Optional listener; while it is null, pull callbacks are not forwarded.
     */
    private OnItemClickListen listen;
    public void setOnItemPullingListen(OnItemClickListen listen) {
        this.listen = listen;
    }
    /**
     * Receives the same four values that SmartRefreshLayout passes to onPullingDown, unchanged.
     */
    public interface OnItemClickListen {
        void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);
    }


    public FirstCustomRefreshHeader(Context context) {
        // Both shorter constructors chain here, so view inflation happens exactly once for each
        // instance.
        this(context, null,0);
    }


    public FirstCustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }


    public FirstCustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below look inside the header itself.
        View view = View.inflate(context, R.layout.widget_custom_refresh_header_first, this);
        mImage = view.findViewById(R.id.refresh_header);
        status = view.findViewById(R.id.status);
        refresh_man = view.findViewById(R.id.refresh_man);
        refresh_recket = view.findViewById(R.id.refresh_recket);
        refresh_recket_title = view.findViewById(R.id.refresh_recket_title);
        head_content = view.findViewById(R.id.head_content);
    }

    /**
     * 头部随下拉平移
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * 刷新状态改变回调
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only these four states are handled, and every other state leaves the header as it is.
        switch (newState) {
            case PullDownToRefresh:
                mImage.setImageResource(R.drawable.rocket_bg2);
                status.setText("下拉可以刷新");
                RxBus.get().post(new JpushResultRxBusBean(9));
                break;
            case Refreshing:
                if (getContext() != null) {
                    // Loads the same drawable as the pull-down state through Glide, and skips the
                    // load when there is no context.
                    Glide.with(getContext()).load(R.drawable.rocket_bg2).into(mImage);
                }
                status.setText("正在刷新...");
                break;
            case RefreshFinish:
                // Finish and cancel both post code 8. Any pull that reached PullDownToRefresh,
                // which posted 9, is therefore followed by 8 however it ends.
                RxBus.get().post(new JpushResultRxBusBean(8));
                break;
            case PullDownCanceled:
                RxBus.get().post(new JpushResultRxBusBean(8));
                break;
            default:
                break;
        }
    }

    /**
     * 头部下拉的过程回调方法（百分比&高度）
     */
    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        if (listen != null) {
            listen.onPullingDown(percent, offset, headerHeight, extendHeight);
        }
        // Screen width, not header width, picks the breakpoints below: above 1080, 721 to 1080,
        // and 720 or less.
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        Log.d("percent67766", String.valueOf(width) + "==" + String.valueOf(height));
        // A percent of exactly 1 still takes this branch. The release text is only shown once
        // percent is strictly above 1.
        if (percent <= 1) {
            //下拉,百分比 开始小球往上弹
            if (percent > 0.3) {
                refresh_recket_title.setVisibility(VISIBLE);
                // Rocket scale is percent minus 0.3, capped at maxScale (0.6). For example, 0.5
                // gives 0.2 and 0.95 would give 0.65, which is capped to 0.6. The cap matches the
                // fixed 0.6 used past full height, so the rocket does not jump when percent
                // crosses 1.
                refresh_recket.setScaleX((float) ((percent - 0.3) > maxScale ? maxScale : (percent - 0.3)));
                refresh_recket.setScaleY((float) ((percent - 0.3) > maxScale ? maxScale : (percent - 0.3)));
                double ratio;
                if (width > 1080) {
                    ratio = 0.4;
                } else if (width <= 1080 && width > 720) {
                    ratio = 0.3;
                } else {
                    ratio = 0.5;
                }
                // Left padding follows percent up to 0.5 of the screen width, and bottom padding
                // follows percent up to ratio. For example, with width 1080 (ratio 0.3) and
                // percent 0.4, the left padding is 432 and the bottom padding is extendHeight*0.3.
                refresh_recket.setPadding(percent > 0.5 ? (int) (width * 0.5) : (int) (width * percent), 0, 0, percent > ratio ? (int) (extendHeight * ratio) : (int) (extendHeight * percent));
            }
            mPercent = percent;
            //小人固定缩放，并随下拉下移
            refresh_man.setScaleX(percent > maxScale ? (float) maxScale : (float) (maxScale));
            refresh_man.setScaleY(percent > maxScale ? (float) maxScale : (float) (maxScale));
            double ratio;
            if (width > 1080) {
                ratio = 0.5;
            } else {
                ratio = 0.8;
            }
            // Top padding grows with percent until it reaches ratio. For example, with width 1080
            // (ratio 0.8) and headerHeight 200, percent 0.5 gives 100 and percent 0.9 gives 160.
            refresh_man.setPadding(0, (percent) > ratio ? (int) (headerHeight * ratio) : (int) (headerHeight * (percent)), 0, 0);
        }
        // Past full height, each value is set to the cap the first branch reaches, so the images
        // hold their positions instead of jumping.
        if (percent > 1) {
            status.setText("松开立即刷新");
            refresh_recket_title.setVisibility(VISIBLE);
            refresh_recket.setScaleX((float) 0.6);
            refresh_recket.setScaleY((float) 0.6);
            double ratio1;
            if (width > 1080) {
                ratio1 = 0.4;
            } else if (width <= 1080 && width > 720) {
                ratio1 = 0.3;
            } else {
                ratio1 = 0.5;
            }
            String percentStr = String.valueOf(percent);
            String ratioStr = String.valueOf(ratio1);
            int top = (int) (extendHeight * ratio1);
            Log.d("percent666", percentStr + "==" + ratioStr + "==" + String.valueOf(top));
            refresh_recket.setPadding((int) (width * 0.5), 0, 0, top);

            double ratio2 = width > 1080 ? 0.5 : 0.8;
            refresh_man.setPadding(0, (int) (headerHeight * ratio2), 0, 0);

            // This runs on every pull callback while percent is above 1, so a single drag calls
            // initFloat many times.
            MusicButton.initFloat(refresh_man, 8000, 3000);
            MusicButton.initFloat(refresh_recket, 8000, 3000);
        }
    }

    /**
     * 开始刷新时的动画（未使用）
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headHeight, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        //结束动画
        if (pullDownAnim != null && pullDownAnim.isRunning()) {
            pullDownAnim.stop();
        }
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }
        hasSetPullDownAnim = false;

        // SmartRefreshLayout treats this value as milliseconds to wait before closing the header,
        // so 0 closes it at once.
        return 0;
    }

    /**
     * 松手回弹过程回调
     */
    @Override
    public void onReleasing(float percent, int offset, int headHeight, int extendHeight) {
    }

    /**
     * 释放头部回调
     */
    @Override
    public void onRefreshReleased(@NonNull RefreshLayout refreshLayout, int refreshHeight, int refreshHeadHeight) {
    }

    /**
     * 定义下拉头部
     */
    @NonNull
    @Override
    public View getView() {
        // The header is its own view, so the layout adds this LinearLayout directly.
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }
}
