/*
 * Gives typed access to the views of the layout_dialog_add_link layout: two TextViews, a
 * ConstraintLayout, two EditTexts and one more TextView under a ConstraintLayout root. inflate
 * builds the layout and passes it to bind, or bind can wrap an existing root. bind checks all six
 * ids in order and only then builds the holder. A missing view raises an exception naming its
 * resource.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class LayoutDialogAddLinkBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; no public field refers to it, so getRoot is the only way to reach
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView despite its name, so the layout must place a TextView or subclass under
   * cvCancel; cvSave below has the same requirement.
   */
  @NonNull
  public final TextView cvCancel;

  @NonNull
  public final TextView cvSave;

  @NonNull
  public final ConstraintLayout cvSearch;

  @NonNull
  public final EditText edtAddLink;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final TextView tvSaveName;

  /**
   * Keeps the six children exactly as bind found them, without further checks.
   */
  private LayoutDialogAddLinkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cvCancel,
      @NonNull TextView cvSave, @NonNull ConstraintLayout cvSearch, @NonNull EditText edtAddLink,
      @NonNull EditText edtTitle, @NonNull TextView tvSaveName) {
    this.rootView = rootView;
    this.cvCancel = cvCancel;
    this.cvSave = cvSave;
    this.cvSearch = cvSearch;
    this.edtAddLink = edtAddLink;
    this.edtTitle = edtTitle;
    this.tvSaveName = tvSaveName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAddLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAddLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The parent only supplies layout parameters, and the addView
    // below attaches the root, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_add_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAddLinkBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block goes straight to the throw, with id still holding the lookup that
    // returned null.
    missingId: {
      id = R.id.cvCancel;
      TextView cvCancel = ViewBindings.findChildViewById(rootView, id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.cvSave;
      TextView cvSave = ViewBindings.findChildViewById(rootView, id);
      if (cvSave == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      ConstraintLayout cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.edtAddLink;
      // Requires an EditText under edtAddLink; a view of another class there throws
      // ClassCastException at this assignment.
      EditText edtAddLink = ViewBindings.findChildViewById(rootView, id);
      if (edtAddLink == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.tvSaveName;
      TextView tvSaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveName == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new LayoutDialogAddLinkBinding((ConstraintLayout) rootView, cvCancel, cvSave, cvSearch,
          edtAddLink, edtTitle, tvSaveName);
    }
    // For example, if only tvSaveName is absent, id is R.id.tvSaveName and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
