/*
 * Declares the data-binding holder for activity_language_apply, with seven typed view fields
 * filled in by the subclass that the library creates. Each factory method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, keyed by
 * R.layout.activity_language_apply. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this class, so whatever the
 * library builds for this layout must extend it.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ellazo.clap.R;

public abstract class ActivityLanguageApplyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imLangLogo;

  @NonNull
  public final ConstraintLayout loBack;

  @NonNull
  public final CardView loItem;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView tvTitleStart;

  @NonNull
  public final TextView txtLanguageTitle;

  @NonNull
  public final TextView txtLoading;

  /**
   * Protected, so only subclasses call it. The views arrive already found, and _localFieldCount
   * goes to the superclass to size its tracking of observable fields.
   */
  protected ActivityLanguageApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imLangLogo, ConstraintLayout loBack, CardView loItem,
      LottieAnimationView loading, TextView tvTitleStart, TextView txtLanguageTitle,
      TextView txtLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imLangLogo = imLangLogo;
    this.loBack = loBack;
    this.loItem = loItem;
    this.loading = loading;
    this.tvTitleStart = tvTitleStart;
    this.txtLanguageTitle = txtLanguageTitle;
    this.txtLoading = txtLoading;
  }

  @NonNull
  public static ActivityLanguageApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view gets the default component and is
    // neither given a parent nor attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLanguageApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies LayoutParams and, when attachToRoot is true, also receives the inflated view;
    // the default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // ID. The cast assumes that binding extends this class.
    return (ActivityLanguageApplyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_language_apply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLanguageApplyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_language_apply, null, false, component);
  }

  public static ActivityLanguageApplyBinding bind(@NonNull View view) {
    // Binds a view tree that already exists rather than inflating a new one, with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects which binding class the library creates for the view that is passed
    // in.
    return (ActivityLanguageApplyBinding) ViewDataBinding.bind(component, view, R.layout.activity_language_apply);
  }
}
