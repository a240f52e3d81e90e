/*
 * Concrete binding for dialog_select_step_activate, which declares no variables or expressions.
 * The constructor maps the layout's views into a 19-slot array once, hands the slots to the base
 * class fields and marks the binding dirty. requestRebind then leads to executeBindings, which
 * only clears the flags. As a result, hasPendingBindings becomes false after the first pass, and
 * each later rebind does nothing.
 */
package com.ellazo.clap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ellazo.clap.R;

public class DialogSelectStepActivateBindingImpl extends DialogSelectStepActivateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Gives each of the 18 ids its slot in the bindings array. Slot 0 belongs to the root
    // ConstraintLayout, hence the 19 slots passed to mapBindings below.
    sViewsWithIds.put(R.id.tvName, 1);
    sViewsWithIds.put(R.id.loStep, 2);
    sViewsWithIds.put(R.id.loStepCameraRecord, 3);
    sViewsWithIds.put(R.id.loStepPhoneCall, 4);
    sViewsWithIds.put(R.id.loStepCamera, 5);
    sViewsWithIds.put(R.id.tvStepAnswer, 6);
    sViewsWithIds.put(R.id.loStepRecord, 7);
    sViewsWithIds.put(R.id.tvStepRecord, 8);
    sViewsWithIds.put(R.id.loStepStoragePermission, 9);
    sViewsWithIds.put(R.id.tvStepAnswerStorage, 10);
    sViewsWithIds.put(R.id.loStepCameraPermission, 11);
    sViewsWithIds.put(R.id.tvStepAnswerCamera, 12);
    sViewsWithIds.put(R.id.ivSunshine, 13);
    sViewsWithIds.put(R.id.center_card, 14);
    sViewsWithIds.put(R.id.ivSwitch, 15);
    sViewsWithIds.put(R.id.tvYouCan, 16);
    sViewsWithIds.put(R.id.tvKeyBoard, 17);
    sViewsWithIds.put(R.id.ivBear, 18);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogSelectStepActivateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private DialogSelectStepActivateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read in the base constructor's parameter order. For example, centerCard comes from
    // slot 14 because center_card maps to 14 above, and ivBear comes from slot 18. A slot changed
    // in the map must be changed here too, or the cast fails or the wrong view lands in a field.
    super(bindingComponent, root, 0
        , (CardView) bindings[14]
        , (ImageView) bindings[18]
        , (ImageView) bindings[13]
        , (ImageView) bindings[15]
        , (ConstraintLayout) bindings[2]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[17]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        , (TextView) bindings[8]
        , (TextView) bindings[16]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    // Accepts any variableId and reports it as set, without storing anything.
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
   * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x1, since
   * field initializers run as soon as super returns.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
