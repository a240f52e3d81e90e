/*
 * Drives the first-run flow under Robolectric: the splash with and without a network, the language
 * picker, the four-page onboarding, the permission screen and its permanent-denial dialog. Each
 * test starts screens through one AppHost and moves simulated time with advance. It reads results
 * from host.shown, host.front(), Robolectric's records of permission requests and started intents,
 * and the default shared preferences. The helpers at the top share that host: open starts a screen
 * by class, pref reads a stored value as text, row finds a list item, tap sends a real touch and
 * dot reads the page-indicator image.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.HomeActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.IntroActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.LanguageStartActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.PermissionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * JUnit 4 builds a new test object for each test method, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    private Activity open(Class<?> type) {
        return host.start(new Intent(host.app, type));
    }

    /**
     * String.valueOf turns a missing key into the text "null", which is how a test checks that
     * nothing was stored. getAll() returns values of any type, so a stored boolean reads as
     * "true".
     */
    private String pref(String key) {
        return String.valueOf(PreferenceManager.getDefaultSharedPreferences(host.app).getAll().get(key));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not yet bound, so callers
     * advance time after opening the screen. Otherwise itemView throws a NullPointerException.
     */
    private View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A real touch at the view's centre; fails unless the view is laid out with a size inside the window. */
    private void tap(View v) {
        Rect r = new Rect();
        assertTrue(v.getGlobalVisibleRect(r));
        long t = SystemClock.uptimeMillis();
        // DOWN and UP carry one timestamp, so the pair acts as a click rather than a long press.
        // Sending them to the root view lets normal hit-testing pick the target, which
        // performClick would skip.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0));
        }
        // Runs whatever the touch posted to the main looper, such as the click handler, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the resource id the indicator image was made from, so pages can be compared against
     * ic_dot1 to ic_dot4.
     */
    private int dot(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.indicator)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstStartOnlineAsksNotificationsRegistersShortcutAndOpensLanguages() {
        // 8000 ms of simulated time takes the online splash through to its next screen, and by
        // then exactly two screens have been shown.
        Activity splash = host.launch();
        assertEquals("SplashActivity", host.shown.get(0));
        host.advance(8000);
        assertEquals(2, host.shown.size());
        assertTrue(host.front() instanceof LanguageStartActivity);
        // The notification permission is expected to be requested by the splash activity itself.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The first dynamic shortcut is expected to have the id "tvTitle"; UninstallShortcutTest
        // follows the same shortcut.
        assertEquals("tvTitle", host.app.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0).getId());
    }

    @Test
    public void offlineSplashWaitsThreeSecondsWithoutRemoteConfig() {
        // With no active network the splash takes its offline path. Pausing ShadowChoreographer
        // holds back frame callbacks while time moves.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowChoreographer.setPaused(true);
        Activity splash = host.launch();
        // At 2800 ms only the splash has been shown, and by 3200 ms the language screen is in
        // front, which brackets a three-second wait.
        host.advance(2800);
        assertEquals(1, host.shown.size());
        host.advance(400);
        assertTrue(host.front() instanceof LanguageStartActivity);
        // The offline path makes no permission request at all.
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void choosingFrenchStoresItAndShowsTheOnboardingInFrench() {
        Activity start = open(LanguageStartActivity.class);
        // The 500 ms lets the list lay out so that row() finds bound view holders.
        host.advance(500);
        RecyclerView list = start.findViewById(R.id.recyclerView);
        // There are nine languages. Row 3 shows the selected background before any click, even
        // though no choice is stored yet.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(R.drawable.radio_flat_selected, shadowOf(row(start, 3).findViewById(R.id.loItem).getBackground()).getCreatedFromResId());
        // Row 0 is French, the language the test then expects to be stored and displayed.
        row(start, 0).performClick();
        host.advance(500);
        assertEquals(R.drawable.radio_flat_selected, shadowOf(row(start, 0).findViewById(R.id.loItem).getBackground()).getCreatedFromResId());
        start.findViewById(R.id.ivTick).performClick();
        // The choice is stored as the localized display name from R.string.french, not as a locale
        // code.
        assertEquals(host.app.getString(R.string.french), pref("preference_selected_language"));
        host.advance(500);
        // The tick first opens LanguageApplyActivity, and 2000 ms later the onboarding appears
        // with French text.
        assertEquals("LanguageApplyActivity", host.shown.get(host.shown.size() - 1));
        Activity intro = host.advance(2000);
        assertTrue(intro instanceof IntroActivity);
        assertEquals("Tapez des mains pour trouver votre téléphone", ((TextView) intro.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void tickBeforeAChoiceStaysAndAfterAChoiceGoesOn() {
        Activity start = open(LanguageStartActivity.class);
        host.advance(500);
        View tick = start.findViewById(R.id.ivTick);
        // Before any choice the tick is visible but dimmed to 0.8 alpha. Clicking it then opens no
        // screen and stores nothing, so pref reads "null".
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        host.advance(500);
        assertEquals(1, host.shown.size());
        assertEquals(0.8f, tick.getAlpha(), 0.01f);
        assertEquals("null", pref("preference_selected_language"));
        // Choosing row 1 (Portuguese) raises the tick to full alpha, and the next click stores the
        // choice and opens a second screen.
        row(start, 1).performClick();
        assertEquals(1f, tick.getAlpha(), 0.01f);
        tick.performClick();
        host.advance(500);
        assertEquals(host.app.getString(R.string.portuguese), pref("preference_selected_language"));
        assertEquals(2, host.shown.size());
    }

    @Test
    public void onboardingPagesMoveByNextAndSwipeThenGoToPermissionsOrHome() {
        Activity intro = open(IntroActivity.class);
        host.advance(500);
        ViewPager2 pager = intro.findViewById(R.id.viewPager);
        TextView title = intro.findViewById(R.id.tvTitle);
        assertEquals(4, pager.getAdapter().getItemCount());
        // The ViewPager2's first child is its inner RecyclerView, which is how the image on page 0
        // is reached.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        ImageView image = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivItem);
        assertEquals(R.drawable.one_introduce, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_dot1, dot(intro));
        // tvAction acts as the next button. The 1100 ms covers the page scroll, so the indicator
        // and title have caught up before the asserts.
        intro.findViewById(R.id.tvAction).performClick();
        host.advance(1100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.ic_dot2, dot(intro));
        assertEquals(intro.getString(R.string.description_two_introduce), title.getText().toString());
        // A fake drag to the left over 60% of the width passes the halfway point, so the pager
        // settles on the next page as it would after a swipe.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        host.advance(1100);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.ic_dot3, dot(intro));
        assertEquals(intro.getString(R.string.description_three_introduce), title.getText().toString());
        intro.findViewById(R.id.tvAction).performClick();
        host.advance(1100);
        assertEquals(R.drawable.ic_dot4, dot(intro));
        // On the last page the button leaves the onboarding, and with no PERMISSION_FIRST flag
        // stored it goes to the permission screen.
        intro.findViewById(R.id.tvAction).performClick();
        host.advance(500);
        assertTrue(host.front() instanceof PermissionActivity);

        // With PERMISSION_FIRST stored as true, the same button on page 4 skips permissions and
        // opens Home. setCurrentItem without a smooth scroll jumps there at once.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("PERMISSION_FIRST", true).apply();
        intro = open(IntroActivity.class);
        pager = intro.findViewById(R.id.viewPager);
        pager.setCurrentItem(3, false);
        intro.findViewById(R.id.tvAction).performClick();
        host.advance(500);
        assertTrue(host.front() instanceof HomeActivity);
    }

    @Test
    public void permissionRowsAskGrantedRowTurnsOnThenContinueOpensHome() {
        Activity screen = open(PermissionActivity.class);
        host.advance(500);
        // For each switch row, the label (the first child of the switch's grandparent) must be on
        // screen. A real tap must then produce a permission request, and its first permission is
        // recorded.
        String[] asked = new String[3];
        int[] rows = {R.id.viewOnOffSwitchCamera, R.id.viewOnOffSwitchRecord, R.id.viewOnOffSwitchStorage};
        for (int i = 0; i < 3; i++) {
            View label = ((ViewGroup) screen.findViewById(rows[i]).getParent().getParent()).getChildAt(0);
            assertTrue(label.getGlobalVisibleRect(new Rect()));
            tap(screen.findViewById(rows[i]));
            asked[i] = shadowOf(screen).getLastRequestedPermission().requestedPermissions[0];
        }
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[1]);
        // The storage row asks for READ_MEDIA_AUDIO.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, asked[2]);
        // The result is delivered by calling onRequestPermissionsResult directly with the
        // request's own code after granting RECORD_AUDIO. The record switch then turns on and its
        // row is disabled, while the camera switch stays off.
        screen.findViewById(R.id.viewOnOffSwitchRecord).performClick();
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(((SwitchCompat) screen.findViewById(R.id.onOffSwitchRecord)).isChecked());
        assertFalse(screen.findViewById(R.id.viewOnOffSwitchRecord).isEnabled());
        assertFalse(((SwitchCompat) screen.findViewById(R.id.onOffSwitchCamera)).isChecked());
        // The bottom button reads Continue. Tapping it stores PERMISSION_FIRST as true, and after
        // 1000 ms Home is in front showing its tap-to-activate prompt.
        assertEquals(screen.getString(R.string._continue), ((TextView) screen.findViewById(R.id.tvGo)).getText().toString());
        tap(screen.findViewById(R.id.tvGo));
        host.advance(1000);
        assertEquals("true", pref("PERMISSION_FIRST"));
        Activity home = host.front();
        assertTrue(home instanceof HomeActivity);
        assertEquals(home.getString(R.string.tap_to_active), ((TextView) home.findViewById(R.id.tvTapToActive)).getText().toString());
    }

    @Test
    public void permanentDenialOpensTheDialogToTheAppSettings() {
        Activity screen = open(PermissionActivity.class);
        host.advance(500);
        String[] camera = {Manifest.permission.CAMERA};
        // While a rationale may still be shown, a denial counts as ordinary and no dialog appears.
        shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        screen.onRequestPermissionsResult(1111, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());
        // Once the rationale flag is false, the same denial is treated as permanent: a dialog
        // opens and the camera switch stays off.
        shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        screen.onRequestPermissionsResult(1111, camera, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(((SwitchCompat) screen.findViewById(R.id.onOffSwitchCamera)).isChecked());
        // The positive button must open this app's details page in system settings, addressed by a
        // package: URI. Idling runs the posted click first.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + host.app.getPackageName(), settings.getDataString());
    }
}
