/*
 * Gives typed access to the eight views of the configure_promo_duration_fragment layout, among
 * them the TextViews startDateInput and endDateInput and an IconicsImageView. The inflate
 * overloads and bind resolve the binding component, defaulting it from DataBindingUtil when none
 * is given, and then inflate or bind this layout id through ViewDataBinding. The protected
 * constructor fixes each field once, from views a subclass has already found.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

import io.jalrivik.pos.R;

public abstract class ConfigurePromoDurationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView endDateInput;

  @NonNull
  public final LinearLayout endDateInputLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout productSpecificDiscountPercentageLabel;

  /**
   * An IconicsImageView, so this layout relies on the com.mikepenz Iconics library being on the
   * classpath.
   */
  @NonNull
  public final IconicsImageView promoDiscountSelectionIndicator;

  @NonNull
  public final TextView startDateInput;

  @NonNull
  public final LinearLayout startDateInputLayout;

  @NonNull
  public final TextView subHeadingText;

  /**
   * Fields are filled by position; the three LinearLayout and four TextView parameters can be
   * swapped without a compile error, so their order must match what the subclass passes.
   */
  protected ConfigurePromoDurationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView endDateInput, LinearLayout endDateInputLayout,
      TextView headerText, LinearLayout productSpecificDiscountPercentageLabel,
      IconicsImageView promoDiscountSelectionIndicator, TextView startDateInput,
      LinearLayout startDateInputLayout, TextView subHeadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endDateInput = endDateInput;
    this.endDateInputLayout = endDateInputLayout;
    this.headerText = headerText;
    this.productSpecificDiscountPercentageLabel = productSpecificDiscountPercentageLabel;
    this.promoDiscountSelectionIndicator = promoDiscountSelectionIndicator;
    this.startDateInput = startDateInput;
    this.startDateInputLayout = startDateInputLayout;
    this.subHeadingText = subHeadingText;
  }

  @NonNull
  public static ConfigurePromoDurationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil.getDefaultComponent and is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigurePromoDurationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfigurePromoDurationFragmentBinding>inflateInternal(inflater, R.layout.configure_promo_duration_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConfigurePromoDurationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root view is returned detached and must be placed by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfigurePromoDurationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfigurePromoDurationFragmentBinding>inflateInternal(inflater, R.layout.configure_promo_duration_fragment, null, false, component);
  }

  public static ConfigurePromoDurationFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfigurePromoDurationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ConfigurePromoDurationFragmentBinding)bind(component, view, R.layout.configure_promo_duration_fragment);
  }
}
