/*
 * Declares typed fields for the fragment_image_how_to_use layout's image view and two TextViews on
 * the data-binding base class. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the result is
 * cast to this type. The object created there fills the fields through the protected constructor.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellazo.clap.R;

public abstract class FragmentImageHowToUseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIntroduce;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  /**
   * _localFieldCount tells the base class how many observable fields this binding watches.
   */
  protected FragmentImageHowToUseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIntroduce, TextView tvCount,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIntroduce = ivIntroduce;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static FragmentImageHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImageHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets the inflater size the view from root's layout
    // params without adding it to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the layout id maps to another binding type.
    return (FragmentImageHowToUseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_how_to_use, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentImageHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentImageHowToUseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_how_to_use, null, false, component);
  }

  public static FragmentImageHowToUseBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageHowToUseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentImageHowToUseBinding) ViewDataBinding.bind(component, view, R.layout.fragment_image_how_to_use);
  }
}
