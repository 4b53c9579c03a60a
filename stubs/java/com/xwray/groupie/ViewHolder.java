// Stand-in for the Groupie 2.x library (not served by any Maven registry): only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

public class ViewHolder extends RecyclerView.ViewHolder {
    private Item item;

    public ViewHolder(View rootView) {
        super(rootView);
    }

    void bind(Item item) {
        this.item = item;
    }

    void unbind() {
        this.item = null;
    }

    public Item getItem() {
        return item;
    }

    public Map<String, Object> getExtras() {
        return item.getExtras();
    }
}
