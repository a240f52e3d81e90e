/*
 * Binds the R.layout.dialog_alert layout, rooted in a ConstraintLayout, to three TextView
 * children. inflate creates the tree and passes its root to bind. bind looks up the three ids and
 * either returns a filled binding or throws, naming the first id it could not find.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view under cv_ok must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView cvOk;

  @NonNull
  public final TextView tvThankYou;

  @NonNull
  public final TextView tvThankYouTitle;

  private DialogAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cvOk,
      @NonNull TextView tvThankYou, @NonNull TextView tvThankYouTitle) {
    this.rootView = rootView;
    this.cvOk = cvOk;
    this.tvThankYou = tvThankYou;
    this.tvThankYouTitle = tvThankYouTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only provides layout params here. addView below requires a non-null parent
    // whenever attachToRoot is true.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in the order cv_ok, tv_thank_you, tv_thank_you_title. If all three are missing,
    // the message names cv_ok.
    missingId: {
      id = R.id.cv_ok;
      TextView cvOk = ViewBindings.findChildViewById(rootView, id);
      if (cvOk == null) {
        break missingId;
      }

      id = R.id.tv_thank_you;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      id = R.id.tv_thank_you_title;
      TextView tvThankYouTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYouTitle == null) {
        break missingId;
      }

      return new DialogAlertBinding((ConstraintLayout) rootView, cvOk, tvThankYou,
          tvThankYouTitle);
    }
    // getResourceName gives the package:id/entry form of the id kept by the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
