/*
 * Binds the views of the activity_how_to_use layout to typed final fields, so callers reach each
 * child without repeated lookups. Both inflate overloads build the view tree without attaching it,
 * attach it themselves when asked, and pass the root to bind. bind can also be called directly on
 * a tree that already exists. bind looks up twenty required children in a fixed order. On the
 * first one it cannot find, it throws a NullPointerException naming that view's ID, so a binding
 * only exists when every field holds a view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ActivityHowToUseBinding implements ViewBinding {
  /**
   * Top of the bound tree. It stays private and is reached only through getRoot(), which returns
   * it as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ConstraintLayout item1;

  @NonNull
  public final ConstraintLayout item2;

  @NonNull
  public final ConstraintLayout item3;

  @NonNull
  public final ConstraintLayout item4;

  @NonNull
  public final AppCompatImageView ivIntroduce;

  @NonNull
  public final AppCompatImageView ivIntroduce2;

  @NonNull
  public final AppCompatImageView ivIntroduce3;

  @NonNull
  public final AppCompatImageView ivIntroduce4;

  @NonNull
  public final ConstraintLayout loBack;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvCount3;

  @NonNull
  public final TextView tvCount4;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvDescription4;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null before calling here.
   */
  private ActivityHowToUseBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBack,
      @NonNull ImageView icBack, @NonNull ConstraintLayout item1, @NonNull ConstraintLayout item2,
      @NonNull ConstraintLayout item3, @NonNull ConstraintLayout item4,
      @NonNull AppCompatImageView ivIntroduce, @NonNull AppCompatImageView ivIntroduce2,
      @NonNull AppCompatImageView ivIntroduce3, @NonNull AppCompatImageView ivIntroduce4,
      @NonNull ConstraintLayout loBack, @NonNull FrameLayout nativeAds, @NonNull TextView tvCount,
      @NonNull TextView tvCount2, @NonNull TextView tvCount3, @NonNull TextView tvCount4,
      @NonNull TextView tvDescription, @NonNull TextView tvDescription2,
      @NonNull TextView tvDescription3, @NonNull TextView tvDescription4) {
    this.rootView = rootView;
    this.cvBack = cvBack;
    this.icBack = icBack;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.ivIntroduce = ivIntroduce;
    this.ivIntroduce2 = ivIntroduce2;
    this.ivIntroduce3 = ivIntroduce3;
    this.ivIntroduce4 = ivIntroduce4;
    this.loBack = loBack;
    this.nativeAds = nativeAds;
    this.tvCount = tvCount;
    this.tvCount2 = tvCount2;
    this.tvCount3 = tvCount3;
    this.tvCount4 = tvCount4;
    this.tvDescription = tvDescription;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvDescription4 = tvDescription4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so any layout_ attributes on the layout's outer
   * element get no parent to resolve them against.
   */
  @NonNull
  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives this layout's own root whether
    // or not attaching was requested. A non-null parent is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_how_to_use, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToUseBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The return
    // inside runs only after all twenty lookups succeed.
    missingId: {
      id = R.id.cvBack;
      // findChildViewById searches the root's descendants. The view is cast to the declared
      // variable type here, so a view of a different class with this ID fails with
      // ClassCastException rather than taking the break.
      CardView cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.item1;
      ConstraintLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      ConstraintLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      ConstraintLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      ConstraintLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.ivIntroduce;
      AppCompatImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.ivIntroduce2;
      AppCompatImageView ivIntroduce2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce2 == null) {
        break missingId;
      }

      id = R.id.ivIntroduce3;
      AppCompatImageView ivIntroduce3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce3 == null) {
        break missingId;
      }

      id = R.id.ivIntroduce4;
      AppCompatImageView ivIntroduce4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce4 == null) {
        break missingId;
      }

      id = R.id.loBack;
      ConstraintLayout loBack = ViewBindings.findChildViewById(rootView, id);
      if (loBack == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCount2;
      TextView tvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = R.id.tvCount3;
      TextView tvCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount3 == null) {
        break missingId;
      }

      id = R.id.tvCount4;
      TextView tvCount4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount4 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvDescription3;
      TextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tvDescription4;
      TextView tvDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription4 == null) {
        break missingId;
      }

      // Casts the root itself, so the layout's outermost element must be a ConstraintLayout, or
      // this throws ClassCastException.
      return new ActivityHowToUseBinding((ConstraintLayout) rootView, cvBack, icBack, item1, item2,
          item3, item4, ivIntroduce, ivIntroduce2, ivIntroduce3, ivIntroduce4, loBack, nativeAds,
          tvCount, tvCount2, tvCount3, tvCount4, tvDescription, tvDescription2, tvDescription3,
          tvDescription4);
    }
    // If, for example, item3 is absent, id still equals R.id.item3, and getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
