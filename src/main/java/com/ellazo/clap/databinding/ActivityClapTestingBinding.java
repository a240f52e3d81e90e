/*
 * Binds the activity_clap_testing layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds six child views by id and stores them with the root in one
 * immutable holder. A binding exists only if every lookup succeeds, so each field is non-null;
 * otherwise bind throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ActivityClapTestingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBarV2;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ConstraintLayout loStartAgain;

  @NonNull
  public final ConstraintLayout loTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ActivityClapTestingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar circularProgressBarV2, @NonNull ImageView icBack,
      @NonNull ConstraintLayout loStartAgain, @NonNull ConstraintLayout loTime,
      @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.circularProgressBarV2 = circularProgressBarV2;
    this.icBack = icBack;
    this.loStartAgain = loStartAgain;
    this.loTime = loTime;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClapTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClapTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than parent,
    // while parent still supplies layout params; attaching is then done by hand. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_clap_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClapTestingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id at the first missing view in this
    // order. With both circularProgressBarV2 and tvTime absent, only circularProgressBarV2 is
    // reported.
    missingId: {
      id = R.id.circularProgressBarV2;
      CircularProgressBar circularProgressBarV2 = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarV2 == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.loStartAgain;
      ConstraintLayout loStartAgain = ViewBindings.findChildViewById(rootView, id);
      if (loStartAgain == null) {
        break missingId;
      }

      id = R.id.loTime;
      ConstraintLayout loTime = ViewBindings.findChildViewById(rootView, id);
      if (loTime == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityClapTestingBinding((ConstraintLayout) rootView, circularProgressBarV2,
          icBack, loStartAgain, loTime, tvContent, tvTime);
    }
    // Reached only after a break; converts the numeric id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
