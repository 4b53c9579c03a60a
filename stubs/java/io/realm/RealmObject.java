// Stand-in for Realm Java 10 (in-memory, JVM-friendly): the static helpers for objects of a store.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.owning(object) != null;
    }

    /**
     * A listener can be registered from a thread without a Looper here, unlike Realm, which throws
     * IllegalStateException on such a thread.
     */
    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        RealmStore store = RealmStore.owning(object);
        if (store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        store.addListener(object, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        for (RealmStore store : RealmStore.all()) {
            store.removeListener(object, listener);
        }
    }
}
