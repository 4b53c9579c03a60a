/*
 * Gives typed access to the six views of the create_table_ordering_table_dialog layout. These are
 * a continue button, a button area, a close button, a creating-in-progress layout, a table number
 * EditText and a details area. inflate builds a new tree from
 * R.layout.create_table_ordering_table_dialog through ViewDataBinding.inflateInternal, and bind
 * wraps a tree that already exists. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() before forwarding.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class CreateTableOrderingTableDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final LinearLayout createTableDialogButtonArea;

  @NonNull
  public final AppCompatButton createTableDialogCloseButton;

  @NonNull
  public final LinearLayout creatingTableOrderLayout;

  @NonNull
  public final EditText tableNumberInput;

  @NonNull
  public final LinearLayout tableOrderDetailsArea;

  /**
   * The subclass passes these views after locating them in the inflated tree. Since the fields are
   * final, the binding stays tied to that hierarchy.
   */
  protected CreateTableOrderingTableDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton continueButton, LinearLayout createTableDialogButtonArea, AppCompatButton createTableDialogCloseButton, LinearLayout creatingTableOrderLayout, EditText tableNumberInput, LinearLayout tableOrderDetailsArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.createTableDialogButtonArea = createTableDialogButtonArea;
    this.createTableDialogCloseButton = createTableDialogCloseButton;
    this.creatingTableOrderLayout = creatingTableOrderLayout;
    this.tableNumberInput = tableNumberInput;
    this.tableOrderDetailsArea = tableOrderDetailsArea;
  }

  /**
   * If attachToRoot is true the tree joins root; if false, a non-null root is used only for layout
   * parameters.
   */
  @NonNull
  public static CreateTableOrderingTableDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards root and attachToRoot unchanged, together with this layout's id.
   */
  @NonNull
  @Deprecated
  public static CreateTableOrderingTableDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateTableOrderingTableDialogBinding>inflateInternal(inflater, R.layout.create_table_ordering_table_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so getRoot() is detached until the caller places it.
   */
  @NonNull
  public static CreateTableOrderingTableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToRoot to false before calling inflateInternal.
   */
  @NonNull
  @Deprecated
  public static CreateTableOrderingTableDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CreateTableOrderingTableDialogBinding>inflateInternal(inflater, R.layout.create_table_ordering_table_dialog, null, false, component);
  }

  /**
   * The view must have been inflated from create_table_ordering_table_dialog.
   */
  public static CreateTableOrderingTableDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateTableOrderingTableDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CreateTableOrderingTableDialogBinding)bind(component, view, R.layout.create_table_ordering_table_dialog);
  }
}
