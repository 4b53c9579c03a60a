/*
 * Describes one entry of a more-options view: its label, icon resource, a visibility flag and the
 * click listener to run. All values are fixed by the constructor.
 */
package io.jalrivik.pos.util.model.ui;

import android.view.View;

import java.io.Serializable;

/**
 * This class define an item on the more view button
 */
public class MoreOptionButtonItem implements Serializable {
    int iconResId;
    boolean visibility;
    String name;
    View.OnClickListener onItemClickListener;

    public MoreOptionButtonItem(String name, int iconResId, boolean visibility, View.OnClickListener onItemClickListener) {
        this.name = name;
        this.iconResId = iconResId;
        this.visibility = visibility;
        this.onItemClickListener = onItemClickListener;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public View.OnClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public boolean isVisibility() {
        return visibility;
    }

    /**
     * Two items are equal when their names match ignoring case, so icon, visibility and listener
     * play no part; "Print" and "PRINT" count as the same item.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MoreOptionButtonItem &&
                ((MoreOptionButtonItem) o).getName().equalsIgnoreCase(this.name);
    }

}
