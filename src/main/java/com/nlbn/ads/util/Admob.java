/*
 * Abstract facade for the library's banner, native, interstitial, rewarded and splash ad
 * operations. It is reached through getInstance, which hands back one lazily created AdmobImpl.
 * Callers pass an ad unit id or a list of ids and get results through AdCallback, NativeCallback
 * or RewardCallback rather than return values. AdsApplication.onCreate calls initAdmob at startup,
 * and the native plugin and full-screen dialog rely on pushAdsToViewCustom to fill their ad views.
 */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.nlbn.ads.banner.BannerPlugin;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.callback.NativeCallback;
import com.nlbn.ads.callback.RewardCallback;
import com.nlbn.ads.nativeadvance.NativeAdmobPlugin;

import java.util.List;

public abstract class Admob {
    /**
     * Creates AdmobImpl on the first call and stores it in that class's static field; later calls
     * return the stored object.
     */
    public static Admob getInstance() {
        if (AdmobImpl.instance == null) AdmobImpl.instance = new AdmobImpl();
        return AdmobImpl.instance;
    }

    /**
     * AdsApplication.onCreate calls this overload when getListTestDeviceId returns null and the
     * list overload otherwise, so only one of the two runs at startup.
     */
    public abstract void initAdmob(Context context);

    public abstract void initAdmob(Context context, List<String> testDeviceIds);

    public abstract Boolean isShowingInterstitial();

    public abstract void clearCompositeDisposable();

    /**
     * Varargs, so several activity classes can be passed in one call.
     */
    public abstract void disableRecentNotificationWithActivity(Class... activitys);

    public abstract void enableRecentNotificationWithActivity(Class activity);

    public abstract List<Class> getDisableRecentNotificationActivityList();

    public abstract void dismissLoadingDialog();

    public abstract String getDeviceId(Activity activity);

    public abstract void setDisableAdResumeWhenClickAds(boolean disable);

    public abstract void setOpenShowAllAds(boolean showAllAds);

    public abstract void setOpenActivityAfterShowInterAds(boolean openActivityAfterShowInterAds);

    public abstract boolean isLoadFullAds();

    public abstract void setIntervalShowInterstitial(int intervalShowInterstitial);

    public abstract void setFan(boolean fan);

    public abstract void setOpenEventLoadTimeLoadAdsSplash(boolean openEventLoadTimeLoadAdsSplash);

    public abstract void setOpenEventLoadTimeShowAdsInter(boolean openEventShowTimeLoadAdsInter);

    public abstract void initRewardAds(Context context, String id);

    public abstract void showRewardAds(Activity activity, RewardCallback callback);

    public abstract RewardedAd getRewardedAd();

    public abstract void loadInlineBanner(Activity activity, String id, String style);

    public abstract void loadInlineBanner(Activity activity, String id, String style, AdCallback callback);

    public abstract void loadInlineBannerFragment(Activity activity, String id, View parent, String style);

    public abstract void loadInlineBannerFragment(Activity activity, String id, View parent, String style, AdCallback callback);

    public abstract void loadBanner(Activity activity, String id);

    public abstract void loadBanner(Activity activity, String id, ViewGroup parent);

    public abstract void loadBanner(Activity activity, String id, AdCallback callback);

    public abstract void loadBanner(Activity activity, String id, AdCallback callback, Boolean inlineAdaptive);

    public abstract void loadBanner(Activity activity, String id, Boolean inlineAdaptive);

    public abstract void loadBannerFragment(Activity activity, String id, View parent);

    public abstract void loadBannerFragment(Activity activity, String id, View parent, AdCallback callback);

    public abstract void loadBannerFragment(Activity activity, String id, View parent, AdCallback callback, Boolean inlineAdaptive);

    public abstract void loadBannerFragment(Activity activity, String id, View parent, Boolean inlineAdaptive);

    public abstract void loadCollapsibleBanner(Activity activity, String id, String collapsibleGravity);

    public abstract void loadCollapsibleBanner(Activity activity, String id, String collapsibleGravity, ViewGroup parent);

    public abstract void loadCollapsibleBannerFragment(Activity activity, String id, View parent, String collapsibleGravity);

