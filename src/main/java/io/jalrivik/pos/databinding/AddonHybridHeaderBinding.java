/*
 * Holds typed references to the views of R.layout.addon_hybrid_header: a LinearLayout, three
 * TextViews and a CheckBox. It also offers static factories that inflate that layout or bind to a
 * view already inflated from it. Each overload lacking a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its component-taking counterpart, which
 * calls inflateInternal or bind with this layout id.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class AddonHybridHeaderBinding extends ViewDataBinding {
  /**
   * A child LinearLayout reference held in its own field, separate from the root returned by
   * getRoot().
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final TextView required;

  @NonNull
  public final CheckBox selectionCompleteCheckbox;

  @NonNull
  public final TextView typeName;

  /**
   * The three TextView parameters are adjacent in type and position. A subclass must keep them in
   * declaration order (chooseText, required, typeName) or the text fields will point at the wrong
   * views.
   */
  protected AddonHybridHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout background, TextView chooseText, TextView required, CheckBox selectionCompleteCheckbox, TextView typeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.chooseText = chooseText;
    this.required = required;
    this.selectionCompleteCheckbox = selectionCompleteCheckbox;
    this.typeName = typeName;
  }

  /**
   * The result is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static AddonHybridHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddonHybridHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddonHybridHeaderBinding>inflateInternal(inflater, R.layout.addon_hybrid_header, root, attachToRoot, component);
  }

  @NonNull
  public static AddonHybridHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddonHybridHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give an unattached root without parent layout parameters.
    return ViewDataBinding.<AddonHybridHeaderBinding>inflateInternal(inflater, R.layout.addon_hybrid_header, null, false, component);
  }

  public static AddonHybridHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddonHybridHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found or created for view under this layout id.
    return (AddonHybridHeaderBinding)bind(component, view, R.layout.addon_hybrid_header);
  }
}
