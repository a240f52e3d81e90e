/*
 * Wraps the Google Mobile Ads SDK to load and show rewarded, banner, native, interstitial and
 * app-open ads, gating each request on purchase state, the static showAllAds switch and network
 * availability. Full-screen flows turn AppOpenManager's app-resume ads off while an ad is up and
 * back on when it closes. They report through callbacks, where onNextAction tells the caller to
 * move on. Multi-id loads are RxJava waterfalls: ids are tried in order, failures become
 * AdResult.failure() and the first success wins. Fields such as splashInterstitial, loadingDialog,
 * showingInterstitial and lastInterTime are shared across flows. initAdmob must run first because
 * it sets appContext.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.nlbn.ads.R;
import com.nlbn.ads.banner.BannerPlugin;
import com.nlbn.ads.billing.AppPurchase;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.callback.NativeCallback;
import com.nlbn.ads.callback.RewardCallback;
import com.nlbn.ads.dialog.CustomLoadingDialog;
import com.nlbn.ads.dialog.LoadingAdsDialog;
import com.nlbn.ads.nativeadvance.NativeAdmobPlugin;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Public mutable fields form the shared state of all ad flows here. Several are read by callbacks
 * that fire long after the method that set them has returned, so a change made in one flow can
 * affect a later one.
 */
class AdmobImpl extends Admob {

    public static AdmobImpl instance;
    /**
     * A counted show happens when interShowCounter reaches this value. showInterAds presets the
     * counter to it, so the increment in showInterWithCounter (3 to 4) passes the counter check on
     * the very next call.
     */
    public final int interShowFrequency = 3;
    /**
     * Per-ad-unit cap that showInterAds compares against a count read from the
     * "setting_admod.pref" preferences under the ad unit id: a stored 99 still shows, while 100 or
     * more goes straight to onAdClosed and onNextAction.
     */
    public final int maxImpressionsPerAd = 100;
    /**
     * Splash interstitial slot shared by the splash load and show methods. Load paths that try
     * several ids reset it to null first, and interstitialSplashLoaded only reports whether it is
     * non-null.
     */
    public InterstitialAd splashInterstitial;
    /**
     * Most recently loaded rewarded ad. showRewardAds clears it once the ad is on screen so one ad
     * cannot be shown twice, and initRewardAds fills it again.
     */
    public RewardedAd rewardedAd;
    /**
     * Ad unit id remembered by initRewardAds so showRewardAds can request a replacement without
     * being given the id again.
     */
    public String rewardAdUnitId;
    /**
     * Global on/off switch checked by most load and show methods here. It is static, so
     * setOpenShowAllAds changes it for every AdmobImpl instance at once.
     */
    public static boolean showAllAds = true;
    /**
     * Handler and timeout runnable set by loadSplashInterAds when timeOut > 0. The load callbacks
     * and the splash show methods remove the runnable so it cannot advance the caller after an ad
     * has arrived.
     */
    public Handler splashHandler;
    public Runnable splashTimeoutRunnable;
    /**
     * True while a splash ad is being loaded or shown. onCheckShowSplashWhenFail and
     * onCheckShowSplashWhenFailClickButton only show when it is false, which keeps a second splash
     * show from starting over a running one.
     */
    public boolean splashShowing = false;
    /**
     * When true, the show paths that read it call onAdClosed and onNextAction just before the
     * interstitial is shown, so the caller moves to its next screen behind the ad instead of after
     * it closes.
     */
    public boolean openActivityAfterShowInter = true;
    public Context appContext;
    /**
     * One-shot latch for loadSplashInterAds: whichever of the delay runnable, the timeout runnable
     * or the load callback sets it first is the one that advances the caller, and the others then
     * do nothing.
     */
    public boolean splashLoading = false;
    /**
     * Minimum gap between interval-gated interstitials, in seconds. Callers compare 1000L *
     * intervalShowInter milliseconds against the time since lastInterTime, so the default 20 means
     * 20000 ms.
     */
    public int intervalShowInter = 20;
    /**
     * When true, ad click handlers call AppOpenManager.disableAdResumeByClickAction.
     */
    public boolean disableAdResumeWhenClickAds = false;
    /**
     * Number of showInterWithCounter calls since the last counted show; reset to 0 each time the
     * threshold is reached.
     */
    public int interShowCounter = 0;
    /**
     * Shared LoadingAdsDialog. Each counted or splash show dismisses any dialog still showing and
     * replaces it, and the dismiss paths check for null because creating it can fail.
     */
    public LoadingAdsDialog loadingDialog;
    /**
     * Set while a counted interstitial is on screen. While it is true, loadInterAds returns
     * without calling back and showInterWithCounter skips straight to the caller's callbacks.
     */
    public boolean showingInterstitial = false;
    /**
     * Set by loadSplashInterAds once its interstitial arrives and read by its delay and timeout
     * runnables. loadInterAds resets it at the start of every load.
     */
    public boolean interLoaded;
    public boolean nativeAdsEnabled = true;
    /**
     * When set, loadSplashInterAds and showInterAds record their start timestamps into
     * splashLoadStartTime and interShowTime; this class does not read those values back.
     */
    public boolean loadTimeTrackingEnabled = false;
    public boolean showInterTimeTrackingEnabled = false;
    public long splashLoadStartTime;
    public long interShowTime;
    /**
     * Time of the last dismissed interval-gated interstitial, in epoch milliseconds. 0 means none
     * yet, which makes the first non-reload call only record the time and skip the ad.
     */
    public long lastInterTime;
    /**
     * Activity classes registered by callers; onAdsInitialized adds AdActivity once the SDK has
     * finished initializing. Duplicates are allowed.
     */
    public final ArrayList<Class> disableRecentNotificationActivities = new ArrayList<>();
    /**
     * Snapshot of isAdapterReady taken when initialization completes. While it is false, the
     * Single factories below wait 3000 ms before issuing their request.
     */
    public boolean adaptersReady = false;
    /**
     * Holds the Rx subscriptions started here so clearCompositeDisposable can cancel pending
     * waterfalls and zipped loads together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Native ad chosen by the multi-id splash flow and by showInterOrNativePair for display after
     * the interstitial.
     */
    public NativeAd nativeSplashAd = null;
    /**
     * Interstitial being shown by showInterOrNativePair.
     */
    public InterstitialAd pendingInterstitial = null;

    public AdmobImpl() {
    }


    /**
     * On Android P and later a secondary process gets its own WebView data directory suffix before
     * the SDK starts, because WebView does not let several processes of one app share one data
     * directory. initialize is asynchronous, so adaptersReady stays false until onAdsInitialized
     * runs.
     */
    @Override
    public void initAdmob(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // The completion listener runs later, once initialization finishes, and records adapter
        // readiness and registers AdActivity.
        MobileAds.initialize(context, status -> onAdsInitialized(status));

        appContext = context;
    }

