/*
 * Holds typed references to the three CheckedTextViews of R.layout.addon_hybrid_item and offers
 * static factories to inflate or bind that layout. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(). The component-taking overloads call inflateInternal or
 * bind with this layout id.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class AddonHybridItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView addonName;

  /**
   * All three fields share the CheckedTextView type, including the one named background.
   */
  @NonNull
  public final CheckedTextView background;

  @NonNull
  public final CheckedTextView price;

  /**
   * Since every view argument has the same type, only position decides which field each view lands
   * in. Reordering the arguments in a subclass compiles silently.
   */
  protected AddonHybridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckedTextView addonName, CheckedTextView background, CheckedTextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addonName = addonName;
    this.background = background;
    this.price = price;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated item.
   */
  @NonNull
  public static AddonHybridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddonHybridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddonHybridItemBinding>inflateInternal(inflater, R.layout.addon_hybrid_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddonHybridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddonHybridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent; the caller attaches the returned root.
    return ViewDataBinding.<AddonHybridItemBinding>inflateInternal(inflater, R.layout.addon_hybrid_item, null, false, component);
  }

  public static AddonHybridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddonHybridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding located for view under this layout id to this type.
    return (AddonHybridItemBinding)bind(component, view, R.layout.addon_hybrid_item);
  }
}
