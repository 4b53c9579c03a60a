// Stand-in for Realm Java 10: the interface of Realm's generated proxy classes. The in-memory stand-in
// stores the app's own objects, so no object ever implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
