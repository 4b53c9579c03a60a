// Stand-in for the Groupie 2.x library (not served by any Maven registry): only the members this app calls.
// One adapter row: its layout is its view type; bind() fills the view holder made from that layout.
package com.xwray.groupie;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class Item<VH extends ViewHolder> implements Group {
    private final Map<String, Object> extras = new HashMap<>();
    private GroupDataObserver parentDataObserver;

    public abstract int getLayout();

    public abstract VH createViewHolder(View itemView);

    public abstract void bind(VH viewHolder, int position);

    public void unbind(VH viewHolder) {
        viewHolder.unbind();
    }

    void bindHolder(VH viewHolder, int position) {
        viewHolder.bind(this);
        bind(viewHolder, position);
    }

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void notifyChanged() {
        if (parentDataObserver != null) {
            parentDataObserver.onItemRangeChanged(this, 0, 1);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        }
        return this;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver groupDataObserver) {
        this.parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver groupDataObserver) {
        if (parentDataObserver == groupDataObserver) {
            parentDataObserver = null;
        }
    }
}
