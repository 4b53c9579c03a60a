/*
 * The data-binding class for activity_app_creation_success. It exposes a back-to-home button, a
 * content container, a loading container with its text, and instruction header and footer
 * TextViews. All views are final fields set once by the constructor. The inflate and bind
 * overloads route to inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is given.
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

public abstract class ActivityAppCreationSuccessBinding extends ViewDataBinding {
  /**
   * Like the other view fields, this is annotated non-null and assigned exactly once in the
   * constructor.
   */
  @NonNull
  public final AppCompatButton backToHomeBtn;

  /**
   * The layout has two separate containers, contentView and loadingView, that callers can address
   * independently.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView instructionFooter;

  @NonNull
  public final TextView instructionHeader;

  /**
   * loadingViewText is a separate field, so its text can be set without looking it up inside this
   * container.
   */
  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView loadingViewText;

  /**
   * The parameters after _localFieldCount follow the order of the fields, not their placement in
   * the layout.
   */
  protected ActivityAppCreationSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton backToHomeBtn, LinearLayout contentView, TextView instructionFooter, TextView instructionHeader, LinearLayout loadingView, TextView loadingViewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToHomeBtn = backToHomeBtn;
    this.contentView = contentView;
    this.instructionFooter = instructionFooter;
    this.instructionHeader = instructionHeader;
    this.loadingView = loadingView;
    this.loadingViewText = loadingViewText;
  }

  @NonNull
  public static ActivityAppCreationSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppCreationSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes the inflated layout; when attachToRoot is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAppCreationSuccessBinding>inflateInternal(inflater, R.layout.activity_app_creation_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppCreationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppCreationSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ActivityAppCreationSuccessBinding>inflateInternal(inflater, R.layout.activity_app_creation_success, null, false, component);
  }

  public static ActivityAppCreationSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppCreationSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id selects this layout's binding class.
    return (ActivityAppCreationSuccessBinding)bind(component, view, R.layout.activity_app_creation_success);
  }
}
