/*
 * Three NumberPickers side by side, for year, month and day, share one Calendar that holds the
 * picked moment. The year wheel spans 20 years back to 5 ahead of the current year at
 * construction, and setTimeMillis widens it to fit any given year. A wheel change rebuilds the
 * date from all three wheels, clamps the day to the month's length, copies it back through show()
 * and reports it.
 */
package com.gt.planet.othercontrol.picktime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Wheel picker for a date: year and month, and with view type 1 also the day. Each turn of a
 * wheel reports the picked moment (the time of day kept from the last setTimeMillis) in millis;
 * setTimeMillis moves the wheels without reporting.
 */
public class PickTimeView extends LinearLayout {

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }

    private static final int YEARS_BACK = 20;
    private static final int YEARS_AHEAD = 5;

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final Calendar mCalendar = Calendar.getInstance();
    private onSelectedChangeListener mListener;

    public PickTimeView(Context context) {
        this(context, null);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int thisYear = mCalendar.get(Calendar.YEAR);
        mYear = addPicker(context, thisYear - YEARS_BACK, thisYear + YEARS_AHEAD);
        mMonth = addPicker(context, 1, 12);
        mDay = addPicker(context, 1, 31);
        mDay.setVisibility(GONE);
        show();
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The day goes to 1 before the year and month change, so a day such as 31 can't
                // roll the date into the next month; the real day is set once the month's length
                // is known.
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                mCalendar.set(Calendar.YEAR, mYear.getValue());
                mCalendar.set(Calendar.MONTH, mMonth.getValue() - 1);
                // Example: with the day wheel on 31 and the month moved to February 2023,
                // getActualMaximum gives 28, so the day becomes 28.
                int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), maxDay));
                show();
                if (mListener != null) {
                    mListener.onSelected(PickTimeView.this, mCalendar.getTimeInMillis());
                }
            }
        };
        mYear.setOnValueChangedListener(change);
        mMonth.setOnValueChangedListener(change);
        mDay.setOnValueChangedListener(change);
    }

    private NumberPicker addPicker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocking descendant focus keeps the wheel's number field from taking focus, so values
        // change only by turning the wheel.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * 1 picks year, month and day; any other type year and month only.
     */
    public void setViewType(int type) {
        mDay.setVisibility(type == 1 ? VISIBLE : GONE);
    }

    public void setTimeMillis(long timeMillis) {
        mCalendar.setTimeInMillis(timeMillis);
        int year = mCalendar.get(Calendar.YEAR);
        if (year < mYear.getMinValue()) {
            mYear.setMinValue(year);
        }
        if (year > mYear.getMaxValue()) {
            mYear.setMaxValue(year);
        }
        show();
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        mListener = listener;
    }

    private void show() {
        mYear.setValue(mCalendar.get(Calendar.YEAR));
        mMonth.setValue(mCalendar.get(Calendar.MONTH) + 1);
        // The day wheel's maximum follows the shown month and is set before its value, so the
        // Calendar's day always falls inside the wheel's range.
        mDay.setMaxValue(mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDay.setValue(mCalendar.get(Calendar.DAY_OF_MONTH));
    }
}
