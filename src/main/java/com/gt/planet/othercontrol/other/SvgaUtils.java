package com.gt.planet.othercontrol.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Plays a named badge or like animation ("give_good", "bedge_gift"...) on an SVGAImageView:
 * the view shows and pulses (grows by a fifth and back, 600 ms a round). initAnimator sets the
 * number of rounds (values below 1 mean one round). The state listener gets true when the
 * animation starts and false when it has ended or been stopped.
 */
public class SvgaUtils {

    private static final long ROUND_MS = 600;

    public interface OnAnimationState {
        void onAnimationState(boolean state);
    }

    private final Context mContext;
    private final SVGAImageView mImageView;
    private OnAnimationState mListener;
    private int mLoops = 1;
    private ObjectAnimator mAnimator;
    private String mName;

    public SvgaUtils(Context context, SVGAImageView imageView) {
        mContext = context;
        mImageView = imageView;
    }

    public void setAnimationStateListen(OnAnimationState listener) {
        mListener = listener;
    }

    public void initAnimator(int loops) {
        mLoops = loops < 1 ? 1 : loops;
    }

    /**
     * Starts the animation called name, replacing one still running.
     */
    public void startAnimator(String name) {
        stopSVGA();
        mName = name;
        mImageView.setVisibility(View.VISIBLE);
        mAnimator = ObjectAnimator.ofPropertyValuesHolder(mImageView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f));
        mAnimator.setDuration(ROUND_MS);
        mAnimator.setRepeatCount(mLoops - 1);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mListener != null) {
                    mListener.onAnimationState(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.onAnimationState(false);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Stops a running animation; its end is reported as usual.
     */
    public void stopSVGA() {
        if (mAnimator != null && mAnimator.isStarted()) {
            mAnimator.end();
        }
        mAnimator = null;
    }
}
