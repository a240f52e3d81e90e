/*
 * Binds the activity_flash_light layout to typed fields. inflate builds the tree and hands its
 * root to bind, which looks up nine child views by id and stores them with the root in one
 * immutable holder. Those views include two SeekBars and their value labels. Each field is
 * non-null once constructed, because bind throws instead of returning if any lookup fails.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ActivityFlashLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final SeekBar sbLightOff;

  @NonNull
  public final SeekBar sbLightOn;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvValueOff;

  @NonNull
  public final TextView tvValueOn;

  /**
   * Private, so instances come only from bind after all nine views were found.
   */
  private ActivityFlashLightBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBack,
      @NonNull ImageView icBack, @NonNull ImageView ivTick, @NonNull FrameLayout nativeAds,
      @NonNull SeekBar sbLightOff, @NonNull SeekBar sbLightOn, @NonNull TextView tvTest,
      @NonNull TextView tvValueOff, @NonNull TextView tvValueOn) {
    this.rootView = rootView;
    this.cvBack = cvBack;
    this.icBack = icBack;
    this.ivTick = ivTick;
    this.nativeAds = nativeAds;
    this.sbLightOff = sbLightOff;
    this.sbLightOn = sbLightOn;
    this.tvTest = tvTest;
    this.tvValueOff = tvValueOff;
    this.tvValueOn = tvValueOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, and bind must
    // receive that root; parent still supplies layout params. Passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_flash_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashLightBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nine nested ifs. The first null breaks out with id still set to
    // that view, so later lookups are skipped and only one id is reported.
    missingId: {
      id = R.id.cvBack;
      CardView cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.sbLightOff;
      SeekBar sbLightOff = ViewBindings.findChildViewById(rootView, id);
      if (sbLightOff == null) {
        break missingId;
      }

      id = R.id.sbLightOn;
      SeekBar sbLightOn = ViewBindings.findChildViewById(rootView, id);
      if (sbLightOn == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tvValueOff;
      TextView tvValueOff = ViewBindings.findChildViewById(rootView, id);
      if (tvValueOff == null) {
        break missingId;
      }

      id = R.id.tvValueOn;
      TextView tvValueOn = ViewBindings.findChildViewById(rootView, id);
      if (tvValueOn == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. Several parameters share a type, such
      // as sbLightOff and sbLightOn or tvValueOff and tvValueOn, so a swapped argument here would
      // still compile but bind the wrong view.
      return new ActivityFlashLightBinding((ConstraintLayout) rootView, cvBack, icBack, ivTick,
          nativeAds, sbLightOff, sbLightOn, tvTest, tvValueOff, tvValueOn);
    }
    // Runs only after a break, resolving the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
