/*
 * Binds a language list row: a logo image, a title text, a Lottie loading animation and an inner
 * item layout inside a ConstraintLayout root. bind resolves the children by id in a fixed order
 * and builds the holder only if all of them are present. inflate creates the tree and passes it to
 * bind.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ellazo.clap.R;

public final class ItemLanguageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imLangLogo;

    @NonNull
    public final ConstraintLayout loItem;

    @NonNull
    public final LottieAnimationView loading;

    /**
     * This refers to the same view as rootView and is filled from the root cast, not found among
     * the children.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView txtLanguageTitle;

    private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imLangLogo, @NonNull ConstraintLayout loItem,
            @NonNull LottieAnimationView loading, @NonNull ConstraintLayout root,
            @NonNull TextView txtLanguageTitle) {
        this.rootView = rootView;
        this.imLangLogo = imLangLogo;
        this.loItem = loItem;
        this.loading = loading;
        this.root = root;
        this.txtLanguageTitle = txtLanguageTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given it only supplies layout params at inflation. Attaching is done by
        // hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        int id;
        // The checks run imLangLogo, loItem, loading, txtLanguageTitle. For a row that lacks the
        // Lottie view, the break happens with id equal to R.id.loading, and the title is never
        // looked up.
        missingId: {
            id = R.id.imLangLogo;
            AppCompatImageView imLangLogo = ViewBindings.findChildViewById(rootView, id);
            if (imLangLogo == null) {
                break missingId;
            }

            id = R.id.loItem;
            ConstraintLayout loItem = ViewBindings.findChildViewById(rootView, id);
            if (loItem == null) {
                break missingId;
            }

            id = R.id.loading;
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Taking root from the cast happens between lookups and leaves id unchanged, so a
            // title that is missing later is still reported correctly.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.txtLanguageTitle;
            TextView txtLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLanguageTitle == null) {
                break missingId;
            }

            return new ItemLanguageBinding((ConstraintLayout) rootView, imLangLogo, loItem, loading,
                    root, txtLanguageTitle);
        }
        // getResourceName gives the package-qualified name used in the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
