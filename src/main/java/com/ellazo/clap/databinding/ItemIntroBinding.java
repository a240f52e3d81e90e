/*
 * Binds an intro page item that holds an image and a frame for native ads inside a
 * ConstraintLayout root. inflate creates the layout and passes it to bind, which requires both
 * children to be present.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ItemIntroBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivItem;

    @NonNull
    public final FrameLayout nativeAds;

    private ItemIntroBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivItem, @NonNull FrameLayout nativeAds) {
        this.rootView = rootView;
        this.ivItem = ivItem;
        this.nativeAds = nativeAds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied with addView after inflating with false, so a null parent must
        // come with false.
        View root = inflater.inflate(R.layout.item_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIntroBinding bind(@NonNull View rootView) {
        int id;
        // ivItem is looked up first, then nativeAds, and id keeps whichever was being searched
        // when the block is left. For example, if only the frame is absent, id is R.id.nativeAds
        // and the exception names that resource.
        missingId: {
            id = R.id.ivItem;
            AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
            if (ivItem == null) {
                break missingId;
            }

            id = R.id.nativeAds;
            FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
            if (nativeAds == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another type fails with a
            // ClassCastException instead of the missing-view error.
            return new ItemIntroBinding((ConstraintLayout) rootView, ivItem, nativeAds);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
