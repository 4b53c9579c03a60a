/*
 * Holds typed references to the five views of R.layout.activity_register and provides static
 * factories to inflate or bind that layout. The views are two FragmentContainerView slots, an
 * AppCompatButton, an ImageButton and a TextView. Every overload without a component argument
 * forwards to its component-taking counterpart with DataBindingUtil.getDefaultComponent(). The
 * counterparts call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * The protected constructor is the only place the final fields are assigned.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import io.jalrivik.pos.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  /**
   * These two FragmentContainerView fields are only the container views; the fragments they host
   * are not referenced by this binding.
   */
  @NonNull
  public final FragmentContainerView billCalculationFragment;

  @NonNull
  public final AppCompatButton ordersButton;

  @NonNull
  public final FragmentContainerView productSelectionFragment;

  @NonNull
  public final ImageButton registerRefreshButton;

  @NonNull
  public final TextView syncStatusText;

  /**
   * The parameter order is the field declaration order, and a subclass must pass its located views
   * in exactly this order. Swapping the two FragmentContainerView arguments would compile yet
   * exchange the fields.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView billCalculationFragment, AppCompatButton ordersButton, FragmentContainerView productSelectionFragment, ImageButton registerRefreshButton, TextView syncStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billCalculationFragment = billCalculationFragment;
    this.ordersButton = ordersButton;
    this.productSelectionFragment = productSelectionFragment;
    this.registerRefreshButton = registerRefreshButton;
    this.syncStatusText = syncStatusText;
  }

  /**
   * Attaches the new hierarchy to root only when attachToRoot is true; otherwise root only
   * contributes layout parameters.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and false, so the caller receives an unattached root.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view under R.layout.activity_register and narrows it to
    // this type.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
