/*
 * Exposes a RealmResults query as LiveData. The results are set as the first value at construction
 * and reposted on each Realm change, but only while observers are active.
 */
package io.jalrivik.pos.data.viewModel.livemodel;

import androidx.lifecycle.LiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

public class RealmLiveResults<T extends RealmModel> extends LiveData<RealmResults<T>> {

    private final RealmResults<T> results;
    /**
     * The listener receives the same results collection and reposts it. LiveData still notifies
     * observers, even though the reference has not changed.
     */
    private final RealmChangeListener<RealmResults<T>> listener = this::setValue;

    public RealmLiveResults(RealmResults<T> results) {
        // Passing the results to super gives observers a value at once, before any change occurs.
        super(results);
        this.results = results;
    }

    @Override
    protected void onActive() {
        results.addChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        results.removeChangeListener(listener);
    }
}
