/*
 * Holds typed references to the eleven views of the application_settings_pa_screen_config_dialog
 * layout, including its header, its content areas and its three buttons. The static factories
 * either inflate that layout or attach to a view tree that already holds it. Each factory ends in
 * a ViewDataBinding call that carries this layout's resource id, and that call builds the concrete
 * binding. The concrete binding's constructor fills these final fields once, and callers then
 * reach each view through a field instead of a lookup by id.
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

/**
 * Abstract, so instances come only from the static factories, which return the concrete subclass
 * made for this layout.
 */
public abstract class ApplicationSettingsPaScreenConfigDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final LinearLayout buttonEnabledArea;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout dialogBoxHeader;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatButton enablePaScreens;

  @NonNull
  public final LinearLayout paScreenConfigDialogClose;

  @NonNull
  public final LinearLayout paScreensDisabledLayout;

  @NonNull
  public final LinearLayout paScreensEnabledLayout;

  @NonNull
  public final AppCompatButton restartPaScreens;

  /**
   * The subclass finds and casts the views and passes them in. The parameter order must match what
   * it passes, because many parameters share the type LinearLayout: swapping two of them would
   * still compile but would point the fields at the wrong views.
   */
  protected ApplicationSettingsPaScreenConfigDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonArea, LinearLayout buttonEnabledArea,
      AppCompatButton cancelBtn, LinearLayout content, LinearLayout dialogBoxHeader,
      TextView dialogTitle, AppCompatButton enablePaScreens,
      LinearLayout paScreenConfigDialogClose, LinearLayout paScreensDisabledLayout,
      LinearLayout paScreensEnabledLayout, AppCompatButton restartPaScreens) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonArea = buttonArea;
    this.buttonEnabledArea = buttonEnabledArea;
    this.cancelBtn = cancelBtn;
    this.content = content;
    this.dialogBoxHeader = dialogBoxHeader;
    this.dialogTitle = dialogTitle;
    this.enablePaScreens = enablePaScreens;
    this.paScreenConfigDialogClose = paScreenConfigDialogClose;
    this.paScreensDisabledLayout = paScreensDisabledLayout;
    this.paScreensEnabledLayout = paScreensEnabledLayout;
    this.restartPaScreens = restartPaScreens;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, the parent only supplies
   * layout params, and the caller adds the returned root view itself.
   */
  @NonNull
  public static ApplicationSettingsPaScreenConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the layout by this layout's resource id. The component is handed through unchanged to
   * the binding that is built.
   */
  @NonNull
  @Deprecated
  public static ApplicationSettingsPaScreenConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationSettingsPaScreenConfigDialogBinding>inflateInternal(inflater, R.layout.application_settings_pa_screen_config_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the root view gets no layout params from a
   * parent.
   */
  @NonNull
  public static ApplicationSettingsPaScreenConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSettingsPaScreenConfigDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ApplicationSettingsPaScreenConfigDialogBinding>inflateInternal(inflater, R.layout.application_settings_pa_screen_config_dialog, null, false, component);
  }

  /**
   * Attaches to a view that already holds this layout, using the default component, and adds no
   * new views.
   */
  public static ApplicationSettingsPaScreenConfigDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id decides which binding class is built for the view. The cast assumes that binding
   * was made for this same layout.
   */
  @Deprecated
  public static ApplicationSettingsPaScreenConfigDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ApplicationSettingsPaScreenConfigDialogBinding)bind(component, view, R.layout.application_settings_pa_screen_config_dialog);
  }
}
