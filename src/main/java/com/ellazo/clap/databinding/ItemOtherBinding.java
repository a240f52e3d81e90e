/*
 * Holds typed references to the views of the item_other layout so callers reach them without
 * repeated lookups. A caller either calls inflate, which builds the layout and hands its root to
 * bind, or calls bind directly on a root that already exists. bind looks up each required child by
 * id in a fixed order and builds the holder only when every one is present. Otherwise it fails
 * with the resource name of the first absent view. No state is kept beyond the final view fields,
 * which never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

/**
 * A holder can only come from bind, directly or through inflate, because the constructor is
 * private and every field is final.
 */
public final class ItemOtherBinding implements ViewBinding {
  /**
   * Same object as the public root field; getRoot returns this one under its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnAdd;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView icAddSound;

  @NonNull
  public final ImageView icPlus;

  @NonNull
  public final ImageView ivAnimal;

  @NonNull
  public final ConstraintLayout loAds;

  @NonNull
  public final ConstraintLayout loAnimal;

  @NonNull
  public final ConstraintLayout loItem;

  @NonNull
  public final ConstraintLayout loItem2;

  @NonNull
  public final FrameLayout nativeAds;

  /**
   * Not a child lookup: bind sets this to the root view itself, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddSound;

  @NonNull
  public final TextView tvAddSoundContent;

  @NonNull
  public final TextView tvNameItem;

  /**
   * Stores its arguments as given without checks, relying on bind having already confirmed that
   * each one is non-null.
   */
  private ItemOtherBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnAdd,
      @NonNull ImageView btnPlay, @NonNull ImageView icAddSound, @NonNull ImageView icPlus,
      @NonNull ImageView ivAnimal, @NonNull ConstraintLayout loAds,
      @NonNull ConstraintLayout loAnimal, @NonNull ConstraintLayout loItem,
      @NonNull ConstraintLayout loItem2, @NonNull FrameLayout nativeAds,
      @NonNull ConstraintLayout root, @NonNull TextView tvAdd, @NonNull TextView tvAddSound,
      @NonNull TextView tvAddSoundContent, @NonNull TextView tvNameItem) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnPlay = btnPlay;
    this.icAddSound = icAddSound;
    this.icPlus = icPlus;
    this.ivAnimal = ivAnimal;
    this.loAds = loAds;
    this.loAnimal = loAnimal;
    this.loItem = loItem;
    this.loItem2 = loItem2;
    this.nativeAds = nativeAds;
    this.root = root;
    this.tvAdd = tvAdd;
    this.tvAddSound = tvAddSound;
    this.tvAddSoundContent = tvAddSoundContent;
    this.tvNameItem = tvNameItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent is passed
    // only so the root gets layout parameters suited to it, and the addView below does the
    // attaching. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that when the block is left early it still holds the id that
    // failed.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw. For
    // example, if btnAdd is found but btnPlay is not, id equals R.id.btnPlay at the break, and the
    // exception names that view.
    missingId: {
      id = R.id.btnAdd;
      // Returns null when no view under the root has this id. The typed assignment casts the
      // result, so a view of another class with this id throws ClassCastException instead.
      CardView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.icAddSound;
      ImageView icAddSound = ViewBindings.findChildViewById(rootView, id);
      if (icAddSound == null) {
        break missingId;
      }

      id = R.id.icPlus;
      ImageView icPlus = ViewBindings.findChildViewById(rootView, id);
      if (icPlus == null) {
        break missingId;
      }

      id = R.id.ivAnimal;
      ImageView ivAnimal = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimal == null) {
        break missingId;
      }

      id = R.id.loAds;
      ConstraintLayout loAds = ViewBindings.findChildViewById(rootView, id);
      if (loAds == null) {
        break missingId;
      }

      id = R.id.loAnimal;
      ConstraintLayout loAnimal = ViewBindings.findChildViewById(rootView, id);
      if (loAnimal == null) {
        break missingId;
      }

      id = R.id.loItem;
      ConstraintLayout loItem = ViewBindings.findChildViewById(rootView, id);
      if (loItem == null) {
        break missingId;
      }

      id = R.id.loItem2;
      ConstraintLayout loItem2 = ViewBindings.findChildViewById(rootView, id);
      if (loItem2 == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-id error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAddSound;
      TextView tvAddSound = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSound == null) {
        break missingId;
      }

      id = R.id.tvAddSoundContent;
      TextView tvAddSoundContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSoundContent == null) {
        break missingId;
      }

      id = R.id.tvNameItem;
      TextView tvNameItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNameItem == null) {
        break missingId;
      }

      return new ItemOtherBinding((ConstraintLayout) rootView, btnAdd, btnPlay, icAddSound, icPlus,
          ivAnimal, loAds, loAnimal, loItem, loItem2, nativeAds, root, tvAdd, tvAddSound,
          tvAddSoundContent, tvNameItem);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
