/*
 * Typed references to the six views of the business_selection_fragment layout: the business
 * RecyclerView, a back button, an empty text, a loading overlay with its text, and a title. Every
 * inflate and bind variant ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.business_selection_fragment. The variants without a component use
 * DataBindingUtil.getDefaultComponent(). BusinessSelectionFragment inflates it with its container
 * and attachToRoot false, then wires the list and the back button.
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

public abstract class BusinessSelectionFragmentBinding extends ViewDataBinding {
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
  public final TextView titleText;

  /**
   * Views arrive in declared-field order. Three of them are TextViews (emptyText, loadingText,
   * titleText), so a subclass that swaps them still compiles and binds the wrong view.
   */
  protected BusinessSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton backButton, RecyclerView businessRecyclerView, TextView emptyText, LinearLayout loadingLayout, TextView loadingText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.businessRecyclerView = businessRecyclerView;
    this.emptyText = emptyText;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.titleText = titleText;
  }

  /**
   * The form used by BusinessSelectionFragment: the container supplies layout params, and the
   * fragment manager does the attaching.
   */
  @NonNull
  public static BusinessSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed unchanged to inflateInternal with the layout id.
   */
  @NonNull
  @Deprecated
  public static BusinessSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BusinessSelectionFragmentBinding>inflateInternal(inflater, R.layout.business_selection_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container.
   */
  @NonNull
  public static BusinessSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusinessSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BusinessSelectionFragmentBinding>inflateInternal(inflater, R.layout.business_selection_fragment, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the cast in the two-argument form assumes that
   * layout.
   */
  public static BusinessSelectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for the layout id to this type.
   */
  @Deprecated
  public static BusinessSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BusinessSelectionFragmentBinding)bind(component, view, R.layout.business_selection_fragment);
  }
}
