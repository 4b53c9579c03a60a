/*
 * Data-binding class for the warning_area_layout layout, holding its warning text view and that
 * view's wrapper as final fields. Instances come from the static inflate methods, which inflate
 * the layout, or from bind, which wraps a view already inflated from it. The overloads without a
 * component argument pass DataBindingUtil's default component to their deprecated twins.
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

public abstract class WarningAreaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView warningAlertTextView;

  @NonNull
  public final LinearLayout warningAlertTextWrapper;

  protected WarningAreaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView warningAlertTextView, LinearLayout warningAlertTextWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warningAlertTextView = warningAlertTextView;
    this.warningAlertTextWrapper = warningAlertTextWrapper;
  }

  @NonNull
  public static WarningAreaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the layout to root. False leaves it detached, with root only
    // supplying layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningAreaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WarningAreaLayoutBinding>inflateInternal(inflater, R.layout.warning_area_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WarningAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningAreaLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<WarningAreaLayoutBinding>inflateInternal(inflater, R.layout.warning_area_layout, null, false, component);
  }

  public static WarningAreaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningAreaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a warning_area_layout hierarchy. The cast narrows the base-class result.
    return (WarningAreaLayoutBinding)bind(component, view, R.layout.warning_area_layout);
  }
}
