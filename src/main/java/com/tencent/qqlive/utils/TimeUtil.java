/*
 * Formats millisecond timestamps as text and tells whether two timestamps, in milliseconds or
 * seconds, fall on different calendar days in the default time zone.
 */
package com.tencent.qqlive.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times.
 */
public class TimeUtil {
    public static String formatTime(long timeMs) {
        // A formatter is built on each call, so no instance is shared between callers.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date(timeMs));
    }

    /** The two times fall on different days. */
    public static boolean isDifferentDay(long timeMs1, long timeMs2) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(timeMs1);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(timeMs2);
        // Year is compared too, since the same day-of-year recurs every year.
        return first.get(Calendar.YEAR) != second.get(Calendar.YEAR)
                || first.get(Calendar.DAY_OF_YEAR) != second.get(Calendar.DAY_OF_YEAR);
    }

    /** The two times, in seconds, fall on different days. */
    public static boolean isDifferentDayInSeconds(long timeSec1, long timeSec2) {
        return isDifferentDay(timeSec1 * 1000L, timeSec2 * 1000L);
    }
}
