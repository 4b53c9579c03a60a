/*
 * Typed references to the views of the business_list_fragment layout: two RecyclerViews, a back
 * button, an empty text, a loading overlay and its text, a managed-businesses text and a title.
 * Every inflate and bind variant ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.business_list_fragment. The variants without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the actual views through the
 * protected constructor.
 */
package io.talbevio.pos.merchant_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.talbevio.pos.merchant_login.R;

public abstract class BusinessListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final RecyclerView businessRecyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView managedBusinessesText;

  @NonNull
  public final RecyclerView managedBusinessRecyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * The views arrive in the order the fields are declared. Several share a type (two
   * RecyclerViews, four TextViews), so a subclass that swaps two of them still compiles but wires
   * the wrong view to the field.
   */
  protected BusinessListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton backButton, RecyclerView businessRecyclerView, TextView emptyText, LinearLayout loadingLayout, TextView loadingText, TextView managedBusinessesText, RecyclerView managedBusinessRecyclerView, TextView titleText) {
    // The root view and component go to ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.businessRecyclerView = businessRecyclerView;
    this.emptyText = emptyText;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.managedBusinessesText = managedBusinessesText;
    this.managedBusinessRecyclerView = managedBusinessRecyclerView;
    this.titleText = titleText;
  }

  /**
   * For a fragment's onCreateView, pass the container with attachToRoot false: the layout params
   * resolve against the container, and the fragment manager attaches the view itself.
   */
  @NonNull
  public static BusinessListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed unchanged to inflateInternal together with the layout id.
   */
  @NonNull
  @Deprecated
  public static BusinessListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusinessListFragmentBinding>inflateInternal(inflater, R.layout.business_list_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_* attributes on the layout's root view are not resolved against any
   * container.
   */
  @NonNull
  public static BusinessListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BusinessListFragmentBinding>inflateInternal(inflater, R.layout.business_list_fragment, null, false, component);
  }

  /**
   * Binds a view that has already been inflated. The cast in the two-argument form assumes the
   * view came from business_list_fragment.
   */
  public static BusinessListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BusinessListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BusinessListFragmentBinding)bind(component, view, R.layout.business_list_fragment);
  }
}
