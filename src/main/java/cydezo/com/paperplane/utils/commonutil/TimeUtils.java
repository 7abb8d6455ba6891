package cydezo.com.paperplane.utils.commonutil;

import java.util.Calendar;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** The device's current time in epoch milliseconds. */
    public static long getLocationTime() {
        return System.currentTimeMillis();
    }

    /** The same moment one calendar day later, in epoch milliseconds. */
    public static long getNextDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getLocationTime());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
