/*
 * Declares the typed view fields for the dialog_select_step_activate layout on the data-binding
 * base class: a card, three images, a ConstraintLayout, six LinearLayouts and seven TextViews. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and cast the result to this type. The concrete object
 * fills the eighteen fields through the protected constructor. Overloads without a component fall
 * back to DataBindingUtil.getDefaultComponent(), so a caller normally needs only a LayoutInflater
 * or an existing view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellazo.clap.R;

public abstract class DialogSelectStepActivateBinding extends ViewDataBinding {
  @NonNull
  public final CardView centerCard;

  @NonNull
  public final ImageView ivBear;

  @NonNull
  public final ImageView ivSunshine;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ConstraintLayout loStep;

  @NonNull
  public final LinearLayout loStepCamera;

  @NonNull
  public final LinearLayout loStepCameraPermission;

  @NonNull
  public final LinearLayout loStepCameraRecord;

  @NonNull
  public final LinearLayout loStepPhoneCall;

  @NonNull
  public final LinearLayout loStepRecord;

  @NonNull
  public final LinearLayout loStepStoragePermission;

  @NonNull
  public final TextView tvKeyBoard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStepAnswer;

  @NonNull
  public final TextView tvStepAnswerCamera;

  @NonNull
  public final TextView tvStepAnswerStorage;

  @NonNull
  public final TextView tvStepRecord;

  @NonNull
  public final TextView tvYouCan;

  /**
   * Each view argument is stored unchanged in the field of the same name. _localFieldCount is the
   * number of observable fields the base class watches; the subclass in this package passes 0.
   */
  protected DialogSelectStepActivateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView centerCard, ImageView ivBear, ImageView ivSunshine,
      ImageView ivSwitch, ConstraintLayout loStep, LinearLayout loStepCamera,
      LinearLayout loStepCameraPermission, LinearLayout loStepCameraRecord,
      LinearLayout loStepPhoneCall, LinearLayout loStepRecord, LinearLayout loStepStoragePermission,
      TextView tvKeyBoard, TextView tvName, TextView tvStepAnswer, TextView tvStepAnswerCamera,
      TextView tvStepAnswerStorage, TextView tvStepRecord, TextView tvYouCan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerCard = centerCard;
    this.ivBear = ivBear;
    this.ivSunshine = ivSunshine;
    this.ivSwitch = ivSwitch;
    this.loStep = loStep;
    this.loStepCamera = loStepCamera;
    this.loStepCameraPermission = loStepCameraPermission;
    this.loStepCameraRecord = loStepCameraRecord;
    this.loStepPhoneCall = loStepPhoneCall;
    this.loStepRecord = loStepRecord;
    this.loStepStoragePermission = loStepStoragePermission;
    this.tvKeyBoard = tvKeyBoard;
    this.tvName = tvName;
    this.tvStepAnswer = tvStepAnswer;
    this.tvStepAnswerCamera = tvStepAnswerCamera;
    this.tvStepAnswerStorage = tvStepAnswerStorage;
    this.tvStepRecord = tvStepRecord;
    this.tvYouCan = tvYouCan;
  }

  @NonNull
  public static DialogSelectStepActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectStepActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets the inflater take layout params from root
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectStepActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the layout id maps to a binding of another type.
    return (DialogSelectStepActivateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_step_activate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSelectStepActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogSelectStepActivateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_step_activate, null, false, component);
  }

  public static DialogSelectStepActivateBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectStepActivateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the base class can pick the binding class that matches it.
    return (DialogSelectStepActivateBinding) ViewDataBinding.bind(component, view, R.layout.dialog_select_step_activate);
  }
}
