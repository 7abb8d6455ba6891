package com.gt.planet.othercontrol.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the DatePopupWindow cells, which hold "yyyy-MM-dd".
 */
public class CalendarUtil {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * "2026-12-17" gives "12-17", as the check-in and check-out labels show it.
     */
    public static String FormatDate(String date) {
        return format(date, "MM-dd");
    }

    /**
     * "2026-12-17" gives "2026-12-17": the full day, as the member info query reads it.
     */
    public static String FormatDate2(String date) {
        return format(date, DAY_PATTERN);
    }

    static Date parse(String date) {
        try {
            return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    static String format(Calendar calendar) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    private static String format(String date, String pattern) {
        Date d = parse(date);
        return d == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }
}
