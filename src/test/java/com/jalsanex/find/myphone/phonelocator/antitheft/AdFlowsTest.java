/*
 * Drives the app through its screens under Robolectric with every ad request answered with no
 * fill. Each test walks a flow through AppHost, taps views and advances the clock, then reads
 * three things: visible ad containers and dialogs, the stored interstitial counter, and the order
 * of screens shown. The flows covered are the first-launch path, the time gap between
 * interstitials, and the consent gate. The ad switches and the interval live in static fields, so
 * reset puts them back before every test.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalsanex.find.myphone.phonelocator.antitheft.ads_config.AdsInterConfig;
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.ExtensionsKt;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.*;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig;
import com.nlbn.ads.util.Admob;
import com.nlbn.ads.util.ConsentHelper;
import com.nlbn.ads.util.PreferenceManager;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Part 9: the ad flows on the no-fill stand-in, with the ad switches from the remote-config defaults. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {
    /**
     * Each test gets a fresh host: front() is the top activity, stack holds the live controllers,
     * and shown lists screen names in the order they appeared.
     */
    final AppHost host = new AppHost();

    /**
     * Admob and RemoteConfig keep static state across tests, and some tests change it, so each
     * test starts from ads enabled and a 15-second interval.
     */
    @Before
    public void reset() {
        Admob.getInstance().setOpenShowAllAds(true);
        RemoteConfig.is_load_inter_flashlight = true;
        RemoteConfig.interval_show_interstitial = 15L;
    }

    /**
     * Clicks a view on the front screen, then lets 1500 ms pass so transitions and posted work
     * finish, and returns the activity the host reports afterwards.
     */
    Activity tap(int id) {
        host.front().findViewById(id).performClick();
        return host.advance(1500);
    }

    /**
     * Walks the view tree depth first and skips a hidden view together with its whole subtree.
     * Only ids whose top byte is 0x7f are looked up by entry name; View.NO_ID is -1, and -1 >>> 24
     * is 255, so it gets an empty name instead of a lookup that would throw. A view counts as an
     * ad if it is named nativeAds or rl_banner or is a native or banner ad view.
     */
    void ads(View v, List<String> out) {
        if (!v.isShown()) return;
        int id = v.getId();
        String name = (id >>> 24) == 0x7f ? v.getResources().getResourceEntryName(id) : "";
        if (name.equals("nativeAds") || name.equals("rl_banner") || v instanceof NativeAdView || v instanceof AdView) out.add(name + v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) ads(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * An empty result means no ad container is visible on the front screen and no dialog is
     * showing.
     */
    List<String> adsShown() {
        List<String> out = new ArrayList<>();
        ads(host.front().getWindow().getDecorView(), out);
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.add(d.toString());
        return out;
    }

    /**
     * Reads the interstitial counter kept in the ads library's preference file; it is 0 when
     * nothing was stored.
     */
    int interShows() {
        return host.app.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).getInt("inter_show_count", 0);
    }

    /**
     * Runs splash, language choice, intro, permission and home, then opens and leaves the sound
     * and flashlight screens, sends the app to the background and brings it back. Ads stay enabled
     * throughout, yet no ad is ever visible.
     */
    @Test
    public void mainPathWithAdsOnEndsOnTheRightScreensWithNoAdShown() {
        host.startProviders();
        host.launch();
        // The 8 seconds cover the splash screen before the language list appears.
        host.advance(8000);
        assertTrue(RemoteConfig.is_load_inter_sound && RemoteConfig.is_load_inter_flashlight && RemoteConfig.is_load_native_home && RemoteConfig.is_load_banner_all);
        assertFalse(Admob.getInstance().isLoadFullAds());
        ((RecyclerView) host.front().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(3).itemView.performClick();
        tap(R.id.ivTick);
        host.advance(2000);
        // Four taps on tvAction step through the intro pages before tvGo becomes the next tap.
        for (int i = 0; i < 4; i++) tap(R.id.tvAction);
        assertTrue(tap(R.id.tvGo) instanceof HomeActivity);
        assertEquals(List.of(), adsShown());
        assertEquals(0, ((ViewGroup) host.front().findViewById(R.id.loBanner)).getChildCount());
        assertTrue(tap(R.id.rootSound) instanceof SoundActivity);
        assertEquals(List.of(), adsShown());
        assertTrue(tap(R.id.icBack) instanceof HomeActivity);
        assertEquals(List.of(), adsShown());
        assertTrue(tap(R.id.rootFlashLight) instanceof FlashLightActivity);
        assertEquals(List.of(), adsShown());
        assertTrue(tap(R.id.cvBack) instanceof HomeActivity);
        // After the back presses, the home controller is the only one left on the stack.
        ActivityController<? extends Activity> home = host.stack.get(0);
        home.pause().stop();
        host.advance(1000);
        // With the only activity stopped, the process lifecycle drops to CREATED, so the restart
        // and resume that follow are a return from the background.
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        home.restart().resume();
        host.advance(1500);
        assertEquals(List.of(), adsShown());
        // Returning to HomeActivity with back adds no entry, so each screen is listed once, in
        // first-shown order.
        assertEquals(List.of("SplashActivity", "LanguageStartActivity", "LanguageApplyActivity", "IntroActivity", "PermissionActivity",
                "HomeActivity", "SoundActivity", "FlashLightActivity"), host.shown);
        assertEquals(1, host.stack.size());
        // The requests were made, and each one ended with a no-fill message under the Admob log
        // tag.
        assertTrue(ShadowLog.getLogsForTag("Admob").stream().anyMatch(l -> l.msg.endsWith("No fill.")));
    }

    /**
     * isShowInter15s compares the time since the stored close time with the remote interval in
     * seconds. Traced through: 14 s ago against 15 is false, 16 s ago is true, and 16 s ago
     * against 20 is false again.
     */
    @Test
    public void intervalGateReadsTheStoredCloseTime() {
        host.start(new Intent(host.app, HomeActivity.class));
        BaseActivity<?> flash = (BaseActivity<?>) tap(R.id.rootFlashLight);
        long now = System.currentTimeMillis();
        // Before any close time is stored, the gate is open.
        assertTrue(flash.isShowInter15s());
        ExtensionsKt.setPref(host.app, PreferenceManager.ADS_SPACE_15_SECOND, now - 14_000L);
        assertFalse(flash.isShowInter15s());
        ExtensionsKt.setPref(host.app, PreferenceManager.ADS_SPACE_15_SECOND, now - 16_000L);
        assertTrue(flash.isShowInter15s());
        RemoteConfig.interval_show_interstitial = 20L;
        assertFalse(flash.isShowInter15s());
        RemoteConfig.interval_show_interstitial = 15L;
        // A close time of now gives a 0 s gap, so leaving the flashlight screen next adds nothing
        // to the counter.
        ExtensionsKt.setPref(host.app, PreferenceManager.ADS_SPACE_15_SECOND, now);
        assertTrue(tap(R.id.cvBack) instanceof HomeActivity);
        assertEquals(0, interShows());
        ExtensionsKt.setPref(host.app, PreferenceManager.ADS_SPACE_15_SECOND, now - 16_000L);
        tap(R.id.rootFlashLight);
        assertTrue(tap(R.id.cvBack) instanceof HomeActivity);
        // With the stored time 16 s back, one round trip through the flashlight screen moves the
        // counter from 0 to 1.
        assertEquals(1, interShows());
        assertEquals(1, host.stack.size());
    }

    /**
     * With consent reset, the sound interstitial helper runs its continuation at once, the
     * flashlight native ad stays hidden, and leaving the screen counts nothing. Once the home
     * screen has run, ads can be requested again and the flashlight round trip counts one
     * interstitial.
     */
    @Test
    public void consentGate() {
        ConsentHelper consent = ConsentHelper.getInstance(host.app);
        try {
            consent.reset();
            // A one-element array lets the lambda increment a count that the test reads
            // afterwards.
            int[] ran = {0};
            AdsInterConfig.Companion.showInterAdsSound(host.app, () -> { ran[0]++; return Unit.INSTANCE; });
            assertEquals(1, ran[0]);
            host.start(new Intent(host.app, FlashLightActivity.class));
            assertEquals(View.GONE, host.front().findViewById(R.id.nativeAds).getVisibility());
            tap(R.id.cvBack);
            assertEquals(0, interShows());
            // The flashlight screen was started alone, so closing it leaves an empty stack.
            assertTrue(host.stack.isEmpty());
            host.start(new Intent(host.app, HomeActivity.class));
            host.advance(1500);
            assertTrue(consent.canRequestAds());
            assertEquals(List.of(), adsShown());
            tap(R.id.rootFlashLight);
            assertTrue(tap(R.id.cvBack) instanceof HomeActivity);
            assertEquals(1, interShows());
        } finally {
            // Puts consent back through the helper, whatever the outcome, so a reset state does
            // not carry into later tests.
            consent.obtainConsentAndShow(null, () -> { });
        }
    }
}
