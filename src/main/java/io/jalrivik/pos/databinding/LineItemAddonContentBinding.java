/*
 * Exposes the three id-bearing views of the add-on line item layout as final public fields: a name
 * text, a price text and the FrameLayout used as background. The static inflate and bind methods
 * return an instance for line_item_addon_content through the data binding library, and the
 * subclass supplies the views to the protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class LineItemAddonContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView addOnName;

    @NonNull
    public final FrameLayout background;

    @NonNull
    public final TextView price;

    /**
     * Views are assigned in parameter order, so a subclass must pass the name, background and
     * price views in exactly that order.
     */
    protected LineItemAddonContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addOnName, FrameLayout background, TextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addOnName = addOnName;
        this.background = background;
        this.price = price;
    }

    /**
     * Delegates to the four-argument form with the default component.
     */
    @NonNull
    public static LineItemAddonContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates line_item_addon_content under the optional parent. When attachToRoot is true, the
     * new view is added to root at once.
     */
    @NonNull
    @Deprecated
    public static LineItemAddonContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LineItemAddonContentBinding>inflateInternal(inflater, R.layout.line_item_addon_content, root, attachToRoot, component);
    }

    /**
     * Parent-less form. It delegates with the default component.
     */
    @NonNull
    public static LineItemAddonContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses a null parent and no attachment, so any layout params in the XML root are dropped.
     */
    @NonNull
    @Deprecated
    public static LineItemAddonContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LineItemAddonContentBinding>inflateInternal(inflater, R.layout.line_item_addon_content, null, false, component);
    }

    /**
     * The view must come from line_item_addon_content for the cast to this type to hold.
     */
    @NonNull
    @Deprecated
    public static LineItemAddonContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LineItemAddonContentBinding)bind(component, view, R.layout.line_item_addon_content);
    }

    /**
     * Binds an existing view using the default component.
     */
    @NonNull
    public static LineItemAddonContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
