/*
 * Connects the splash screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_splash and passes its root to bind. bind looks up six child views by id and
 * stores them, with the root, in a new instance. Callers can instead call bind on a root they
 * inflated themselves. Either way they get a binding whose fields are all non-null, or an
 * exception if a required view is absent. The fields are final and set once in the private
 * constructor, so each binding stays tied to the one view tree it was built from.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;
import com.jalsanex.find.myphone.phonelocator.antitheft.utils.CustomSeekbarSplash;

import pl.droidsonroids.gif.GifImageView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cvLogo;

  @NonNull
  public final CustomSeekbarSplash loadFile;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView txtMessAdvertising;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cvLogo,
      @NonNull CustomSeekbarSplash loadFile, @NonNull GifImageView loading,
      @NonNull TextView tvAppName, @NonNull TextView tvLoading,
      @NonNull TextView txtMessAdvertising) {
    this.rootView = rootView;
    this.cvLogo = cvLogo;
    this.loadFile = loadFile;
    this.loading = loading;
    this.tvAppName = tvAppName;
    this.tvLoading = tvLoading;
    this.txtMessAdvertising = txtMessAdvertising;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is added to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflation always passes false, so the parent only supplies layout params; attaching is done
    // by hand next. That needs a non-null parent whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Ids are checked in field order. If both loading and tvLoading were missing, only loading
    // would be reported.
    missingId: {
      id = R.id.cvLogo;
      ImageView cvLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvLogo == null) {
        break missingId;
      }

      id = R.id.loadFile;
      CustomSeekbarSplash loadFile = ViewBindings.findChildViewById(rootView, id);
      if (loadFile == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.txtMessAdvertising;
      TextView txtMessAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (txtMessAdvertising == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, cvLogo, loadFile, loading,
          tvAppName, tvLoading, txtMessAdvertising);
    }
    // getResourceName turns the integer id into a readable package:id/entry name, such as one
    // ending in id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
