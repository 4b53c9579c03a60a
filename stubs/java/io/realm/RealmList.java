// Stand-in for Realm Java 10 (in-memory, JVM-friendly): a plain list; the lists of stored objects are
// the store's own, so changing them inside a transaction changes the stored data.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }
}
