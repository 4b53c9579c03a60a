/*
 * Binds an order note layout made of a text field with cancel and save buttons. The binding comes
 * from inflating the layout or from attaching to a view already inflated from it. Public factories
 * without a component argument supply the default binding component and forward to the deprecated
 * overloads, which do the work through ViewDataBinding. After construction each view is held in a
 * final field for the life of the binding.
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

public abstract class FragmentMoreOptionOrderNoteFramentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton moreOptionsScreenOrderNoteLayoutCancelBtn;

  /**
   * Holds the live EditText, not its contents, so the note must be read from it when save is
   * handled.
   */
  @NonNull
  public final EditText moreOptionsScreenOrderNoteLayoutEditTxt;

  @NonNull
  public final AppCompatButton moreOptionsScreenOrderNoteLayoutSaveBtn;

  /**
   * Arguments must stay in the declared order. Cancel and save are both AppCompatButton, so a swap
   * compiles and wires the wrong view to each field.
   */
  protected FragmentMoreOptionOrderNoteFramentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton moreOptionsScreenOrderNoteLayoutCancelBtn, EditText moreOptionsScreenOrderNoteLayoutEditTxt, AppCompatButton moreOptionsScreenOrderNoteLayoutSaveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreOptionsScreenOrderNoteLayoutCancelBtn = moreOptionsScreenOrderNoteLayoutCancelBtn;
    this.moreOptionsScreenOrderNoteLayoutEditTxt = moreOptionsScreenOrderNoteLayoutEditTxt;
    this.moreOptionsScreenOrderNoteLayoutSaveBtn = moreOptionsScreenOrderNoteLayoutSaveBtn;
  }

  @NonNull
  public static FragmentMoreOptionOrderNoteFramentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionOrderNoteFramentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the order note layout resource. With attachToRoot true the view joins root at once;
    // otherwise root only provides layout params.
    return ViewDataBinding.<FragmentMoreOptionOrderNoteFramentBinding>inflateInternal(inflater, R.layout.fragment_more_option_order_note_frament, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreOptionOrderNoteFramentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionOrderNoteFramentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the layout detached from any parent, so no parent layout params are applied.
    return ViewDataBinding.<FragmentMoreOptionOrderNoteFramentBinding>inflateInternal(inflater, R.layout.fragment_more_option_order_note_frament, null, false, component);
  }

  public static FragmentMoreOptionOrderNoteFramentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreOptionOrderNoteFramentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from this order note layout, since the binding is looked up by
    // that layout id.
    return (FragmentMoreOptionOrderNoteFramentBinding)bind(component, view, R.layout.fragment_more_option_order_note_frament);
  }
}
