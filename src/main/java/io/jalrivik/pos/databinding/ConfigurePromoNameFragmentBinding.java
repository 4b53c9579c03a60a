/*
 * Gives typed access to the five views of the configure_promo_name_fragment layout: two EditText
 * inputs and three TextViews. The static inflate and bind methods default the binding component
 * from DataBindingUtil when the caller gives none. They then create the binding for this layout id
 * through ViewDataBinding, while the protected constructor stores each view once in a final field.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class ConfigurePromoNameFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  /**
   * Both inputs are EditText, so their text is read from the views themselves; this binding keeps
   * no copy of it.
   */
  @NonNull
  public final EditText promoCodeCampaingInput;

  @NonNull
  public final EditText promoCodeInput;

  @NonNull
  public final TextView promoCodeNameHeader;

  @NonNull
  public final TextView subHeadingText;

  /**
   * The two EditText parameters are adjacent and interchangeable by type, so the caller's argument
   * order must match this one exactly.
   */
  protected ConfigurePromoNameFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText, EditText promoCodeCampaingInput,
      EditText promoCodeInput, TextView promoCodeNameHeader, TextView subHeadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.promoCodeCampaingInput = promoCodeCampaingInput;
    this.promoCodeInput = promoCodeInput;
    this.promoCodeNameHeader = promoCodeNameHeader;
    this.subHeadingText = subHeadingText;
  }

  @NonNull
  public static ConfigurePromoNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used for layout parameters and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigurePromoNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigurePromoNameFragmentBinding>inflateInternal(inflater, R.layout.configure_promo_name_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigurePromoNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent; the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigurePromoNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigurePromoNameFragmentBinding>inflateInternal(inflater, R.layout.configure_promo_name_fragment, null, false, component);
  }

  public static ConfigurePromoNameFragmentBinding bind(@NonNull View view) {
    // Uses the default component for an existing view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigurePromoNameFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ConfigurePromoNameFragmentBinding)bind(component, view, R.layout.configure_promo_name_fragment);
  }
}
