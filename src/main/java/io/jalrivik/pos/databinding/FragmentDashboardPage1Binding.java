/*
 * Wraps the single RecyclerView of R.layout.fragment_dashboard_page1 in a binding that is made by
 * inflating that layout or by binding an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with this layout id. The RecyclerView is supplied once
 * through the protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class FragmentDashboardPage1Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dashboardRecyclerView;

  /**
   * The RecyclerView comes from a concrete subclass and is never reassigned; the local field count
   * goes to ViewDataBinding.
   */
  protected FragmentDashboardPage1Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView dashboardRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardRecyclerView = dashboardRecyclerView;
  }

  @NonNull
  public static FragmentDashboardPage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardPage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; the new view is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentDashboardPage1Binding>inflateInternal(inflater, R.layout.fragment_dashboard_page1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardPage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentDashboardPage1Binding>inflateInternal(inflater, R.layout.fragment_dashboard_page1, null, false, component);
  }

  public static FragmentDashboardPage1Binding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardPage1Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id.
    return (FragmentDashboardPage1Binding)bind(component, view, R.layout.fragment_dashboard_page1);
  }
}
