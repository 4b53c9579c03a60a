/*
 * Exposes seven views of the theme_settings_dialog layout as final fields: header, title, content
 * container, radio group and three theme radio buttons. It also offers static ways to get an
 * instance. Inflation goes through ViewDataBinding.inflateInternal, and binding of an existing
 * view goes through ViewDataBinding.bind, both with R.layout.theme_settings_dialog; the
 * non-deprecated overloads only add DataBindingUtil.getDefaultComponent().
 * ThemeSettingsDialogBindingImpl is the subclass that fills the fields.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class ThemeSettingsDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton themeDarkRadioButton;

  @NonNull
  public final RadioButton themeFollowSystemRadioButton;

  @NonNull
  public final RadioButton themeLightRadioButton;

  /**
   * Parameters come in alphabetical order of field name, which is the order the subclass must pass
   * its cast views in.
   */
  protected ThemeSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, LinearLayout dialogBoxHeader, TextView dialogTitle,
      RadioGroup radioGroup, RadioButton themeDarkRadioButton,
      RadioButton themeFollowSystemRadioButton, RadioButton themeLightRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogTitle = dialogTitle;
    this.radioGroup = radioGroup;
    this.themeDarkRadioButton = themeDarkRadioButton;
    this.themeFollowSystemRadioButton = themeFollowSystemRadioButton;
    this.themeLightRadioButton = themeLightRadioButton;
  }

  @NonNull
  public static ThemeSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThemeSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThemeSettingsDialogBinding>inflateInternal(inflater, R.layout.theme_settings_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ThemeSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThemeSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached; the caller owns adding the returned root view
    // somewhere.
    return ViewDataBinding.<ThemeSettingsDialogBinding>inflateInternal(inflater, R.layout.theme_settings_dialog, null, false, component);
  }

  public static ThemeSettingsDialogBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThemeSettingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ThemeSettingsDialogBinding)bind(component, view, R.layout.theme_settings_dialog);
  }
}
