/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * helpers to split response messages into fields.
 */
package com.pax.poslink.internal;

import java.util.regex.Pattern;

public class BaseUnpacker {

    /**
     * @return the number of fields when the field at minIndex exists, otherwise -1
     */
    public static int baseUnpack(String[] fields, int minIndex) {
        if (fields == null || fields.length <= minIndex) {
            return -1;
        }
        return fields.length;
    }

    /**
     * @return count elements of source split by separator, starting at index and joined by separator; "" when absent
     */
    public static String elementAt(String source, String separator, int index, int count) {
        if (source == null || index < 0 || count <= 0) {
            return "";
        }
        String[] parts = source.split(Pattern.quote(separator), -1);
        if (index >= parts.length) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = index; i < Math.min(parts.length, index + count); i++) {
            if (i > index) {
                sb.append(separator);
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
