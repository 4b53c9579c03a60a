/*
 * Provides the data-binding entry points for the activity_app_creation_confirmation layout. The
 * inflate overloads build the view tree from this layout resource, and bind attaches to a view
 * that is already inflated. Each overload without a component delegates to its component-taking
 * form with DataBindingUtil's default component, so every path ends in inflateInternal or bind
 * with the same layout id. No view fields are declared, so callers reach views through getRoot.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class ActivityAppCreationConfirmationBinding extends ViewDataBinding {
  /**
   * With no view fields to assign, the constructor only passes the component, root and local field
   * count to ViewDataBinding.
   */
  protected ActivityAppCreationConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAppCreationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppCreationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the binding type parameter names the class
    // expected back.
    return ViewDataBinding.<ActivityAppCreationConfirmationBinding>inflateInternal(inflater, R.layout.activity_app_creation_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppCreationConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppCreationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityAppCreationConfirmationBinding>inflateInternal(inflater, R.layout.activity_app_creation_confirmation, null, false, component);
  }

  /**
   * Binds using the default component, for a view that was inflated from this layout without data
   * binding.
   */
  public static ActivityAppCreationConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppCreationConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because passing this layout id yields this layout's binding class.
    return (ActivityAppCreationConfirmationBinding)bind(component, view, R.layout.activity_app_creation_confirmation);
  }
}
