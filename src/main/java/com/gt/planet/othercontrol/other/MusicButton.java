package com.gt.planet.othercontrol.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.gt.planet.R;

/**
 * ImageView that turns round like a playing record: playMusic starts the turning (one turn
 * every 10 s), stopMusic stops it where it is. initFloat makes any view bob up and down.
 */
public class MusicButton extends AppCompatImageView {

    private static final float FLOAT_DISTANCE_DP = 10;

    private ObjectAnimator mRotate;

    public MusicButton(Context context) {
        this(context, null);
    }

    public MusicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playMusic() {
        if (mRotate == null) {
            mRotate = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            mRotate.setDuration(10000);
            mRotate.setInterpolator(new LinearInterpolator());
            mRotate.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!mRotate.isStarted()) {
            mRotate.start();
        }
    }

    public void stopMusic() {
        if (mRotate != null) {
            mRotate.cancel();
        }
    }

    /**
     * Moves view up and down by 10 dp and back, each way taking duration ms, starting after
     * delay ms and repeating without end. A view already floating is left
     * as it is.
     */
    public static void initFloat(View view, int duration, int delay) {
        Object running = view.getTag(R.id.music_button_float);
        if (running instanceof Animator && ((Animator) running).isStarted()) {
            return;
        }
        float distance = FLOAT_DISTANCE_DP * view.getResources().getDisplayMetrics().density;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -distance);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        view.setTag(R.id.music_button_float, animator);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v.getTag(R.id.music_button_float) == animator && !animator.isStarted()) {
                    animator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopMusic();
        super.onDetachedFromWindow();
    }
}
