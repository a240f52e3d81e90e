/*
 * Binds a language setting row with a logo image, a title text and an inner item layout inside a
 * ConstraintLayout root. It has the same shape as the language list row without the loading
 * animation. inflate creates the view and passes it to bind, which checks three child ids before
 * it builds the holder.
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

import com.ellazo.clap.R;

public final class ItemLanguageSettingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imLangLogo;

    @NonNull
    public final ConstraintLayout loItem;

    /**
     * This duplicates rootView under a public name, and both hold the one cast root.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView txtLanguageTitle;

    private ItemLanguageSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imLangLogo, @NonNull ConstraintLayout loItem,
            @NonNull ConstraintLayout root, @NonNull TextView txtLanguageTitle) {
        this.rootView = rootView;
        this.imLangLogo = imLangLogo;
        this.loItem = loItem;
        this.root = root;
        this.txtLanguageTitle = txtLanguageTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards keeps attaching under this method's control.
        // attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.item_language_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageSettingBinding bind(@NonNull View rootView) {
        int id;
        // The order is imLangLogo, loItem, txtLanguageTitle. If loItem is absent, id is
        // R.id.loItem at the break and the title is not searched.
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

            // The root comes from a cast that does not change id, and the cast throws
            // ClassCastException for a root of another type.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.txtLanguageTitle;
            TextView txtLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLanguageTitle == null) {
                break missingId;
            }

            return new ItemLanguageSettingBinding((ConstraintLayout) rootView, imLangLogo, loItem,
                    root, txtLanguageTitle);
        }
        // Views already found are discarded, and only the resource name of the first absent id
        // goes into the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
