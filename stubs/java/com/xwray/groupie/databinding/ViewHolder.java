// Stand-in for the Groupie 2.x databinding module (not served by any Maven registry): only the members
// this app calls. A view holder that keeps the data binding of its item view.
package com.xwray.groupie.databinding;

import androidx.databinding.ViewDataBinding;

public class ViewHolder<T extends ViewDataBinding> extends com.xwray.groupie.ViewHolder {
    public final T binding;

    public ViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
