// Stand-in for Realm Java 10 (io.realm): the real library needs Android's native libraries and can't
// run on the JVM, so this package keeps the app's objects in an in-memory store: only the members this app calls.
package io.realm;

public interface RealmModel {
}
