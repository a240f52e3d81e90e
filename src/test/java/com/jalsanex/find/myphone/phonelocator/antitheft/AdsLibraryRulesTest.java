/*
 * Checks rules of the ads library under Robolectric, calling the library directly rather than
 * going through the app's screens. The tests cover remote-config defaults, the purchase flag that
 * short-circuits ad loads, and file-event notifications from FileObserverWorker. They also cover
 * the show, dismiss and skip paths of interstitials, and the two workers that app start enqueues.
 * Workers are built with hand-made WorkerParameters, which record any foreground request in a
 * shared list. Posted notifications are read back by id through the shadow NotificationManager.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.callback.NativeCallback;
import com.nlbn.ads.util.Admob;
import com.nlbn.ads.worker.After5MinWorker;
import com.nlbn.ads.worker.FileObserverWorker;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsLibraryRulesTest {
    /**
     * The Robolectric application; its startup has already run when a test begins, so the workers
     * it enqueues are visible to the tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Filled by the foreground updater in params(), in call order.
     */
    private final List<ForegroundInfo> foreground = new ArrayList<>();

    /**
     * Both switches live on the Admob singleton and are changed by the interstitial test, so every
     * test starts with them on.
     */
    @Before
    public void reset() {
        Admob.getInstance().setOpenShowAllAds(true);
        Admob.getInstance().setOpenActivityAfterShowInterAds(true);
    }

    /**
     * Builds parameters with a random id, empty input, no tags, run attempt 1 and generation 0.
     * Runnable::run makes background work run inline on the calling thread, and the three nulls
     * leave the remaining collaborators unset. The last lambda records every ForegroundInfo a
     * worker sends and returns null in place of a future.
     */
    private WorkerParameters params() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null,
                (context, id, info) -> { foreground.add(info); return null; });
    }

    /** An interstitial that the SDK has loaded: show() is recorded, and the test plays the SDK's full-screen callbacks. */
    static class LoadedInterstitial extends InterstitialAd {
        /**
         * Keeps the callback Admob installs, so the test can fire dismissal by hand.
         */
        FullScreenContentCallback callback;
        /**
         * Counts calls to show; nothing is displayed.
         */
        int shows;
        @Override public String getAdUnitId() { return "inter"; }
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) { }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
        @Override public void setImmersiveMode(boolean immersiveModeEnabled) { }
        @Override public void show(Activity activity) { shows++; }
    }

    /**
     * Returns the given text extra of the notification posted under id, or null if none is posted.
     */
    private String shown(int id, String extra) {
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        return n == null ? null : n.extras.getCharSequence(extra).toString();
    }

    @Test
    public void remoteConfigAnswersFromDefaultsAfterFetch() {
        boolean[] done = {false};
        // The listener records whether the fetch task succeeded; it only runs once the main looper
        // is idled.
        RemoteConfig.initRemoteConfig(task -> done[0] = task.isSuccessful());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
        assertTrue(RemoteConfig.getRemoteConfigBoolean("is_load_inter_sound"));
        assertEquals(15L, (long) RemoteConfig.getRemoteConfigLong("interval_show_interstitial"));
        // An unknown key answers false rather than throwing.
        assertFalse(RemoteConfig.getRemoteConfigBoolean("not_a_key"));
    }

    /**
     * Without the purchase flag, both loads answer only after the main looper idles: the
     * interstitial with a no-fill error and the native ad with a failure. Once purchased is
     * stored, both answer during the call itself: the interstitial load callback gets a null ad,
     * and the native load fails.
     */
    @Test
    public void purchaseGate() {
        List<String> got = new ArrayList<>();
        AdCallback inter = new AdCallback() {
            @Override public void onInterstitialLoad(InterstitialAd ad) { got.add("inter " + ad); }
            @Override public void onAdFailedToLoad(LoadAdError e) { got.add("inter " + e.getMessage()); }
        };
        NativeCallback nativeAd = new NativeCallback() {
            @Override public void onAdFailedToLoad() { got.add("native none"); }
        };
        Admob.getInstance().loadInterAds(app, "inter", inter);
        Admob.getInstance().loadNativeAd(app, "native", nativeAd);
        // Nothing has been delivered before the looper runs.
        assertEquals(List.of(), got);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("inter No fill.", "native none"), got);
        got.clear();
        app.getSharedPreferences("app_purchase", Context.MODE_PRIVATE).edit().putBoolean("purchased", true).commit();
        Admob.getInstance().loadInterAds(app, "inter", inter);
        Admob.getInstance().loadNativeAd(app, "native", nativeAd);
        // "inter null" shows that onInterstitialLoad was called with a null ad rather than
        // onAdFailedToLoad.
        assertEquals(List.of("inter null", "native none"), got);
    }

    /**
     * Fires events straight into the worker's observer. A created PDF in Download gives
     * notification 1002, and a created screenshot in Pictures gives 1003. An MP3, a MODIFY event
     * and a PDF in a subfolder of Download post nothing: 1002 still says report.pdf and only two
     * notifications exist. The worker also asks once to run in the foreground with notification id
     * 1.
     */
    @Test
    public void fileObserverNotifiesNewDocumentsAndScreenshotsOnly() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        FileObserverWorker worker = new FileObserverWorker(app, params());
        // doWork keeps running until its thread is interrupted, so it needs its own thread.
        Thread run = new Thread(worker::doWork);
        run.start();
        while (worker.fileObserver == null) Thread.sleep(10);
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        worker.fileObserver.onEvent(FileObserver.CREATE, dir + "/Download/report.pdf");
        worker.fileObserver.onEvent(FileObserver.CREATE, dir + "/Pictures/Screenshot_1.png");
        worker.fileObserver.onEvent(FileObserver.CREATE, dir + "/Music/song.mp3");
        worker.fileObserver.onEvent(FileObserver.MODIFY, dir + "/Download/notes.pdf");
        worker.fileObserver.onEvent(FileObserver.CREATE, dir + "/Download/tmp/draft.pdf");
        // Interrupting ends doWork, and join waits for it, so every notification is posted before
        // the checks run.
        run.interrupt();
        run.join();
        assertEquals("report.pdf", shown(1002, Notification.EXTRA_TEXT));
        assertEquals("Screenshot_1.png", shown(1003, Notification.EXTRA_TEXT));
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager.class)).size());
        assertEquals(1, foreground.size());
        assertEquals(1, foreground.get(0).getNotificationId());
    }

    /**
     * Takes an interstitial through show and dismissal and checks the loading dialog and the
     * showing flag around it. With all ads switched off, both load-and-show calls close and
     * advance straight away. The open-ad splash path ends with only onNextAction and closes its
     * loading dialog.
     */
    @Test
    public void interstitialFlowsCloseTheLoadingDialogAndAdvanceTheCaller() throws Exception {
        new AppHost().startProviders();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Admob admob = Admob.getInstance();
        List<String> got = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            @Override public void onAdClosed() { got.add("closed"); }
            @Override public void onNextAction() { got.add("next"); }
        };
        admob.setOpenActivityAfterShowInterAds(false);
        LoadedInterstitial ad = new LoadedInterstitial();
        assertFalse(admob.isShowingInterstitial());
        admob.showInterAds(activity, ad, callback);
        // The loading dialog appears first; show is only called after a second of looper time.
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ad.shows);
        assertTrue(admob.isShowingInterstitial());
        // Dismissal closes the dialog, clears the flag, and calls onAdClosed before onNextAction.
        ad.callback.onAdDismissedFullScreenContent();
        assertFalse(loading.isShowing());
        assertFalse(admob.isShowingInterstitial());
        assertEquals(List.of("closed", "next"), got);

        got.clear();
        admob.setOpenShowAllAds(false);
        admob.loadAndShowInter(activity, List.of("inter"), true, callback);
        admob.loadAndShowInterWithNativeFullScreen(activity, List.of("inter"), List.of("native"), true, callback);
        // With ads off, each call reports closed then next at once, with no looper idling.
        assertEquals(List.of("closed", "next", "closed", "next"), got);

        got.clear();
        admob.setOpenShowAllAds(true);
        admob.loadAndShowOpenSplashWithNativeFullScreen(activity, "open", "native", com.nlbn.ads.R.layout.ads_loading_dialog, callback);
        loading = ShadowDialog.getLatestDialog();
        // Up to 100 rounds of 50 ms real sleep plus 1 s of looper time let work off the main
        // thread finish and post its result.
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The splash path reports next without a closed event.
        assertEquals(List.of("next"), got);
        assertFalse(loading.isShowing());
    }

    /**
     * App start leaves exactly one FileObserverWorker entry and an enqueued After5MinWorker.
     * Running the latter directly succeeds and posts notification 1001 with the library's title
     * string.
     */
    @Test
    public void appStartEnqueuesBothWorkersAndAfter5MinNotifies() throws Exception {
        WorkManager workManager = WorkManager.getInstance(app);
        assertEquals(1, workManager.getWorkInfosForUniqueWork("FileObserverWorker").get().size());
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork("After5MinWorker").get().get(0).getState());
        assertEquals(ListenableWorker.Result.success(), new After5MinWorker(app, params()).doWork());
        assertEquals(app.getString(com.nlbn.ads.R.string.ads_notification_after_5_min_title), shown(1001, Notification.EXTRA_TITLE));
    }
}
