/*
 * Exposes the three views of the category_header_item layout: a CheckedTextView named background,
 * a header TextView and a chevron ImageView. inflate creates a new tree from
 * R.layout.category_header_item, while bind wraps a tree that already exists. Both fall back to
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jalrivik.pos.R;

public abstract class CategoryHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView background;

  @NonNull
  public final TextView categoryHeader;

  @NonNull
  public final ImageView chevronImage;

  /**
   * Receives the three views already found by the subclass. Being final, they cannot be swapped
   * after construction.
   */
  protected CategoryHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckedTextView background, TextView categoryHeader, ImageView chevronImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.categoryHeader = categoryHeader;
    this.chevronImage = chevronImage;
  }

  /**
   * With attachToRoot false and a non-null root, root only supplies layout parameters and the
   * caller adds the view later.
   */
  @NonNull
  public static CategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryHeaderItemBinding>inflateInternal(inflater, R.layout.category_header_item, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the returned binding's root is detached until the caller places it.
   */
  @NonNull
  public static CategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CategoryHeaderItemBinding>inflateInternal(inflater, R.layout.category_header_item, null, false, component);
  }

  /**
   * The view passed in must have been inflated from category_header_item.
   */
  public static CategoryHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryHeaderItemBinding)bind(component, view, R.layout.category_header_item);
  }
}
