package com.gt.planet.othercontrol.circleimage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;

/**
 * TextView that counts up to a number: setShowNum gives the final text and the start value,
 * setRunCount the number of steps and startRun plays them, 50 ms apart. The last step shows the
 * final text exactly as given.
 */
public class DcTextViewRunNumber extends AppCompatTextView {

    private static final long STEP_MS = 50;

    private String mShowNum = "";
    private int mStartNum = 0;
    private int mRunCount = 0;
    private int mStep = 0;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mStepRunnable = new Runnable() {
        @Override
        public void run() {
            mStep++;
            BigDecimal target = parse(mShowNum);
            if (mStep >= mRunCount || target == null) {
                setText(mShowNum);
                return;
            }
            BigDecimal start = new BigDecimal(mStartNum);
            BigDecimal value = start.add(target.subtract(start)
                    .multiply(new BigDecimal(mStep))
                    .divide(new BigDecimal(mRunCount), Math.max(target.scale(), 0), BigDecimal.ROUND_DOWN));
            setText(value.toPlainString());
            mHandler.postDelayed(this, STEP_MS);
        }
    };

    public DcTextViewRunNumber(Context context) {
        this(context, null);
    }

    public DcTextViewRunNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * showNum is the text shown at the end, e.g. "12.5"; startNum is where the count begins.
     */
    public void setShowNum(String showNum, int startNum) {
        mShowNum = showNum == null ? "" : showNum;
        mStartNum = startNum;
        setText(mShowNum);
    }

    public void setRunCount(int runCount) {
        mRunCount = runCount;
    }

    /**
     * Counts from the start value to the final text in runCount steps; with no steps, or a text
     * that is no number, the final text shows at once.
     */
    public void startRun() {
        mHandler.removeCallbacks(mStepRunnable);
        if (mRunCount <= 0 || parse(mShowNum) == null) {
            setText(mShowNum);
            return;
        }
        mStep = 0;
        setText(String.valueOf(mStartNum));
        mHandler.postDelayed(mStepRunnable, STEP_MS);
    }

    private static BigDecimal parse(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mStepRunnable);
        super.onDetachedFromWindow();
    }
}
