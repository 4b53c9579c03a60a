/*
 * Parses timestamp strings by trying a fixed list of patterns in order, and formats Dates into
 * display strings in the device locale. Parsing is strict, trims the input, and returns null for
 * null input or when no pattern matches. Every formatting method returns "" for a null Date.
 */
package io.jalrivik.pos.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTimeUtil {

    /**
     * Order matters: SimpleDateFormat.parse may stop before the end of the string, so the longer
     * patterns with milliseconds and offsets come first; a shorter pattern tried earlier could
     * match a prefix and silently drop the offset or milliseconds.
     */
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

    public static Date parseDate(String dateString) {
        return getDateFromString(dateString, null);
    }

    public static Date getDateFromString(String dateString, String timeZoneId) {
        if (dateString == null) {
            return null;
        }
        String value = dateString.trim();
        for (String pattern : INPUT_PATTERNS) {
            // A new instance per attempt keeps SimpleDateFormat's mutable parse state from being
            // shared between calls.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            // The zone only affects patterns without an offset; a null or empty id leaves the
            // device default zone in place.
            if (timeZoneId != null && !timeZoneId.isEmpty()) {
                format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            }
            try {
                return format.parse(value);
            } catch (ParseException | IllegalArgumentException e) {
                // try the next pattern
            }
        }
        // Null, not an exception, signals that every pattern failed; callers must check for it.
        return null;
    }

    public static String getHumanReadableDateTime(Date date) {
        return format(date, "hh:mm a, MMM d");
    }

    public static String getHumanReadableTime(Date date) {
        return format(date, "hh:mm a");
    }

    public static String getHumanReadableDate(Date date) {
        return format(date, "MMM d, yyyy");
    }

    public static String getInPresentingFormat(Date date) {
        return format(date, "MMM dd, yyyy hh:mm a");
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // Output follows the device locale, so month names and AM/PM markers vary by language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
