package com.bramerel.prettymakeup.beautyapp.makeover.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Date helpers; every timestamp is in milliseconds. */
public class TimeUtils {

    public static String formatDate(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMs));
    }

    public static String formatTime(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMs));
    }

    /** Whole days left until the timestamp, counting a started day; 0 once it has passed. */
    public static int getRemainingDays(long endMs) {
        long left = endMs - System.currentTimeMillis();
        if (left <= 0) {
            return 0;
        }
        return (int) ((left + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1));
    }
}
