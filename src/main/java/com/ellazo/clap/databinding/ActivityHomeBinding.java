/*
 * Holds typed references to the views of the activity_home layout that carry the ids looked up
 * below, so callers reach them through final fields instead of repeated lookups. An instance is
 * built in one of two ways: inflate builds the tree from R.layout.activity_home and passes its
 * root to bind, or a caller calls bind directly on a tree it has already inflated. bind looks up
 * each id beneath the root in a fixed order. It then either builds the object from all the views
 * it found or throws, naming the first id that was not found. Once the object is built its fields
 * never change, and the root view is kept private and returned by getRoot.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

/**
 * Instances come only from bind, since the constructor is private, so each binding holds a
 * non-null view in every field.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind fills it by casting the given root to
   * ConstraintLayout, so the layout's root must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CardView cvSetting;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerGuide;

  @NonNull
  public final ImageView icClap;

  @NonNull
  public final ImageView icWhistle;

  /**
   * Typed as a plain View, so a caller that needs a more specific type must cast it itself.
   */
  @NonNull
  public final View include;

  @NonNull
  public final ImageView ivAddLink;

  @NonNull
  public final ImageView ivAnimal;

  @NonNull
  public final ImageView ivBackgroundClap;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final ImageView ivHowToUse;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconSensibility;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final View lineClap;

  @NonNull
  public final View lineVolumn;

  @NonNull
  public final LinearLayout loBanner;

  @NonNull
  public final ConstraintLayout loClap;

  @NonNull
  public final ConstraintLayout loDivider;

  @NonNull
  public final ConstraintLayout loVolume;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final ConstraintLayout rootFlashLight;

  @NonNull
  public final ConstraintLayout rootHowToUse;

  @NonNull
  public final ConstraintLayout rootSound;

  @NonNull
  public final ConstraintLayout rootSoundSensibility;

  @NonNull
  public final TextView tvClap;

  @NonNull
  public final TextView tvContentHTU;

  @NonNull
  public final TextView tvContentSensi;

  @NonNull
  public final TextView tvContentSound;

  @NonNull
  public final TextView tvFlashContent;

  @NonNull
  public final TextView tvFlashLight;

  @NonNull
  public final TextView tvHowToUse;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvIconSensibility;

  @NonNull
  public final TextView tvTapToActive;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhistle;

  /**
   * Takes its arguments in the same order as the fields are declared and stores each one
   * unchanged; bind calls it only after every lookup has returned a view.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull CardView cvSetting, @NonNull View divider,
      @NonNull View dividerGuide, @NonNull ImageView icClap, @NonNull ImageView icWhistle,
      @NonNull View include, @NonNull ImageView ivAddLink, @NonNull ImageView ivAnimal,
      @NonNull ImageView ivBackgroundClap, @NonNull ImageView ivFlashLight,
      @NonNull ImageView ivHowToUse, @NonNull ImageView ivIcon, @NonNull ImageView ivIconSensibility,
      @NonNull ImageView ivSetting, @NonNull View lineClap, @NonNull View lineVolumn,
      @NonNull LinearLayout loBanner, @NonNull ConstraintLayout loClap,
      @NonNull ConstraintLayout loDivider, @NonNull ConstraintLayout loVolume,
      @NonNull FrameLayout nativeAds, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlBanner, @NonNull ConstraintLayout rootFlashLight,
      @NonNull ConstraintLayout rootHowToUse, @NonNull ConstraintLayout rootSound,
      @NonNull ConstraintLayout rootSoundSensibility, @NonNull TextView tvClap,
      @NonNull TextView tvContentHTU, @NonNull TextView tvContentSensi,
      @NonNull TextView tvContentSound, @NonNull TextView tvFlashContent,
      @NonNull TextView tvFlashLight, @NonNull TextView tvHowToUse, @NonNull TextView tvIcon,
      @NonNull TextView tvIconSensibility, @NonNull TextView tvTapToActive,
      @NonNull TextView tvTitle, @NonNull TextView tvWhistle) {
    // These are plain assignments with no checks, because bind has already guaranteed that each
    // value is non-null.
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.cvSetting = cvSetting;
    this.divider = divider;
    this.dividerGuide = dividerGuide;
    this.icClap = icClap;
    this.icWhistle = icWhistle;
    this.include = include;
    this.ivAddLink = ivAddLink;
    this.ivAnimal = ivAnimal;
    this.ivBackgroundClap = ivBackgroundClap;
    this.ivFlashLight = ivFlashLight;
    this.ivHowToUse = ivHowToUse;
    this.ivIcon = ivIcon;
    this.ivIconSensibility = ivIconSensibility;
    this.ivSetting = ivSetting;
    this.lineClap = lineClap;
    this.lineVolumn = lineVolumn;
    this.loBanner = loBanner;
    this.loClap = loClap;
    this.loDivider = loDivider;
    this.loVolume = loVolume;
    this.nativeAds = nativeAds;
    this.nestedScrollView = nestedScrollView;
    this.rlBanner = rlBanner;
    this.rootFlashLight = rootFlashLight;
    this.rootHowToUse = rootHowToUse;
    this.rootSound = rootSound;
    this.rootSoundSensibility = rootSoundSensibility;
    this.tvClap = tvClap;
    this.tvContentHTU = tvContentHTU;
    this.tvContentSensi = tvContentSensi;
    this.tvContentSound = tvContentSound;
    this.tvFlashContent = tvFlashContent;
    this.tvFlashLight = tvFlashLight;
    this.tvHowToUse = tvHowToUse;
    this.tvIcon = tvIcon;
    this.tvIconSensibility = tvIconSensibility;
    this.tvTapToActive = tvTapToActive;
    this.tvTitle = tvTitle;
    this.tvWhistle = tvWhistle;
  }

  /**
   * Returns the same view that was passed to bind, whether inflate created it or the caller
   * supplied it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must place getRoot() in the view hierarchy itself.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in
   * parent.addView.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params suited
    // to parent while leaving the attach to the next step; a null parent gives no such params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the NullPointerException thrown by bind; by then the root has
    // already been added to parent if attachToParent was true.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because the constructor call casts it; a root of another
   * type throws ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id, which is reported below.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, so the
    // throw runs only when a lookup returns null, and id then holds the id that failed.
    missingId: {
      // id is set before each lookup so that, at any break, it already names the view that was not
      // found.
      id = R.id.clHeader;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. The result type is inferred from the local variable, so a view with
      // this id but of another class fails with ClassCastException on assignment rather than
      // coming back null.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cvSetting;
      CardView cvSetting = ViewBindings.findChildViewById(rootView, id);
      if (cvSetting == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerGuide;
      View dividerGuide = ViewBindings.findChildViewById(rootView, id);
      if (dividerGuide == null) {
        break missingId;
      }

      id = R.id.icClap;
      ImageView icClap = ViewBindings.findChildViewById(rootView, id);
      if (icClap == null) {
        break missingId;
      }

      id = R.id.icWhistle;
      ImageView icWhistle = ViewBindings.findChildViewById(rootView, id);
      if (icWhistle == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.ivAddLink;
      ImageView ivAddLink = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLink == null) {
        break missingId;
      }

      id = R.id.ivAnimal;
      ImageView ivAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimal == null) {
        break missingId;
      }

      id = R.id.ivBackgroundClap;
      ImageView ivBackgroundClap = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundClap == null) {
        break missingId;
      }

      id = R.id.ivFlashLight;
      ImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.ivHowToUse;
      ImageView ivHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (ivHowToUse == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconSensibility;
      ImageView ivIconSensibility = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSensibility == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lineClap;
      View lineClap = ViewBindings.findChildViewById(rootView, id);
      if (lineClap == null) {
        break missingId;
      }

      id = R.id.lineVolumn;
      View lineVolumn = ViewBindings.findChildViewById(rootView, id);
      if (lineVolumn == null) {
        break missingId;
      }

      id = R.id.loBanner;
      LinearLayout loBanner = ViewBindings.findChildViewById(rootView, id);
      if (loBanner == null) {
        break missingId;
      }

      id = R.id.loClap;
      ConstraintLayout loClap = ViewBindings.findChildViewById(rootView, id);
      if (loClap == null) {
        break missingId;
      }

      id = R.id.loDivider;
      ConstraintLayout loDivider = ViewBindings.findChildViewById(rootView, id);
      if (loDivider == null) {
        break missingId;
      }

      id = R.id.loVolume;
      ConstraintLayout loVolume = ViewBindings.findChildViewById(rootView, id);
      if (loVolume == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Looked up by the id rl_banner but stored in the field rlBanner, so a search of the layout
      // must use the id spelling.
      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rootFlashLight;
      ConstraintLayout rootFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (rootFlashLight == null) {
        break missingId;
      }

      id = R.id.rootHowToUse;
      ConstraintLayout rootHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (rootHowToUse == null) {
        break missingId;
      }

      id = R.id.rootSound;
      ConstraintLayout rootSound = ViewBindings.findChildViewById(rootView, id);
      if (rootSound == null) {
        break missingId;
      }

      id = R.id.rootSoundSensibility;
      ConstraintLayout rootSoundSensibility = ViewBindings.findChildViewById(rootView, id);
      if (rootSoundSensibility == null) {
        break missingId;
      }

      id = R.id.tvClap;
      TextView tvClap = ViewBindings.findChildViewById(rootView, id);
      if (tvClap == null) {
        break missingId;
      }

      id = R.id.tvContentHTU;
      TextView tvContentHTU = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHTU == null) {
        break missingId;
      }

      id = R.id.tvContentSensi;
      TextView tvContentSensi = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSensi == null) {
        break missingId;
      }

      id = R.id.tvContentSound;
      TextView tvContentSound = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSound == null) {
        break missingId;
      }

      id = R.id.tvFlashContent;
      TextView tvFlashContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashContent == null) {
        break missingId;
      }

      id = R.id.tvFlashLight;
      TextView tvFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashLight == null) {
        break missingId;
      }

      id = R.id.tvHowToUse;
      TextView tvHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUse == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvIconSensibility;
      TextView tvIconSensibility = ViewBindings.findChildViewById(rootView, id);
      if (tvIconSensibility == null) {
        break missingId;
      }

      id = R.id.tvTapToActive;
      TextView tvTapToActive = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToActive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last check, and the checks run in field order; for example, if both tvClap and
      // tvWhistle were absent, the exception would name tvClap, because it is checked first.
      id = R.id.tvWhistle;
      TextView tvWhistle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhistle == null) {
        break missingId;
      }

      // Reached only when all 40 lookups found a view, and the cast of rootView happens here,
      // after those lookups.
      return new ActivityHomeBinding((ConstraintLayout) rootView, clHeader, cvSetting, divider,
          dividerGuide, icClap, icWhistle, include, ivAddLink, ivAnimal, ivBackgroundClap,
          ivFlashLight, ivHowToUse, ivIcon, ivIconSensibility, ivSetting, lineClap, lineVolumn,
          loBanner, loClap, loDivider, loVolume, nativeAds, nestedScrollView, rlBanner,
          rootFlashLight, rootHowToUse, rootSound, rootSoundSensibility, tvClap, tvContentHTU,
          tvContentSensi, tvContentSound, tvFlashContent, tvFlashLight, tvHowToUse, tvIcon,
          tvIconSensibility, tvTapToActive, tvTitle, tvWhistle);
    }
    // The id comes from R, so it names an existing resource. The name has the full
    // package:type/entry form, for example "com.ellazo.clap:id/clHeader".
    String missingId = rootView.getResources().getResourceName(id);
    // Using the example name above, the message reads "Missing required view with ID:
    // com.ellazo.clap:id/clHeader".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
