package com.gt.planet.othercontrol.date;

import java.util.ArrayList;
import java.util.List;

/**
 * One month of a DatePopupWindow: its title ("yyyy年MM月") and its cells, blanks first so that
 * the 1st falls under its weekday.
 */
public class DateInfo {
    private String date;
    private List<DayInfo> list = new ArrayList<>();

    public DateInfo(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public List<DayInfo> getList() {
        return list;
    }
}
