/*
 * Wraps the views of the dialog_rate layout in typed final fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * seven child views by id, throws a NullPointerException naming the first one that is absent, and
 * otherwise returns an instance whose getRoot is the layout's ConstraintLayout. The instance only
 * holds references; it never observes or updates the views.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRate;

  @NonNull
  public final ImageView imgRate;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final AppCompatRatingBar rtb;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotnow;

  @NonNull
  public final TextView tvTitle;

  private DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRate,
      @NonNull ImageView imgRate, @NonNull LinearLayout llRate, @NonNull AppCompatRatingBar rtb,
      @NonNull TextView tvContent, @NonNull TextView tvNotnow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.imgRate = imgRate;
    this.llRate = llRate;
    this.rtb = rtb;
    this.tvContent = tvContent;
    this.tvNotnow = tvNotnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps it from
    // attaching. Attaching is done separately below, so the view is added exactly once.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_rate;
      TextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.img_rate;
      ImageView imgRate = ViewBindings.findChildViewById(rootView, id);
      if (imgRate == null) {
        break missingId;
      }

      id = R.id.llRate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.rtb;
      AppCompatRatingBar rtb = ViewBindings.findChildViewById(rootView, id);
      if (rtb == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_notnow;
      TextView tvNotnow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotnow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all seven lookups have succeeded.
      return new DialogRateBinding((ConstraintLayout) rootView, btnRate, imgRate, llRate, rtb,
          tvContent, tvNotnow, tvTitle);
    }
    // This line is reached only through a break, so id holds the first lookup that returned null.
    // For example, if btn_rate is present but img_rate is not, the message names img_rate and the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
