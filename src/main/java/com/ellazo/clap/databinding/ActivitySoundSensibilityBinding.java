/*
 * Binds the activity_sound_sensibility layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which finds seven child views by id, among them two CardViews, a
 * RecyclerView and a FrameLayout container. It stores them with the root in one immutable holder.
 * Each field is non-null once built, since bind throws on the first lookup that fails.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ActivitySoundSensibilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final CardView cvSensitivityTesting;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSensitivityTesting;

  /**
   * Private; bind is the only caller, after all seven lookups succeed.
   */
  private ActivitySoundSensibilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBack, @NonNull CardView cvSensitivityTesting, @NonNull ImageView icBack,
      @NonNull ImageView ivTick, @NonNull FrameLayout nativeAds, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSensitivityTesting) {
    this.rootView = rootView;
    this.cvBack = cvBack;
    this.cvSensitivityTesting = cvSensitivityTesting;
    this.icBack = icBack;
    this.ivTick = ivTick;
    this.nativeAds = nativeAds;
    this.recyclerView = recyclerView;
    this.tvSensitivityTesting = tvSensitivityTesting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundSensibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundSensibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root rather than parent,
    // which is the view bind must receive; parent still supplies layout params. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sound_sensibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundSensibilityBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out of this block with id still naming that view, so lookups after it
    // are skipped. A missing cvSensitivityTesting stops the search before icBack.
    missingId: {
      id = R.id.cvBack;
      CardView cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.cvSensitivityTesting;
      CardView cvSensitivityTesting = ViewBindings.findChildViewById(rootView, id);
      if (cvSensitivityTesting == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSensitivityTesting;
      TextView tvSensitivityTesting = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityTesting == null) {
        break missingId;
      }

      // Reached only when all seven views were found; cvBack and cvSensitivityTesting share a
      // type, so their order here decides which field gets which card.
      return new ActivitySoundSensibilityBinding((ConstraintLayout) rootView, cvBack,
          cvSensitivityTesting, icBack, ivTick, nativeAds, recyclerView, tvSensitivityTesting);
    }
    // Failure path only: turns the id kept from the break into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
