/*
 * Holds direct references to the views of the activity_all_list_my_music layout, so callers reach
 * them as fields instead of searching by id. Creation goes from inflate to bind: inflate builds
 * the view tree, then bind looks up each required child by id in a fixed order. It wraps the
 * "sample" child in its own ItemChooseAllMyMusicBinding and passes everything to the private
 * constructor. If any child is absent, bind throws a NullPointerException naming that id's
 * resource, so a finished instance has every field set.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ActivityAllListMyMusicBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnUploadNow;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FrameLayout frLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout loSample;

  @NonNull
  public final ConstraintLayout loSearch;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final ConstraintLayout rlHeader;

  @NonNull
  public final RecyclerView rvMySong;

  /**
   * A nested binding rather than a View, because bind runs ItemChooseAllMyMusicBinding.bind on the
   * sample child.
   */
  @NonNull
  public final ItemChooseAllMyMusicBinding sample;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ActivityAllListMyMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnUploadNow, @NonNull EditText edtSearch, @NonNull FrameLayout frLoading,
      @NonNull ImageView ivBack, @NonNull ImageView ivSearch, @NonNull ConstraintLayout loSample,
      @NonNull ConstraintLayout loSearch, @NonNull FrameLayout nativeAds,
      @NonNull ConstraintLayout rlHeader, @NonNull RecyclerView rvMySong,
      @NonNull ItemChooseAllMyMusicBinding sample) {
    this.rootView = rootView;
    this.btnUploadNow = btnUploadNow;
    this.edtSearch = edtSearch;
    this.frLoading = frLoading;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.loSample = loSample;
    this.loSearch = loSearch;
    this.nativeAds = nativeAds;
    this.rlHeader = rlHeader;
    this.rvMySong = rvMySong;
    this.sample = sample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllListMyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllListMyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params and addView attaches the root just after. When attachToParent is true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_all_list_my_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllListMyMusicBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order; with both edtSearch and rvMySong missing, the error names
    // edtSearch, the first one checked.
    missingId: {
      id = R.id.btnUploadNow;
      CardView btnUploadNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadNow == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.frLoading;
      FrameLayout frLoading = ViewBindings.findChildViewById(rootView, id);
      if (frLoading == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.loSample;
      ConstraintLayout loSample = ViewBindings.findChildViewById(rootView, id);
      if (loSample == null) {
        break missingId;
      }

      id = R.id.loSearch;
      ConstraintLayout loSearch = ViewBindings.findChildViewById(rootView, id);
      if (loSearch == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.rl_header;
      ConstraintLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rvMySong;
      RecyclerView rvMySong = ViewBindings.findChildViewById(rootView, id);
      if (rvMySong == null) {
        break missingId;
      }

      id = R.id.sample;
      View sample = ViewBindings.findChildViewById(rootView, id);
      if (sample == null) {
        break missingId;
      }
      // Runs only once the sample view has been found, and receives that view as its root.
      ItemChooseAllMyMusicBinding binding_sample = ItemChooseAllMyMusicBinding.bind(sample);

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityAllListMyMusicBinding((ConstraintLayout) rootView, btnUploadNow, edtSearch,
          frLoading, ivBack, ivSearch, loSample, loSearch, nativeAds, rlHeader, rvMySong,
          binding_sample);
    }
    // getResourceName turns the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
