/*
 * Finds the one required image view inside an inflated ConstraintLayout and holds it with the
 * root. The tree comes either from a new inflation or from a view that already exists.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class FragmentOneIntroduceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIntroduce;

    private FragmentOneIntroduceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivIntroduce) {
        this.rootView = rootView;
        this.ivIntroduce = ivIntroduce;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOneIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOneIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params and
        // attaching is done by hand below. Passing attachToParent true with a null parent fails on
        // addView.
        View root = inflater.inflate(R.layout.fragment_one_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOneIntroduceBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so breaking out of this block leaves the missing
        // view's id for the error message. A root that is not a ConstraintLayout fails at the cast
        // instead.
        missingId: {
            id = R.id.ivIntroduce;
            AppCompatImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (ivIntroduce == null) {
                break missingId;
            }

            return new FragmentOneIntroduceBinding((ConstraintLayout) rootView, ivIntroduce);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
