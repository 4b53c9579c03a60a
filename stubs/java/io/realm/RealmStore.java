// Stand-in for Realm Java 10 (in-memory, JVM-friendly): the process-wide object store behind one
// RealmConfiguration. Objects are kept per class ("tables"); inserting an object graph stores a copy of
// every RealmModel in it (upserting by @PrimaryKey), and the stored copies are the "managed" objects that
// queries return. One write transaction at a time; a cancelled transaction restores the previous state.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.internal.UnsafeAllocator;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, ClassInfo> CLASSES = new ConcurrentHashMap<>();

    private final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Map<Object, Object> managed = new IdentityHashMap<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private volatile Thread writer;
    private Snapshot snapshot;
    private long version;

    static synchronized RealmStore forPath(String path) {
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore();
            STORES.put(path, store);
        }
        return store;
    }

    static synchronized List<RealmStore> all() {
        return new ArrayList<>(STORES.values());
    }

    static RealmStore owning(Object object) {
        for (RealmStore store : all()) {
            if (store.isManaged(object)) {
                return store;
            }
        }
        return null;
    }

    void lock() {
        lock.lock();
    }

    void unlock() {
        lock.unlock();
    }

    long version() {
        return version;
    }

    boolean isManaged(Object object) {
        lock.lock();
        try {
            return managed.containsKey(object);
        } finally {
            lock.unlock();
        }
    }

    // ---- transactions ----

    void begin() {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        lock.lock();
        writer = Thread.currentThread();
        snapshot = new Snapshot();
    }

    boolean inTransaction() {
        return writer == Thread.currentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void commit() {
        checkInTransaction();
        List<Registration> changed = new ArrayList<>();
        try {
            version++;
            for (Registration registration : registrations) {
                long fingerprint = fingerprint(registration.target);
                if (fingerprint != registration.fingerprint) {
                    registration.fingerprint = fingerprint;
                    changed.add(registration);
                }
            }
        } finally {
            endTransaction();
        }
        for (Registration registration : changed) {
            dispatch(registration);
        }
    }

    void cancel() {
        checkInTransaction();
        try {
            snapshot.restore();
            version++;
        } finally {
            endTransaction();
        }
    }

    private void endTransaction() {
        snapshot = null;
        writer = null;
        lock.unlock();
    }

    // ---- writes (called inside a transaction) ----

    Object upsert(Object object, boolean update, Map<Object, Object> done) {
        if (managed.containsKey(object)) {
            return object;
        }
        Object stored = done.get(object);
        if (stored != null) {
            return stored;
        }
        Class<?> cls = object.getClass();
        ClassInfo info = info(cls);
        Table table = table(cls);
        Object key = info.primaryKey != null ? get(info.primaryKey, object) : null;
        if (info.primaryKey != null) {
            stored = table.byKey.get(key);
            if (stored != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key + " .");
            }
        }
        if (stored == null) {
            stored = newInstance(cls);
            table.rows.add(stored);
            if (info.primaryKey != null) {
                table.byKey.put(key, stored);
            }
            managed.put(stored, stored);
        }
        done.put(object, stored);
        for (Field field : info.persisted) {
            set(field, stored, toStored(get(field, object), get(field, stored), update, done));
        }
        version++;
        return stored;
    }

    @SuppressWarnings("unchecked")
    private Object toStored(Object value, Object current, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return upsert(value, update, done);
        }
        if (value instanceof RealmList) {
            List<Object> items = new ArrayList<>();
            for (Object item : (RealmList<?>) value) {
                items.add(item instanceof RealmModel ? upsert(item, update, done) : copyValue(item));
            }
            RealmList<Object> list = current instanceof RealmList ? (RealmList<Object>) current : new RealmList<>();
            list.clear();
            list.addAll(items);
            return list;
        }
        return copyValue(value);
    }

    void delete(Collection<?> objects) {
        final Map<Object, Object> gone = new IdentityHashMap<>();
        for (Object object : objects) {
            if (managed.remove(object) != null) {
                gone.put(object, object);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (Table table : tables.values()) {
            table.rows.removeIf(gone::containsKey);
            table.byKey.values().removeIf(gone::containsKey);
        }
        for (Object object : managed.keySet()) {
            for (Field field : info(object.getClass()).persisted) {
                Object value = get(field, object);
                if (value != null && gone.containsKey(value)) {
                    set(field, object, null);
                } else if (value instanceof RealmList) {
                    ((RealmList<?>) value).removeIf(gone::containsKey);
                }
            }
        }
        version++;
    }

    void deleteAll() {
        tables.clear();
        managed.clear();
        version++;
    }

    // ---- reads (callers hold the lock) ----

    List<Object> rows(Class<?> cls) {
        Table table = tables.get(cls);
        return table == null ? Collections.emptyList() : table.rows;
    }

    // Values at the end of a dotted field path; lists met on the way are followed element by element.
    List<Object> values(Object object, String path, boolean flattenLast) {
        List<Object> current = Collections.singletonList(object);
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            boolean last = i == parts.length - 1;
            List<Object> next = new ArrayList<>();
            for (Object item : current) {
                if (item == null) {
                    continue;
                }
                Object value = fieldValue(item, parts[i]);
                if (value instanceof Collection && (!last || flattenLast)) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private Object fieldValue(Object object, String name) {
        Field field = info(object.getClass()).byName.get(name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + object.getClass().getSimpleName() + "'.");
        }
        return get(field, object);
    }

    Object detach(Object object, Map<Object, Object> done) {
        if (!(object instanceof RealmModel)) {
            if (object instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) object) {
                    list.add(detach(item, done));
                }
                return list;
            }
            return copyValue(object);
        }
        Object copy = done.get(object);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : info(object.getClass()).persisted) {
            set(field, copy, detach(get(field, object), done));
        }
        return copy;
    }

    // ---- change listeners ----

    void addListener(Object target, RealmChangeListener<?> listener) {
        Looper looper = Looper.myLooper();
        Registration registration = new Registration(target, listener, looper != null ? new Handler(looper) : null);
        lock.lock();
        try {
            registration.fingerprint = fingerprint(target);
        } finally {
            lock.unlock();
        }
        registrations.add(registration);
    }

    void removeListener(Object target, RealmChangeListener<?> listener) {
        registrations.removeIf(r -> r.target == target && r.listener == listener);
    }

    @SuppressWarnings("unchecked")
    private void dispatch(final Registration registration) {
        Runnable notify = () -> {
            if (registrations.contains(registration)) {
                ((RealmChangeListener<Object>) registration.listener).onChange(registration.target);
            }
        };
        // Without a Looper, the listener runs at once on the committing thread after the lock is
        // released, unlike Realm, which always delivers notifications through the Looper of the
        // thread that registered the listener.
        if (registration.handler != null) {
            registration.handler.post(notify);
        } else {
            notify.run();
        }
    }

    // A hash of everything reachable from the target: it changes when the target's content changes.
    private long fingerprint(Object target) {
        Map<Object, Object> seen = new IdentityHashMap<>();
        if (target instanceof RealmResults) {
            return hash(((RealmResults<?>) target).snapshot(), seen);
        }
        return managed.containsKey(target) ? hash(target, seen) : 0;
    }

    private long hash(Object value, Map<Object, Object> seen) {
        if (value == null) {
            return 0;
        }
        if (value instanceof RealmModel) {
            long h = System.identityHashCode(value);
            if (seen.put(value, value) != null) {
                return h;
            }
            for (Field field : info(value.getClass()).persisted) {
                h = 31 * h + hash(get(field, value), seen);
            }
            return h;
        }
        if (value instanceof Collection) {
            long h = 1;
            for (Object item : (Collection<?>) value) {
                h = 31 * h + hash(item, seen);
            }
            return h;
        }
        return value.hashCode();
    }

    // ---- helpers ----

    private Table table(Class<?> cls) {
        Table table = tables.get(cls);
        if (table == null) {
            table = new Table();
            tables.put(cls, table);
        }
        return table;
    }

    private static Object copyValue(Object value) {
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    private static ClassInfo info(Class<?> cls) {
        ClassInfo info = CLASSES.get(cls);
        if (info == null) {
            info = new ClassInfo(cls);
            CLASSES.put(cls, info);
        }
        return info;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                return UnsafeAllocator.create().newInstance(cls);
            } catch (Exception unsafe) {
                throw new IllegalStateException("Cannot create an instance of " + cls.getName(), unsafe);
            }
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot create an instance of " + cls.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an instance of " + cls.getName(), e);
        }
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class ClassInfo {
        final List<Field> persisted = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        ClassInfo(Class<?> cls) {
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Static and synthetic fields are skipped and transient ones are not stored,
                    // but a field marked @Ignore is stored and copied like any other, unlike
                    // Realm, which leaves @Ignore fields out of its schema.
                    if (Modifier.isStatic(modifiers) || field.isSynthetic() || byName.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    byName.put(field.getName(), field);
                    if (!Modifier.isTransient(modifiers)) {
                        persisted.add(field);
                        if (field.isAnnotationPresent(PrimaryKey.class)) {
                            primaryKey = field;
                        }
                    }
                }
            }
        }
    }

    private static final class Table {
        final List<Object> rows = new ArrayList<>();
        final Map<Object, Object> byKey = new HashMap<>();

        Table copy() {
            Table copy = new Table();
            copy.rows.addAll(rows);
            copy.byKey.putAll(byKey);
            return copy;
        }
    }

    private static final class Registration {
        final Object target;
        final RealmChangeListener<?> listener;
        final Handler handler;
        long fingerprint;

        Registration(Object target, RealmChangeListener<?> listener, Handler handler) {
            this.target = target;
            this.listener = listener;
            this.handler = handler;
        }
    }

    // The state at the start of a write transaction, restored by cancelTransaction().
    private final class Snapshot {
        private final Map<Class<?>, Table> savedTables = new HashMap<>();
        private final Map<Object, Object> savedManaged = new IdentityHashMap<>(managed);
        private final Map<Object, Object[]> savedValues = new IdentityHashMap<>();
        private final Map<List<Object>, List<Object>> savedLists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            for (Map.Entry<Class<?>, Table> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), entry.getValue().copy());
            }
            for (Object object : savedManaged.keySet()) {
                List<Field> fields = info(object.getClass()).persisted;
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = get(fields.get(i), object);
                    if (values[i] instanceof RealmList) {
                        savedLists.put((List<Object>) values[i], new ArrayList<>((List<Object>) values[i]));
                    }
                }
                savedValues.put(object, values);
            }
        }

        void restore() {
            tables.clear();
            tables.putAll(savedTables);
            managed.clear();
            managed.putAll(savedManaged);
            for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
                List<Field> fields = info(entry.getKey().getClass()).persisted;
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), entry.getKey(), entry.getValue()[i]);
                }
            }
            for (Map.Entry<List<Object>, List<Object>> entry : savedLists.entrySet()) {
                entry.getKey().clear();
                entry.getKey().addAll(entry.getValue());
            }
        }
    }
}
