/*
 * Binds the list item layout for an animal entry: a play button, the animal image, an ads
 * container with a native-ad frame, and an item layout. inflate builds the tree and hands it to
 * bind, which looks up each child by id in a fixed order and stops at the first one that is
 * missing.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ItemAnimalBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final ImageView ivAnimal;

    @NonNull
    public final ConstraintLayout loAds;

    @NonNull
    public final ConstraintLayout loItem;

    @NonNull
    public final FrameLayout nativeAds;

    /**
     * This is the same object as rootView and as the result of getRoot(), exposed here as a public
     * field. It comes from a cast, not a lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    private ItemAnimalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnPlay,
            @NonNull ImageView ivAnimal, @NonNull ConstraintLayout loAds,
            @NonNull ConstraintLayout loItem, @NonNull FrameLayout nativeAds,
            @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.ivAnimal = ivAnimal;
        this.loAds = loAds;
        this.loItem = loItem;
        this.nativeAds = nativeAds;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnimalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnimalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflating with false, and passing true with a
        // null parent throws on addView.
        View root = inflater.inflate(R.layout.item_animal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnimalBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break reports the first absent view. For
        // example, if btnPlay and ivAnimal are present but loAds is absent, id is R.id.loAds and
        // the message names that resource.
        missingId: {
            id = R.id.btnPlay;
            ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.ivAnimal;
            ImageView ivAnimal = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimal == null) {
                break missingId;
            }

            id = R.id.loAds;
            ConstraintLayout loAds = ViewBindings.findChildViewById(rootView, id);
            if (loAds == null) {
                break missingId;
            }

            id = R.id.loItem;
            ConstraintLayout loItem = ViewBindings.findChildViewById(rootView, id);
            if (loItem == null) {
                break missingId;
            }

            id = R.id.nativeAds;
            FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
            if (nativeAds == null) {
                break missingId;
            }

            // root needs no lookup, so it can never be the view reported as missing. A root that
            // is not a ConstraintLayout fails here with a ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new ItemAnimalBinding((ConstraintLayout) rootView, btnPlay, ivAnimal, loAds,
                    loItem, nativeAds, root);
        }
        // Views found before the failure are dropped, and the NullPointerException carries the
        // full resource name of the absent id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
