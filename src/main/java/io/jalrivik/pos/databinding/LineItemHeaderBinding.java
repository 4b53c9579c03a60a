/*
 * Exposes the line item header layout: a LinearLayout background plus draft note, item name and
 * price texts, as final fields. The static inflate and bind methods resolve line_item_header
 * through the data binding library, and the subclass fills the fields via the protected
 * constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class LineItemHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout background;

    @NonNull
    public final TextView draftNote;

    @NonNull
    public final TextView lineItemName;

    @NonNull
    public final TextView price;

    /**
     * Views are stored in the order given, so background, draft note, name and price must be
     * passed in exactly that sequence.
     */
    protected LineItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout background, TextView draftNote, TextView lineItemName, TextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.draftNote = draftNote;
        this.lineItemName = lineItemName;
        this.price = price;
    }

    /**
     * Delegates with the default component.
     */
    @NonNull
    public static LineItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates line_item_header, adding it to root only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static LineItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LineItemHeaderBinding>inflateInternal(inflater, R.layout.line_item_header, root, attachToRoot, component);
    }

    /**
     * Parent-less form with the default component.
     */
    @NonNull
    public static LineItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The null parent means the root's XML layout params are not applied.
     */
    @NonNull
    @Deprecated
    public static LineItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LineItemHeaderBinding>inflateInternal(inflater, R.layout.line_item_header, null, false, component);
    }

    /**
     * The cast holds only for a view inflated from line_item_header.
     */
    @NonNull
    @Deprecated
    public static LineItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (LineItemHeaderBinding)bind(component, view, R.layout.line_item_header);
    }

    /**
     * Binds an existing header view using the default component.
     */
    @NonNull
    public static LineItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
