// Stand-in for Realm Java 10 (in-memory, JVM-friendly): filters read the objects' fields by reflection;
// a dotted field path follows links, and a condition on a path through a list matches if any element does.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class RealmQuery<E> {

    private interface Match {
        boolean matches(Object value);
    }

    private static final class Filter {
        final String fieldName;
        // whether a list at the end of the path is matched element by element
        final boolean onElements;
        final Match match;

        Filter(String fieldName, boolean onElements, Match match) {
            this.fieldName = fieldName;
            this.onElements = onElements;
            this.match = match;
        }
    }

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Filter> filters = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, true, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, true, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return filter(fieldName, true, v -> v instanceof Number && ((Number) v).doubleValue() > value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return filter(fieldName, true, v -> v instanceof Date && !((Date) v).after(value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    /**
     * With Case.INSENSITIVE, any character is lowercased here, unlike Realm, which ignores case
     * only for Latin characters.
     */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return filter(fieldName, true, v -> v instanceof String && value != null && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : ((String) v).contains(value)));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return filter(fieldName, false, v -> v instanceof Collection
                ? !((Collection<?>) v).isEmpty()
                : v instanceof String && !((String) v).isEmpty());
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, this::evaluate);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * A field name that does not exist is reported only when a row is evaluated, and never on an
     * empty table, unlike Realm, which throws IllegalArgumentException as soon as the condition is
     * added.
     */
    private RealmQuery<E> filter(String fieldName, boolean onElements, Match match) {
        filters.add(new Filter(fieldName, onElements, match));
        return this;
    }

    private List<E> evaluate() {
        store.lock();
        try {
            List<E> result = new ArrayList<>();
            for (Object row : store.rows(clazz)) {
                if (matches(row)) {
                    result.add(clazz.cast(row));
                }
            }
            if (!sortFields.isEmpty()) {
                Collections.sort(result, this::compare);
            }
            return result;
        } finally {
            store.unlock();
        }
    }

    private boolean matches(Object row) {
        for (Filter filter : filters) {
            boolean any = false;
            for (Object value : store.values(row, filter.fieldName, filter.onElements)) {
                if (filter.match.matches(value)) {
                    any = true;
                    break;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private int compare(E a, E b) {
        for (int i = 0; i < sortFields.size(); i++) {
            Comparable left = sortValue(a, sortFields.get(i));
            Comparable right = sortValue(b, sortFields.get(i));
            int result = left == null ? (right == null ? 0 : -1) : (right == null ? 1 : left.compareTo(right));
            if (result != 0) {
                return sortOrders.get(i) == Sort.DESCENDING ? -result : result;
            }
        }
        return 0;
    }

    @SuppressWarnings("rawtypes")
    private Comparable sortValue(Object row, String fieldName) {
        List<Object> values = store.values(row, fieldName, false);
        return values.isEmpty() ? null : (Comparable) values.get(0);
    }
}
