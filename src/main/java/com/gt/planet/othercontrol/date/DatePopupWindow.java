/*
 * Builds six months of day cells once in the constructor, then draws them into the popup in create
 * and again after every tap. The selection is kept as four indices into mMonths (group is the
 * month, child the cell), with -1 in a group field meaning that end is unset. Calling setInit or
 * setDefaultSelect before create makes the first render show a range. onDayClick moves from no
 * start, to a start only, to a full range; a full range is reported with its night count and the
 * popup dismissed, and every dismissal calls Diss on the listener.
 */
package com.gt.planet.othercontrol.date;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.planet.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Bottom popup with the next six months, starting at the month of the given day
 * ("yyyy-MM-dd"). Days before it are disabled. The first tap picks the check-in day, a later day
 * picks the check-out day; then the range is reported as group (month) and child (cell) indices
 * with the number of nights, and the popup closes.
 */
public class DatePopupWindow {

    /**
     * Counts the start month itself, so the last month shown is five months after the month of the
     * given day.
     */
    private static final int MONTHS = 6;

    public interface DateOnClickListener {
        /**
         * Receives, in order, mMonths itself, the start group and child, the end group and child,
         * and the nights between the two days.
         */
        void getDate(List<DateInfo> date, int js, int js2, int lk, int lk2, int all_time);

        /**
         * Called from the popup's dismiss listener, so it fires on the close button, an outside
         * tap, and after a range has been reported.
         */
        void Diss();
    }

    private final Activity mActivity;
    private final List<DateInfo> mMonths = new ArrayList<>();
    private DateOnClickListener mListener;
    private PopupWindow mPopupWindow;
    private LinearLayout mMonthLayout;

    /**
     * Child fields are read only while their group field is not -1, so they may keep stale values.
     */
    private int mStartGroup = -1;
    private int mStartChild = -1;
    private int mEndGroup = -1;
    private int mEndChild = -1;

    /**
     * A null or unparseable day leaves todayCal at the device's current date, since parse returns
     * null on both.
     */
    public DatePopupWindow(Activity activity, String today) {
        mActivity = activity;
        Date day = CalendarUtil.parse(today);
        Calendar todayCal = Calendar.getInstance();
        if (day != null) {
            todayCal.setTime(day);
        }
        // Reformatting keeps todayText as zero-padded "yyyy-MM-dd", so the string compareTo on
        // cells orders days the same way as the dates themselves.
        String todayText = CalendarUtil.format(todayCal);
        Calendar month = (Calendar) todayCal.clone();
        // Pinning day 1 makes DAY_OF_WEEK give the weekday of the 1st, and lets month.add step
        // whole months without a 31st being clipped into a shorter month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m < MONTHS; m++) {
            DateInfo info = new DateInfo(String.format("%d年%02d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
            // Weeks start on Sunday: a Sunday 1st gives 0 blanks, a Saturday 1st gives 7 - 1 = 6.
            int blanks = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            for (int i = 0; i < blanks; i++) {
                info.getList().add(new DayInfo("", false));
            }
            Calendar d = (Calendar) month.clone();
            // getActualMaximum follows the real month length, so February gives 28 or 29.
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 1; i <= days; i++) {
                d.set(Calendar.DAY_OF_MONTH, i);
                String text = CalendarUtil.format(d);
                // Enabled when the day is today or later; all days of the later months are
                // therefore enabled.
                info.getList().add(new DayInfo(text, text.compareTo(todayText) >= 0));
            }
            mMonths.add(info);
            month.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Restores an earlier range by its indices.
     */
    public void setInit(int startGroup, int startChild, int endGroup, int endChild) {
        // Both ends must be existing, non-blank and enabled cells; otherwise the default range
        // replaces the given one.
        if (valid(startGroup, startChild) && valid(endGroup, endChild)) {
            mStartGroup = startGroup;
            mStartChild = startChild;
            mEndGroup = endGroup;
            mEndChild = endChild;
        } else {
            setDefaultSelect();
        }
    }

    /**
     * Selects the first enabled day (today) to the next day.
     */
    public void setDefaultSelect() {
        mStartGroup = -1;
        mEndGroup = -1;
        // The outer loop stops once an end is found, while the inner break only leaves the current
        // month; a start on a month's last day therefore gets its end on the next month's first
        // enabled cell, skipping the disabled blanks. With fewer than two enabled days the end
        // stays -1.
        for (int g = 0; g < mMonths.size() && mEndGroup == -1; g++) {
            List<DayInfo> days = mMonths.get(g).getList();
            for (int c = 0; c < days.size(); c++) {
                if (!days.get(c).isEnable()) {
                    continue;
                }
                if (mStartGroup == -1) {
                    mStartGroup = g;
                    mStartChild = c;
                } else {
                    mEndGroup = g;
                    mEndChild = c;
                    break;
                }
            }
        }
    }

    public void setDateOnClickListener(DateOnClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows the popup at the bottom of the window holding parent.
     */
    public void create(View parent) {
        // Inflated on each create, replacing mMonthLayout so that render always writes into the
        // view being shown.
        View content = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_hotel_date, null);
        mMonthLayout = content.findViewById(R.id.date_months);
        content.findViewById(R.id.date_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Focusable, and with a background set and outside touches on, a tap outside the popup
        // closes it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.Diss();
                }
            }
        });
        // Drawn before showing so a range set by setInit or setDefaultSelect is visible at once.
        render();
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Blank cells fail the last check because they are built disabled.
     */
    private boolean valid(int group, int child) {
        return group >= 0 && group < mMonths.size() && child >= 0 && child < mMonths.get(group).getList().size()
                && mMonths.get(group).getList().get(child).isEnable();
    }

