/*
 * Exposes one Realm object as LiveData. The value is seeded at construction, and Realm change
 * notifications are forwarded only while the LiveData has active observers. Listening starts in
 * onActive and stops in onInactive, so an inactive screen holds no listener on the object.
 */
package io.jalrivik.pos.data.viewModel.livemodel;

import androidx.lifecycle.LiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObject;

public class RealmLiveObject<T extends RealmModel> extends LiveData<T> {

    private final T object;
    private final RealmChangeListener<T> listener = changed -> {
        // Pushes only managed objects to observers; a change delivered for an unmanaged object is
        // ignored.
        if (RealmObject.isManaged(changed)) {
            setValue(changed);
        }
    };

    public RealmLiveObject(T object) {
        this.object = object;
        // A null object leaves the LiveData without a value, and both lifecycle hooks then do
        // nothing.
        if (object != null) {
            setValue(object);
        }
    }

    @Override
    protected void onActive() {
        // Realm accepts change listeners only on managed objects, so an unmanaged copy never
        // receives updates here.
        if (object != null && RealmObject.isManaged(object)) {
            RealmObject.addChangeListener(object, listener);
        }
    }

    @Override
    protected void onInactive() {
        // Removes the same listener instance that onActive added, which is why it is kept in a
        // final field.
        if (object != null) {
            RealmObject.removeChangeListener(object, listener);
        }
    }
}
