/*
 * Holds typed references to the views of R.layout.app_publish_status_activity: four
 * AppCompatButtons, four TextViews and one ImageView. It also offers static factories to inflate
 * that layout or bind to a view already built from it. Every overload without a component argument
 * adds DataBindingUtil.getDefaultComponent() and forwards to its component-taking counterpart. The
 * counterparts end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * The final fields are set only in the protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class AppPublishStatusActivityBinding extends ViewDataBinding {
  /**
   * The Android and iOS fields come in matching pairs, each pair being a completion button and an
   * in-progress TextView.
   */
  @NonNull
  public final AppCompatButton androidPublishCompleteButton;

  @NonNull
  public final TextView androidPublishInProgressText;

  @NonNull
  public final AppCompatButton appPublishRequestButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatButton iosPublishCompleteBtn;

  @NonNull
  public final TextView iosPublishInProgressText;

  /**
   * The only ImageView in this binding.
   */
  @NonNull
  public final ImageView mainCheck;

  @NonNull
  public final AppCompatButton statusCloseBtn;

  @NonNull
  public final TextView titleTextView;

  /**
   * Buttons and TextViews alternate in the parameter list, and the order is the field declaration
   * order. A subclass must keep each button in its own slot, because exchanging two
   * AppCompatButton arguments, such as the two completion buttons, compiles but swaps the fields.
   */
  protected AppPublishStatusActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton androidPublishCompleteButton, TextView androidPublishInProgressText, AppCompatButton appPublishRequestButton, TextView descriptionText, AppCompatButton iosPublishCompleteBtn, TextView iosPublishInProgressText, ImageView mainCheck, AppCompatButton statusCloseBtn, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.androidPublishCompleteButton = androidPublishCompleteButton;
    this.androidPublishInProgressText = androidPublishInProgressText;
    this.appPublishRequestButton = appPublishRequestButton;
    this.descriptionText = descriptionText;
    this.iosPublishCompleteBtn = iosPublishCompleteBtn;
    this.iosPublishInProgressText = iosPublishInProgressText;
    this.mainCheck = mainCheck;
    this.statusCloseBtn = statusCloseBtn;
    this.titleTextView = titleTextView;
  }

  /**
   * Delegates with the default component; when attachToRoot is false, root only provides layout
   * parameters.
   */
  @NonNull
  public static AppPublishStatusActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppPublishStatusActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout id and returns the concrete binding registered for it.
    return ViewDataBinding.<AppPublishStatusActivityBinding>inflateInternal(inflater, R.layout.app_publish_status_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AppPublishStatusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppPublishStatusActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the returned root is unattached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<AppPublishStatusActivityBinding>inflateInternal(inflater, R.layout.app_publish_status_activity, null, false, component);
  }

  public static AppPublishStatusActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppPublishStatusActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding found or created for view under this layout id to this class.
    return (AppPublishStatusActivityBinding)bind(component, view, R.layout.app_publish_status_activity);
  }
}
