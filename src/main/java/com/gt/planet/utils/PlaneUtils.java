package com.gt.planet.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Helpers of the order, review and member pages: money, pay type and time texts, number
 * trimming, and the page brightness kept while the member code is on screen.
 */
public final class PlaneUtils {

    /** The page brightness read by getScreenBrightness, put back by replyqScreenBrightness. */
    private static float savedBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    /** A millisecond stamp, given as text, in the given pattern. */
    public static String formatTime(String stamp, String pattern) {
        return CommonMethod.stampToDate(stamp, pattern);
    }

    /** Shows a millisecond stamp as "yyyy-MM-dd HH:mm:ss". */
    public static void setTime(TextView view, String stamp) {
        view.setText(CommonMethod.stampToDate(stamp));
    }

    /** Shows a money amount as "¥" and at most two decimals, e.g. "¥12.5". */
    public static void setMoneyText(TextView view, double money) {
        view.setText(String.format("¥%s", CommonMethod.DoubleToString(money)));
    }

    /**
     * Shows how an order was paid: 1 and 6 WeChat, 2 Alipay, 4 the community card.
     */
    public static void setPayType(TextView view, int payType) {
        String text;
        switch (payType) {
            case 1:
            case 6:
                text = "微信支付";
                break;
            case 2:
                text = "支付宝支付";
                break;
            case 4:
                text = "社区卡支付";
                break;
            default:
                text = "其他";
                break;
        }
        view.setText(text);
    }

    /**
     * Drops trailing zeros after a decimal point, and the point itself when nothing follows:
     * "8.50" gives "8.5", "4.0" gives "4", "10" stays "10".
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("\\.$", "");
        }
        return s;
    }

    /** Remembers the page's brightness, to be put back by replyqScreenBrightness. */
    public static float getScreenBrightness(Activity activity) {
        savedBrightness = activity.getWindow().getAttributes().screenBrightness;
        return savedBrightness;
    }

    /** Puts back the brightness remembered by getScreenBrightness. */
    public static void replyqScreenBrightness(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = savedBrightness;
        activity.getWindow().setAttributes(params);
    }
}
