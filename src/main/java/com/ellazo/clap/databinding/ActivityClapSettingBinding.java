/*
 * Holds direct references to the views of the activity_clap_setting layout: fourteen child views
 * plus the ConstraintLayout root. inflate builds the view tree and hands it to bind, which looks
 * up each child by id in the declared order and calls the private constructor once all are found.
 * The first child that can't be found stops the binding with a NullPointerException that names its
 * resource, so a constructed instance never holds a null field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ActivityClapSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final CardView cvClapTesting;

  @NonNull
  public final ConstraintLayout cvSoundSensitivity;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivClap;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final ConstraintLayout loBack;

  @NonNull
  public final ConstraintLayout loContent;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClapSetting;

  @NonNull
  public final TextView tvClapTesting;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Private, so bind is the only way to build one; this keeps every field non-null.
   */
  private ActivityClapSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBack,
      @NonNull CardView cvClapTesting, @NonNull ConstraintLayout cvSoundSensitivity,
      @NonNull ImageView icBack, @NonNull ImageView ivClap, @NonNull AppCompatImageView ivTick,
      @NonNull ConstraintLayout loBack, @NonNull ConstraintLayout loContent,
      @NonNull FrameLayout nativeAds, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvClapSetting, @NonNull TextView tvClapTesting, @NonNull TextView tvContent,
      @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.cvBack = cvBack;
    this.cvClapTesting = cvClapTesting;
    this.cvSoundSensitivity = cvSoundSensitivity;
    this.icBack = icBack;
    this.ivClap = ivClap;
    this.ivTick = ivTick;
    this.loBack = loBack;
    this.loContent = loContent;
    this.nativeAds = nativeAds;
    this.recyclerView = recyclerView;
    this.tvClapSetting = tvClapSetting;
    this.tvClapTesting = tvClapTesting;
    this.tvContent = tvContent;
    this.tvSensitivity = tvSensitivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attaching, so the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; addView attaches the root afterwards
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clap_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityClapSettingBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before searching, so at the break id holds exactly the child that
    // failed; for example, if only ivTick is missing, the message names the resource of
    // R.id.ivTick.
    missingId: {
      id = R.id.cvBack;
      CardView cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.cvClapTesting;
      CardView cvClapTesting = ViewBindings.findChildViewById(rootView, id);
      if (cvClapTesting == null) {
        break missingId;
      }

      id = R.id.cvSoundSensitivity;
      ConstraintLayout cvSoundSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (cvSoundSensitivity == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ivClap;
      ImageView ivClap = ViewBindings.findChildViewById(rootView, id);
      if (ivClap == null) {
        break missingId;
      }

      id = R.id.ivTick;
      // The generic lookup result is assigned to the variable's declared type, here
      // AppCompatImageView, so a view of another class under this id fails with ClassCastException
      // instead of the missing-view error.
      AppCompatImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.loBack;
      ConstraintLayout loBack = ViewBindings.findChildViewById(rootView, id);
      if (loBack == null) {
        break missingId;
      }

      id = R.id.loContent;
      ConstraintLayout loContent = ViewBindings.findChildViewById(rootView, id);
      if (loContent == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvClapSetting;
      TextView tvClapSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvClapSetting == null) {
        break missingId;
      }

      id = R.id.tvClapTesting;
      TextView tvClapTesting = ViewBindings.findChildViewById(rootView, id);
      if (tvClapTesting == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other class
      // throws ClassCastException here.
      return new ActivityClapSettingBinding((ConstraintLayout) rootView, cvBack, cvClapTesting,
          cvSoundSensitivity, icBack, ivClap, ivTick, loBack, loContent, nativeAds, recyclerView,
          tvClapSetting, tvClapTesting, tvContent, tvSensitivity);
    }
    // Reached only through a break; resolves the failing int id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
