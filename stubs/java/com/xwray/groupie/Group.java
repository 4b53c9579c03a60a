// Stand-in for the Groupie 2.x library (not served by any Maven registry): only the members this app calls.
// A group is a run of adapter items: a single Item, or a nested group of groups.
package com.xwray.groupie;

public interface Group {
    int getItemCount();

    Item getItem(int position);

    void registerGroupDataObserver(GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(GroupDataObserver groupDataObserver);
}
