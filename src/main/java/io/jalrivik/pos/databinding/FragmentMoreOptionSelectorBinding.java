/*
 * Wraps the more-option selector layout, whose one identified view is a RecyclerView. It returns a
 * typed binding either by inflating the layout or by attaching to a view already inflated from it.
 * The factories without a component argument pick up the default binding component and forward to
 * the deprecated overloads, which call ViewDataBinding with this layout id.
 */
package io.jalrivik.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

public abstract class FragmentMoreOptionSelectorBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and final, so it always refers to the list in this inflated tree;
   * a different list needs a new binding.
   */
  @NonNull
  public final RecyclerView moreOptionButtonRecyclerView;

  protected FragmentMoreOptionSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView moreOptionButtonRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreOptionButtonRecyclerView = moreOptionButtonRecyclerView;
  }

  @NonNull
  public static FragmentMoreOptionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the selector layout. The attachToRoot flag decides whether the result is added to
    // root or only takes layout params from it.
    return ViewDataBinding.<FragmentMoreOptionSelectorBinding>inflateInternal(inflater, R.layout.fragment_more_option_selector, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreOptionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreOptionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false inflates without a parent, so the root gets no parent layout params
    // until the caller adds it.
    return ViewDataBinding.<FragmentMoreOptionSelectorBinding>inflateInternal(inflater, R.layout.fragment_more_option_selector, null, false, component);
  }

  public static FragmentMoreOptionSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreOptionSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this same layout; the result is cast to this type by that layout id.
    return (FragmentMoreOptionSelectorBinding)bind(component, view, R.layout.fragment_more_option_selector);
  }
}
