/*
 * Concrete binding for dialog_request_notifications, which has no variables or expressions. The
 * constructor maps the layout's views into an array once, passes them to the base class fields and
 * marks the binding dirty. requestRebind then leads to executeBindings, which only clears the
 * flags, so hasPendingBindings turns false after the first pass.
 */
package com.ellazo.clap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ellazo.clap.R;

public class DialogRequestNotificationsBindingImpl extends DialogRequestNotificationsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Gives each view id its slot in the bindings array. Slot 0 is reserved for the root, which is
    // why mapBindings below is given 6 slots for five ids.
    sViewsWithIds.put(R.id.ivExit, 1);
    sViewsWithIds.put(R.id.tvContent, 2);
    sViewsWithIds.put(R.id.loButton, 3);
    sViewsWithIds.put(R.id.btnContinue, 4);
    sViewsWithIds.put(R.id.btnCancel, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogRequestNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogRequestNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not slot order; for example,
    // btnCancel is slot 5 but comes first.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so later lookups on that view return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, but field initializers run right after super returns, so the
   * constructor's invalidateAll replaces this with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
