/*
 * Holds typed references to the views of R.layout.app_creation_plan_list_item: three TextViews and
 * a LinearLayout field named rootView. It also provides static factories that inflate the layout
 * or bind to an existing view. Component-less overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to their counterparts. The counterparts call
 * ViewDataBinding.inflateInternal or bind with this layout id. Fields are assigned once, by the
 * protected constructor.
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

public abstract class AppCreationPlanListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView priceText;

  /**
   * Set from the constructor argument like the other fields; nothing in this class ties it to the
   * root passed to the superclass.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The three TextViews arrive in declaration order (header, message, price); passing them in any
   * other order compiles but mislabels the fields.
   */
  protected AppCreationPlanListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headerText, TextView messageText, TextView priceText, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.messageText = messageText;
    this.priceText = priceText;
    this.rootView = rootView;
  }

  /**
   * Forwards with the default component; root gains the inflated item only when attachToRoot is
   * true.
   */
  @NonNull
  public static AppCreationPlanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppCreationPlanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppCreationPlanListItemBinding>inflateInternal(inflater, R.layout.app_creation_plan_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static AppCreationPlanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppCreationPlanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so layout parameters from a parent are not applied.
    return ViewDataBinding.<AppCreationPlanListItemBinding>inflateInternal(inflater, R.layout.app_creation_plan_list_item, null, false, component);
  }

  public static AppCreationPlanListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCreationPlanListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view with this layout id and casts it to this class.
    return (AppCreationPlanListItemBinding)bind(component, view, R.layout.app_creation_plan_list_item);
  }
}
