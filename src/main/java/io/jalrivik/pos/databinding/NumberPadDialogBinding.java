/*
 * Holds typed references to the views of the number_pad_dialog layout and offers static factories
 * that either inflate that layout or wrap a copy of it that is already inflated. Every factory
 * goes through ViewDataBinding, which builds the concrete subclass. That subclass finds the views
 * and hands them to the protected constructor, so each field is set once and is not null
 * afterwards. Callers reach the header texts, the input text, the TenderNumberPad and the two
 * buttons through these fields instead of looking them up by id.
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
import io.jalrivik.pos.util.widget.TenderNumberPad;

public abstract class NumberPadDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView inputValue;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final TenderNumberPad numberPadView;

  @NonNull
  public final AppCompatButton positveButton;

  @NonNull
  public final TextView secondaryHeaderText;

  @NonNull
  public final LinearLayout secondaryHeaderTextWrapper;

  /**
   * Stores the views the subclass has already found. _localFieldCount is the number of observable
   * fields the subclass watches, and it is passed straight on to ViewDataBinding.
   */
  protected NumberPadDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtons, TextView headerText, TextView inputValue,
      AppCompatButton negativeButton, TenderNumberPad numberPadView, AppCompatButton positveButton,
      TextView secondaryHeaderText, LinearLayout secondaryHeaderTextWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.headerText = headerText;
    this.inputValue = inputValue;
    this.negativeButton = negativeButton;
    this.numberPadView = numberPadView;
    this.positveButton = positveButton;
    this.secondaryHeaderText = secondaryHeaderText;
    this.secondaryHeaderTextWrapper = secondaryHeaderTextWrapper;
  }

  @NonNull
  public static NumberPadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds, which is null unless one was set for
    // the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NumberPadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a true attachToRoot adds the inflated view to root. With false, root
    // only supplies layout parameters.
    return ViewDataBinding.<NumberPadDialogBinding>inflateInternal(inflater, R.layout.number_pad_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static NumberPadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NumberPadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent. The caller must add
    // it somewhere, for example as dialog content.
    return ViewDataBinding.<NumberPadDialogBinding>inflateInternal(inflater, R.layout.number_pad_dialog, null, false, component);
  }

  public static NumberPadDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NumberPadDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that was inflated from number_pad_dialog. The layout id lets
    // the library check that the view belongs to this layout before the cast.
    return (NumberPadDialogBinding)bind(component, view, R.layout.number_pad_dialog);
  }
}
