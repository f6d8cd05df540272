package com.selmevia.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing used by the screens.
 */
public class DateUtils {

    /** e.g. 2021-03-09 */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** Year and month, e.g. 202103 (the month filter of the bill list). */
    public static String getCurrentTime(Date date) {
        return new SimpleDateFormat("yyyyMM", Locale.CHINA).format(date);
    }

    /** This month, two digits, e.g. 03. */
    public static String getNowMonth() {
        return String.format(Locale.CHINA, "%02d", Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null when neither fits. */
    public static Date toDate(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /** Whole days from date1 to date2 (0 when date1 is null). */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return 0;
        }
        return (int) ((date2.getTime() - date1.getTime()) / (1000L * 3600 * 24));
    }
}
