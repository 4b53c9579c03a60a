/*
 * Provides a collector for com.annimon.stream streams that gathers elements into a new RealmList
 * in encounter order.
 */
package io.jalrivik.pos.util;

import com.annimon.stream.Collector;
import com.annimon.stream.Collectors;

import io.realm.RealmList;

public final class RealmCollectors {

    private RealmCollectors() {
    }

    public static <T> Collector<T, ?, RealmList<T>> toRealmList() {
        return Collectors.toCollection(RealmList::new);
    }
}
