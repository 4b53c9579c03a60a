/*
 * Gives typed access to the line item footer layout: edit and delete image buttons, quantity
 * decrease and increase texts, a count text, a background FrameLayout and a border view. Callers
 * use the static inflate or bind methods, which resolve line_item_footer through the data binding
 * library. The subclass fills each final field once in the protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class LineItemFooterBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout background;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageButton deleteBtn;

    @NonNull
    public final ImageButton editBtn;

    /**
     * Typed only as View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View headerBorder;

    @NonNull
    public final TextView quantityDecrease;

    @NonNull
    public final TextView quantityIncrease;

    /**
     * Parameters are in alphabetical field order, not layout order. A subclass must keep this
     * sequence when passing views.
     */
    protected LineItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout background, TextView count, ImageButton deleteBtn, ImageButton editBtn,
            View headerBorder, TextView quantityDecrease, TextView quantityIncrease) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.count = count;
        this.deleteBtn = deleteBtn;
        this.editBtn = editBtn;
        this.headerBorder = headerBorder;
        this.quantityDecrease = quantityDecrease;
        this.quantityIncrease = quantityIncrease;
    }

    /**
     * Delegates to the component-taking form using the default component.
     */
    @NonNull
    public static LineItemFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When root is non-null and attachToRoot is false, the parent's layout params are applied but
     * the view is not added.
     */
    @NonNull
    @Deprecated
    public static LineItemFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LineItemFooterBinding>inflateInternal(inflater, R.layout.line_item_footer, root, attachToRoot, component);
    }

    /**
     * Parent-less form using the default component.
     */
    @NonNull
    public static LineItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false, so the XML root's layout params are ignored.
     */
    @NonNull
    @Deprecated
    public static LineItemFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LineItemFooterBinding>inflateInternal(inflater, R.layout.line_item_footer, null, false, component);
    }

    /**
     * The view must have been inflated from line_item_footer for the cast to this type to hold.
     */
    @NonNull
    @Deprecated
    public static LineItemFooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (LineItemFooterBinding)bind(component, view, R.layout.line_item_footer);
    }

    /**
     * Wraps an existing footer view using the default component.
     */
    @NonNull
    public static LineItemFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
