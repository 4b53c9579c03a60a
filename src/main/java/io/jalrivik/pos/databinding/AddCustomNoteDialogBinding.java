/*
 * Holds typed references to the views of R.layout.add_custom_note_dialog: an accept button, a
 * cancel button and an EditText. It also offers static factories to inflate that layout or bind to
 * an already inflated view. The two-argument-shorter overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to their component-taking counterparts. Those
 * counterparts call ViewDataBinding.inflateInternal or bind with this layout id.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class AddCustomNoteDialogBinding extends ViewDataBinding {
  /**
   * Both buttons share the AppCompatButton type; only the constructor's argument order tells
   * accept from cancel.
   */
  @NonNull
  public final AppCompatButton registerAddNoteLayoutAcceptBtn;

  @NonNull
  public final AppCompatButton registerAddNoteLayoutCancelBtn;

  @NonNull
  public final EditText registerAddNoteLayoutEditTxt;

  /**
   * Stores the three views as passed after the superclass records the component, root and local
   * field count; a subclass that swaps the two button arguments would still compile.
   */
  protected AddCustomNoteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton registerAddNoteLayoutAcceptBtn, AppCompatButton registerAddNoteLayoutCancelBtn, EditText registerAddNoteLayoutEditTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerAddNoteLayoutAcceptBtn = registerAddNoteLayoutAcceptBtn;
    this.registerAddNoteLayoutCancelBtn = registerAddNoteLayoutCancelBtn;
    this.registerAddNoteLayoutEditTxt = registerAddNoteLayoutEditTxt;
  }

  /**
   * Adds the inflated dialog content to root only when attachToRoot is true.
   */
  @NonNull
  public static AddCustomNoteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddCustomNoteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddCustomNoteDialogBinding>inflateInternal(inflater, R.layout.add_custom_note_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AddCustomNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddCustomNoteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the returned root has no parent and no parent-derived layout
    // parameters.
    return ViewDataBinding.<AddCustomNoteDialogBinding>inflateInternal(inflater, R.layout.add_custom_note_dialog, null, false, component);
  }

  public static AddCustomNoteDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddCustomNoteDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Retrieves or creates the binding of view for this layout id and narrows it to this class.
    return (AddCustomNoteDialogBinding)bind(component, view, R.layout.add_custom_note_dialog);
  }
}
