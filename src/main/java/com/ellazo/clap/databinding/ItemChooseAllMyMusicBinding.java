/*
 * Binds a music list row with a sound icon, a radio button plus a separate view with id
 * viewRadioButton, and name and artist texts, where the row root is itself the item layout. bind
 * checks five child ids in order and throws on the first one that is absent. inflate creates the
 * tree and passes it to bind.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

public final class ItemChooseAllMyMusicBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final RadioButton rbChooseRingtone;

    @NonNull
    public final ConstraintLayout rlItem;

    @NonNull
    public final TextView tvArtis;

    @NonNull
    public final TextView tvName;

    /**
     * This field is typed as a plain View, so a widget of any class that carries this id passes
     * the lookup.
     */
    @NonNull
    public final View viewRadioButton;

    private ItemChooseAllMyMusicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSound, @NonNull RadioButton rbChooseRingtone,
            @NonNull ConstraintLayout rlItem, @NonNull TextView tvArtis, @NonNull TextView tvName,
            @NonNull View viewRadioButton) {
        this.rootView = rootView;
        this.ivSound = ivSound;
        this.rbChooseRingtone = rbChooseRingtone;
        this.rlItem = rlItem;
        this.tvArtis = tvArtis;
        this.tvName = tvName;
        this.viewRadioButton = viewRadioButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseAllMyMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseAllMyMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated without attaching, so the parent only supplies layout params. The
        // addView call afterwards needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_choose_all_my_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseAllMyMusicBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is iv_sound, rb_choose_ringtone, tvArtis, tv_name, viewRadioButton. If
        // both tvArtis and tv_name are missing, id still holds R.id.tvArtis at the break, so only
        // that one is reported.
        missingId: {
            id = R.id.iv_sound;
            ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
            if (ivSound == null) {
                break missingId;
            }

            id = R.id.rb_choose_ringtone;
            RadioButton rbChooseRingtone = ViewBindings.findChildViewById(rootView, id);
            if (rbChooseRingtone == null) {
                break missingId;
            }

            // rlItem is the root cast, placed between lookups without changing id. It never
            // appears in the error, and the same cast is repeated for rootView below.
            ConstraintLayout rlItem = (ConstraintLayout) rootView;

            id = R.id.tvArtis;
            TextView tvArtis = ViewBindings.findChildViewById(rootView, id);
            if (tvArtis == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.viewRadioButton;
            View viewRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (viewRadioButton == null) {
                break missingId;
            }

            return new ItemChooseAllMyMusicBinding((ConstraintLayout) rootView, ivSound,
                    rbChooseRingtone, rlItem, tvArtis, tvName, viewRadioButton);
        }
        // The numeric id is turned into its package-qualified resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
