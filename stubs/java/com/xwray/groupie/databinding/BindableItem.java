// Stand-in for the Groupie 2.x databinding module (not served by any Maven registry): only the members
// this app calls. An item whose layout is a data binding layout; subclasses fill the binding.
package com.xwray.groupie.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xwray.groupie.Item;

public abstract class BindableItem<T extends ViewDataBinding> extends Item<ViewHolder<T>> {

    @Override
    public ViewHolder<T> createViewHolder(View itemView) {
        T binding = DataBindingUtil.bind(itemView);
        return new ViewHolder<>(binding);
    }

    @Override
    public void bind(ViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
        viewHolder.binding.executePendingBindings();
    }

    public abstract void bind(T viewBinding, int position);
}
