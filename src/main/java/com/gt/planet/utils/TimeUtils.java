package com.gt.planet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The current time and tomorrow, as milliseconds or text, and millisecond stamps as text.
 */
public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Now, in milliseconds. */
    public static long getLocationTime() {
        return System.currentTimeMillis();
    }

    /** Now in the given pattern, e.g. "yyyy-MM-dd" gives "2026-12-17". */
    public static String getLocationTimeString(String pattern) {
        return format(new Date(), pattern);
    }

    /** This time tomorrow, in milliseconds. */
    public static long getNextDay() {
        return tomorrow().getTimeInMillis();
    }

    /** This time tomorrow in the given pattern, e.g. "MM-dd" gives "12-18" on 17 December. */
    public static String getNextDayString(String pattern) {
        return format(tomorrow().getTime(), pattern);
    }

    /**
     * Now in the given pattern; the callers take one field at a time ("yyyy", "MM", "dd").
     */
    public static String stampToDateyearMonthDay(String pattern) {
        return getLocationTimeString(pattern);
    }

    /**
     * A millisecond stamp, given as text, in the given pattern; "" when blank or not a number.
     */
    public static String stampToDate(String stamp, String pattern) {
        return CommonMethod.stampToDate(stamp, pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text (single-digit fields allowed, e.g. "2026-12-17 0:0:0") to
     * milliseconds; -1 when it cannot be read.
     */
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static Calendar tomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
