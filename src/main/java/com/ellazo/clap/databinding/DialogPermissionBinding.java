/*
 * Binds the R.layout.dialog_permission layout, rooted in a ConstraintLayout, to eleven child
 * views: two ImageViews, two nested ConstraintLayouts, two SwitchCompats, three TextViews and two
 * plain Views. The fields come in matching music and storage pairs. inflate builds the tree and
 * passes the root to bind. bind resolves all eleven ids in a fixed order and creates the binding
 * only when every one is found. If any is absent, bind throws with the resource name of the first
 * missing id, so a layout edit that drops a child turns up at bind time rather than later as a
 * null field.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class DialogPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot, and cast from View in bind only after all eleven children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivStorage;

  /**
   * Although loMusic is itself a container, findChildViewById is called on rootView for every
   * field. The views inside loMusic are therefore found from the root, not from this layout.
   */
  @NonNull
  public final ConstraintLayout loMusic;

  @NonNull
  public final ConstraintLayout loStorage;

  /**
   * Typed as SwitchCompat; a plain Switch or another class under this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat onOffSwitchMusic;

  @NonNull
  public final SwitchCompat onOffSwitchStorage;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvTextPermission;

  /**
   * Declared as plain View, so any view class under this id is accepted. Only its absence causes
   * bind to fail.
   */
  @NonNull
  public final View viewOnOffSwitchMusic;

  @NonNull
  public final View viewOnOffSwitchStorage;

  private DialogPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMusic,
      @NonNull ImageView ivStorage, @NonNull ConstraintLayout loMusic,
      @NonNull ConstraintLayout loStorage, @NonNull SwitchCompat onOffSwitchMusic,
      @NonNull SwitchCompat onOffSwitchStorage, @NonNull TextView tvMusic,
      @NonNull TextView tvStorage, @NonNull TextView tvTextPermission,
      @NonNull View viewOnOffSwitchMusic, @NonNull View viewOnOffSwitchStorage) {
    this.rootView = rootView;
    this.ivMusic = ivMusic;
    this.ivStorage = ivStorage;
    this.loMusic = loMusic;
    this.loStorage = loStorage;
    this.onOffSwitchMusic = onOffSwitchMusic;
    this.onOffSwitchStorage = onOffSwitchStorage;
    this.tvMusic = tvMusic;
    this.tvStorage = tvStorage;
    this.tvTextPermission = tvTextPermission;
    this.viewOnOffSwitchMusic = viewOnOffSwitchMusic;
    this.viewOnOffSwitchStorage = viewOnOffSwitchStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only shapes layout params. Attaching happens below by hand, which needs a
    // non-null parent whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Eleven lookups run in field order, and the first null ends the block. For example, if
    // onOffSwitchStorage and tvMusic were both missing, the first five lookups succeed and the
    // sixth reports onOffSwitchStorage.
    missingId: {
      id = R.id.ivMusic;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivStorage;
      ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.loMusic;
      ConstraintLayout loMusic = ViewBindings.findChildViewById(rootView, id);
      if (loMusic == null) {
        break missingId;
      }

      id = R.id.loStorage;
      ConstraintLayout loStorage = ViewBindings.findChildViewById(rootView, id);
      if (loStorage == null) {
        break missingId;
      }

      id = R.id.onOffSwitchMusic;
      SwitchCompat onOffSwitchMusic = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitchMusic == null) {
        break missingId;
      }

      id = R.id.onOffSwitchStorage;
      SwitchCompat onOffSwitchStorage = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitchStorage == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tvTextPermission;
      TextView tvTextPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPermission == null) {
        break missingId;
      }

      id = R.id.viewOnOffSwitchMusic;
      // The generic lookup infers View here, so no cast can fail. The typed lookups above can
      // throw ClassCastException instead of returning null.
      View viewOnOffSwitchMusic = ViewBindings.findChildViewById(rootView, id);
      if (viewOnOffSwitchMusic == null) {
        break missingId;
      }

      id = R.id.viewOnOffSwitchStorage;
      View viewOnOffSwitchStorage = ViewBindings.findChildViewById(rootView, id);
      if (viewOnOffSwitchStorage == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a ConstraintLayout therefore fails with
      // ClassCastException only after all children have been found.
      return new DialogPermissionBinding((ConstraintLayout) rootView, ivMusic, ivStorage, loMusic,
          loStorage, onOffSwitchMusic, onOffSwitchStorage, tvMusic, tvStorage, tvTextPermission,
          viewOnOffSwitchMusic, viewOnOffSwitchStorage);
    }
    // getResourceName turns the integer left in id into a package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