    /**
     * Same as initAdmob(Context) but also registers test device ids. Its completion listener goes
     * through updateAdapterStatus, which refreshes adaptersReady only and does not add AdActivity
     * to the disabled-activity list.
     */
    @Override
    public void initAdmob(Context context, List<String> testDeviceIds) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        MobileAds.initialize(context, status -> updateAdapterStatus(status));
        // The configuration is global to MobileAds and applies to every request built after this
        // call.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        appContext = context;
    }

    /**
     * Returns true as soon as any one mediation adapter reports READY. A null status, before
     * initialization, or an empty adapter map gives false.
     */
    public static boolean isAdapterReady() {
        InitializationStatus status = MobileAds.getInitializationStatus();
        if (status == null) return false;
        for (AdapterStatus adapterStatus : status.getAdapterStatusMap().values()) {
            if (adapterStatus.getInitializationState() == AdapterStatus.State.READY) {
                return true;
            }
        }
        return false;
    }

    private void updateAdapterStatus(InitializationStatus status) {
        adaptersReady = isAdapterReady();
    }

    @Override
    public Boolean isShowingInterstitial() {
        return showingInterstitial;
    }

    @Override
    public void clearCompositeDisposable() {
        disposables.clear();
    }

    /**
     * Plain request with no extras; the collapsible banner and the HTTP-timeout requests build
     * their own.
     */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public void disableRecentNotificationWithActivity(Class... activitys) {
        // Appends without removing duplicates, so adding a class twice leaves two entries.
        Collections.addAll(disableRecentNotificationActivities, activitys);
    }

    @Override
    public void enableRecentNotificationWithActivity(Class activity) {
        // ArrayList.remove(Object) drops only the first matching entry, so a class added twice
        // needs two calls.
        disableRecentNotificationActivities.remove(activity);
    }

    @Override
    public List<Class> getDisableRecentNotificationActivityList() {
        // Returns the backing list itself, so edits made by the caller change what this class
        // holds.
        return disableRecentNotificationActivities;
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hashes the ANDROID_ID string with MD5 and returns the 16 digest bytes as 32 uppercase hex
     * digits. If MD5 is unavailable the result is the empty string. getBytes uses the platform
     * default charset.
     */
    @Override
    public String getDeviceId(Activity activity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        String deviceId = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(androidId.getBytes());
            byte[] bytes = digest.digest();
            StringBuffer buffer = new StringBuffer();
            for (int index = 0; index < bytes.length; index++) {
                // Masking with 0xff turns the signed byte into 0..255 first: byte -1 becomes 255,
                // "ff". The loop then pads single digits, so 0x0A gives "a", then "0a", and
                // toUpperCase later makes it "0A".
                String hex = Integer.toHexString(bytes[index] & 0xff);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                buffer.append(hex);
            }
            deviceId = buffer.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }
        return deviceId.toUpperCase();
    }

    @Override
    public void setDisableAdResumeWhenClickAds(boolean disable) {
        disableAdResumeWhenClickAds = disable;
    }

    @Override
    public void setOpenShowAllAds(boolean showAllAds) {
        AdmobImpl.showAllAds = showAllAds;
    }

    @Override
    public void setOpenActivityAfterShowInterAds(boolean openActivityAfterShowInterAds) {
        this.openActivityAfterShowInter = openActivityAfterShowInterAds;
    }

    @Override
    public boolean isLoadFullAds() {
        // Order matters here. The global switch wins first, debug builds always load full ads, and
        // otherwise both enableAdjustTracking() and Adjust.getInstance().isNonOrganicUser() must
        // hold. appContext must be an AdsApplication set by initAdmob, or the cast fails.
        if (!Helper.fullAdsEnabled) return false;
        if (((AdsApplication) appContext).buildDebug())
            return true;
        return ((AdsApplication) appContext).enableAdjustTracking() && Adjust.getInstance().isNonOrganicUser();
    }

    @Override
    public void setIntervalShowInterstitial(int intervalShowInterstitial) {
        intervalShowInter = intervalShowInterstitial;
    }

    @Override
    public void setFan(boolean fan) {
    }

    private void onAdsInitialized(InitializationStatus status) {
        adaptersReady = isAdapterReady();
        disableRecentNotificationActivities.add(AdActivity.class);
    }

    @Override
    public void setOpenEventLoadTimeLoadAdsSplash(boolean openEventLoadTimeLoadAdsSplash) {
        loadTimeTrackingEnabled = openEventLoadTimeLoadAdsSplash;
    }

    @Override
    public void setOpenEventLoadTimeShowAdsInter(boolean openEventShowTimeLoadAdsInter) {
        showInterTimeTrackingEnabled = openEventShowTimeLoadAdsInter;
    }

    /**
     * Starts a load that replaces rewardedAd on success; a failure only logs, leaving any earlier
     * ad in place. Purchasers and the ads-off switch skip the load, and rewardAdUnitId is then not
     * updated either.
     */
    @Override
    public void initRewardAds(Context context, String id) {
        if (AppPurchase.getInstance().isPurchased(context) || !showAllAds) {
            return;
        }
        this.rewardAdUnitId = id;
        RewardedAd.load(context, id, buildAdRequest(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        AdmobImpl.this.rewardedAd = ad;

                        // Paid events are logged with the loaded ad's own unit id as a REWARDED
                        // impression.
                        ad.setOnPaidEventListener(adValue -> {
                            Log.d("Admob", "OnPaidEvent Reward:" + adValue.getValueMicros());
                            FirebaseUtil.logPaidAdImpression(context, adValue, ad.getAdUnitId(), AdType.REWARDED);
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("Admob", "RewardedAd onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                });

    }

    /**
     * With ads off or no network the caller gets onAdClosed, not a failure. With no ad cached it
     * starts a load with the remembered id and reports onAdFailedToShow(0) at once; that load's
     * result is not delivered to this callback, so the caller has to call again later.
     */
    @Override
    public void showRewardAds(Activity activity, RewardCallback callback) {
        if (!showAllAds || !isNetworkAvailable()) {
            callback.onAdClosed();
            return;
        }
        if (rewardedAd == null) {
            initRewardAds(activity, rewardAdUnitId);
            callback.onAdFailedToShow(0);
            return;
        }
        // The field is cleared once the ad shows, so clicks use this reference
        RewardedAd shownAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                if (callback != null) {
                    callback.onAdClosed();
                }
                // Re-enables app-resume ads only if AppOpenManager has been initialized, mirroring
                // the disable done when the ad appeared.
                if (AppOpenManager.getInstance().isInitialized())
                    AppOpenManager.getInstance().enableAppResume();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (disableAdResumeWhenClickAds) {
                    AppOpenManager.getInstance().disableAdResumeByClickAction();
                }
                FirebaseUtil.logClickAdsEvent(activity, shownAd.getAdUnitId());
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                if (callback != null) {
                    callback.onAdFailedToShow(adError.getCode());
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // App-resume ads are disabled while the ad is on screen, and a replacement load
                // starts at once. The field is then nulled so a second call cannot show this same
                // ad; the replacement's onAdLoaded fills it again later.
                if (AppOpenManager.getInstance().isInitialized())
                    AppOpenManager.getInstance().disableAppResume();
                initRewardAds(activity, rewardAdUnitId);
                rewardedAd = null;
            }
        });

        // callback is used here without a null check, as on the early-return paths above, so it
        // must not be null.
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                callback.onEarnedReward(rewardItem);
            }
        });
    }

    @Override
    public RewardedAd getRewardedAd() {
        return this.rewardedAd;
    }


    /**
     * Reads the active network through appContext, so initAdmob must have run. Returns true only
     * when a network exists and reports itself connected.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    /**
     * Unlike the other banner entry points, this overload does not check showAllAds or the network
     * first; only the purchase check inside loadInlineBannerView applies.
     */
    @Override
    public void loadInlineBanner(Activity activity, String id, String style) {
        FrameLayout adContainerView = activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = activity.findViewById(R.id.shimmer_container_banner);
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, true, style);
    }

    @Override
    public void loadInlineBanner(Activity activity, String id, String style, AdCallback callback) {
        // All banner entry points look up banner_container and shimmer_container_banner in the
        // activity or the given parent. The gated ones hide both views when ads are off or there
        // is no network, so both must exist in the layout.
        FrameLayout adContainerView = activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = activity.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, true, style);
    }

    @Override
    public void loadInlineBannerFragment(Activity activity, String id, View parent, String style) {
        FrameLayout adContainerView = parent.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = parent.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, true, style);
    }

    @Override
    public void loadInlineBannerFragment(Activity activity, String id, View parent, String style, AdCallback callback) {
        FrameLayout adContainerView = parent.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = parent.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, true, style);
    }

    /**
     * Non-inline banners get the anchored adaptive size, and the style string passed on is then
     * ignored.
     */
    @Override
    public void loadBanner(Activity activity, String id) {
        FrameLayout adContainerView = activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = activity.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, false, "BANNER_INLINE_LARGE_STYLE");
    }

    @Override
    public void loadBanner(Activity activity, String id, ViewGroup parent) {
        FrameLayout adContainerView = parent.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = parent.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, false, "BANNER_INLINE_LARGE_STYLE");
    }

    @Override
    public void loadBanner(Activity activity, String id, AdCallback callback) {
        FrameLayout adContainerView = activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = activity.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, false, "BANNER_INLINE_LARGE_STYLE");
    }

    /**
     * inlineAdaptive true combined with the large style picks the current-orientation inline
     * adaptive size; false gives the anchored size.
     */
    @Override
    public void loadBanner(Activity activity, String id, AdCallback callback, Boolean inlineAdaptive) {
        FrameLayout adContainerView = activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = activity.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, inlineAdaptive, "BANNER_INLINE_LARGE_STYLE");
    }

    @Override
    public void loadBanner(Activity activity, String id, Boolean inlineAdaptive) {
        FrameLayout adContainerView = activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = activity.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, inlineAdaptive, "BANNER_INLINE_LARGE_STYLE");
    }

    /**
     * Fragment variants search the fragment's root view instead of the activity's window.
     */
    @Override
    public void loadBannerFragment(Activity activity, String id, View parent) {
        FrameLayout adContainerView = parent.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = parent.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, false, "BANNER_INLINE_LARGE_STYLE");
    }

    @Override
    public void loadBannerFragment(Activity activity, String id, View parent, AdCallback callback) {
        FrameLayout adContainerView = parent.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = parent.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, false, "BANNER_INLINE_LARGE_STYLE");
    }

    @Override
    public void loadBannerFragment(Activity activity, String id, View parent, AdCallback callback, Boolean inlineAdaptive) {
        FrameLayout adContainerView = parent.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = parent.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, inlineAdaptive, "BANNER_INLINE_LARGE_STYLE");
    }

    @Override
    public void loadBannerFragment(Activity activity, String id, View parent, Boolean inlineAdaptive) {
        FrameLayout adContainerView = parent.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = parent.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadInlineBannerView(activity, id, adContainerView, containerShimmerLayout, inlineAdaptive, "BANNER_INLINE_LARGE_STYLE");
    }

    /**
     * The gravity string is passed through unchanged as the collapsible network extra.
     */
    @Override
    public void loadCollapsibleBanner(Activity activity, String id, String collapsibleGravity) {
        FrameLayout adContainerView = activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = activity.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadCollapsibleBannerView(activity, id, collapsibleGravity, adContainerView, containerShimmerLayout);
    }

    @Override
    public void loadCollapsibleBanner(Activity activity, String id, String collapsibleGravity, ViewGroup parent) {
        FrameLayout adContainerView = parent.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = parent.findViewById(R.id.shimmer_container_banner);
        if (!showAllAds || !isNetworkAvailable()) {
            adContainerView.setVisibility(View.GONE);
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        loadCollapsibleBannerView(activity, id, collapsibleGravity, adContainerView, containerShimmerLayout);
    }

    /**
     * This fragment overload goes straight to loadCollapsibleBannerView, without the showAllAds
     * and network checks its siblings make.
     */
    @Override
    public void loadCollapsibleBannerFragment(Activity activity, String id, View parent, String collapsibleGravity) {
        FrameLayout adContainerView = parent.findViewById(R.id.banner_container);
        ShimmerFrameLayout containerShimmerLayout = parent.findViewById(R.id.shimmer_container_banner);
        loadCollapsibleBannerView(activity, id, collapsibleGravity, adContainerView, containerShimmerLayout);
    }

    /**
     * Creates a BannerPlugin with the two containers and the configuration and keeps no reference
     * to it here.
     */
    @Override
    public void loadBannerPlugin(Activity activity, ViewGroup viewGroupMainBanner, ViewGroup viewGroupRefreshBanner, BannerPlugin.Config configuration) {
        new BannerPlugin(activity, viewGroupMainBanner, viewGroupRefreshBanner, configuration);
    }

    /**
     * Shows a non-cancelable CustomLoadingDialog built from layoutId, loads an app-open ad, plus a
     * native ad when isLoadFullAds holds, and hands the result to showOpenSplashPair. Without
     * network the caller is advanced at once and no dialog appears.
     */
    @Override
    public void loadAndShowOpenSplashWithNativeFullScreen(Activity activity, String splashOpenId, String nativeId, int layoutId, AdCallback callback) {
        if (!isNetworkAvailable()) {
            callback.onNextAction();
            return;
        }
        CustomLoadingDialog loadingOpenDialog = new CustomLoadingDialog(activity, layoutId);
        loadingOpenDialog.setCancelable(false);
        loadingOpenDialog.show();

        // defer postpones loadSplashAdsPair, and with it the isLoadFullAds check, until
        // subscription. The 30-second timeout covers the whole load; a timeout or any load error
        // dismisses the dialog and calls only onNextAction.
        Disposable disposable = Single.defer(() -> loadSplashAdsPair(activity, splashOpenId, nativeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30, TimeUnit.SECONDS)
                .subscribe(result -> showOpenSplashPair(loadingOpenDialog, callback, activity, (Pair) result),
                        error -> {
                            loadingOpenDialog.dismiss();
                            callback.onNextAction();
                        });
        disposables.add(disposable);
    }

    /**
     * In full-ads mode both loads run and zip waits for both, so a failure of either fails the
     * pair and the app-open ad is not shown either. Otherwise only the app-open ad loads and the
     * native slot is null.
     */
    private SingleSource loadSplashAdsPair(Activity activity, String splashOpenId, String nativeId) {
        if (isLoadFullAds()) {
            return Single.zip(
                    loadAppOpenResult(activity, splashOpenId),
                    loadNativeResult(activity, nativeId),
                    Pair::new
            );
        } else {
            return loadAppOpenResult(activity, splashOpenId)
                    .map(openAd -> new Pair<>(openAd, null));
        }
    }

    /**
     * Loads one native ad into the fragment's fl_load_native container with the native_admob_ad
     * layout, showing a shimmer while it loads. There is no network check here; on failure the
     * shimmer and the container are both hidden.
     */
    @Override
    public void loadNativeFragment(Activity activity, String id, View parent) {
        FrameLayout adContainerView = parent.findViewById(R.id.fl_load_native);
        ShimmerFrameLayout containerShimmerLayout = parent.findViewById(R.id.shimmer_container_native);
        int adLayoutId = R.layout.native_admob_ad;
        if (AppPurchase.getInstance().isPurchased(activity) || !showAllAds) {
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        // Clearing and hiding the container first keeps an earlier ad from staying visible while
        // the new one loads.
        adContainerView.removeAllViews();
        adContainerView.setVisibility(View.GONE);
        containerShimmerLayout.setVisibility(View.VISIBLE);
        containerShimmerLayout.startShimmer();

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();


        AdLoader adLoader = new AdLoader.Builder(activity, id)
                .forNativeAd(nativeAd -> {
                    adContainerView.removeAllViews();

                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    NativeAdView adView = (NativeAdView) inflater.inflate(adLayoutId, null);
                    pushAdsToViewCustom(nativeAd, adView);
                    adContainerView.addView(adView);
                    adContainerView.setVisibility(View.VISIBLE);
                    containerShimmerLayout.stopShimmer();
                    containerShimmerLayout.setVisibility(View.GONE);


                    nativeAd.setOnPaidEventListener(adValue -> {
                        Log.d("Admob", "OnPaidEvent NATIVE:" + adValue.getValueMicros());
                        FirebaseUtil.logPaidAdImpression(activity, adValue, id, AdType.NATIVE);
                    });
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        containerShimmerLayout.stopShimmer();
                        containerShimmerLayout.setVisibility(View.GONE);
                        adContainerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (disableAdResumeWhenClickAds) {
                            AppOpenManager.getInstance().disableAdResumeByClickAction();
                        }
                        FirebaseUtil.logClickAdsEvent(activity, id);
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAd(buildAdRequest());
    }

    @Override
    public void loadNativeWithAutoRefresh(Context context, NativeAdView adView, ViewGroup viewGroupMainNative, ViewGroup viewGroupRefreshNative, NativeAdmobPlugin.NativeConfig configuration) {
        new NativeAdmobPlugin(context, adView, viewGroupMainNative, viewGroupRefreshNative, configuration);
    }

    /**
     * Chooses the full or the regular ad view when the ad arrives, through isLoadFullAds, and
     * binds the ad into whichever one is added. callback.onNativeAdLoaded runs before the view is
     * attached. On failure the group is emptied, so a previous ad disappears as well.
     */
    @Override
    public void loadAndShowNativeWithCheckingNetworkType(Context context, String nativeId, ViewGroup viewGroup, NativeAdView adView, NativeAdView fullAdView, NativeCallback callback) {
        if (AppPurchase.getInstance().isPurchased(context) || !showAllAds || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }

        // nativeAdsEnabled off is also reported as a load failure, before any request is made.
        if (!nativeAdsEnabled || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader = new AdLoader.Builder(context, nativeId)
                .forNativeAd(nativeAd -> {
                    callback.onNativeAdLoaded(nativeAd);
                    viewGroup.removeAllViews();
                    if (isLoadFullAds()) {
                        viewGroup.addView(fullAdView);
                        pushAdsToViewCustom(nativeAd, fullAdView);
                    } else {
                        viewGroup.addView(adView);
                        pushAdsToViewCustom(nativeAd, adView);
                    }

                    nativeAd.setOnPaidEventListener(adValue -> {
                        Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                        FirebaseUtil.logPaidAdImpression(context, adValue, nativeId, AdType.NATIVE);
                        // Revenue is forwarded in micros as a double: 1500 micros arrives as
                        // 1500.0.
                        callback.onEarnRevenue((double) adValue.getValueMicros());
                    });
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("Admob", "NativeAd onAdFailedToLoad: " + adError.getMessage());
                        callback.onAdFailedToLoad();
                        viewGroup.removeAllViews();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (disableAdResumeWhenClickAds) {
                            AppOpenManager.getInstance().disableAdResumeByClickAction();
                        }
                        FirebaseUtil.logClickAdsEvent(context, nativeId);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        callback.onAdImpression();
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAd(buildAdRequest());
    }

    /**
     * Registers each asset view by its fixed id, then fills the ones present in the layout. A view
     * missing from the layout is skipped. A missing asset hides its view with INVISIBLE, which
     * keeps its space, except the icon, which uses GONE. setNativeAd comes last, after every asset
     * view has been registered.
     */
    @Override
    public void pushAdsToViewCustom(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        if (adView.getHeadlineView() != null) {
            if (nativeAd.getHeadline() != null) {
                adView.getHeadlineView().setVisibility(View.VISIBLE);
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            } else {
                adView.getHeadlineView().setVisibility(View.INVISIBLE);
            }
        }

        if (adView.getBodyView() != null) {
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }
        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                // An icon asset without a drawable still becomes visible, keeping whatever image
                // the layout gave it.
                if (nativeAd.getIcon().getDrawable() != null)
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads a native ad and, each time it is clicked, starts another load with the same arguments,
     * so the callback's onNativeAdLoaded fires again with a fresh ad after every click. Each
     * reload passes the same gates, so a purchase or a lost network ends the chain with
     * onAdFailedToLoad.
     */
    @Override
    public void loadNativeAdWithAutoReloadWhenClick(Context context, String admobNativeId, NativeCallback callback) {
        if (AppPurchase.getInstance().isPurchased(context) || !showAllAds || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }

        if (!nativeAdsEnabled || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader = new AdLoader.Builder(context, admobNativeId)
                .forNativeAd(nativeAd -> {
                    callback.onNativeAdLoaded(nativeAd);
                    nativeAd.setOnPaidEventListener(adValue -> {
                        Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                        FirebaseUtil.logPaidAdImpression(context, adValue, admobNativeId, AdType.NATIVE);
                        callback.onEarnRevenue((double) adValue.getValueMicros());
                    });
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("Admob", "NativeAd onAdFailedToLoad: " + adError.getMessage());
                        callback.onAdFailedToLoad();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        callback.onAdClick();
                        if (disableAdResumeWhenClickAds) {
                            AppOpenManager.getInstance().disableAdResumeByClickAction();
                        }
                        loadNativeAdWithAutoReloadWhenClick(context, admobNativeId, callback);
                        FirebaseUtil.logClickAdsEvent(context, admobNativeId);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        callback.onAdImpression();
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAd(buildAdRequest());
    }

    /**
     * Full-screen variant: video starts with sound, custom playback controls are requested, and
     * aspectRatio goes to setMediaAspectRatio, so it must be one of the NativeAdOptions media
     * aspect ratio values. The ad is handed to the callback without being bound to any view.
     */
    @Override
    public void loadNativeAdFullScreen(Context context, String admobNativeId, int aspectRatio, NativeCallback callback) {

        if (AppPurchase.getInstance().isPurchased(context) || !showAllAds || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }

        if (!nativeAdsEnabled || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .setCustomControlsRequested(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(aspectRatio)
                .build();
        AdLoader adLoader = new AdLoader.Builder(context, admobNativeId)
                .forNativeAd(nativeAd -> {
                    callback.onNativeAdLoaded(nativeAd);

                    nativeAd.setOnPaidEventListener(adValue -> {
                        Log.d("Admob", "OnPaidEvent getNativeAds:" + adValue.getValueMicros());
                        FirebaseUtil.logPaidAdImpression(context, adValue, admobNativeId, AdType.NATIVE);
                        callback.onEarnRevenue((double) adValue.getValueMicros());
                    });
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("Admob", "NativeAd onAdFailedToLoad: " + adError.getMessage());
                        callback.onAdFailedToLoad();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        callback.onAdClick();
                        if (disableAdResumeWhenClickAds) {
                            AppOpenManager.getInstance().disableAdResumeByClickAction();
                        }
                        FirebaseUtil.logClickAdsEvent(context, admobNativeId);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        callback.onAdImpression();
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAd(buildAdRequest());
    }

    /**
     * Basic native load used by several flows here: muted video, the ad handed over unbound, and
     * clicks, impressions and paid revenue forwarded to the callback. A purchase, ads off, no
     * network or nativeAdsEnabled off each become onAdFailedToLoad before any request.
     */
    @Override
    public void loadNativeAd(Context context, String admobNativeId, NativeCallback callback) {
        if (AppPurchase.getInstance().isPurchased(context) || !showAllAds || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }

        if (!nativeAdsEnabled || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader = new AdLoader.Builder(context, admobNativeId)
                .forNativeAd(nativeAd -> {
                    callback.onNativeAdLoaded(nativeAd);
                    nativeAd.setOnPaidEventListener(adValue -> {
                        Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                        FirebaseUtil.logPaidAdImpression(context, adValue, admobNativeId, AdType.NATIVE);
                        callback.onEarnRevenue((double) adValue.getValueMicros());
                    });
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("Admob", "NativeAd onAdFailedToLoad: " + adError.getMessage());
                        callback.onAdFailedToLoad();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        callback.onAdClick();
                        if (disableAdResumeWhenClickAds) {
                            AppOpenManager.getInstance().disableAdResumeByClickAction();
                        }
                        FirebaseUtil.logClickAdsEvent(context, admobNativeId);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        callback.onAdImpression();
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAd(buildAdRequest());
    }

    /**
     * Same as the three-argument loadNativeAd except that the AdChoices icon corner comes from
     * adChoicesPlacement.
     */
    @Override
    public void loadNativeAd(Context context, String admobNativeId, NativeCallback callback, @NativeAdOptions.AdChoicesPlacement int adChoicesPlacement) {
        if (AppPurchase.getInstance().isPurchased(context) || !showAllAds || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }
        if (!nativeAdsEnabled || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(adChoicesPlacement)
                .build();

        AdLoader adLoader = new AdLoader.Builder(context, admobNativeId)
                .forNativeAd(nativeAd -> {
                    callback.onNativeAdLoaded(nativeAd);
                    nativeAd.setOnPaidEventListener(adValue -> {
                        Log.d("Admob", "OnPaidEvent:" + adValue.getValueMicros());
                        FirebaseUtil.logPaidAdImpression(context, adValue, admobNativeId, AdType.NATIVE);
                        callback.onEarnRevenue((double) adValue.getValueMicros());
                    });
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("Admob", "NativeAd onAdFailedToLoad: " + adError.getMessage());
                        callback.onAdFailedToLoad();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        callback.onAdClick();
                        if (disableAdResumeWhenClickAds) {
                            AppOpenManager.getInstance().disableAdResumeByClickAction();
                        }
                        FirebaseUtil.logClickAdsEvent(context, admobNativeId);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        callback.onAdImpression();
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAd(buildAdRequest());
    }

    /**
     * Waterfall in list order: concatMapSingle starts the next id only after the previous one has
     * finished, failed ids become AdResult.failure and are filtered out, and firstOrError takes
     * the first success and cancels the rest. With [A, B], A timing out at 10 s becomes a failure,
     * B is requested next and its ad is delivered. An empty list, all ids failing, or 60 s passing
     * ends in onAdFailedToLoad. No purchase or nativeAdsEnabled check is made here.
     */
    @Override
    public void loadNativeAd(Context context, List<String> ids, NativeCallback callback) {
        if (!showAllAds || !isNetworkAvailable()) {
            callback.onAdFailedToLoad();
            return;
        }
        // The 10-second cap on the first id applies only when there is at least one more id to
        // fall back to.
        boolean multiId = ids.size() > 1;
        Disposable disposable = Flowable.fromIterable(ids)
                .zipWith(Flowable.range(0, ids.size()), (id, index) -> new Pair<>(index, id))
                .concatMapSingle(pair -> nativeListWithTimeout(context, callback, multiId, pair))
                .filter(result -> result.isSuccess)
                .firstOrError()
                .timeout(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> callback.onNativeAdLoaded(result.nativeAd),
                        error -> callback.onAdFailedToLoad());
        disposables.add(disposable);
    }

    /**
     * Tries the ids one at a time through loadNativeAd: each failure removes the head of idFloor
     * and recurses, until an ad loads or the list is empty and the first guard reports
     * onAdFailedToLoad. The caller's list is modified, so with [A, B] both failing it ends empty.
     * The network check happens inside loadNativeAd, so a lost connection fails each remaining id
     * in turn.
     */
    @Override
    public void loadNativeAdFloor(Context context, List<String> idFloor, NativeCallback callback) {
        if (idFloor == null || idFloor.size() == 0) {
            callback.onAdFailedToLoad();
            return;
        }
        if (AppPurchase.getInstance().isPurchased(context) || !showAllAds) {
            callback.onAdFailedToLoad();
            return;
        }

        NativeCallback callbackFloor = new NativeCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                callback.onNativeAdLoaded(nativeAd);
                nativeAd.setOnPaidEventListener(adValue -> {
                    Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                    // Paid events are attributed to the id at the head of the list, which is the
                    // id that loaded, because removal stops once a load succeeds.
                    FirebaseUtil.logPaidAdImpression(context, adValue, idFloor.get(0), AdType.NATIVE);
                    callback.onEarnRevenue((double) adValue.getValueMicros());
                });
            }

            @Override
            public void onAdFailedToLoad() {
                super.onAdFailedToLoad();
                if (idFloor.size() > 0) {
                    idFloor.remove(0);
                    loadNativeAdFloor(context, idFloor, callback);
                }
            }
        };
        if (idFloor.size() > 0) {
            Log.e("Admob", "Load Native ID :" + idFloor.get(0));
            loadNativeAd(context, idFloor.get(0), callbackFloor);
        }

    }


    /**
     * Shows a shimmer sized to the expected banner height, adds a new AdView to the container and
     * starts loading. The listener swaps the shimmer for the container on success and hides both
     * on failure. Purchasers get no request, and the shimmer is hidden.
     */
    public final void loadInlineBannerView(Activity activity, String id, FrameLayout adContainerView, ShimmerFrameLayout containerShimmerLayout, Boolean inlineAdaptive, String adPlaceInlineStyle) {

        if (AppPurchase.getInstance().isPurchased(activity)) {
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        containerShimmerLayout.setVisibility(View.VISIBLE);
        containerShimmerLayout.startShimmer();


        try {
            AdView mAdView = new AdView(activity);
            mAdView.setAdUnitId(id);
            adContainerView.addView(mAdView);

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Adaptive sizes take a width in dp: 1080 px at density 3.0 gives 360 dp.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize;
            // inlineAdaptive with the large style gets the current-orientation inline adaptive
            // size, inlineAdaptive with any other style gets an inline adaptive size with a 50 dp
            // maximum height, and non-inline gets the anchored adaptive size.
            if (inlineAdaptive) {
                if (adPlaceInlineStyle.equalsIgnoreCase("BANNER_INLINE_LARGE_STYLE")) {
                    adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, adWidth);
                } else {
                    adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 50);
                }
            } else {
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            }

            int selHeight;
            // Only the small inline style reserves a fixed 50 dp for the shimmer; every other case
            // reserves the chosen size's own height.
            if (!inlineAdaptive || !adPlaceInlineStyle.equalsIgnoreCase("BANNER_INLINE_SMALL_STYLE")) {
                selHeight = adSize.getHeight();
            } else {
                selHeight = 50;
            }
            // Converts dp to px with rounding, using the system display density: 50 dp at density
            // 2.75 is 137.5, plus 0.5 is 138.0, truncated to 138 px.
            int adHeightPixels = (int) (selHeight * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            containerShimmerLayout.getLayoutParams().height = adHeightPixels;

            mAdView.setAdSize(adSize);
            mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    containerShimmerLayout.stopShimmer();
                    adContainerView.setVisibility(View.GONE);
                    containerShimmerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    containerShimmerLayout.stopShimmer();
                    containerShimmerLayout.setVisibility(View.GONE);
                    adContainerView.setVisibility(View.VISIBLE);
                    // The paid listener is attached only once a load has succeeded.
                    mAdView.setOnPaidEventListener(adValue -> {
                        Log.d("Admob", "OnPaidEvent banner:" + adValue.getValueMicros());
                        FirebaseUtil.logPaidAdImpression(appContext, adValue, mAdView.getAdUnitId(), AdType.BANNER);
                    });
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (disableAdResumeWhenClickAds) {
                        AppOpenManager.getInstance().disableAdResumeByClickAction();
                    }
                    FirebaseUtil.logClickAdsEvent(appContext, id);
                }
            });
            mAdView.loadAd(buildAdRequest());
        } catch (Exception e) {
            e.printStackTrace();
            adContainerView.removeAllViews();
        }
    }

    /**
     * Same flow as loadInlineBannerView, but it always uses the anchored adaptive size and sends
     * collapsibleGravity as the "collapsible" extra for AdMobAdapter in its own request.
     */
    public final void loadCollapsibleBannerView(Activity activity, String id, String collapsibleGravity, FrameLayout adContainerView, ShimmerFrameLayout containerShimmerLayout) {

        if (AppPurchase.getInstance().isPurchased(activity)) {
            containerShimmerLayout.setVisibility(View.GONE);
            return;
        }
        containerShimmerLayout.setVisibility(View.VISIBLE);
        containerShimmerLayout.startShimmer();

        try {
            AdView mAdView = new AdView(activity);
            mAdView.setAdUnitId(id);
            adContainerView.addView(mAdView);

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density));

            int adHeightPixels = (int) (adSize.getHeight() * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            containerShimmerLayout.getLayoutParams().height = adHeightPixels;

            mAdView.setAdSize(adSize);
            mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Bundle extras = new Bundle();
            extras.putString("collapsible", collapsibleGravity);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            AdRequest collapsibleAdRequest = adRequestBuilder.build();
            mAdView.loadAd(collapsibleAdRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    containerShimmerLayout.stopShimmer();
                    adContainerView.setVisibility(View.GONE);
                    containerShimmerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    // Logs the class name of the mediation adapter that served the banner, taken
                    // from the response info.
                    Log.d("Admob", "Banner adapter class name: " + mAdView.getResponseInfo().getMediationAdapterClassName());
                    containerShimmerLayout.stopShimmer();
                    containerShimmerLayout.setVisibility(View.GONE);
                    adContainerView.setVisibility(View.VISIBLE);

                    mAdView.setOnPaidEventListener(adValue -> {
                        Log.d("Admob", "OnPaidEvent banner:" + adValue.getValueMicros());
                        FirebaseUtil.logPaidAdImpression(appContext, adValue, mAdView.getAdUnitId(), AdType.BANNER);
                    });
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (disableAdResumeWhenClickAds) {
                        AppOpenManager.getInstance().disableAdResumeByClickAction();
                    }
                    FirebaseUtil.logClickAdsEvent(appContext, id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Presets interShowCounter so the counted check passes, then shows through
     * showInterWithCounter. The ad is not shown when it is null, the user has purchased, ads are
     * off, or the ad unit's stored impression count has reached maxImpressionsPerAd; each of those
     * ends in onAdClosed then onNextAction. A null callback with a null or capped ad returns
     * silently.
     */
    @Override
    public void showInterAds(Context context, final InterstitialAd interstitialAd, final AdCallback callback) {
        interShowCounter = interShowFrequency;
        if (showInterTimeTrackingEnabled) {
            interShowTime = System.currentTimeMillis();
        }
        // Recorded before any of the checks below, so a call that ends up showing nothing is still
        // recorded.
        Helper.recordInterShow(context);
        if (!AppPurchase.getInstance().isPurchased(context) && showAllAds) {
            if (interstitialAd == null) {
                if (callback == null) return;
            } else {
                // Dismissal and show failure both clear showingInterstitial, close the shared
                // loading dialog and advance the caller; only dismissal re-enables app-resume ads.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        showingInterstitial = false;
                        dismissLoadingDialog();
                        callback.onAdClosed();
                        callback.onNextAction();
                        if (AppOpenManager.getInstance().isInitialized())
                            AppOpenManager.getInstance().enableAppResume();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        showingInterstitial = false;
                        dismissLoadingDialog();
                        callback.onAdClosed();
                        callback.onNextAction();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        showingInterstitial = true;
                        callback.onAdShowedFullScreenContent();

                    }

                    @Override
                    public void onAdImpression() {
                        callback.onAdImpression();
                        super.onAdImpression();

                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (disableAdResumeWhenClickAds) {
                            AppOpenManager.getInstance().disableAdResumeByClickAction();
                        }
                        FirebaseUtil.logClickAdsEvent(context, interstitialAd.getAdUnitId());
                    }
                });
                String idAds = interstitialAd.getAdUnitId();
                // The count defaults to 0 for an ad unit id with no stored entry.
                int countShow = context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).getInt(idAds, 0);
                if (countShow < maxImpressionsPerAd) {
                    showInterWithCounter(context, interstitialAd, callback);
                    return;
                } else {
                    if (callback == null) return;
                }
            }
        }
        // Reached when the ad is null with a callback present, when the user has purchased, or
        // when ads are off.
        callback.onAdClosed();
        callback.onNextAction();
    }

    /**
     * Shows the given interstitial immediately, with no loading dialog, counter, interval or
     * purchase check. AppOpenManager is told an interstitial is showing once show is called and
     * told it stopped on dismissal. A null ad only advances the caller and re-enables app-resume
     * for this activity's class.
     */
    @Override
    public void showInterAdsWithoutLoading(Activity activity, InterstitialAd mInterstitial, AdCallback callback) {
        if (mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // onAdClosed runs before AppOpenManager is updated, and onNextAction after it.
                    callback.onAdClosed();
                    if (AppOpenManager.getInstance().isInitialized()) {
                        AppOpenManager.getInstance().setInterstitialShowing(false);
                        AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                    }
                    callback.onNextAction();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    callback.onAdClosed();
                    callback.onNextAction();
                    if (AppOpenManager.getInstance().isInitialized()) {
                        AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                    }
                }
            });
            mInterstitial.setImmersiveMode(true);
            mInterstitial.show(activity);
            if (AppOpenManager.getInstance().isInitialized())
                AppOpenManager.getInstance().setInterstitialShowing(true);
        } else {
            callback.onNextAction();
            if (AppOpenManager.getInstance().isInitialized())
                AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
        }
    }

    /**
     * Shows the interstitial first and the native full-screen dialog only after the interstitial
     * is dismissed; the caller is advanced when that dialog's close action runs. A null
     * interstitial advances the caller at once, whether or not a native ad was given, and a show
     * failure skips the native ad.
     */
    @Override
    public void showInterWithNativeFullScreen(Activity context, InterstitialAd mInterstitial, NativeAd splashNativeAd, AdCallback callback) {
        if (mInterstitial == null && splashNativeAd == null) {
            callback.onNextAction();
            if (AppOpenManager.getInstance().isInitialized())
                AppOpenManager.getInstance().enableAppResumeWithActivity(context.getClass());
            return;
        }
        if (mInterstitial == null) {
            callback.onNextAction();
            if (AppOpenManager.getInstance().isInitialized())
                AppOpenManager.getInstance().enableAppResumeWithActivity(context.getClass());
            return;
        }
        mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                new NativeFullscreenDialog(context, splashNativeAd, () -> {
                    if (AppOpenManager.getInstance().isInitialized())
                        AppOpenManager.getInstance().enableAppResumeWithActivity(context.getClass());
                    callback.onAdClosed();
                    callback.onNextAction();
                }).show();

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.onAdClosed();
                callback.onNextAction();
                if (AppOpenManager.getInstance().isInitialized())
                    AppOpenManager.getInstance().enableAppResumeWithActivity(context.getClass());
            }
        });
        mInterstitial.setImmersiveMode(true);
        mInterstitial.show(context);
        if (AppOpenManager.getInstance().isInitialized())
            AppOpenManager.getInstance().setInterstitialShowing(true);
    }

    /**
     * Counts calls and shows only on every interShowFrequency-th one: from 0, calls one and two
     * raise the counter to 1 and 2 and just advance the caller, and call three reaches 3, shows
     * and resets to 0. Already showing, ads off, no network or a null ad end the call before
     * anything is counted.
     */
    public final void showInterWithCounter(Context context, final InterstitialAd mInterstitial, final AdCallback callback) {
        if (showingInterstitial || !showAllAds || !isNetworkAvailable() || mInterstitial == null) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        interShowCounter++;
        if (interShowCounter >= interShowFrequency) {
            // ProcessLifecycleOwner reports on the app as a whole, so this holds while any of the
            // app's activities is resumed.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The previous dialog is dismissed first so only one loading dialog is up at a
                    // time.
                    loadingDialog = new LoadingAdsDialog(context);
                    // If the dialog cannot be shown, the caller is advanced and no ad is shown. If
                    // creating it throws, loadingDialog is cleared and the show still goes ahead
                    // below.
                    try {
                        loadingDialog.show();
                    } catch (Exception e) {
                        callback.onAdClosed();
                        callback.onNextAction();
                        return;
                    }
                } catch (Exception e) {
                    loadingDialog = null;
                    e.printStackTrace();
                }

                // The ad appears 800 ms after the loading dialog. new Handler() binds to the
                // calling thread's looper, so this must run on a looper thread such as main.
                new Handler().postDelayed(
                        () -> showInterWhenResumed(callback, context, mInterstitial),
                        800);
            } else {
                callback.onAdClosed();
                callback.onNextAction();
            }
            // The reset also happens when the process is not resumed. In that case nothing is
            // shown and the caller is closed and advanced.
            interShowCounter = 0;
        } else {
            // Below the threshold any loading dialog is dismissed and the caller is advanced at
            // once.
            if (callback != null) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                callback.onAdClosed();
                callback.onNextAction();
            }
        }
    }

    /**
     * Shows a splash interstitial loaded earlier, after disabling app-resume ads and cancelling
     * any pending splash timeout. Without network only onAdClosed is called. When the process is
     * resumed it puts up a loading dialog and shows the ad 300 ms later; splashShowing is cleared
     * right after show is called rather than on dismissal.
     */
    public final void showSplashInterstitialWhenFail(AppCompatActivity activity, InterstitialAd mInterstitial, AdCallback callback) {
        AppOpenManager.getInstance().disableAppResume();
        splashShowing = true;
        splashInterstitial = mInterstitial;
        if (!isNetworkAvailable()) {
            callback.onAdClosed();
            return;
        }
        if (splashInterstitial == null) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        splashInterstitial.setOnPaidEventListener(adValue -> {
            Log.d("Admob", "OnPaidEvent splash:" + adValue.getValueMicros());
            FirebaseUtil.logPaidAdImpression(appContext, adValue, splashInterstitial.getAdUnitId(), AdType.INTERSTITIAL);
            callback.onEarnRevenue((double) adValue.getValueMicros());
        });
        if (splashHandler != null && splashTimeoutRunnable != null) {
            splashHandler.removeCallbacks(splashTimeoutRunnable);
        }
        if (callback != null) {
            // onAdLoaded is reported here, at show time, not when the ad actually finished
            // loading.
            callback.onAdLoaded();
        }
        splashInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (IllegalArgumentException t) {
                    t.printStackTrace();
                }
                splashShowing = false;
                AppOpenManager.getInstance().enableAppResume();
                // On dismissal onNextAction comes before onAdClosed, the reverse of most other
                // flows here.
                if (callback != null) {
                    callback.onNextAction();
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (IllegalArgumentException t) {
                    t.printStackTrace();
                }
                if (callback != null) {
                    splashShowing = false;
                    callback.onNextAction();
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                if (disableAdResumeWhenClickAds) {
                    AppOpenManager.getInstance().disableAdResumeByClickAction();
                }
                FirebaseUtil.logClickAdsEvent(appContext, splashInterstitial.getAdUnitId());
            }
        });

        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingAdsDialog(activity);
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    callback.onAdClosed();
                    callback.onNextAction();
                    return;
                }
            } catch (Exception e) {
                loadingDialog = null;
                e.printStackTrace();
            }
            // When openActivityAfterShowInter is set, the caller is advanced before the show, and
            // the loading dialog is dismissed 1500 ms later unless the activity has been destroyed
            // by then.
            new Handler().postDelayed(
                    () -> {
                        if (AppOpenManager.getInstance().isInitialized())
                            AppOpenManager.getInstance().disableAppResume();
                        if (openActivityAfterShowInter && callback != null) {
                            callback.onAdClosed();
                            callback.onNextAction();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null && loadingDialog.isShowing() && !activity.isDestroyed()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }, 1500);

                        }

                        if (activity != null) {
                            splashInterstitial.show(activity);
                            Log.e("Admob", "onShowSplash: mInterstitialSplash.show");
                        } else {
                            if (callback == null) {
                                return;
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            callback.onAdClosed();
                            callback.onNextAction();
                        }

                        splashShowing = false;

                    },
                    300);
        } else {
            splashShowing = false;
            Log.e("Admob", "onShowSplash: fail on background");
        }
    }

    /**
     * After timeDelay, shows the stored splash interstitial through showSplashAd if one is held
     * and no splash flow is running. Without network nothing is scheduled. The Handler uses the
     * activity's main looper, so the check runs on the main thread.
     */
    @Override
    public void onCheckShowSplashWhenFail(Activity activity, AdCallback callback, int timeDelay) {
        if (isNetworkAvailable()) {
            new Handler(activity.getMainLooper()).postDelayed(() -> {
                if (interstitialSplashLoaded() && !splashShowing) {
                    Log.i("Admob", "show ad splash when show fail in background");
                    showSplashAd(activity, callback);
                }
            }, timeDelay);
        }
    }

    /**
     * The same delayed re-check, but the given ad is shown through showSplashInterstitialWhenFail.
     * A null ad or no network schedules nothing, and the check itself looks at splashInterstitial
     * rather than at the parameter.
     */
    @Override
    public void onCheckShowSplashWhenFailClickButton(AppCompatActivity activity, InterstitialAd mInterstitialSplash, AdCallback callback, int timeDelay) {
        if (mInterstitialSplash == null) {
            return;
        }
        if (!isNetworkAvailable()) {
            return;
        }
        new Handler(activity.getMainLooper()).postDelayed(() -> {
            if (interstitialSplashLoaded() && !splashShowing) {
                Log.i("Admob", "show ad splash when show fail in background");
                showSplashInterstitialWhenFail(activity, mInterstitialSplash, callback);
            }
        }, timeDelay);
    }

    /**
     * Loads one splash interstitial while three things race and splashLoading lets only one
     * advance the caller: a runnable after delay that shows an already-loaded ad, a timeout
     * runnable, and the load callback. With delay 3000 and timeOut 10000, an ad at 2000 ms cancels
     * the timeout and is shown at 3000 ms. An ad at 5000 ms misses the delay runnable and is only
     * passed to callback.onInterstitialLoad. No ad by 10000 ms advances the caller, and a later
     * failure is ignored.
     */
    @Override
    public void loadSplashInterAds(Context context, String id, final long timeOut, final long delay, AdCallback callback) {
        splashLoading = false;
        interLoaded = false;
        // No network, or a purchase or ads off below, advances the caller after a fixed 3000 ms
        // without loading anything.
        if (!isNetworkAvailable()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onNextAction();
                }
            }, 3000);
            return;
        }

        if (loadTimeTrackingEnabled) {
            splashLoadStartTime = System.currentTimeMillis();
        }

        if (AppPurchase.getInstance().isPurchased(context) || !showAllAds) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onNextAction();
                }
            }, 3000);
            return;
        }

        new Handler().postDelayed(() -> {
            // The ad is shown only when context is an Activity; otherwise this runnable does
            // nothing.
            if (interLoaded && !splashLoading && context instanceof Activity) {
                splashLoading = true;
                showSplashAd((Activity) context, callback);
            }
        }, delay);

        // With timeOut of 0 or less no timeout runnable exists, so the caller depends on the load
        // callback alone.
        if (timeOut > 0) {
            splashHandler = new Handler();
            splashTimeoutRunnable = () -> {
                if (!interLoaded && !splashLoading) {
                    splashLoading = true;
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    splashShowing = false;
                    callback.onNextAction();
                }
            };
            splashHandler.postDelayed(splashTimeoutRunnable, timeOut);
        }

        splashShowing = true;
        // loadInterAds returns without calling back while an interstitial is showing; the timeout
        // runnable is then the only thing that can advance the caller.
        loadInterAds(context, id, new AdCallback() {
            @Override
            public void onInterstitialLoad(InterstitialAd interstitialAd) {
                if (splashHandler != null && splashTimeoutRunnable != null) {
                    splashHandler.removeCallbacks(splashTimeoutRunnable);
                }
                // A null ad means loadInterAds skipped the load for a purchaser or with ads off;
                // the caller is advanced unless something else already did.
                if (interstitialAd == null) {
                    if (!splashLoading) {
                        splashLoading = true;
                        callback.onNextAction();
                    }
                    return;
                }
                interLoaded = true;
                splashInterstitial = interstitialAd;
                callback.onInterstitialLoad(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (splashHandler != null && splashTimeoutRunnable != null) {
                    splashHandler.removeCallbacks(splashTimeoutRunnable);
                }
                // Failure clears splashShowing and reports the error before advancing, but only if
                // the timeout has not already advanced the caller.
                if (!splashLoading) {
                    splashLoading = true;
                    splashShowing = false;
                    callback.onAdFailedToLoad(error);
                    callback.onNextAction();
                }
            }
        });
    }

    /**
     * Waits delay ms, then loads one interstitial, stores it in splashInterstitial and passes it
     * to the caller. A null ad or a load failure ends in onAdClosed then onNextAction. Without
     * network, for purchasers or with ads off, only onNextAction fires, after 3000 ms.
     */
    @Override
    public void loadSplashInterAdsAfterDelay(Context context, String id, long delay, AdCallback callback) {
        if (isNetworkAvailable() && !AppPurchase.getInstance().isPurchased(context) && showAllAds) {
            splashInterstitial = null;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadInterAds(context, id, new AdCallback() {
                        @Override
                        public void onInterstitialLoad(InterstitialAd interstitialAd) {
                            if (interstitialAd == null) {
                                callback.onAdClosed();
                                callback.onNextAction();
                                return;
                            }
                            splashInterstitial = interstitialAd;
                            callback.onInterstitialLoad(interstitialAd);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            callback.onAdFailedToLoad(error);
                            callback.onAdClosed();
                            callback.onNextAction();
                        }
                    });
                }
            }, delay);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onNextAction();
                }
            }, 3000);
        }
    }

    /**
     * Single interstitial load used by the splash flows. Purchasers and ads off get
     * onInterstitialLoad(null) synchronously; while a counted interstitial is showing it returns
     * without calling back at all. It clears interLoaded, which loadSplashInterAds also reads.
     */
    @Override
    public void loadInterAds(Context context, String id, AdCallback callback) {
        if (AppPurchase.getInstance().isPurchased(context) || !showAllAds) {
            callback.onInterstitialLoad(null);
            return;
        }
        if (showingInterstitial) {
            return;
        }
        interLoaded = false;
        InterstitialAd.load(context, id, buildAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // With a null callback the loaded ad is dropped and kept nowhere.
                if (callback == null) return;
                interstitialAd.setOnPaidEventListener(adValue -> {
                    Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                    FirebaseUtil.logPaidAdImpression(context, adValue, id, AdType.INTERSTITIAL);
                });
                callback.onInterstitialLoad(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (callback == null) return;
                callback.onAdFailedToLoad(loadAdError);

            }
        });
    }

    /**
     * Puts up a loading dialog, loads with an HTTP timeout of at least 5000 ms, then waits
     * timeDelay ms after the load before showing: timeOut 3000 becomes 5000, 8000 stays 8000. On
     * load failure only onAdFailedToLoad is called, not onNextAction, so the caller has to advance
     * itself there.
     */
    @Override
    public void loadAndShowInter(Activity activity, String id, int timeOut, final int timeDelay, final AdCallback callback) {
        if (!isNetworkAvailable()) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        // This exit is taken only when all three conditions hold at once.
        if (AppPurchase.getInstance().isPurchased(appContext) && !showAllAds && showingInterstitial) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }

        if (AppOpenManager.getInstance().isInitialized())
            AppOpenManager.getInstance().disableAppResumeWithActivity(activity.getClass());
        LoadingAdsDialog dialog = new LoadingAdsDialog(activity);
        dialog.show();
        if (timeOut < 5000) {
            timeOut = 5000;
        }
        AdRequest request = new AdRequest.Builder().setHttpTimeoutMillis(timeOut).build();
        InterstitialAd.load(activity, id, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                interstitialAd.setOnPaidEventListener(adValue -> {
                    Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                    FirebaseUtil.logPaidAdImpression(appContext, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
                    callback.onEarnRevenue((double) adValue.getValueMicros());
                });
                // The full-screen callbacks are attached and show is called after the delay, on
                // the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                dialog.dismiss();
                                callback.onAdClosed();
                                callback.onNextAction();
                                if (AppOpenManager.getInstance().isInitialized()) {
                                    AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                                    AppOpenManagerImpl.getImpl().setInterstitialShowing(false);
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                dialog.dismiss();
                                callback.onAdClosed();
                                callback.onNextAction();
                                if (AppOpenManager.getInstance().isInitialized())
                                    AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                callback.onAdImpression();
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                if (disableAdResumeWhenClickAds) {
                                    AppOpenManager.getInstance().disableAdResumeByClickAction();
                                }
                                FirebaseUtil.logClickAdsEvent(appContext, interstitialAd.getAdUnitId());
                            }
                        });
                        interstitialAd.setImmersiveMode(true);
                        interstitialAd.show(activity);
                        if (AppOpenManager.getInstance().isInitialized())
                            AppOpenManagerImpl.getImpl().setInterstitialShowing(true);
                    }
                }, timeDelay);

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                dialog.dismiss();
                callback.onAdFailedToLoad(loadAdError);
                if (AppOpenManager.getInstance().isInitialized())
                    AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
            }
        });
    }

    /**
     * Interval-gated load and show. With reload false the first call only records lastInterTime
     * and advances; after that a call shows only if more than intervalShowInter seconds have
     * passed. With interval 20 and the last ad at 100000 ms, a call at 115000 (gap 15000 ≤ 20000)
     * advances without loading and one at 121000 loads. reload true skips the first-call rule, and
     * with lastInterTime still 0 the gap is the whole clock value, so it loads.
     */
    @Override
    public void loadAndShowInter(Activity activity, String id, boolean reload, AdCallback callback) {
        if (!isNetworkAvailable()) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (AppPurchase.getInstance().isPurchased(appContext) && !showAllAds && showingInterstitial) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (!reload && lastInterTime == 0L) {
            lastInterTime = Calendar.getInstance().getTimeInMillis();
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (Calendar.getInstance().getTimeInMillis() - lastInterTime <= 1000L * intervalShowInter) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }

        if (AppOpenManager.getInstance().isInitialized())
            AppOpenManager.getInstance().disableAppResumeWithActivity(activity.getClass());
        LoadingAdsDialog dialog = new LoadingAdsDialog(activity);
        dialog.show();
        // Fixed 15000 ms HTTP timeout for this request.
        AdRequest request = new AdRequest.Builder().setHttpTimeoutMillis(15000).build();
        InterstitialAd.load(activity, id, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                interstitialAd.setOnPaidEventListener(adValue -> {
                    Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                    FirebaseUtil.logPaidAdImpression(appContext, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
                    callback.onEarnRevenue((double) adValue.getValueMicros());
                });
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (disableAdResumeWhenClickAds) {
                            AppOpenManager.getInstance().disableAdResumeByClickAction();
                        }
                        FirebaseUtil.logClickAdsEvent(appContext, interstitialAd.getAdUnitId());
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // lastInterTime moves only on dismissal, so a failed load or show does not
                        // start a new interval.
                        lastInterTime = Calendar.getInstance().getTimeInMillis();
                        dialog.dismiss();
                        callback.onAdClosed();
                        callback.onNextAction();
                        if (AppOpenManager.getInstance().isInitialized()) {
                            AppOpenManager.getInstance().setInterstitialShowing(false);
                            AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        dialog.dismiss();
                        callback.onAdClosed();
                        callback.onNextAction();
                        if (AppOpenManager.getInstance().isInitialized())
                            AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                interstitialAd.setImmersiveMode(true);
                interstitialAd.show(activity);
                if (AppOpenManager.getInstance().isInitialized())
                    AppOpenManagerImpl.getImpl().setInterstitialShowing(true);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                dialog.dismiss();
                callback.onAdFailedToLoad(loadAdError);
                if (AppOpenManager.getInstance().isInitialized())
                    AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
            }
        });
    }

    /**
     * Loads the first id after waiting time ms. On failure the head of ids is removed and the
     * method calls itself, so each further id waits time ms again and re-runs the network and
     * purchase checks. With [A, B] and time 500, A is requested at 500 ms, fails, and B is
     * requested 500 ms later; if B fails too, the size-1 branch reports the error, closes,
     * advances and re-enables app-resume. The caller's list is modified.
     */
    @Override
    public void loadSplashInterAdsFloor(Context context, List<String> ids, long time, AdCallback callback) {
        if (!isNetworkAvailable()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onNextAction();
                }
            }, 3000);
            return;
        }
        if (AppPurchase.getInstance().isPurchased(context) || !showAllAds) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onNextAction();
                }
            }, 3000);
            return;
        }
        splashInterstitial = null;
        if (ids == null) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (ids.size() < 1) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        Log.e("Splash", "load ID :" + ids.get(0));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInterAds(context, ids.get(0), new AdCallback() {
                    @Override
                    public void onInterstitialLoad(InterstitialAd interstitialAd) {
                        if (interstitialAd == null) {
                            callback.onAdClosed();
                            callback.onNextAction();
                            if (AppOpenManager.getInstance().isInitialized())
                                AppOpenManager.getInstance().enableAppResume();
                            return;
                        }
                        // The ad is stored and reported only while the slot is still empty.
                        if (splashInterstitial == null) {
                            splashInterstitial = interstitialAd;
                            callback.onInterstitialLoad(interstitialAd);
                            AppOpenManager.getInstance().disableAppResume();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (ids.size() == 1) {
                            callback.onAdFailedToLoad(loadAdError);
                            callback.onAdClosed();
                            callback.onNextAction();
                            if (AppOpenManager.getInstance().isInitialized())
                                AppOpenManager.getInstance().enableAppResume();
                            return;
                        }
                        ids.remove(0);
                        loadSplashInterAdsFloor(context, ids, time, callback);
                    }
                });
            }
        }, time);

    }

    @Override
    public boolean interstitialSplashLoaded() {
        return splashInterstitial != null;
    }

    @Override
    public InterstitialAd getSplashInterstitial() {
        return splashInterstitial;
    }

    /**
     * Shows splashInterstitial 500 ms after putting up a fresh loading dialog, if the process is
     * at least RESUMED; otherwise it only clears splashShowing. It cancels any pending splash
     * timeout and reports onAdLoaded first. With openActivityAfterShowInter set, the caller gets
     * onAdClosed and onNextAction just before the show and again on dismissal.
     */
    public final void showSplashAd(Activity ctx, AdCallback callback) {
        Log.e("Admob", "onShowSplash: start");
        splashShowing = true;
        if (splashInterstitial == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        splashInterstitial.setOnPaidEventListener(adValue -> {
            Log.d("Admob", "OnPaidEvent splash:" + adValue.getValueMicros());
            FirebaseUtil.logPaidAdImpression(appContext, adValue, splashInterstitial.getAdUnitId(), AdType.INTERSTITIAL);
            callback.onEarnRevenue((double) adValue.getValueMicros());
        });
        if (splashHandler != null && splashTimeoutRunnable != null) {
            splashHandler.removeCallbacks(splashTimeoutRunnable);
        }
        if (callback != null) {
            callback.onAdLoaded();
        }
        splashInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AppOpenManager.getInstance().enableAppResumeWithActivity(ctx.getClass());
                try {
                    if (loadingDialog != null && loadingDialog.isShowing() && !ctx.isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                }
                splashShowing = false;

                // Dismissal re-enables app-resume for this activity's class and calls onNextAction
                // before onAdClosed.
                callback.onNextAction();
                callback.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A show failure calls only onAdClosed; onNextAction is not called on this path.
                AppOpenManager.getInstance().enableAppResumeWithActivity(ctx.getClass());
                try {
                    if (loadingDialog != null && loadingDialog.isShowing() && !ctx.isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                }
                splashShowing = false;
                callback.onAdClosed();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (disableAdResumeWhenClickAds) {
                    AppOpenManager.getInstance().disableAdResumeByClickAction();
                }
                FirebaseUtil.logClickAdsEvent(appContext, splashInterstitial.getAdUnitId());
            }

        });
        Log.e("Admob", "onShowSplash: dialog");
        if (!(splashInterstitial != null)) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            try {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new LoadingAdsDialog(ctx);
                // A dialog that fails to show ends the flow with onAdClosed and onNextAction; a
                // failure to create it only clears loadingDialog and the show continues.
                try {
                    Log.e("Admob", "onShowSplash: dialog.show");
                    loadingDialog.show();
                } catch (Exception exception) {
                    callback.onAdClosed();
                    callback.onNextAction();
                    return;
                }
            } catch (Exception exception) {
                Log.e("Admob", "onShowSplash: dialog.Exception");
                loadingDialog = null;
                exception.printStackTrace();
            }
            new Handler().postDelayed(() -> {
                if (AppOpenManager.getInstance().isInitialized())
                    AppOpenManager.getInstance().disableAppResume();
                if (openActivityAfterShowInter && callback != null) {
                    callback.onAdClosed();
                    callback.onNextAction();
                }
                if (ctx != null) {
                    // The field is read again because 500 ms have passed and another flow may have
                    // replaced or cleared it.
                    if (splashInterstitial != null) {
                        splashInterstitial.setImmersiveMode(true);
                        splashInterstitial.show(ctx);
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            Log.e("Admob", "onShowSplash: dialog.dismiss");
                        }
                        callback.onAdClosed();
                        callback.onNextAction();
                        splashShowing = false;

                    }
                    Log.e("Admob", "onShowSplash: mInterstitialSplash.show");
                } else if (callback != null) {

                    Log.e("Admob", "onShowSplash: adListener");
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    callback.onAdClosed();
                    callback.onNextAction();
                    splashShowing = false;

                }
            }, 500);
        } else {
            splashShowing = false;

            Log.e("Admob", "onShowSplash: fail on background");
        }
    }

    /**
     * Like showSplashAd but it creates no loading dialog, and after the interstitial is dismissed
     * the native ad is shown in a NativeFullscreenDialog; the caller gets onNextAction and
     * onAdClosed only when that dialog's close action runs. A show failure skips the native ad and
     * calls only onAdClosed.
     */
    public final void showSplashWithNative(Activity ctx, NativeAd nativeAd, AdCallback callback) {
        Log.e("Admob", "onShowSplash: start");
        splashShowing = true;
        if (splashInterstitial == null) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }

        splashInterstitial.setOnPaidEventListener(adValue -> {
            Log.d("Admob", "OnPaidEvent splash:" + adValue.getValueMicros());
            FirebaseUtil.logPaidAdImpression(appContext, adValue, splashInterstitial.getAdUnitId(), AdType.INTERSTITIAL);
            callback.onEarnRevenue((double) adValue.getValueMicros());
        });
        if (splashHandler != null && splashTimeoutRunnable != null) {
            splashHandler.removeCallbacks(splashTimeoutRunnable);
        }
        if (callback != null) {
            callback.onAdLoaded();
        }
        splashInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                new NativeFullscreenDialog(ctx, nativeAd, () -> {
                    AppOpenManager.getInstance().enableAppResumeWithActivity(ctx.getClass());
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing() && !ctx.isDestroyed()) {
                            loadingDialog.dismiss();
                        }
                    } catch (IllegalArgumentException exception) {
                        exception.printStackTrace();
                    }
                    splashShowing = false;

                    callback.onNextAction();
                    callback.onAdClosed();
                }).show();

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenManager.getInstance().enableAppResumeWithActivity(ctx.getClass());
                try {
                    if (loadingDialog != null && loadingDialog.isShowing() && !ctx.isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                }
                splashShowing = false;
                callback.onAdClosed();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (disableAdResumeWhenClickAds) {
                    AppOpenManager.getInstance().disableAdResumeByClickAction();
                }
                FirebaseUtil.logClickAdsEvent(appContext, splashInterstitial.getAdUnitId());
            }

        });
        Log.e("Admob", "onShowSplash: dialog");
        if (!(splashInterstitial != null)) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {


            new Handler().postDelayed(() -> {
                if (AppOpenManager.getInstance().isInitialized())
                    AppOpenManager.getInstance().disableAppResume();
                if (ctx != null) {
                    if (splashInterstitial != null) {
                        splashInterstitial.setImmersiveMode(true);
                        splashInterstitial.show(ctx);
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            Log.e("Admob", "onShowSplash: dialog.dismiss");
                        }

                        callback.onAdClosed();
                        callback.onNextAction();
                        splashShowing = false;

                    }
                    Log.e("Admob", "onShowSplash: mInterstitialSplash.show");
                } else if (callback != null) {

                    Log.e("Admob", "onShowSplash: adListener");
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    callback.onAdClosed();
                    callback.onNextAction();
                    splashShowing = false;

                }
            }, 500);
        } else {
            splashShowing = false;

            Log.e("Admob", "onShowSplash: fail on background");
        }
    }

    /**
     * Splash waterfall over ids through createInterstitialResult, so each request waits 3000 ms if
     * adapters were not ready when it was built. firstElement turns no success into completion,
     * which, like an error or the 60-second timeout, calls onNextAction; a success goes through
     * onSplashResultLoaded to showSplashAd. An empty list completes at once.
     */
    @Override
    public void loadInterSplash(Activity activity, List<String> ids, AdCallback callback) {
        if (!showAllAds || !isNetworkAvailable()) {
            callback.onNextAction();
            return;
        }
        splashInterstitial = null;

        boolean multiId = ids.size() > 1;
        Disposable disposable = Flowable.fromIterable(ids)
                .zipWith(Flowable.range(0, ids.size()), (id, index) -> new Pair<>(index, id))
                .concatMapSingle(pair -> interWithOptionalTimeout(activity, multiId, pair))
                .filter(result -> result.isSuccess)
                .firstElement()
                .timeout(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onSplashResultLoaded(activity, callback, result),
                        error -> callback.onNextAction(),
                        callback::onNextAction);

        disposables.add(disposable);
    }

    /**
     * Loads one interstitial and one native ad in parallel and shows them through
     * onSplashNativePair. Both Singles error on failure, so zip fails if either ad fails and the
     * caller only gets onNextAction. Without network, for purchasers or with ads off, the caller
     * is advanced after 3000 ms.
     */
    @Override
    public void loadInterSplashWithNativeFullScreen(Activity activity, String idAds, String idNative, AdCallback callback) {
        if (!isNetworkAvailable() || AppPurchase.getInstance().isPurchased(appContext) || !showAllAds) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onNextAction();
                }
            }, 3000);
            return;
        }
        splashInterstitial = null;
        Disposable disposable = Single.zip(
                        createInterstitialSingle(activity, idAds),
                        loadNativeResult(activity, idNative),
                        Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onSplashNativePair(callback, activity, result),
                        error -> callback.onNextAction());
        disposables.add(disposable);

    }

    /**
     * Runs an interstitial waterfall and a native waterfall in parallel; onSplashPairLoaded
     * decides what to show. Both slots are cleared first so results of an earlier run are not
     * reused.
     */
    @Override
    public void loadInterSplashWithNativeFullScreen(Activity activity, List<String> interIds, List<String> nativeIds, AdCallback callback) {
        if (!showAllAds || !isNetworkAvailable()) {
            callback.onNextAction();
            return;
        }
        splashInterstitial = null;
        nativeSplashAd = null;
        boolean multiInter = interIds.size() > 1;
        boolean multiNative = nativeIds.size() > 1;
        // Each side ends in a single AdResult: the first success, or failure() when every id
        // failed or the list was empty, so zip yields a pair unless the 60-second timeout hits.
        Single<AdResult> inter = Flowable.fromIterable(interIds)
                .zipWith(Flowable.range(0, interIds.size()), (id, index) -> new Pair<>(index, id))
                .concatMapSingle(pair -> interstitialWithOptionalTimeout(activity, multiInter, pair))
                .filter(result -> result.isSuccess)
                .firstOrError()
                .onErrorReturnItem(AdResult.failure());

        Single<AdResult> nativeSingle = Flowable.fromIterable(nativeIds)
                .zipWith(Flowable.range(0, nativeIds.size()), (id, index) -> new Pair<>(index, id))
                .concatMapSingle(pair -> nativeWithOptionalTimeout(activity, multiNative, pair))
                .filter(result -> result.isSuccess)
                .firstOrError()
                .onErrorReturnItem(AdResult.failure());

        Disposable disposable = Single.zip(inter, nativeSingle, Pair::new)
                .timeout(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onSplashPairLoaded(callback, activity, result),
                        error -> callback.onNextAction()
                );
        disposables.add(disposable);
    }


    /**
     * Interval-gated like the single-id loadAndShowInter, then tries ids in order behind a loading
     * dialog and shows the first success through showInterAfterLoad. There is no purchase check.
     * No success within 60 s dismisses the dialog and calls only onNextAction.
     */
    @Override
    public void loadAndShowInter(Activity activity, List<String> ids, boolean reload, AdCallback callback) {
        if (!isNetworkAvailable()) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (!showAllAds || showingInterstitial) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (!reload && lastInterTime == 0L) {
            lastInterTime = currentTime;
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        long differenceTime = currentTime - lastInterTime;
        if (differenceTime <= 1000L * intervalShowInter) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }

        if (AppOpenManager.getInstance().isInitialized())
            AppOpenManager.getInstance().disableAppResumeWithActivity(activity.getClass());

        Dialog dialog = new LoadingAdsDialog(activity);
        dialog.show();
        // interWithTimeout caps the first id at 10 s even when it is the only one.
        Disposable disposable = Flowable.fromIterable(ids)
                .zipWith(
                        Flowable.range(0, ids.size()),
                        (id, idx) -> new Pair<>(idx, id)
                )
                .concatMapSingle(pair -> interWithTimeout(activity, pair))
                .subscribeOn(Schedulers.io())
                .filter(r -> r.isSuccess)
                .firstOrError()
                .timeout(60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            showInterAfterLoad(dialog, activity, callback, result);
                        },
                        error -> {
                            dialog.dismiss();
                            callback.onNextAction();
                        }
                );
        disposables.add(disposable);
    }

    /**
     * Attaches the full-screen callbacks and shows the winning ad. Dismissal records
     * lastInterTime, which starts the next interval; a show failure does not.
     */
    private void showInterAfterLoad(Dialog loadingDialog, Activity activity, AdCallback callback, AdResult result) {
        InterstitialAd ad = result.interstitialAd;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                lastInterTime = Calendar.getInstance().getTimeInMillis();
                loadingDialog.dismiss();
                if (AppOpenManager.getInstance().isInitialized()) {
                    AppOpenManager.getInstance().setInterstitialShowing(false);
                    AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                }
                callback.onAdClosed();
                callback.onNextAction();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loadingDialog.dismiss();
                callback.onAdClosed();
                callback.onNextAction();
                if (AppOpenManager.getInstance().isInitialized()) {
                    AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (disableAdResumeWhenClickAds) {
                    AppOpenManager.getInstance().disableAdResumeByClickAction();
                }
                FirebaseUtil.logClickAdsEvent(activity, ad.getAdUnitId());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                callback.onAdImpression();
            }
        });
        ad.setImmersiveMode(true);
        ad.show(activity);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().setInterstitialShowing(true);
        }
    }

    /**
     * Inside the interval, tries a full-screen native ad first with media aspect ratio option 1
     * and shows it in a NativeFullscreenDialog. If the native load fails it falls back to
     * loadAndShowInter with reload true, so the interval is not checked a second time. The native
     * path does not update lastInterTime, and the purchase exit needs all three conditions
     * together.
     */
    @Override
    public void loadAndShowInterWithNativeFullScreen(Activity activity, String interId, String nativeId, boolean reload, AdCallback callback) {
        if (!isNetworkAvailable()) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (AppPurchase.getInstance().isPurchased(activity) && !showAllAds && showingInterstitial) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (!reload && lastInterTime == 0) {
            lastInterTime = Calendar.getInstance().getTimeInMillis();
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long diffTime = currentTime - lastInterTime;
        if (diffTime > 1000L * intervalShowInter) {
            if (AppOpenManager.getInstance().isInitialized())
                AppOpenManager.getInstance().disableAppResumeWithActivity(activity.getClass());
            LoadingAdsDialog dialog = new LoadingAdsDialog(activity);
            dialog.show();
            loadNativeAdFullScreen(activity, nativeId, 1, new NativeCallback() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    super.onNativeAdLoaded(unifiedNativeAd);
                    dialog.dismiss();
                    new NativeFullscreenDialog(activity, unifiedNativeAd, () -> {
                        if (AppOpenManager.getInstance().isInitialized())
                            AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                        callback.onAdClosed();
                        callback.onNextAction();
                    }).show();
                }

                @Override
                public void onAdFailedToLoad() {
                    super.onAdFailedToLoad();
                    dialog.dismiss();
                    // The wrapper turns an interstitial load failure into onAdClosed plus
                    // onNextAction, since loadAndShowInter reports only onAdFailedToLoad in that
                    // case.
                    loadAndShowInter(activity, interId, true, new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            callback.onAdClosed();
                        }

                        @Override
                        public void onNextAction() {
                            callback.onNextAction();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            callback.onAdClosed();
                            callback.onNextAction();
                        }
                    });
                }
            });
        } else {
            callback.onAdClosed();
            callback.onNextAction();
        }
    }

    /**
     * Interval-gated, then loads an interstitial waterfall and a native waterfall in parallel
     * behind a loading dialog and lets showInterOrNativePair decide; the first id of either list
     * is capped at 10 s only when that list has several. A 60-second timeout dismisses the dialog,
     * advances the caller and re-enables app-resume for the activity.
     */
    @Override
    public void loadAndShowInterWithNativeFullScreen(Activity activity, List<String> interIds, List<String> nativeIds, boolean reload, AdCallback callback) {
        if (!isNetworkAvailable()) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (!showAllAds || showingInterstitial) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (!reload && lastInterTime == 0L) {
            lastInterTime = currentTime;
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        if (currentTime - lastInterTime <= 1000L * intervalShowInter) {
            callback.onAdClosed();
            callback.onNextAction();
            return;
        }
        Boolean multiInter = interIds.size() > 1;
        Boolean multiNative = nativeIds.size() > 1;
        if (AppOpenManager.getInstance().isInitialized())
            AppOpenManager.getInstance().disableAppResumeWithActivity(activity.getClass());
        Dialog dialog = new LoadingAdsDialog(activity);
        dialog.show();

        Single<AdResult> inter = Flowable.fromIterable(interIds)
                .zipWith(Flowable.range(0, interIds.size()), (id, index) -> new Pair<>(index, id))
                .concatMapSingle(pair -> interWithTimeoutIfFirst(activity, multiInter, pair))
                .filter(result -> result.isSuccess)
                .firstOrError()
                .onErrorReturnItem(AdResult.failure());

        Single<AdResult> nativeSingle = Flowable.fromIterable(nativeIds)
                .zipWith(Flowable.range(0, nativeIds.size()), (id, index) -> new Pair<>(index, id))
                .concatMapSingle(pair -> nativeWithOptionalTimeoutBoxed(activity, multiNative, pair))
                .filter(result -> result.isSuccess)
                .firstOrError()
                .onErrorReturnItem(AdResult.failure());

        Disposable disposable = Single.zip(inter, nativeSingle, Pair::new)
                .timeout(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> showInterOrNativePair(dialog, callback, activity, result),
                        error -> {
                            dialog.dismiss();
                            callback.onNextAction();
                            if (AppOpenManager.getInstance().isInitialized())
                                AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                        }
                );
        disposables.add(disposable);
    }

    /**
     * Runs 800 ms after showInterWithCounter put up the dialog. context is cast to Activity, so
     * the counted path needs an Activity. showingInterstitial is set before show, so loadInterAds
     * and showInterWithCounter hold off until the ad's dismiss or failure callback clears it.
     */
    private void showInterWhenResumed(AdCallback callback, Context context, InterstitialAd interstitial) {

        if (AppOpenManager.getInstance().isInitialized())
            AppOpenManager.getInstance().disableAppResume();
        if (openActivityAfterShowInter && callback != null) {
            callback.onAdClosed();
            callback.onNextAction();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 1500);

        }
        showingInterstitial = true;
        interstitial.setImmersiveMode(true);
        interstitial.show((Activity) context);
    }

    /**
     * Wraps one id's load for the waterfall. A load failure already arrives as a failure result,
     * and index 0 gets a 10-second cap whose timeout also becomes a failure result, so the stream
     * moves on to the next id.
     */
    private SingleSource<AdResult> interWithTimeout(Activity activity, Pair<Integer, String> pair) {
        int index = pair.first;
        String id = pair.second;
        Single<AdResult> single = startInterstitialLoad(activity, id)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(AdResult.failure());
        return index == 0 ? single.timeout(10, TimeUnit.SECONDS).onErrorReturnItem(AdResult.failure()) : single;
    }

    /**
     * Posts the load to the main looper at once, without the adapter-readiness delay.
     */
    public final Single<AdResult> startInterstitialLoad(Context context, String id) {
        return Single.create(emitter ->
                loadInterstitialWithCallback(context, id, emitter)
        );
    }

    /**
     * The delay is fixed when this method is called, not when the Single is subscribed: called
     * while adaptersReady is false, it waits 3000 ms even if initialization finishes right after.
     * A load failure is an error on this Single, not a failure result.
     */
    public final Single<InterstitialAd> createInterstitialSingle(Context context, String id) {
        long delay = adaptersReady ? 0 : 3000;
        System.out.println("Time: " + delay);
        return Single.create(emitter ->
                loadInterstitialDelayed(context, id, delay, emitter)
        );
    }

    /**
     * Same delay rule as createInterstitialSingle, but a load failure becomes AdResult.failure()
     * instead of an error.
     */
    public final Single<AdResult> createInterstitialResult(Context context, String id) {
        long delay = adaptersReady ? 0 : 3000;
        return Single.create(emitter ->
                delayedInterstitialLoad(context, id, delay, emitter)
        );
    }

    private void loadInterstitialDelayed(Context context, String adid, long timeInMillis, SingleEmitter<InterstitialAd> emitter) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> loadInterstitialDelayedEmitter(context, adid, emitter),
                timeInMillis
        );
    }

    private void loadInterstitialDelayedEmitter(Context context, String adid, SingleEmitter<InterstitialAd> emitter) {
        InterstitialAd.load(
                context,
                adid,
                new AdRequest.Builder().build(),
                createInterstitialLoadCallback(emitter)
        );
    }

    /**
     * tryOnError does nothing once the emitter is disposed, whereas onError would pass the error
     * to RxJava's global error handler.
     */
    private InterstitialAdLoadCallback createInterstitialLoadCallback(SingleEmitter<InterstitialAd> emitter) {
        return new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // A result arriving after a timeout or disposal is dropped.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(interstitialAd);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                emitter.tryOnError(new Throwable(loadAdError.getMessage()));
            }
        };
    }

    private void delayedInterstitialLoad(Context context, String adid, long timeInMillis, SingleEmitter<AdResult> emitter) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> loadInterstitialResult(context, adid, emitter),
                timeInMillis
        );
    }

    private void loadInterstitialResult(Context context, String adid, SingleEmitter<AdResult> emitter) {
        InterstitialAd.load(context, adid, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(AdResult.success(interstitialAd));
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(AdResult.failure());
                }
            }
        });
    }

    private void loadInterstitialWithCallback(Context context, String adid, SingleEmitter<AdResult> emitter) {
        new Handler(Looper.getMainLooper()).post(() -> loadInterstitialWithEmitter(context, adid, emitter));
    }

    /**
     * Attaches the paid-event logger to each loaded ad before emitting it, so ads from
     * startInterstitialLoad are logged even though showInterAfterLoad adds no paid listener.
     */
    private void loadInterstitialWithEmitter(Context context, String adid, SingleEmitter<AdResult> emitter) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adid, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitialAd.setOnPaidEventListener(adValue -> {
                    Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                    FirebaseUtil.logPaidAdImpression(context, adValue, interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
                });
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(AdResult.success(interstitialAd));
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(AdResult.failure());
                }
            }
        });
    }


    /**
     * Like interWithTimeout, but the 10-second cap applies to index 0 only when there are several
     * ids.
     */
    private SingleSource<AdResult> interWithTimeoutIfFirst(Activity activity, Boolean multiId, Pair<Integer, String> pair) {
        int index = pair.first;
        String id = pair.second;
        Single<AdResult> single = startInterstitialLoad(activity, id)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(AdResult.failure());
        return index == 0 && multiId ? single.timeout(10, TimeUnit.SECONDS).onErrorReturnItem(AdResult.failure()) : single;
    }

    /**
     * Timeout errors become failure results at the end, so the waterfall continues with the next
     * id.
     */
    private SingleSource<AdResult> interWithOptionalTimeout(Activity activity, boolean multiId, Pair<Integer, String> pair) {
        int index = pair.first;
        String id = pair.second;
        Single<AdResult> single = createInterstitialResult(activity, id)
                .subscribeOn(Schedulers.io());
        if (index == 0 && multiId) {
            single = single.timeout(10, TimeUnit.SECONDS);
        }
        return single.onErrorReturnItem(AdResult.failure());
    }

    /**
     * Native counterpart with the same first-id cap; impressions are not forwarded because
     * onImpression is null.
     */
    private SingleSource<AdResult> nativeWithOptionalTimeoutBoxed(Activity activity, Boolean multiId, Pair<Integer, String> pair) {
        int index = pair.first;
        String id = pair.second;
        Single<AdResult> single = createNativeResultWithCallback(activity, id, null)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(AdResult.failure());
        return index == 0 && multiId ? single.timeout(10, TimeUnit.SECONDS).onErrorReturnItem(AdResult.failure()) : single;
    }

    private SingleSource<AdResult> nativeWithOptionalTimeout(Activity activity, boolean multiId, Pair<Integer, String> pair) {
        int index = pair.first;
        String id = pair.second;
        Single<AdResult> single = createNativeResultWithCallback(activity, id, null)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(AdResult.failure());
        return index == 0 && multiId ? single.timeout(10, TimeUnit.SECONDS).onErrorReturnItem(AdResult.failure()) : single;
    }

    /**
     * Interstitial counterpart used by the multi-id splash-with-native flow, with the same
     * first-id cap.
     */
    private SingleSource<AdResult> interstitialWithOptionalTimeout(Activity activity, boolean multiId, Pair<Integer, String> pair) {
        int index = pair.first;
        String id = pair.second;
        Single<AdResult> single = createInterstitialResult(activity, id)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(AdResult.failure());
        if (index == 0 && multiId) {
            single = single.timeout(10, TimeUnit.SECONDS);
        }
        return single.onErrorReturnItem(AdResult.failure());
    }

    /**
     * Like the native helpers above, but impressions of the loaded ad are forwarded to
     * callback.onAdImpression.
     */
    private SingleSource<AdResult> nativeListWithTimeout(Context context, NativeCallback callback, boolean multiId, Pair<Integer, String> pair) {
        int index = pair.first;
        String id = pair.second;
        Single<AdResult> nativeSingle = createNativeResultWithCallback(context, id, callback::onAdImpression)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(AdResult.failure());
        if (index == 0 && multiId) {
            nativeSingle = nativeSingle.timeout(10, TimeUnit.SECONDS);
        }
        return nativeSingle.onErrorReturnItem(AdResult.failure());
    }

    /**
     * Same delay rule as createInterstitialSingle; the native ad is delivered unbound and a load
     * failure is an error.
     */
    public final Single<NativeAd> loadNativeResult(Context context, String nativeId) {
        long delay = adaptersReady ? 0 : 3000;
        System.out.println("Time: " + delay);
        return Single.create(emitter ->
                loadNativeDelayed(context, nativeId, delay, emitter)
        );
    }

    /**
     * App-open counterpart: a failure is an error, which makes the zipped splash pair in
     * loadSplashAdsPair fail.
     */
    public final Single<AppOpenAd> loadAppOpenResult(Context context, String splashId) {
        long delay = adaptersReady ? 0 : 3000;
        System.out.println("Time: " + delay);
        return Single.create(emitter ->
                loadAppOpenDelayed(context, splashId, delay, emitter)
        );
    }

    /**
     * Native load with the adapter-readiness delay that delivers an AdResult; a failed load gives
     * a failure result, not an error.
     */
    public final Single<AdResult> createNativeResultWithCallback(Context activity, String id, Runnable onImpression) {
        long delay = adaptersReady ? 0 : 3000;
        return Single.create(emitter ->
                delayedNativeLoad(activity, id, onImpression, delay, emitter)
        );
    }

    /**
     * These helpers wait on the main looper and start the load there, so the SDK load methods run
     * on the main thread whatever scheduler subscribed.
     */
    private void loadAppOpenDelayed(Context context, String splashId, long timeInMillis, SingleEmitter<AppOpenAd> emitter) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> loadAppOpenAd(context, splashId, emitter),
                timeInMillis
        );
    }

    private void loadNativeDelayed(Context context, String nativeId, long timeInMillis, SingleEmitter<NativeAd> emitter) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> loadNativeAdEmitter(context, nativeId, emitter),
                timeInMillis
        );
    }

    private void delayedNativeLoad(Context activity, String id, Runnable onImpression, long timeInMillis, SingleEmitter<AdResult> emitter) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> loadNativeFullscreenDelayed(activity, id, emitter, onImpression),
                timeInMillis
        );
    }

    /**
     * Full-screen native settings: sound on, custom controls requested and media aspect ratio
     * option 1. Clicks are logged but do not call disableAdResumeByClickAction, unlike the direct
     * native loaders.
     */
    private void loadNativeFullscreenDelayed(Context context, String adid, SingleEmitter<AdResult> emitter, Runnable onImpression) {
        AdRequest adRequest = new AdRequest.Builder().build();
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .setCustomControlsRequested(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setMediaAspectRatio(1)
                .build();
        AdLoader.Builder builder = new AdLoader.Builder(context, adid)
                .forNativeAd(ad -> {
                    ad.setOnPaidEventListener(adValue -> {
                        Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                        FirebaseUtil.logPaidAdImpression(context, adValue, adid, AdType.NATIVE);
                    });
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(AdResult.success(ad));
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        if (onImpression != null) {
                            onImpression.run();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        FirebaseUtil.logClickAdsEvent(context, adid);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (!emitter.isDisposed()) {
                            emitter.onSuccess(AdResult.failure());
                        }
                    }
                })
                .withNativeAdOptions(adOptions);
        builder.build().loadAd(adRequest);
    }

    /**
     * Unlike loadNativeFullscreenDelayed, no video options or paid logger are set here, and a
     * failure is an error.
     */
    private void loadNativeAdEmitter(Context context, String admobNativeId, SingleEmitter<NativeAd> emitter) {
        AdLoader.Builder builder = new AdLoader.Builder(context, admobNativeId)
                .forNativeAd(ad -> {
                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(ad);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        emitter.tryOnError(new Throwable(loadAdError.getMessage()));
                    }
                });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The paid listener is attached right after the ad is emitted, still inside this callback.
     */
    private void loadAppOpenAd(Context context, String splashOpenId, SingleEmitter<AppOpenAd> emitter) {
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, splashOpenId, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(ad);
                }
                ad.setOnPaidEventListener(adValue -> {
                    Log.d("OPEN", "OPEN paid:" + adValue.getValueMicros());
                    FirebaseUtil.logPaidAdImpression(context, adValue, ad.getAdUnitId(), AdType.OPEN);
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable(loadAdError.getMessage()));
                }
            }
        });
    }

    /**
     * Takes the waterfall winner as the splash ad, disables app-resume ads and clears
     * showingInterstitial before showing through showSplashAd.
     */
    private void onSplashResultLoaded(Activity activity, AdCallback callback, AdResult result) {
        splashInterstitial = result.interstitialAd;
        AppOpenManager.getInstance().disableAppResume();
        showingInterstitial = false;
        showSplashAd(activity, callback);
    }

    /**
     * Stores the interstitial from the pair and hands the native ad to showSplashWithNative for
     * display after it.
     */
    private void onSplashNativePair(AdCallback callback, Activity activity, Pair<InterstitialAd, NativeAd> result) {
        NativeAd nativeAd = result.second;
        splashInterstitial = result.first;
        AppOpenManager.getInstance().disableAppResume();
        showingInterstitial = false;
        if (nativeAd == null) {
            callback.onNextAction();
        }
        showSplashWithNative(activity, nativeAd, callback);
    }

    /**
     * Stores both results and goes on to showSplashWithNative when at least one of the two loads
     * succeeded; when neither did, the caller is only advanced.
     */
    private void onSplashPairLoaded(AdCallback callback, Activity activity, Pair<AdResult, AdResult> result) {
        AdResult interstitialResult = result.first;
        AdResult nativeResult = result.second;
        if (interstitialResult.isSuccess || nativeResult.isSuccess) {
            nativeSplashAd = nativeResult.nativeAd;
            splashInterstitial = interstitialResult.interstitialAd;
            showSplashWithNative(activity, nativeSplashAd, callback);
        } else {
            callback.onNextAction();
        }
    }

    /**
     * Neither ad loaded: the caller is advanced. An interstitial loaded: it is shown and, if a
     * native ad also loaded, the native dialog follows its dismissal. Only a native ad loaded: it
     * is shown directly. lastInterTime is updated only when both are shown in sequence.
     */
    private void showInterOrNativePair(Dialog loadingDialog, AdCallback callback, Activity activity, Pair<AdResult, AdResult> result) {
        AdResult interstitialResult = result.first;
        AdResult nativeResult = result.second;

        if (!interstitialResult.isSuccess && !nativeResult.isSuccess) {
            loadingDialog.dismiss();
            callback.onNextAction();
            if (AppOpenManager.getInstance().isInitialized())
                AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
            return;
        }
        if (interstitialResult.isSuccess) {
            pendingInterstitial = interstitialResult.interstitialAd;
            pendingInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    loadingDialog.dismiss();
                    if (nativeResult.isSuccess) {
                        nativeSplashAd = nativeResult.nativeAd;
                        new NativeFullscreenDialog(activity, nativeSplashAd, () -> {
                            lastInterTime = Calendar.getInstance().getTimeInMillis();
                            if (AppOpenManager.getInstance().isInitialized()) {
                                AppOpenManager.getInstance().setInterstitialShowing(false);
                                AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                            }
                            callback.onAdClosed();
                            callback.onNextAction();
                        }).show();
                    } else {
                        callback.onAdClosed();
                        callback.onNextAction();
                        if (AppOpenManager.getInstance().isInitialized()) {
                            AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    loadingDialog.dismiss();
                    callback.onAdClosed();
                    callback.onNextAction();
                    if (AppOpenManager.getInstance().isInitialized()) {
                        AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                    }
                }
            });
            pendingInterstitial.setImmersiveMode(true);
            pendingInterstitial.show(activity);
            if (AppOpenManager.getInstance().isInitialized()) {
                AppOpenManager.getInstance().setInterstitialShowing(true);
            }
        } else {
            loadingDialog.dismiss();
            nativeSplashAd = nativeResult.nativeAd;
            new NativeFullscreenDialog(activity, nativeSplashAd, () -> {
                if (AppOpenManager.getInstance().isInitialized()) {
                    AppOpenManager.getInstance().enableAppResumeWithActivity(activity.getClass());
                }
                callback.onAdClosed();
                callback.onNextAction();
            }).show();
        }
    }

    /**
     * result is a raw Pair from loadSplashAdsPair: first is the app-open ad, second the native ad
     * or null. The dialog is dismissed before anything is shown, and a show failure calls only
     * onNextAction, without onAdClosed.
     */
    private void showOpenSplashPair(CustomLoadingDialog loadingDialog, AdCallback callback, Activity activity, Pair result) {
        loadingDialog.dismiss();
        NativeAd nativeAd = (NativeAd) result.second;
        AppOpenAd openAd = (AppOpenAd) result.first;

        if (openAd == null) {
            callback.onNextAction();
            return;
        }
        openAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (nativeAd != null) {
                    new NativeFullscreenDialog(activity, nativeAd, () -> {
                        callback.onAdClosed();
                        callback.onNextAction();
                    }).show();
                } else {
                    callback.onAdClosed();
                    callback.onNextAction();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                callback.onNextAction();
            }
        });
        openAd.show(activity);
    }


}
