/*
 * Binds the activity_sound layout to typed fields. inflate builds the tree and passes its root to
 * bind, which looks up ten child views by id and stores them with the root in one immutable
 * holder. The views come in matching Animal and Other pairs: two dividers, two ConstraintLayout
 * groups, two RecyclerViews and two TextViews. A binding exists only when all ten are found;
 * otherwise bind throws, naming the first id missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ActivitySoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it; the same holds for
   * dividerOther.
   */
  @NonNull
  public final View dividerAnimal;

  @NonNull
  public final View dividerOther;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ConstraintLayout loAnimal;

  @NonNull
  public final ConstraintLayout loOther;

  @NonNull
  public final RecyclerView recyclerViewAnimal;

  @NonNull
  public final RecyclerView recyclerViewOther;

  @NonNull
  public final TextView tvAnimal;

  @NonNull
  public final TextView tvOther;

  /**
   * Private, so an instance comes only from bind once all ten views were found.
   */
  private ActivitySoundBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerAnimal,
      @NonNull View dividerOther, @NonNull ImageView icBack, @NonNull ImageView ivTick,
      @NonNull ConstraintLayout loAnimal, @NonNull ConstraintLayout loOther,
      @NonNull RecyclerView recyclerViewAnimal, @NonNull RecyclerView recyclerViewOther,
      @NonNull TextView tvAnimal, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.dividerAnimal = dividerAnimal;
    this.dividerOther = dividerOther;
    this.icBack = icBack;
    this.ivTick = ivTick;
    this.loAnimal = loAnimal;
    this.loOther = loOther;
    this.recyclerViewAnimal = recyclerViewAnimal;
    this.recyclerViewOther = recyclerViewOther;
    this.tvAnimal = tvAnimal;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root instead of parent, and bind needs
    // that root; parent still supplies layout params. Passing attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so a break leaves id at the first missing view in
    // field order. With recyclerViewAnimal and tvOther both absent, only recyclerViewAnimal is
    // reported.
    missingId: {
      id = R.id.dividerAnimal;
      View dividerAnimal = ViewBindings.findChildViewById(rootView, id);
      if (dividerAnimal == null) {
        break missingId;
      }

      id = R.id.dividerOther;
      View dividerOther = ViewBindings.findChildViewById(rootView, id);
      if (dividerOther == null) {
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

      id = R.id.loAnimal;
      ConstraintLayout loAnimal = ViewBindings.findChildViewById(rootView, id);
      if (loAnimal == null) {
        break missingId;
      }

      id = R.id.loOther;
      ConstraintLayout loOther = ViewBindings.findChildViewById(rootView, id);
      if (loOther == null) {
        break missingId;
      }

      id = R.id.recyclerViewAnimal;
      RecyclerView recyclerViewAnimal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAnimal == null) {
        break missingId;
      }

      id = R.id.recyclerViewOther;
      RecyclerView recyclerViewOther = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOther == null) {
        break missingId;
      }

      id = R.id.tvAnimal;
      TextView tvAnimal = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimal == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Reached only with all ten views present. Each Animal and Other pair shares a type, so
      // swapping two arguments would still compile but bind the wrong view.
      return new ActivitySoundBinding((ConstraintLayout) rootView, dividerAnimal, dividerOther,
          icBack, ivTick, loAnimal, loOther, recyclerViewAnimal, recyclerViewOther, tvAnimal,
          tvOther);
    }
    // Runs only after a break, resolving the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
