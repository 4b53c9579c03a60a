// Stand-in for Realm Java 10 (in-memory, JVM-friendly): live query results. The list re-runs its query
// whenever the store has changed since it last looked, and iterates over a snapshot.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Results are re-run as soon as any thread commits, unlike Realm, where results on another thread
 * only see a commit once that thread's Realm refreshes, normally through its Looper.
 */
public class RealmResults<E> extends AbstractList<E> {

    interface Source<E> {
        List<E> evaluate();
    }

    private final RealmStore store;
    private final Source<E> source;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmStore store, Source<E> source) {
        this.store = store;
        this.source = source;
    }

    List<E> snapshot() {
        store.lock();
        try {
            if (rows == null || version != store.version()) {
                rows = Collections.unmodifiableList(source.evaluate());
                version = store.version();
            }
            return rows;
        } finally {
            store.unlock();
        }
    }

    @Override
    public E get(int location) {
        return snapshot().get(location);
    }

    @Override
    public int size() {
        return snapshot().size();
    }

    @Override
    public Iterator<E> iterator() {
        return snapshot().iterator();
    }

    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        List<E> current = snapshot();
        if (current.isEmpty()) {
            return false;
        }
        store.delete(new ArrayList<>(current));
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        store.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.removeListener(this, listener);
    }
}
