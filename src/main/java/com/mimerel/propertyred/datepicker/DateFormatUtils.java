/*
 * Converts between epoch milliseconds and date text in the default time zone, with or without hour
 * and minute.
 */
package com.mimerel.propertyred.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd HH:mm" (with time) or "yyyy-MM-dd".
 */
public class DateFormatUtils {

    private static SimpleDateFormat format(boolean showTime) {
        // A new formatter per call, so no formatter state is shared between calls.
        return new SimpleDateFormat(showTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA);
    }

    public static String long2Str(long timestamp, boolean showTime) {
        return format(showTime).format(timestamp);
    }

    /**
     * Returns 0 when the text is no date.
     */
    public static long str2Long(String dateStr, boolean showTime) {
        try {
            return format(showTime).parse(dateStr).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
