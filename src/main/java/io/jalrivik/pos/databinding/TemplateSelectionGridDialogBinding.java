/*
 * Binds the template selection grid dialog layout and gives direct access to its header text, its
 * RecyclerView and its close button. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.template_selection_grid_dialog, and bind wraps an existing view of that layout. The
 * overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class TemplateSelectionGridDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView templateHeader;

  /**
   * The three views have distinct types, so an argument mix-up here fails to compile. The fields
   * are set once and never reassigned.
   */
  protected TemplateSelectionGridDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton closeButton, RecyclerView recyclerView, TextView templateHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.templateHeader = templateHeader;
  }

  @NonNull
  public static TemplateSelectionGridDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, the dialog root only takes root's layout params and the caller
    // must attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateSelectionGridDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TemplateSelectionGridDialogBinding>inflateInternal(inflater, R.layout.template_selection_grid_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateSelectionGridDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateSelectionGridDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the overload above with root null and attachToRoot false.
    return ViewDataBinding.<TemplateSelectionGridDialogBinding>inflateInternal(inflater, R.layout.template_selection_grid_dialog, null, false, component);
  }

  public static TemplateSelectionGridDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateSelectionGridDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrowing cast of the base class result to this layout's binding type.
    return (TemplateSelectionGridDialogBinding)bind(component, view, R.layout.template_selection_grid_dialog);
  }
}
