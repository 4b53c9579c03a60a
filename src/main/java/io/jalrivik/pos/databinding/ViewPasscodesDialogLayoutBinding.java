/*
 * Data-binding class for the view_passcodes_dialog_layout layout. It exposes the layout's close
 * control, empty-state view, list and list wrapper as final fields. The class is abstract, so
 * callers get an instance in one of two ways: from the static inflate methods, which inflate the
 * layout, or from bind, which wraps a view already inflated from it. Each overload without a
 * component argument forwards to its deprecated twin, passing DataBindingUtil's default component.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class ViewPasscodesDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogClose;

  @NonNull
  public final LinearLayout noPasscodesView;

  @NonNull
  public final RecyclerView passcodesRecyclerView;

  @NonNull
  public final LinearLayout passcodesView;

  /**
   * The four view references are assigned once here and never change afterwards, which is why the
   * fields are final and marked non-null.
   */
  protected ViewPasscodesDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout dialogClose, LinearLayout noPasscodesView, RecyclerView passcodesRecyclerView, LinearLayout passcodesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dialogClose;
    this.noPasscodesView = noPasscodesView;
    this.passcodesRecyclerView = passcodesRecyclerView;
    this.passcodesView = passcodesView;
  }

  @NonNull
  public static ViewPasscodesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root, if given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPasscodesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPasscodesDialogLayoutBinding>inflateInternal(inflater, R.layout.view_passcodes_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPasscodesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPasscodesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching. The returned root view therefore has no
    // parent and no container layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ViewPasscodesDialogLayoutBinding>inflateInternal(inflater, R.layout.view_passcodes_dialog_layout, null, false, component);
  }

  public static ViewPasscodesDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPasscodesDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_passcodes_dialog_layout hierarchy. The cast narrows the
    // base-class result to this binding type.
    return (ViewPasscodesDialogLayoutBinding)bind(component, view, R.layout.view_passcodes_dialog_layout);
  }
}
