/*
 * Declares the data-binding holder for activity_intro, with ten typed view fields that a concrete
 * subclass fills in. Every factory method ends in either ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, keyed by R.layout.activity_intro. The overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(). Each result is cast to this type, so the object the
 * library builds for this layout must extend it.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.ellazo.clap.R;

public abstract class ActivityIntroBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cvNext;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ConstraintLayout loLoading;

  @NonNull
  public final ConstraintLayout loText;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Protected, so only subclasses construct it. _localFieldCount tells the superclass how many
   * observable local fields to track, and the views arrive already located by the subclass.
   */
  protected ActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, CardView cvNext, ImageView indicator,
      ConstraintLayout loLoading, ConstraintLayout loText, LottieAnimationView loading,
      FrameLayout nativeAds, AppCompatTextView tvAction, TextView tvTitle, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.cvNext = cvNext;
    this.indicator = indicator;
    this.loLoading = loLoading;
    this.loText = loText;
    this.loading = loading;
    this.nativeAds = nativeAds;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view gets the default component, has no
    // parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload above, except that root supplies LayoutParams and, when attachToRoot is
    // true, also receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding object the library maps to this
    // layout ID. The cast relies on that object extending this class.
    return (ActivityIntroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_intro, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityIntroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_intro, null, false, component);
  }

  public static ActivityIntroBinding bind(@NonNull View view) {
    // Binds a view tree that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to create for the given view.
    return (ActivityIntroBinding) ViewDataBinding.bind(component, view, R.layout.activity_intro);
  }
}
