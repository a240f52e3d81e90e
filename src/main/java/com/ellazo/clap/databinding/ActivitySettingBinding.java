/*
 * Gives typed, final references to the views of the activity_setting layout, so callers do not
 * repeat id lookups. Callers either go through an inflate overload, which always ends in bind, or
 * pass an already inflated root straight to bind. bind looks up every required id below the root
 * in a fixed order. It throws a NullPointerException naming the first id it cannot find; otherwise
 * it hands all views to the private constructor. The root must be a ConstraintLayout because bind
 * casts it, and once built an instance stays tied to that one view tree.
 */
package com.ellazo.clap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellazo.clap.R;

/**
 * An instance can only come from bind, and bind returns one only after every lookup has returned
 * non-null. That is what backs the NonNull annotations on the public fields.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Private, so getRoot is its only accessor. Its ConstraintLayout type comes from the cast bind
     * applies to the view it was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvBack;

    @NonNull
    public final ImageView icBack;

    /**
     * Typed only as View, so code that needs a specific class must cast it. bind checks only that
     * a view with this id exists, whatever its class.
     */
    @NonNull
    public final View include;

    /**
     * The arrow images are numbered 2 through 8, seven in all. No ivArrowNext1 field exists, so a
     * loop built from these names must start at 2.
     */
    @NonNull
    public final ImageView ivArrowNext2;

    @NonNull
    public final ImageView ivArrowNext3;

    @NonNull
    public final ImageView ivArrowNext4;

    @NonNull
    public final ImageView ivArrowNext5;

    @NonNull
    public final ImageView ivArrowNext6;

    @NonNull
    public final ImageView ivArrowNext7;

    @NonNull
    public final ImageView ivArrowNext8;

    /**
     * The ten icon fields here share their suffixes with the lo, root and tv fields further down
     * (Automation, Battery, ClapSetting and so on). The binding itself does not group them: each
     * is a separate lookup by id.
     */
    @NonNull
    public final ImageView ivAutomation;

    @NonNull
    public final ImageView ivBattery;

    @NonNull
    public final ImageView ivClapSetting;

    @NonNull
    public final ImageView ivDontDetech;

    @NonNull
    public final ImageView ivLanguage;

    @NonNull
    public final ImageView ivPolicy;

    @NonNull
    public final ImageView ivRating;

    @NonNull
    public final ImageView ivSettingSound;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivSoundSensibility;

    /**
     * Besides the ten suffixed entries, this group holds loBack and loBanner, which have no
     * matching icon or text field. loBanner is a LinearLayout, unlike its ConstraintLayout
     * neighbours.
     */
    @NonNull
    public final ConstraintLayout loAutomation;

    @NonNull
    public final ConstraintLayout loBack;

    @NonNull
    public final LinearLayout loBanner;

    @NonNull
    public final ConstraintLayout loBattery;

    @NonNull
    public final ConstraintLayout loClapSetting;

    @NonNull
    public final ConstraintLayout loDontDetech;

    @NonNull
    public final ConstraintLayout loLanguage;

    @NonNull
    public final ConstraintLayout loPolicy;

    @NonNull
    public final ConstraintLayout loRating;

    @NonNull
    public final ConstraintLayout loSettingSound;

    @NonNull
    public final ConstraintLayout loShare;

    @NonNull
    public final ConstraintLayout loSoundSensibility;

    /**
     * Held as a plain FrameLayout container. bind fails when the id nativeAds is absent, so any
     * variant of the layout must still declare it, even if it is empty.
     */
    @NonNull
    public final FrameLayout nativeAds;

    /**
     * Only three of the suffixed entries (Automation, Battery, DontDetech) have a SwitchCompat.
     * Each also pairs by suffix with a plain viewOnOffSwitch field below.
     */
    @NonNull
    public final SwitchCompat onOffSwitchAutomation;

    @NonNull
    public final SwitchCompat onOffSwitchBattery;

    @NonNull
    public final SwitchCompat onOffSwitchDontDetech;

    /**
     * The field name is camel case but the layout id is rl_banner, as the lookup in bind shows.
     * Searching the layout for rlBanner will not find it.
     */
    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final ConstraintLayout rootAutomation;

    @NonNull
    public final ConstraintLayout rootBattery;

    @NonNull
    public final ConstraintLayout rootClapSetting;

    /**
     * Spelled Detect, while the matching lo, iv, tv and switch fields spell it DontDetech. Any
     * search by name must use each exact spelling.
     */
    @NonNull
    public final ConstraintLayout rootDontDetect;

    @NonNull
    public final ConstraintLayout rootLanguage;

    @NonNull
    public final ConstraintLayout rootPolicy;

    @NonNull
    public final ConstraintLayout rootRating;

    @NonNull
    public final ConstraintLayout rootSettingSound;

    @NonNull
    public final ConstraintLayout rootShare;

    @NonNull
    public final ConstraintLayout rootSoundSensibility;

    /**
     * tvAdvanced and tvBasic have no matching icon, lo or root field; the other ten text fields
     * follow the shared suffixes.
     */
    @NonNull
    public final TextView tvAdvanced;

    @NonNull
    public final TextView tvAutomation;

    @NonNull
    public final TextView tvBasic;

    @NonNull
    public final TextView tvBattery;

    @NonNull
    public final TextView tvClapSetting;

    @NonNull
    public final TextView tvDontDetech;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvRating;

    @NonNull
    public final TextView tvSettingSound;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSoundSensibility;

    /**
     * Typed only as View, so no class check happens when bind finds them. Callers get only the
     * base View API without a cast.
     */
    @NonNull
    public final View viewOnOffSwitchAutomation;

    @NonNull
    public final View viewOnOffSwitchBattery;

    @NonNull
    public final View viewOnOffSwitchDontDetech;

    /**
     * With a null parent the inflater has no parent to build LayoutParams from. The root's own
     * layout attributes therefore take effect only once the view is added to a container.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater, even when attaching. With true the inflater returns
        // the parent instead of the layout root, and bind must receive the layout root. The
        // non-null parent still supplies the LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView is called on
        // null and throws. The view is attached before bind runs, so if bind then throws, the view
        // stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated view goes through the same checks as a view supplied from outside. A layout
        // resource missing any bound id fails here rather than at first field use.
        return bind(root);
    }

    /**
     * Returns the same root on every call, declared as ConstraintLayout rather than the plain View
     * of the interface, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private and reachable only from bind, which passes the views positionally. Many neighbouring
     * parameters share a type, so reordering them here or at the call in bind compiles without
     * error but silently wires fields to the wrong views.
     */
    private ActivitySettingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cvBack,
            @NonNull ImageView icBack,
            @NonNull View include,
            @NonNull ImageView ivArrowNext2,
            @NonNull ImageView ivArrowNext3,
            @NonNull ImageView ivArrowNext4,
            @NonNull ImageView ivArrowNext5,
            @NonNull ImageView ivArrowNext6,
            @NonNull ImageView ivArrowNext7,
            @NonNull ImageView ivArrowNext8,
            @NonNull ImageView ivAutomation,
            @NonNull ImageView ivBattery,
            @NonNull ImageView ivClapSetting,
            @NonNull ImageView ivDontDetech,
            @NonNull ImageView ivLanguage,
            @NonNull ImageView ivPolicy,
            @NonNull ImageView ivRating,
            @NonNull ImageView ivSettingSound,
            @NonNull ImageView ivShare,
            @NonNull ImageView ivSoundSensibility,
            @NonNull ConstraintLayout loAutomation,
            @NonNull ConstraintLayout loBack,
            @NonNull LinearLayout loBanner,
            @NonNull ConstraintLayout loBattery,
            @NonNull ConstraintLayout loClapSetting,
            @NonNull ConstraintLayout loDontDetech,
            @NonNull ConstraintLayout loLanguage,
            @NonNull ConstraintLayout loPolicy,
            @NonNull ConstraintLayout loRating,
            @NonNull ConstraintLayout loSettingSound,
            @NonNull ConstraintLayout loShare,
            @NonNull ConstraintLayout loSoundSensibility,
            @NonNull FrameLayout nativeAds,
            @NonNull SwitchCompat onOffSwitchAutomation,
            @NonNull SwitchCompat onOffSwitchBattery,
            @NonNull SwitchCompat onOffSwitchDontDetech,
            @NonNull RelativeLayout rlBanner,
            @NonNull ConstraintLayout rootAutomation,
            @NonNull ConstraintLayout rootBattery,
            @NonNull ConstraintLayout rootClapSetting,
            @NonNull ConstraintLayout rootDontDetect,
            @NonNull ConstraintLayout rootLanguage,
            @NonNull ConstraintLayout rootPolicy,
            @NonNull ConstraintLayout rootRating,
            @NonNull ConstraintLayout rootSettingSound,
            @NonNull ConstraintLayout rootShare,
            @NonNull ConstraintLayout rootSoundSensibility,
            @NonNull TextView tvAdvanced,
            @NonNull TextView tvAutomation,
            @NonNull TextView tvBasic,
            @NonNull TextView tvBattery,
            @NonNull TextView tvClapSetting,
            @NonNull TextView tvDontDetech,
            @NonNull TextView tvLanguage,
            @NonNull TextView tvPolicy,
            @NonNull TextView tvRating,
            @NonNull TextView tvSettingSound,
            @NonNull TextView tvShare,
            @NonNull TextView tvSoundSensibility,
            @NonNull View viewOnOffSwitchAutomation,
            @NonNull View viewOnOffSwitchBattery,
            @NonNull View viewOnOffSwitchDontDetech) {
        // No null checks here; the constructor relies on bind having rejected every null lookup
        // first.
        this.rootView = rootView;
        this.cvBack = cvBack;
        this.icBack = icBack;
        this.include = include;
        this.ivArrowNext2 = ivArrowNext2;
        this.ivArrowNext3 = ivArrowNext3;
        this.ivArrowNext4 = ivArrowNext4;
        this.ivArrowNext5 = ivArrowNext5;
        this.ivArrowNext6 = ivArrowNext6;
        this.ivArrowNext7 = ivArrowNext7;
        this.ivArrowNext8 = ivArrowNext8;
        this.ivAutomation = ivAutomation;
        this.ivBattery = ivBattery;
        this.ivClapSetting = ivClapSetting;
        this.ivDontDetech = ivDontDetech;
        this.ivLanguage = ivLanguage;
        this.ivPolicy = ivPolicy;
        this.ivRating = ivRating;
        this.ivSettingSound = ivSettingSound;
        this.ivShare = ivShare;
        this.ivSoundSensibility = ivSoundSensibility;
        this.loAutomation = loAutomation;
        this.loBack = loBack;
        this.loBanner = loBanner;
        this.loBattery = loBattery;
        this.loClapSetting = loClapSetting;
        this.loDontDetech = loDontDetech;
        this.loLanguage = loLanguage;
        this.loPolicy = loPolicy;
        this.loRating = loRating;
        this.loSettingSound = loSettingSound;
        this.loShare = loShare;
        this.loSoundSensibility = loSoundSensibility;
        this.nativeAds = nativeAds;
        this.onOffSwitchAutomation = onOffSwitchAutomation;
        this.onOffSwitchBattery = onOffSwitchBattery;
        this.onOffSwitchDontDetech = onOffSwitchDontDetech;
        this.rlBanner = rlBanner;
        this.rootAutomation = rootAutomation;
        this.rootBattery = rootBattery;
        this.rootClapSetting = rootClapSetting;
        this.rootDontDetect = rootDontDetect;
        this.rootLanguage = rootLanguage;
        this.rootPolicy = rootPolicy;
        this.rootRating = rootRating;
        this.rootSettingSound = rootSettingSound;
        this.rootShare = rootShare;
        this.rootSoundSensibility = rootSoundSensibility;
        this.tvAdvanced = tvAdvanced;
        this.tvAutomation = tvAutomation;
        this.tvBasic = tvBasic;
        this.tvBattery = tvBattery;
        this.tvClapSetting = tvClapSetting;
        this.tvDontDetech = tvDontDetech;
        this.tvLanguage = tvLanguage;
        this.tvPolicy = tvPolicy;
        this.tvRating = tvRating;
        this.tvSettingSound = tvSettingSound;
        this.tvShare = tvShare;
        this.tvSoundSensibility = tvSoundSensibility;
        this.viewOnOffSwitchAutomation = viewOnOffSwitchAutomation;
        this.viewOnOffSwitchBattery = viewOnOffSwitchBattery;
        this.viewOnOffSwitchDontDetech = viewOnOffSwitchDontDetech;
    }

    /**
     * Needs a root that is a ConstraintLayout and has every listed id somewhere below it. Lookups
     * run strictly in the order written, so when several ids are missing the message names the
     * earliest. For example, with both ivShare and tvShare absent, ivShare is reported, because it
     * is checked first.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // The first view that is not found leaves the block with its id kept for the error message.
        int id;
        // The only normal way out of this block is the return after the last lookup. Control
        // reaches the code after the block only through a break, so id then holds the id that
        // failed.
        missingId: {
            id = R.id.cvBack;
            // The generic result is cast to the declared local type. A view that carries this id
            // but has another class throws a ClassCastException here, not the NullPointerException
            // built below.
            CardView cvBack = ViewBindings.findChildViewById(rootView, id);
            if (cvBack == null) {
                break missingId;
            }

            id = R.id.icBack;
            ImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.include;
            // Assigned to a plain View, so any class with this id passes. Only its absence stops
            // the binding.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }

            id = R.id.ivArrowNext2;
            ImageView ivArrowNext2 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowNext2 == null) {
                break missingId;
            }

            id = R.id.ivArrowNext3;
            ImageView ivArrowNext3 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowNext3 == null) {
                break missingId;
            }

            id = R.id.ivArrowNext4;
            ImageView ivArrowNext4 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowNext4 == null) {
                break missingId;
            }

            id = R.id.ivArrowNext5;
            ImageView ivArrowNext5 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowNext5 == null) {
                break missingId;
            }

            id = R.id.ivArrowNext6;
            ImageView ivArrowNext6 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowNext6 == null) {
                break missingId;
            }

            id = R.id.ivArrowNext7;
            ImageView ivArrowNext7 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowNext7 == null) {
                break missingId;
            }

            id = R.id.ivArrowNext8;
            ImageView ivArrowNext8 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowNext8 == null) {
                break missingId;
            }

            id = R.id.ivAutomation;
            ImageView ivAutomation = ViewBindings.findChildViewById(rootView, id);
            if (ivAutomation == null) {
                break missingId;
            }

            id = R.id.ivBattery;
            ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.ivClapSetting;
            ImageView ivClapSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivClapSetting == null) {
                break missingId;
            }

            id = R.id.ivDontDetech;
            ImageView ivDontDetech = ViewBindings.findChildViewById(rootView, id);
            if (ivDontDetech == null) {
                break missingId;
            }

            id = R.id.ivLanguage;
            ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
            if (ivLanguage == null) {
                break missingId;
            }

            id = R.id.ivPolicy;
            ImageView ivPolicy = ViewBindings.findChildViewById(rootView, id);
            if (ivPolicy == null) {
                break missingId;
            }

            id = R.id.ivRating;
            ImageView ivRating = ViewBindings.findChildViewById(rootView, id);
            if (ivRating == null) {
                break missingId;
            }

            id = R.id.ivSettingSound;
            ImageView ivSettingSound = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingSound == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivSoundSensibility;
            ImageView ivSoundSensibility = ViewBindings.findChildViewById(rootView, id);
            if (ivSoundSensibility == null) {
                break missingId;
            }

            // From here the layout containers are looked up. Each is cast to ConstraintLayout
            // except loBanner, which must be a LinearLayout for its assignment to succeed.
            id = R.id.loAutomation;
            ConstraintLayout loAutomation = ViewBindings.findChildViewById(rootView, id);
            if (loAutomation == null) {
                break missingId;
            }

            id = R.id.loBack;
            ConstraintLayout loBack = ViewBindings.findChildViewById(rootView, id);
            if (loBack == null) {
                break missingId;
            }

            id = R.id.loBanner;
            LinearLayout loBanner = ViewBindings.findChildViewById(rootView, id);
            if (loBanner == null) {
                break missingId;
            }

            id = R.id.loBattery;
            ConstraintLayout loBattery = ViewBindings.findChildViewById(rootView, id);
            if (loBattery == null) {
                break missingId;
            }

            id = R.id.loClapSetting;
            ConstraintLayout loClapSetting = ViewBindings.findChildViewById(rootView, id);
            if (loClapSetting == null) {
                break missingId;
            }

            id = R.id.loDontDetech;
            ConstraintLayout loDontDetech = ViewBindings.findChildViewById(rootView, id);
            if (loDontDetech == null) {
                break missingId;
            }

            id = R.id.loLanguage;
            ConstraintLayout loLanguage = ViewBindings.findChildViewById(rootView, id);
            if (loLanguage == null) {
                break missingId;
            }

            id = R.id.loPolicy;
            ConstraintLayout loPolicy = ViewBindings.findChildViewById(rootView, id);
            if (loPolicy == null) {
                break missingId;
            }

            id = R.id.loRating;
            ConstraintLayout loRating = ViewBindings.findChildViewById(rootView, id);
            if (loRating == null) {
                break missingId;
            }

            id = R.id.loSettingSound;
            ConstraintLayout loSettingSound = ViewBindings.findChildViewById(rootView, id);
            if (loSettingSound == null) {
                break missingId;
            }

            id = R.id.loShare;
            ConstraintLayout loShare = ViewBindings.findChildViewById(rootView, id);
            if (loShare == null) {
                break missingId;
            }

            id = R.id.loSoundSensibility;
            ConstraintLayout loSoundSensibility = ViewBindings.findChildViewById(rootView, id);
            if (loSoundSensibility == null) {
                break missingId;
            }

            // The container must exist and be a FrameLayout, even though nothing in this class
            // reads or fills it.
            id = R.id.nativeAds;
            FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
            if (nativeAds == null) {
                break missingId;
            }

            // The three switches must each be a SwitchCompat. A view with one of these ids but a
            // different class fails with a cast error instead of the missing-view message.
            id = R.id.onOffSwitchAutomation;
            SwitchCompat onOffSwitchAutomation = ViewBindings.findChildViewById(rootView, id);
            if (onOffSwitchAutomation == null) {
                break missingId;
            }

            id = R.id.onOffSwitchBattery;
            SwitchCompat onOffSwitchBattery = ViewBindings.findChildViewById(rootView, id);
            if (onOffSwitchBattery == null) {
                break missingId;
            }

            id = R.id.onOffSwitchDontDetech;
            SwitchCompat onOffSwitchDontDetech = ViewBindings.findChildViewById(rootView, id);
            if (onOffSwitchDontDetech == null) {
                break missingId;
            }

            // The lookup uses the snake-case id rl_banner while the field is rlBanner. Renaming
            // the id in the layout changes the generated R constant this line depends on.
            id = R.id.rl_banner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.rootAutomation;
            ConstraintLayout rootAutomation = ViewBindings.findChildViewById(rootView, id);
            if (rootAutomation == null) {
                break missingId;
            }

            id = R.id.rootBattery;
            ConstraintLayout rootBattery = ViewBindings.findChildViewById(rootView, id);
            if (rootBattery == null) {
                break missingId;
            }

            id = R.id.rootClapSetting;
            ConstraintLayout rootClapSetting = ViewBindings.findChildViewById(rootView, id);
            if (rootClapSetting == null) {
                break missingId;
            }

            // The id keeps the Detect spelling, unlike the DontDetech ids used for the icon,
            // container, switch and text.
            id = R.id.rootDontDetect;
            ConstraintLayout rootDontDetect = ViewBindings.findChildViewById(rootView, id);
            if (rootDontDetect == null) {
                break missingId;
            }

            id = R.id.rootLanguage;
            ConstraintLayout rootLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rootLanguage == null) {
                break missingId;
            }

            id = R.id.rootPolicy;
            ConstraintLayout rootPolicy = ViewBindings.findChildViewById(rootView, id);
            if (rootPolicy == null) {
                break missingId;
            }

            id = R.id.rootRating;
            ConstraintLayout rootRating = ViewBindings.findChildViewById(rootView, id);
            if (rootRating == null) {
                break missingId;
            }

            id = R.id.rootSettingSound;
            ConstraintLayout rootSettingSound = ViewBindings.findChildViewById(rootView, id);
            if (rootSettingSound == null) {
                break missingId;
            }

            id = R.id.rootShare;
            ConstraintLayout rootShare = ViewBindings.findChildViewById(rootView, id);
            if (rootShare == null) {
                break missingId;
            }

            id = R.id.rootSoundSensibility;
            ConstraintLayout rootSoundSensibility = ViewBindings.findChildViewById(rootView, id);
            if (rootSoundSensibility == null) {
                break missingId;
            }

            // The text lookups run after all the containers, so a layout missing both a container
            // and a text view reports the container.
            id = R.id.tvAdvanced;
            TextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvanced == null) {
                break missingId;
            }

            id = R.id.tvAutomation;
            TextView tvAutomation = ViewBindings.findChildViewById(rootView, id);
            if (tvAutomation == null) {
                break missingId;
            }

            id = R.id.tvBasic;
            TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
            if (tvBasic == null) {
                break missingId;
            }

            id = R.id.tvBattery;
            TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }

            id = R.id.tvClapSetting;
            TextView tvClapSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvClapSetting == null) {
                break missingId;
            }

            id = R.id.tvDontDetech;
            TextView tvDontDetech = ViewBindings.findChildViewById(rootView, id);
            if (tvDontDetech == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tvPolicy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tvRating;
            TextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            id = R.id.tvSettingSound;
            TextView tvSettingSound = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingSound == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvSoundSensibility;
            TextView tvSoundSensibility = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundSensibility == null) {
                break missingId;
            }

            // The last three lookups bind plain Views. They can only fail through absence, never
            // through their class.
            id = R.id.viewOnOffSwitchAutomation;
            View viewOnOffSwitchAutomation = ViewBindings.findChildViewById(rootView, id);
            if (viewOnOffSwitchAutomation == null) {
                break missingId;
            }

            id = R.id.viewOnOffSwitchBattery;
            View viewOnOffSwitchBattery = ViewBindings.findChildViewById(rootView, id);
            if (viewOnOffSwitchBattery == null) {
                break missingId;
            }

            id = R.id.viewOnOffSwitchDontDetech;
            View viewOnOffSwitchDontDetech = ViewBindings.findChildViewById(rootView, id);
            if (viewOnOffSwitchDontDetech == null) {
                break missingId;
            }

            // Reached only if all lookups succeeded. The root cast still throws a
            // ClassCastException when the given view is not a ConstraintLayout, after all the
            // child work is done. The argument order here must match the constructor's parameter
            // order exactly.
            return new ActivitySettingBinding((ConstraintLayout) rootView, cvBack, icBack,
                    include, ivArrowNext2, ivArrowNext3, ivArrowNext4, ivArrowNext5, ivArrowNext6,
                    ivArrowNext7, ivArrowNext8, ivAutomation, ivBattery, ivClapSetting,
                    ivDontDetech, ivLanguage, ivPolicy, ivRating, ivSettingSound, ivShare,
                    ivSoundSensibility, loAutomation, loBack, loBanner, loBattery, loClapSetting,
                    loDontDetech, loLanguage, loPolicy, loRating, loSettingSound, loShare,
                    loSoundSensibility, nativeAds, onOffSwitchAutomation, onOffSwitchBattery,
                    onOffSwitchDontDetech, rlBanner, rootAutomation, rootBattery, rootClapSetting,
                    rootDontDetect, rootLanguage, rootPolicy, rootRating, rootSettingSound,
                    rootShare, rootSoundSensibility, tvAdvanced, tvAutomation, tvBasic, tvBattery,
                    tvClapSetting, tvDontDetech, tvLanguage, tvPolicy, tvRating, tvSettingSound,
                    tvShare, tvSoundSensibility, viewOnOffSwitchAutomation, viewOnOffSwitchBattery,
                    viewOnOffSwitchDontDetech);
        }
        // Turns the numeric id into its resource name, of the form package:id/name (for example
        // ending in id/tvShare), so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate and bind are not forced to catch it. It
        // surfaces as soon as binding happens, instead of as a later null field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