    /**
     * The arguments mirror the BannerPlugin constructor. There, the first group is hidden on load
     * failure and the second receives the loaded banner.
     */
    public abstract void loadBannerPlugin(Activity activity, ViewGroup viewGroupMainBanner, ViewGroup viewGroupRefreshBanner, BannerPlugin.Config configuration);

    public abstract void loadAndShowOpenSplashWithNativeFullScreen(Activity activity, String splashOpenId, String nativeId, int layoutId, AdCallback callback);

    public abstract void loadNativeFragment(Activity activity, String id, View parent);

    /**
     * The arguments mirror the NativeAdmobPlugin constructor. There, the first group is hidden on
     * failure and the second receives the filled NativeAdView.
     */
    public abstract void loadNativeWithAutoRefresh(Context context, NativeAdView adView, ViewGroup viewGroupMainNative, ViewGroup viewGroupRefreshNative, NativeAdmobPlugin.NativeConfig configuration);

    public abstract void loadAndShowNativeWithCheckingNetworkType(Context context, String nativeId, ViewGroup viewGroup, NativeAdView adView, NativeAdView fullAdView, NativeCallback callback);

    /**
     * NativeAdmobPlugin and NativeFullscreenDialog both call this to bind a loaded ad before
     * adding the view to a container. In the dialog, the view passed in has just been inflated and
     * has no parent.
     */
    public abstract void pushAdsToViewCustom(NativeAd nativeAd, NativeAdView adView);

    public abstract void loadNativeAdWithAutoReloadWhenClick(Context context, String admobNativeId, NativeCallback callback);

    public abstract void loadNativeAdFullScreen(Context context, String admobNativeId, int aspectRatio, NativeCallback callback);

    public abstract void loadNativeAd(Context context, String admobNativeId, NativeCallback callback);

    /**
     * The annotation limits adChoicesPlacement to the NativeAdOptions AdChoices placement
     * constants; lint flags other ints.
     */
    public abstract void loadNativeAd(Context context, String admobNativeId, NativeCallback callback, @NativeAdOptions.AdChoicesPlacement int adChoicesPlacement);

    public abstract void loadNativeAd(Context context, List<String> ids, NativeCallback callback);

    public abstract void loadNativeAdFloor(Context context, List<String> idFloor, NativeCallback callback);

    public abstract void showInterAds(Context context, InterstitialAd interstitialAd, AdCallback callback);

    public abstract void showInterAdsWithoutLoading(Activity activity, InterstitialAd mInterstitial, AdCallback callback);

    public abstract void showInterWithNativeFullScreen(Activity context, InterstitialAd mInterstitial, NativeAd splashNativeAd, AdCallback callback);

    public abstract void onCheckShowSplashWhenFail(Activity activity, AdCallback callback, int timeDelay);

    public abstract void onCheckShowSplashWhenFailClickButton(AppCompatActivity activity, InterstitialAd mInterstitialSplash, AdCallback callback, int timeDelay);

    public abstract void loadSplashInterAds(Context context, String id, long timeOut, long delay, AdCallback callback);

    public abstract void loadSplashInterAdsAfterDelay(Context context, String id, long delay, AdCallback callback);

    public abstract void loadInterAds(Context context, String id, AdCallback callback);

    public abstract void loadAndShowInter(Activity activity, String id, int timeOut, int timeDelay, AdCallback callback);

    public abstract void loadAndShowInter(Activity activity, String id, boolean reload, AdCallback callback);

    public abstract void loadSplashInterAdsFloor(Context context, List<String> ids, long time, AdCallback callback);

    public abstract boolean interstitialSplashLoaded();

    public abstract InterstitialAd getSplashInterstitial();

    public abstract void loadInterSplash(Activity activity, List<String> ids, AdCallback callback);

    public abstract void loadInterSplashWithNativeFullScreen(Activity activity, String idAds, String idNative, AdCallback callback);

    public abstract void loadInterSplashWithNativeFullScreen(Activity activity, List<String> interIds, List<String> nativeIds, AdCallback callback);

    public abstract void loadAndShowInter(Activity activity, List<String> ids, boolean reload, AdCallback callback);

    public abstract void loadAndShowInterWithNativeFullScreen(Activity activity, String interId, String nativeId, boolean reload, AdCallback callback);

    public abstract void loadAndShowInterWithNativeFullScreen(Activity activity, List<String> interIds, List<String> nativeIds, boolean reload, AdCallback callback);
}
