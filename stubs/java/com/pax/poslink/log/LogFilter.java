/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * masks sensitive fields (account, track data, PIN block) of logged messages, keyed by command.
 */
package com.pax.poslink.log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class LogFilter {

    /** filters by command: sent A28 (account number), received A29 (PIN block, KSN), A31 / A51 (tracks, PAN) */
    public static final Map<String, LogFilter> CMD_FILTER_MAP;

    static {
        Map<String, LogFilter> map = new HashMap<>();
        map.put("A28", new FieldMaskFilter(2));
        map.put("A29", new FieldMaskFilter(5, 6));
        map.put("A31", new FieldMaskFilter(6, 7, 8, 9));
        map.put("A51", new FieldMaskFilter(6, 7, 8, 9));
        CMD_FILTER_MAP = Collections.unmodifiableMap(map);
    }

    /** @return information with the sensitive parts of command cmd masked; fields are split by separator */
    public abstract String filter(String cmd, String separator, String information);

    /** replaces all but the last 4 characters of the given fields with '*' */
    static class FieldMaskFilter extends LogFilter {
        private final int[] fieldIndexes;

        FieldMaskFilter(int... fieldIndexes) {
            this.fieldIndexes = fieldIndexes;
        }

        @Override
        public String filter(String cmd, String separator, String information) {
            if (information == null) {
                return null;
            }
            String[] fields = information.split(Pattern.quote(separator), -1);
            for (int index : fieldIndexes) {
                if (index < fields.length && fields[index].length() > 4) {
                    String field = fields[index];
                    fields[index] = field.substring(0, field.length() - 4).replaceAll(".", "*")
                            + field.substring(field.length() - 4);
                }
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < fields.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(fields[i]);
            }
            return sb.toString();
        }
    }
}
