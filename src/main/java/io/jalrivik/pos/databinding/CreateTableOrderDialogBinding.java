/*
 * Holds final references to the eight views of the create_table_order_dialog layout. These are a
 * button area and a close button, a creating-in-progress layout, a details area with table number
 * and passcode texts, and print and text buttons. Static factories create the binding: inflate
 * builds a new tree from R.layout.create_table_order_dialog through
 * ViewDataBinding.inflateInternal, and bind wraps an existing tree. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to those that take one.
 */
package io.jalrivik.pos.databinding;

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

import io.jalrivik.pos.R;

public abstract class CreateTableOrderDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout createTableDialogButtonArea;

  @NonNull
  public final AppCompatButton createTableDialogCloseButton;

  @NonNull
  public final LinearLayout creatingTableOrderLayout;

  @NonNull
  public final AppCompatButton printThisButton;

  @NonNull
  public final TextView tableNumberText;

  @NonNull
  public final LinearLayout tableOrderDetailsArea;

  @NonNull
  public final TextView tableOrderPasscode;

  @NonNull
  public final AppCompatButton textThisButton;

  /**
   * Called by a subclass with views already found in the tree, in this parameter order.
   * _localFieldCount passes to ViewDataBinding unchanged.
   */
  protected CreateTableOrderDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout createTableDialogButtonArea, AppCompatButton createTableDialogCloseButton, LinearLayout creatingTableOrderLayout, AppCompatButton printThisButton, TextView tableNumberText, LinearLayout tableOrderDetailsArea, TextView tableOrderPasscode, AppCompatButton textThisButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createTableDialogButtonArea = createTableDialogButtonArea;
    this.createTableDialogCloseButton = createTableDialogCloseButton;
    this.creatingTableOrderLayout = creatingTableOrderLayout;
    this.printThisButton = printThisButton;
    this.tableNumberText = tableNumberText;
    this.tableOrderDetailsArea = tableOrderDetailsArea;
    this.tableOrderPasscode = tableOrderPasscode;
    this.textThisButton = textThisButton;
  }

  /**
   * With attachToRoot true the tree is added to root. With it false, a non-null root gives only
   * layout parameters and a null root leaves the tree detached.
   */
  @NonNull
  public static CreateTableOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes a component argument; the other three-argument overload passes DataBindingUtil's default
   * here.
   */
  @NonNull
  @Deprecated
  public static CreateTableOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateTableOrderDialogBinding>inflateInternal(inflater, R.layout.create_table_order_dialog, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and false, so the dialog's content view must be set from getRoot() by the
   * caller.
   */
  @NonNull
  public static CreateTableOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hard-codes a null root and attachToRoot false before calling inflateInternal.
   */
  @NonNull
  @Deprecated
  public static CreateTableOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CreateTableOrderDialogBinding>inflateInternal(inflater, R.layout.create_table_order_dialog, null, false, component);
  }

  /**
   * Expects a view inflated from create_table_order_dialog.
   */
  public static CreateTableOrderDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateTableOrderDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CreateTableOrderDialogBinding)bind(component, view, R.layout.create_table_order_dialog);
  }
}
