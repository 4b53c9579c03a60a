/*
 * Exposes the single header TextView of R.layout.fragment_ios_preview_header, obtained either by
 * inflating the layout or by binding a view already inflated from it. Overloads without a
 * component add DataBindingUtil.getDefaultComponent() and forward to deprecated overloads, which
 * call ViewDataBinding.inflateInternal or bind with this layout id.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class FragmentIosPreviewHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  /**
   * headerText is set once from the subclass argument; the local field count is passed on to
   * ViewDataBinding.
   */
  protected FragmentIosPreviewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  @NonNull
  public static FragmentIosPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIosPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root only becomes the parent when attachToRoot is true.
    return ViewDataBinding.<FragmentIosPreviewHeaderBinding>inflateInternal(inflater, R.layout.fragment_ios_preview_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIosPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIosPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root because the parent is null and attaching is off.
    return ViewDataBinding.<FragmentIosPreviewHeaderBinding>inflateInternal(inflater, R.layout.fragment_ios_preview_header, null, false, component);
  }

  public static FragmentIosPreviewHeaderBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIosPreviewHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this class.
    return (FragmentIosPreviewHeaderBinding)bind(component, view, R.layout.fragment_ios_preview_header);
  }
}
