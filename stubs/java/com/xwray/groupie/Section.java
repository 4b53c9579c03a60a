// Stand-in for the Groupie 2.x library (not served by any Maven registry): only the members this app calls.
// A section is an optional header, its child groups, and an optional footer.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section extends NestedGroup {
    private final List<Group> children = new ArrayList<>();
    private Group header;
    private Group footer;

    public Section() {
    }

    public void add(Group group) {
        int position = getItemCountBeforeFooter();
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyItemRangeInserted(position, group.getItemCount());
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) {
            add(group);
        }
    }

    // Replaces the children with the given groups.
    public void update(Collection<? extends Group> groups) {
        // The library diffs the old and new children and reports only the rows that changed; this
        // stub reports every old child removed in one range, then inserts each new group, so
        // unchanged rows are rebound too.
        int start = header == null ? 0 : header.getItemCount();
        int removed = 0;
        for (Group child : children) {
            removed += child.getItemCount();
            child.unregisterGroupDataObserver(this);
        }
        children.clear();
        notifyItemRangeRemoved(start, removed);
        addAll(groups);
    }

    public void setHeader(Group header) {
        if (this.header != null) {
            this.header.unregisterGroupDataObserver(this);
            int previous = this.header.getItemCount();
            this.header = null;
            notifyItemRangeRemoved(0, previous);
        }
        this.header = header;
        header.registerGroupDataObserver(this);
        notifyItemRangeInserted(0, header.getItemCount());
    }

    public void setFooter(Group footer) {
        if (this.footer != null) {
            this.footer.unregisterGroupDataObserver(this);
            int previous = this.footer.getItemCount();
            int position = getItemCountBeforeFooter();
            this.footer = null;
            notifyItemRangeRemoved(position, previous);
        }
        this.footer = footer;
        footer.registerGroupDataObserver(this);
        notifyItemRangeInserted(getItemCountBeforeFooter(), footer.getItemCount());
    }

    @Override
    public Group getGroup(int position) {
        if (header != null) {
            if (position == 0) {
                return header;
            }
            position--;
        }
        if (position < children.size()) {
            return children.get(position);
        }
        if (footer != null && position == children.size()) {
            return footer;
        }
        throw new IndexOutOfBoundsException("Wanted group at position " + position + " but there are only " + getGroupCount() + " groups");
    }

    @Override
    public int getGroupCount() {
        return (header == null ? 0 : 1) + children.size() + (footer == null ? 0 : 1);
    }

    private int getItemCountBeforeFooter() {
        return footer == null ? getItemCount() : getItemCount() - footer.getItemCount();
    }
}
