/*
 * Holds references to the apply button, close image, empty-list text, content and loading layouts,
 * and RecyclerView of R.layout.edit_taxes_fragment. These views are reached by inflating the
 * layout or by binding a view already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with this layout id. A concrete subclass hands in the
 * views through the protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class EditTaxesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton applyTaxesBtn;

  @NonNull
  public final ImageView editTaxesDialogClose;

  @NonNull
  public final TextView emptyTaxList;

  @NonNull
  public final LinearLayout taxesContent;

  @NonNull
  public final RecyclerView taxesList;

  @NonNull
  public final LinearLayout taxesLoading;

  /**
   * Stores each supplied view once in its final field, in parameter order; the local field count
   * is forwarded to ViewDataBinding.
   */
  protected EditTaxesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton applyTaxesBtn, ImageView editTaxesDialogClose, TextView emptyTaxList, LinearLayout taxesContent, RecyclerView taxesList, LinearLayout taxesLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyTaxesBtn = applyTaxesBtn;
    this.editTaxesDialogClose = editTaxesDialogClose;
    this.emptyTaxList = emptyTaxList;
    this.taxesContent = taxesContent;
    this.taxesList = taxesList;
    this.taxesLoading = taxesLoading;
  }

  @NonNull
  public static EditTaxesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component for the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTaxesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot go to inflation unchanged, so attaching happens only when attachToRoot
    // is true.
    return ViewDataBinding.<EditTaxesFragmentBinding>inflateInternal(inflater, R.layout.edit_taxes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EditTaxesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates parentless through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTaxesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false attach returns a view that is not yet in any hierarchy.
    return ViewDataBinding.<EditTaxesFragmentBinding>inflateInternal(inflater, R.layout.edit_taxes_fragment, null, false, component);
  }

  public static EditTaxesFragmentBinding bind(@NonNull View view) {
    // Binds a view inflated earlier, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTaxesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the base bind for this layout id and casts the result.
    return (EditTaxesFragmentBinding)bind(component, view, R.layout.edit_taxes_fragment);
  }
}
