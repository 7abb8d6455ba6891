package com.gt.planet.othercontrol.date;

/**
 * One cell of a DatePopupWindow month: a day as "yyyy-MM-dd", or an empty date for the blank
 * cells before the 1st.
 */
public class DayInfo {
    private String date;
    private boolean enable;

    public DayInfo(String date, boolean enable) {
        this.date = date;
        this.enable = enable;
    }

    public String getDate() {
        return date;
    }

    public boolean isEnable() {
        return enable;
    }
}
