package io.jalrivik.pos.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses the ISO-8601 date strings of the platform and formats dates for display.
 */
public final class DateTimeUtil {

    private static final String[] INPUT_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss"
    };

    private DateTimeUtil() {
    }

    /**
     * Parses a platform date; strings without a UTC offset are read in the device's time zone.
     *
     * @return the date, or null when the string is not a date
     */
    public static Date parseDate(String dateString) {
        return getDateFromString(dateString, null);
    }

    /**
     * Parses a platform date; strings without a UTC offset are read in the given time zone id
     * (e.g. the business' time zone), or the device's one when it is null.
     *
     * @return the date, or null when the string is not a date
     */
    public static Date getDateFromString(String dateString, String timeZoneId) {
        if (dateString == null) {
            return null;
        }
        String value = dateString.trim();
        for (String pattern : INPUT_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            if (timeZoneId != null && !timeZoneId.isEmpty()) {
                format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            }
            try {
                return format.parse(value);
            } catch (ParseException | IllegalArgumentException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /** e.g. "03:45 PM, Jan 5" */
    public static String getHumanReadableDateTime(Date date) {
        return format(date, "hh:mm a, MMM d");
    }

    /** e.g. "03:45 PM" */
    public static String getHumanReadableTime(Date date) {
        return format(date, "hh:mm a");
    }

    /** e.g. "Jan 5, 2021" */
    public static String getHumanReadableDate(Date date) {
        return format(date, "MMM d, yyyy");
    }

    /** e.g. "Jan 05, 2021 03:45 PM" */
    public static String getInPresentingFormat(Date date) {
        return format(date, "MMM dd, yyyy hh:mm a");
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
