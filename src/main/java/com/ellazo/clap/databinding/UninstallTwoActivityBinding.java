package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellazo.clap.R;

public abstract class UninstallTwoActivityBinding extends ViewDataBinding {
  @NonNull
  public final CardView cv1;

  @NonNull
  public final CardView cv2;

  @NonNull
  public final CardView cv3;

  @NonNull
  public final CardView cv4;

  @NonNull
  public final CardView cv5;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUninstall;

  protected UninstallTwoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cv1, CardView cv2, CardView cv3, CardView cv4, CardView cv5, ImageView ivBack,
      TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tvCancel,
      TextView tvUninstall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.cv3 = cv3;
    this.cv4 = cv4;
    this.cv5 = cv5;
    this.ivBack = ivBack;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvCancel = tvCancel;
    this.tvUninstall = tvUninstall;
  }

  @NonNull
  public static UninstallTwoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UninstallTwoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UninstallTwoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (UninstallTwoActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uninstall_two_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UninstallTwoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (UninstallTwoActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.uninstall_two_activity, null, false, component);
  }

  public static UninstallTwoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UninstallTwoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (UninstallTwoActivityBinding) ViewDataBinding.bind(component, view, R.layout.uninstall_two_activity);
  }
}
