/*
 * Stores the caller's Realm instance for this DAO's lifetime and defines no operations on it.
 */
package io.jalrivik.pos.data.dao;

import io.realm.Realm;

public class CartDao {
    private Realm realm;

    public CartDao(Realm realm) {
        this.realm = realm;
    }

}
