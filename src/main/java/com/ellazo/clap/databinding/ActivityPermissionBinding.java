/*
 * Binds the activity_permission layout to typed fields. inflate builds the tree and passes its
 * root to bind, which looks up nine child views by id and stores them with the root in one
 * immutable holder. The views include three SwitchCompat toggles, each with a plain View of
 * matching name. A binding exists only when every lookup succeeds, so no field is ever null; the
 * first failure makes bind throw.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final SwitchCompat onOffSwitchCamera;

  @NonNull
  public final SwitchCompat onOffSwitchRecord;

  @NonNull
  public final SwitchCompat onOffSwitchStorage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGo;

  /**
   * Typed only as View, so no cast to a subclass is made, and the field exposes just View methods.
   */
  @NonNull
  public final View viewOnOffSwitchCamera;

  @NonNull
  public final View viewOnOffSwitchRecord;

  @NonNull
  public final View viewOnOffSwitchStorage;

  /**
   * Private; bind is the only caller, after all nine lookups succeed.
   */
  private ActivityPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nativeAds, @NonNull SwitchCompat onOffSwitchCamera,
      @NonNull SwitchCompat onOffSwitchRecord, @NonNull SwitchCompat onOffSwitchStorage,
      @NonNull TextView tvContent, @NonNull TextView tvGo, @NonNull View viewOnOffSwitchCamera,
      @NonNull View viewOnOffSwitchRecord, @NonNull View viewOnOffSwitchStorage) {
    this.rootView = rootView;
    this.nativeAds = nativeAds;
    this.onOffSwitchCamera = onOffSwitchCamera;
    this.onOffSwitchRecord = onOffSwitchRecord;
    this.onOffSwitchStorage = onOffSwitchStorage;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
    this.viewOnOffSwitchCamera = viewOnOffSwitchCamera;
    this.viewOnOffSwitchRecord = viewOnOffSwitchRecord;
    this.viewOnOffSwitchStorage = viewOnOffSwitchStorage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root rather than parent,
    // and that root is what bind receives; parent still supplies layout params. If attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id is set before each search. A break leaves id at the first
    // missing view, so with onOffSwitchRecord and tvGo both absent, only onOffSwitchRecord is
    // reported.
    missingId: {
      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.onOffSwitchCamera;
      SwitchCompat onOffSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitchCamera == null) {
        break missingId;
      }

      id = R.id.onOffSwitchRecord;
      SwitchCompat onOffSwitchRecord = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitchRecord == null) {
        break missingId;
      }

      id = R.id.onOffSwitchStorage;
      SwitchCompat onOffSwitchStorage = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitchStorage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.viewOnOffSwitchCamera;
      View viewOnOffSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (viewOnOffSwitchCamera == null) {
        break missingId;
      }

      id = R.id.viewOnOffSwitchRecord;
      View viewOnOffSwitchRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewOnOffSwitchRecord == null) {
        break missingId;
      }

      id = R.id.viewOnOffSwitchStorage;
      View viewOnOffSwitchStorage = ViewBindings.findChildViewById(rootView, id);
      if (viewOnOffSwitchStorage == null) {
        break missingId;
      }

      // Reached only with all nine views found. Several parameters share a type, the three
      // switches and the three plain views among them, so a swapped argument here would compile
      // yet bind the wrong view.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, nativeAds,
          onOffSwitchCamera, onOffSwitchRecord, onOffSwitchStorage, tvContent, tvGo,
          viewOnOffSwitchCamera, viewOnOffSwitchRecord, viewOnOffSwitchStorage);
    }
    // Runs only after a break, resolving the failing id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
