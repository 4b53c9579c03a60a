// Stand-in for the Groupie 2.x library (not served by any Maven registry): only the members this app calls.
// The header item of an ExpandableGroup is handed the group so it can toggle it.
package com.xwray.groupie;

public interface ExpandableItem {
    void setExpandableGroup(ExpandableGroup onToggleListener);
}
