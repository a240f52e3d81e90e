/*
 * Gives typed access to the views of the item_sensitivity layout: a container, a radio button, a
 * text view and a plain view, plus the root. inflate builds the layout and passes the result to
 * bind, and bind fetches every child by id. bind returns a holder only if all four children are
 * found; the first one missing ends the search with an exception.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ItemSensitivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loItem;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Set from the root view itself, not found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final View viewRadioButton;

  private ItemSensitivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loItem, @NonNull RadioButton radioButton,
      @NonNull ConstraintLayout root, @NonNull TextView tvSensitivity,
      @NonNull View viewRadioButton) {
    this.rootView = rootView;
    this.loItem = loItem;
    this.radioButton = radioButton;
    this.root = root;
    this.tvSensitivity = tvSensitivity;
    this.viewRadioButton = viewRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching happens through the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSensitivityBinding bind(@NonNull View rootView) {
    int id;
    // A break here jumps past the return to the throw, and id still holds the id being looked up
    // when the break happened.
    missingId: {
      id = R.id.loItem;
      ConstraintLayout loItem = ViewBindings.findChildViewById(rootView, id);
      if (loItem == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, after
      // loItem and radioButton were already found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvSensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      id = R.id.viewRadioButton;
      // Declared as a plain View, so any view class carrying this id satisfies the lookup.
      View viewRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (viewRadioButton == null) {
        break missingId;
      }

      return new ItemSensitivityBinding((ConstraintLayout) rootView, loItem, radioButton, root,
          tvSensitivity, viewRadioButton);
    }
    // For example, if tvSensitivity is absent, id is R.id.tvSensitivity here and its resource name
    // appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