    private String dateAt(int group, int child) {
        return mMonths.get(group).getList().get(child).getDate();
    }

    /**
     * Only enabled cells reach here, since dayView attaches clicks to those alone. A tap starts a
     * new range when there is no start, when a full range exists, or when the tapped day is on or
     * before the start. Example: start on the 10th, tapping the 8th moves the start to the 8th;
     * tapping the 12th instead sets the end and reports 2 nights.
     */
    private void onDayClick(int group, int child) {
        boolean hasStart = mStartGroup != -1;
        boolean hasEnd = mEndGroup != -1;
        if (!hasStart || hasEnd || dateAt(group, child).compareTo(dateAt(mStartGroup, mStartChild)) <= 0) {
            mStartGroup = group;
            mStartChild = child;
            mEndGroup = -1;
            mEndChild = -1;
            // Redraws with only the start marked and no range shading.
            render();
            return;
        }
        mEndGroup = group;
        mEndChild = child;
        render();
        int nights = nights(dateAt(mStartGroup, mStartChild), dateAt(mEndGroup, mEndChild));
        if (mListener != null) {
            mListener.getDate(mMonths, mStartGroup, mStartChild, mEndGroup, mEndChild, nights);
        }
        // Reported before dismissing, so getDate always arrives before Diss.
        mPopupWindow.dismiss();
    }

    private static int nights(String start, String end) {
        Date s = CalendarUtil.parse(start);
        Date e = CalendarUtil.parse(end);
        if (s == null || e == null) {
            return 0;
        }
        // Rounded rather than truncated, so a day of 23 or 25 hours across a daylight-saving
        // change still counts as one night.
        return (int) Math.round((e.getTime() - s.getTime()) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * Rebuilds every view from scratch; before create the layout is null and nothing is drawn.
     */
    private void render() {
        if (mMonthLayout == null) {
            return;
        }
        mMonthLayout.removeAllViews();
        // Passed as date text so dayView can mark start, end and the days between by string
        // comparison.
        String start = mStartGroup == -1 ? null : dateAt(mStartGroup, mStartChild);
        String end = mEndGroup == -1 ? null : dateAt(mEndGroup, mEndChild);
        for (int g = 0; g < mMonths.size(); g++) {
            DateInfo month = mMonths.get(g);
            TextView title = new TextView(mActivity);
            title.setText(month.getDate());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 16, 0, 16);
            mMonthLayout.addView(title);
            LinearLayout row = null;
            List<DayInfo> days = month.getList();
            for (int c = 0; c < days.size(); c++) {
                // A new row every 7 cells; the last row may hold fewer, but weightSum 7 keeps each
                // cell one seventh wide.
                if (c % 7 == 0) {
                    row = new LinearLayout(mActivity);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(7);
                    mMonthLayout.addView(row);
                }
                row.addView(dayView(g, c, days.get(c), start, end),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private View dayView(final int group, final int child, DayInfo day, String start, String end) {
        TextView view = new TextView(mActivity);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        String date = day.getDate();
        // Blank cells are still added, empty and without a click listener, to hold their column.
        if (date.length() == 0) {
            return view;
        }
        // substring(8) is the day part of "yyyy-MM-dd", and parseInt drops its leading zero: "05"
        // shows as "5".
        view.setText(String.valueOf(Integer.parseInt(date.substring(8))));
        if (!day.isEnable()) {
            view.setTextColor(ContextCompat.getColor(mActivity, R.color.date_day_disable));
            return view;
        }
        if (date.equals(start) || date.equals(end)) {
            view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.date_day_selected));
            view.setText(view.getText() + (date.equals(start) ? "\n入住" : "\n离店"));
        } else if (start != null && end != null && date.compareTo(start) > 0 && date.compareTo(end) < 0) {
            view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.date_day_range));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClick(group, child);
            }
        });
        return view;
    }
}
