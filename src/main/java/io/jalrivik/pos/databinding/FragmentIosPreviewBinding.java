/*
 * Holds a loading layout and a preview image from R.layout.fragment_ios_preview, obtained by
 * inflating the layout or by binding an existing view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with this layout id, and a subclass supplies both views
 * through the protected constructor.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class FragmentIosPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ImageView previewImage;

  /**
   * Each view is stored once in a final field; the local field count goes on to ViewDataBinding.
   */
  protected FragmentIosPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout loadingView, ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.previewImage = previewImage;
  }

  @NonNull
  public static FragmentIosPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIosPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates by id, with the new view added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentIosPreviewBinding>inflateInternal(inflater, R.layout.fragment_ios_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIosPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIosPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attaching leave the returned root for the caller to add.
    return ViewDataBinding.<FragmentIosPreviewBinding>inflateInternal(inflater, R.layout.fragment_ios_preview, null, false, component);
  }

  public static FragmentIosPreviewBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIosPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id.
    return (FragmentIosPreviewBinding)bind(component, view, R.layout.fragment_ios_preview);
  }
}
