/*
 * Gives typed access to the views of the item_sound_second layout: a container, a radio button, a
 * text view, a plain view and the root. The layout can be built through inflate or wrapped later
 * through bind. Both paths end in bind, which fetches each child by id in order. Holders are only
 * returned complete; a missing child raises an exception naming it.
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

public final class ItemSoundSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loItem;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Set to the root view itself by bind, so it and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvSoundSecond;

  @NonNull
  public final View viewRadioButton;

  private ItemSoundSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loItem, @NonNull RadioButton radioButton,
      @NonNull ConstraintLayout root, @NonNull TextView tvSoundSecond,
      @NonNull View viewRadioButton) {
    this.rootView = rootView;
    this.loItem = loItem;
    this.radioButton = radioButton;
    this.root = root;
    this.tvSoundSecond = tvSoundSecond;
    this.viewRadioButton = viewRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the layout file are not resolved
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached on purpose; the addView below attaches it, so passing attachToParent
    // true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.item_sound_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundSecondBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, carrying the id that was just
    // assigned.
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

      // The cast happens between lookups, so a non-ConstraintLayout root throws ClassCastException
      // before tvSoundSecond is searched for.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvSoundSecond;
      TextView tvSoundSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundSecond == null) {
        break missingId;
      }

      id = R.id.viewRadioButton;
      // Typed only as View, so the id may sit on any view class.
      View viewRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (viewRadioButton == null) {
        break missingId;
      }

      return new ItemSoundSecondBinding((ConstraintLayout) rootView, loItem, radioButton, root,
          tvSoundSecond, viewRadioButton);
    }
    // Turns the failing id, such as R.id.viewRadioButton when only that view is absent, into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
