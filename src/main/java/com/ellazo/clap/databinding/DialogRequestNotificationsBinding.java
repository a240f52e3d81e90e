/*
 * Declares the typed view fields for the dialog_request_notifications layout on the data-binding
 * base class, plus the static entry points that create it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the result is
 * cast to this type. The concrete object supplies the five view references through the protected
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellazo.clap.R;

public abstract class DialogRequestNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final LinearLayout loButton;

  @NonNull
  public final TextView tvContent;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding;
   * the subclass in this package passes 0.
   */
  protected DialogRequestNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnContinue, ImageView ivExit,
      LinearLayout loButton, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.ivExit = ivExit;
    this.loButton = loButton;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogRequestNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequestNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRequestNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the layout id resolves to a binding of another type.
    return (DialogRequestNotificationsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_request_notifications, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogRequestNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with no parent and no attaching, so the caller must
    // add the root view itself.
    return (DialogRequestNotificationsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_request_notifications, null, false, component);
  }

  public static DialogRequestNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRequestNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogRequestNotificationsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_request_notifications);
  }
}
