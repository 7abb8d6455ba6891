package com.gt.planet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers used across the screens: tap debouncing, money and time formatting, web cookies and
 * the once-a-day check of the interest page.
 */
public final class CommonMethod {

    /** Taps closer together than this count as one. */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String LOGIN_TIME_PREFS = "login_time";
    private static final String LOGIN_TIME_KEY = "start_time";

    private static long lastClickTime;
    private static boolean clicked;

    /**
     * True when this tap follows the last accepted one within MIN_CLICK_DELAY_TIME; the caller
     * then ignores it. An ignored tap does not extend the window.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        clicked = true;
        lastClickTime = now;
        return false;
    }

    /**
     * A money amount with at most two decimals and no trailing zeros: 8.0 gives "8", 12.5 gives
     * "12.5", 3.456 gives "3.46", 0 gives "0".
     */
    public static String DoubleToString(double value) {
        return strip(new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * The value as written, without a trailing ".0" or trailing zeros: 30.0 gives "30", 0.85
     * gives "0.85".
     */
    public static String formatZero(double value) {
        return strip(new BigDecimal(Double.toString(value)));
    }

    public static String formatZeroString(double value) {
        return formatZero(value);
    }

    /**
     * Always two decimals: 12.5 gives "12.50", 0 gives "0.00".
     */
    public static String getDouble2Str(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The whole part of a number written as text: "12.35" gives "12", "7" gives "7".
     */
    public static String getDoubleHead(String value) {
        int dot = value.indexOf('.');
        return dot < 0 ? value : value.substring(0, dot);
    }

    /**
     * The digits after the decimal point: "12.35" gives "35"; "" when there is no point.
     */
    public static String getDoubleDecimal(String value) {
        int dot = value.indexOf('.');
        return dot < 0 ? "" : value.substring(dot + 1);
    }

    /**
     * True until saveStartTime has been called on the current day.
     */
    public static boolean isTodayFirstLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LOGIN_TIME_PREFS, Context.MODE_PRIVATE);
        return !today().equals(preferences.getString(LOGIN_TIME_KEY, ""));
    }

    public static void saveStartTime(Context context) {
        context.getSharedPreferences(LOGIN_TIME_PREFS, Context.MODE_PRIVATE)
                .edit().putString(LOGIN_TIME_KEY, today()).apply();
    }

    /**
     * Keeps the page in portrait.
     */
    public static void landscapePortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Hands the login token and the app source to the web pages of url as cookies.
     */
    public static void saveCookies(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "loginToken=" + LocalDataManager.getInstance().getToken());
        cookieManager.setCookie(url, "source=ANDROID");
        CookieSyncManager.getInstance().sync();
    }

    /**
     * A link the page follows: one on the page's own site loads in its view, one to another site
     * opens in the browser, so no outside page gets the view's native bridge.
     */
    public static void openLink(WebView view, String url) {
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
            view.loadUrl(url);
        } else {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Transparent status bar over the page with white icons; see util.setStatusBarNull.
     */
    public static void setStatusBarNull(Activity activity, int color) {
        util.setStatusBarNull(activity, color);
    }

    /**
     * A millisecond time stamp, given as text, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(String stamp) {
        return stampToDate(stamp, DEFAULT_DATE_FORMAT);
    }

    /**
     * A millisecond time stamp, given as text, in the given pattern; "" when the text is blank or
     * not a number.
     */
    public static String stampToDate(String stamp, String pattern) {
        if (stamp == null || stamp.trim().length() == 0) {
            return "";
        }
        try {
            return stampToDate(Long.parseLong(stamp.trim()), pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String stampToDate(long stamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(stamp));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    private static String strip(BigDecimal value) {
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}
