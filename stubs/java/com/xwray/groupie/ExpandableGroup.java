// Stand-in for the Groupie 2.x library (not served by any Maven registry): only the members this app calls.
// A header group (group 0, always shown) and child groups that show only while the group is expanded.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup extends NestedGroup {
    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded;

    public ExpandableGroup(Group expandableItem) {
        this(expandableItem, false);
    }

    public ExpandableGroup(Group expandableItem, boolean isExpanded) {
        this.parent = expandableItem;
        this.isExpanded = isExpanded;
        expandableItem.registerGroupDataObserver(this);
        // The library casts the header without this check, so a header that is not an
        // ExpandableItem throws ClassCastException there; here it is accepted and never linked to
        // the group.
        if (expandableItem instanceof ExpandableItem) {
            ((ExpandableItem) expandableItem).setExpandableGroup(this);
        }
    }

    public void add(Group group) {
        int position = getItemCount();
        group.registerGroupDataObserver(this);
        children.add(group);
        if (isExpanded) {
            notifyItemRangeInserted(position, group.getItemCount());
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void onToggleExpanded() {
        int start = parent.getItemCount();
        int childItems = 0;
        for (Group child : children) {
            childItems += child.getItemCount();
        }
        isExpanded = !isExpanded;
        if (isExpanded) {
            notifyItemRangeInserted(start, childItems);
        } else {
            notifyItemRangeRemoved(start, childItems);
        }
    }

    @Override
    public Group getGroup(int position) {
        return position == 0 ? parent : children.get(position - 1);
    }

    @Override
    public int getGroupCount() {
        return 1 + (isExpanded ? children.size() : 0);
    }

    @Override
    protected boolean isShowing(Group group) {
        return group == parent || isExpanded;
    }
}
