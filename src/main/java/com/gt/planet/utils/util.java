package com.gt.planet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Small helpers shared by the screens: status bar, keyboard, rounding, search history and the
 * WeChat install check.
 */
public final class util {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Rounds half up to the given number of decimals, e.g. round(8.5, 2) is 8.5 and
     * round(0.46, 1) is 0.5.
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Lays the page out under a status bar of the given colour, with light (white) icons, for
     * pages whose header is a dark picture.
     */
    public static void setStatusBarNull(Activity activity, int color) {
        setStatusBarNull(activity, color, true);
    }

    /**
     * Lays the page out under a status bar of the given colour (usually transparent). With
     * whiteFont false the icons turn dark, for pages whose header under the bar is light.
     */
    public static void setStatusBarNull(Activity activity, int color, boolean whiteFont) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!whiteFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    /**
     * Gives the page an ordinary status bar of the given colour above its content; the icons are
     * dark on a light colour and white on a dark one.
     */
    public static void setStatusBar(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = 0;
        if (ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Deletes from table every row whose column holds one of the given values.
     */
    public static void deleteSqlData(List<String> values, SQLiteDatabase db, String column, String table) {
        if (values == null || db == null) {
            return;
        }
        for (String value : values) {
            db.delete(table, column + " = ?", new String[]{value});
        }
    }

    /**
     * True when WeChat is NOT installed, so the caller stops before asking WeChat for anything.
     */
    public static boolean goInstalledWX(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * Shows text in the view with the first occurrence of highlight in the colour colorRes.
     */
    public static void textHighlight(TextView view, String text, String highlight, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(highlight);
        if (start >= 0 && highlight.length() > 0) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), colorRes)),
                    start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }
}
