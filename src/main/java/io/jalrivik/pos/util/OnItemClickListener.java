/*
 * Generic callback that receives the item that was clicked.
 */
package io.jalrivik.pos.util;

public interface OnItemClickListener<T> {
    void onItemClicked(T item);
}
