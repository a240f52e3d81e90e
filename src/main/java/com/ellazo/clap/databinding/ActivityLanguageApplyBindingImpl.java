/*
 * Data-binding implementation for a layout with a ConstraintLayout root and no bound variables.
 * The constructor maps the tree once into an array of eight views, passes seven of them to the
 * superclass and marks itself dirty; the later executeBindings pass only clears that mark.
 * mDirtyFlags, guarded by synchronizing on this, is the state shared by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.ellazo.clap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ellazo.clap.R;

public class ActivityLanguageApplyBindingImpl extends ActivityLanguageApplyBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so these ids take
   * slots 1 to 7, for example loBack at 1 and txtLoading at 7.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loBack, 1);
    sViewsWithIds.put(R.id.tvTitleStart, 2);
    sViewsWithIds.put(R.id.loItem, 3);
    sViewsWithIds.put(R.id.imLangLogo, 4);
    sViewsWithIds.put(R.id.txtLanguageTitle, 5);
    sViewsWithIds.put(R.id.loading, 6);
    sViewsWithIds.put(R.id.txtLoading, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityLanguageApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size: the root plus the seven ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityLanguageApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed fields. The casts take slots out of order to fit the
    // superclass constructor, for example imLangLogo from slot 4 first.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (CardView) bindings[3]
        , (LottieAnimationView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting one bit is enough because there are no variables to track; requestRebind then
        // schedules executeBindings.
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
      // There are no expressions to apply, so this pass only clears the flag, and
      // hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
