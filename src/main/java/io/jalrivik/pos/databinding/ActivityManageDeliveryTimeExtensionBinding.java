/*
 * Gives typed, final references to the 33 views of the activity_manage_delivery_time_extension
 * layout, and the static factories that create or attach a binding for it. Overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the overloads
 * that take one, which pass R.layout.activity_manage_delivery_time_extension to ViewDataBinding.
 * The class is abstract with a protected constructor, so instances come from those factories. The
 * constructor stores each view it is given.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class ActivityManageDeliveryTimeExtensionBinding extends ViewDataBinding {
  /**
   * Typed as LinearLayout, not a Button, so click handling must be attached to the layout itself.
   */
  @NonNull
  public final LinearLayout backBtn;

  /**
   * Like extendBtn, revertBtn and the four minute buttons, this is a RelativeLayout. Code
   * expecting Button methods such as setText must use the paired TextView fields instead.
   */
  @NonNull
  public final RelativeLayout customTimeBtn;

  @NonNull
  public final RelativeLayout customTimeLayout;

  @NonNull
  public final TextView customTimeLblDefault;

  @NonNull
  public final TextView customTimeLblSelected;

  @NonNull
  public final TextView customTimeValue;

  @NonNull
  public final LinearLayout defaultLayout;

  @NonNull
  public final RelativeLayout extendBtn;

  @NonNull
  public final TextView extendedTime;

  /**
   * One of only two ProgressBar fields. Its RelativeLayout container is held separately, so
   * callers can show or hide the whole area through that field.
   */
  @NonNull
  public final ProgressBar extendingProgressCircle;

  @NonNull
  public final RelativeLayout extendingProgressLayout;

  @NonNull
  public final LinearLayout layoutAfterExtension;

  @NonNull
  public final LinearLayout manageDeliveryTimeExtensionBody;

  @NonNull
  public final TextView manageTimeExtensionTitle;

  @NonNull
  public final TextView manageTimeExtensionTitleAlt;

  /**
   * The 10, 15, 20 and 30 minute entries each come as a RelativeLayout and a separate TextView
   * label. Changing a label's text does not require a cast on the container.
   */
  @NonNull
  public final RelativeLayout minute10Btn;

  @NonNull
  public final TextView minute10Lbl;

  @NonNull
  public final RelativeLayout minute15Btn;

  @NonNull
  public final TextView minute15Lbl;

  @NonNull
  public final RelativeLayout minute20Btn;

  @NonNull
  public final TextView minute20Lbl;

  @NonNull
  public final RelativeLayout minute30Btn;

  @NonNull
  public final TextView minute30Lbl;

  /**
   * Despite the name, this field is a LinearLayout, so ProgressBar methods are not available on it
   * without finding a child view.
   */
  @NonNull
  public final LinearLayout onCreateProgressCircle;

  @NonNull
  public final RelativeLayout revertBtn;

  @NonNull
  public final TextView revertBtnTxt;

  @NonNull
  public final LinearLayout revertIcon;

  @NonNull
  public final ProgressBar revertingProgressCircle;

  @NonNull
  public final RelativeLayout revertingProgressLayout;

  /**
   * The three step fields are all RelativeLayouts with no shared wrapper field; each must be
   * updated on its own.
   */
  @NonNull
  public final RelativeLayout step1;

  @NonNull
  public final RelativeLayout step2;

  @NonNull
  public final RelativeLayout step3;

  @NonNull
  public final LinearLayout timeButtons;

  /**
   * Parameters are in alphabetical field order. Thirteen are RelativeLayout and eleven are
   * TextView, so a swap between same-typed views compiles but binds the wrong view.
   */
  protected ActivityManageDeliveryTimeExtensionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout backBtn, RelativeLayout customTimeBtn,
      RelativeLayout customTimeLayout, TextView customTimeLblDefault, TextView customTimeLblSelected,
      TextView customTimeValue, LinearLayout defaultLayout, RelativeLayout extendBtn,
      TextView extendedTime, ProgressBar extendingProgressCircle,
      RelativeLayout extendingProgressLayout, LinearLayout layoutAfterExtension,
      LinearLayout manageDeliveryTimeExtensionBody, TextView manageTimeExtensionTitle,
      TextView manageTimeExtensionTitleAlt, RelativeLayout minute10Btn, TextView minute10Lbl,
      RelativeLayout minute15Btn, TextView minute15Lbl, RelativeLayout minute20Btn,
      TextView minute20Lbl, RelativeLayout minute30Btn, TextView minute30Lbl,
      LinearLayout onCreateProgressCircle, RelativeLayout revertBtn, TextView revertBtnTxt,
      LinearLayout revertIcon, ProgressBar revertingProgressCircle,
      RelativeLayout revertingProgressLayout, RelativeLayout step1, RelativeLayout step2,
      RelativeLayout step3, LinearLayout timeButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.customTimeBtn = customTimeBtn;
    this.customTimeLayout = customTimeLayout;
    this.customTimeLblDefault = customTimeLblDefault;
    this.customTimeLblSelected = customTimeLblSelected;
    this.customTimeValue = customTimeValue;
    this.defaultLayout = defaultLayout;
    this.extendBtn = extendBtn;
    this.extendedTime = extendedTime;
    this.extendingProgressCircle = extendingProgressCircle;
    this.extendingProgressLayout = extendingProgressLayout;
    this.layoutAfterExtension = layoutAfterExtension;
    this.manageDeliveryTimeExtensionBody = manageDeliveryTimeExtensionBody;
    this.manageTimeExtensionTitle = manageTimeExtensionTitle;
    this.manageTimeExtensionTitleAlt = manageTimeExtensionTitleAlt;
    this.minute10Btn = minute10Btn;
    this.minute10Lbl = minute10Lbl;
    this.minute15Btn = minute15Btn;
    this.minute15Lbl = minute15Lbl;
    this.minute20Btn = minute20Btn;
    this.minute20Lbl = minute20Lbl;
    this.minute30Btn = minute30Btn;
    this.minute30Lbl = minute30Lbl;
    this.onCreateProgressCircle = onCreateProgressCircle;
    this.revertBtn = revertBtn;
    this.revertBtnTxt = revertBtnTxt;
    this.revertIcon = revertIcon;
    this.revertingProgressCircle = revertingProgressCircle;
    this.revertingProgressLayout = revertingProgressLayout;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.timeButtons = timeButtons;
  }

  @NonNull
  public static ActivityManageDeliveryTimeExtensionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManageDeliveryTimeExtensionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With a null root, LayoutInflater
    // drops the top-level layout parameters from the XML.
    return ViewDataBinding.<ActivityManageDeliveryTimeExtensionBinding>inflateInternal(inflater, R.layout.activity_manage_delivery_time_extension, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageDeliveryTimeExtensionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManageDeliveryTimeExtensionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // null and false here match the attachment-free behaviour of the single-argument inflate.
    return ViewDataBinding.<ActivityManageDeliveryTimeExtensionBinding>inflateInternal(inflater, R.layout.activity_manage_delivery_time_extension, null, false, component);
  }

  public static ActivityManageDeliveryTimeExtensionBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageDeliveryTimeExtensionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_manage_delivery_time_extension layout; the
    // base result is cast to this type.
    return (ActivityManageDeliveryTimeExtensionBinding)bind(component, view, R.layout.activity_manage_delivery_time_extension);
  }
}
