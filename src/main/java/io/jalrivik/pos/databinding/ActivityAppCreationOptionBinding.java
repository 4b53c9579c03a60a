/*
 * The data-binding class for activity_app_creation_option. It exposes four LinearLayout fields:
 * the back button and the three creation choices. The fields are final and filled once by the
 * constructor from views that a concrete subclass resolves. The static inflate and bind methods
 * funnel into inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is given.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class ActivityAppCreationOptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appCreationOptionBackBtn;

  @NonNull
  public final LinearLayout createByJalrivikOption;

  @NonNull
  public final LinearLayout createOnAppOption;

  @NonNull
  public final LinearLayout viaAgentOption;

  /**
   * Stores each view once in a final field, so pointing the binding at different views requires a
   * new binding instance.
   */
  protected ActivityAppCreationOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout appCreationOptionBackBtn, LinearLayout createByJalrivikOption, LinearLayout createOnAppOption, LinearLayout viaAgentOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCreationOptionBackBtn = appCreationOptionBackBtn;
    this.createByJalrivikOption = createByJalrivikOption;
    this.createOnAppOption = createOnAppOption;
    this.viaAgentOption = viaAgentOption;
  }

  @NonNull
  public static ActivityAppCreationOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; when false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppCreationOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component chooses the DataBindingComponent used for binding adapters and may be null.
    return ViewDataBinding.<ActivityAppCreationOptionBinding>inflateInternal(inflater, R.layout.activity_app_creation_option, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppCreationOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppCreationOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ActivityAppCreationOptionBinding>inflateInternal(inflater, R.layout.activity_app_creation_option, null, false, component);
  }

  public static ActivityAppCreationOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppCreationOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id selects this layout's binding class.
    return (ActivityAppCreationOptionBinding)bind(component, view, R.layout.activity_app_creation_option);
  }
}
