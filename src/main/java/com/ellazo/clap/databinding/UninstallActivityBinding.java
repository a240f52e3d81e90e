package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellazo.clap.R;

public abstract class UninstallActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final TextView tvExplore;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView tvStillWant;

  @NonNull
  public final TextView tvUninstall;

  protected UninstallActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, FrameLayout nativeAds, TextView tvExplore, TextView tvRestart,
      TextView tvStillWant, TextView tvUninstall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.nativeAds = nativeAds;
    this.tvExplore = tvExplore;
    this.tvRestart = tvRestart;
    this.tvStillWant = tvStillWant;
    this.tvUninstall = tvUninstall;
  }

  @NonNull
  public static UninstallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UninstallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UninstallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (UninstallActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uninstall_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UninstallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (UninstallActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uninstall_activity, null, false, component);
  }

  public static UninstallActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UninstallActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (UninstallActivityBinding) ViewDataBinding.bind(component, view, R.layout.uninstall_activity);
  }
}
