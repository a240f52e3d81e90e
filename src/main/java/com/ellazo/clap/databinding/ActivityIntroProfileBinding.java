/*
 * Binds the seven required child views of the activity_intro_profile layout to typed final fields,
 * with a ConstraintLayout root that is reached through getRoot(). inflate builds the tree without
 * attaching it, attaches it when asked, and then calls bind. bind can also take a tree that
 * already exists. bind looks up each child in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. A returned binding therefore never holds a null field.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ellazo.clap.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityIntroProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final ConstraintLayout ctrControl;

  @NonNull
  public final CardView cvNext;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final ViewPager2 profileViewpager;

  @NonNull
  public final TextView tvDescription;

  /**
   * Private, so the only way to get an instance is bind, which checks each view before calling
   * here.
   */
  private ActivityIntroProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull ConstraintLayout ctrControl,
      @NonNull CardView cvNext, @NonNull DotsIndicator indicator, @NonNull FrameLayout nativeAds,
      @NonNull ViewPager2 profileViewpager, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ctrControl = ctrControl;
    this.cvNext = cvNext;
    this.indicator = indicator;
    this.nativeAds = nativeAds;
    this.profileViewpager = profileViewpager;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView call below does the attaching, so bind always
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.activity_intro_profile, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroProfileBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the error path knows which view was missing.
    int id;
    // A failed lookup breaks out of this block. Reaching the return means all seven views were
    // found.
    missingId: {
      id = R.id.btnNext;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The layout ID is ctr_control while the field is ctrControl. Renaming the ID in the layout
      // changes this lookup and its R.id constant.
      id = R.id.ctr_control;
      ConstraintLayout ctrControl = ViewBindings.findChildViewById(rootView, id);
      if (ctrControl == null) {
        break missingId;
      }

      id = R.id.cvNext;
      CardView cvNext = ViewBindings.findChildViewById(rootView, id);
      if (cvNext == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The view with this ID must be a DotsIndicator. A view of another class fails the cast with
      // ClassCastException instead of taking the break.
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.profileViewpager;
      ViewPager2 profileViewpager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewpager == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a ConstraintLayout.
      return new ActivityIntroProfileBinding((ConstraintLayout) rootView, btnNext, ctrControl,
          cvNext, indicator, nativeAds, profileViewpager, tvDescription);
    }
    // Turns the numeric id into its full resource name, for example the entry for profileViewpager
    // if that view is absent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
