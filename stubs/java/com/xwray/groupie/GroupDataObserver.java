// Stand-in for the Groupie 2.x library (not served by any Maven registry): only the members this app calls.
// Groups report their item changes to the group (or adapter) that holds them.
package com.xwray.groupie;

public interface GroupDataObserver {
    void onChanged(Group group);

    void onItemRangeChanged(Group group, int positionStart, int itemCount);

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);
}
