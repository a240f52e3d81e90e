/*
 * Supplies the concrete activity_intro binding. mapBindings walks the root once and fills a
 * 12-slot array: slots 0 to 2 hold the root, the nativeAds frame and an included view, and the
 * sViewsWithIds entries place the other views at slots 3 to 11. The constructor hands those slots
 * to the superclass fields. The class declares no variables and watches no fields, so
 * executeBindings only clears the dirty flag. Every read and write of mDirtyFlags locks the
 * instance.
 */
package com.ellazo.clap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.ellazo.clap.R;

public class ActivityIntroBindingImpl extends ActivityIntroBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its index in the array that mapBindings returns. The constructor
        // reads the same indexes, so adding or moving a view means changing both places together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.loText, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.cvNext, 8);
        sViewsWithIds.put(R.id.tvAction, 9);
        sViewsWithIds.put(R.id.loLoading, 10);
        sViewsWithIds.put(R.id.loading, 11);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final LoadNativeIntroBinding loadNativeIntro;

    public ActivityIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length and must exceed the highest index in use, which is 11 for
        // loading.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, which matches onFieldChange() handling no field id.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (CardView) bindings[8]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[6]
            , (LottieAnimationView) bindings[11]
            , (FrameLayout) bindings[1]
            , (AppCompatTextView) bindings[9]
            , (TextView) bindings[4]
            , (ViewPager2) bindings[5]
            );
        // Slot 0 is the root. Its tag is cleared once the lookup is done, and setRootTag below
        // then records this binding on the root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        Object _binding_2 = bindings[2];
        // Slot 2 can be null. In that case loadNativeIntro stays null; otherwise it gets its own
        // binding built from the included view.
        this.loadNativeIntro = (_binding_2 != null) ? LoadNativeIntroBinding.bind((View) _binding_2) : null;
        this.nativeAds.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With nothing to bind, clearing the flags is the whole job. hasPendingBindings
                // then reports false until the next invalidateAll.
                this.mDirtyFlags = 0x0L;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit set anywhere. Any non-zero value counts as pending in
            // hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int variableId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and ignores the value, so a variable passed in is
        // never reported as rejected and has no effect.
        return true;
    }

    /**
     * Starts with all bits set, so bindings count as pending from the start; the constructor's
     * invalidateAll then sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
