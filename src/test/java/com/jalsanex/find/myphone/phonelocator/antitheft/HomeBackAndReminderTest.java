/*
 * Checks what Home does on a back press and when it opens. A back press shows a rating dialog or
 * an exit dialog, chosen from the stored COUNT_EXIT. Opening Home can show a reminder popup that
 * leads to app settings, controlled by REJECT_TRUE and
 * RemoteConfig.switch_notification_permission. The helpers open Home, press back and return the
 * newest dialog, rate with a given number of stars, and pick out the reminder by its continue
 * button. Each test seeds in the default shared preferences the counters it depends on before
 * acting.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.RatingBar;
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.ExitAppDialog;
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.RatingDialog;
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.ThanksDialog;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.HomeActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Part 8: leaving or rating on Home's back, and Home's notification reminder. */
@RunWith(RobolectricTestRunner.class)
public class HomeBackAndReminderTest {
    final AppHost host = new AppHost();
    SharedPreferences prefs;

    @Before
    public void reset() {
        // The remote switch is a static field, so it is set back to true before each test;
        // reminderConditions sets it to false.
        RemoteConfig.switch_notification_permission = true;
        prefs = PreferenceManager.getDefaultSharedPreferences(host.app);
    }

    Activity home() {
        return host.start(new Intent(host.app, HomeActivity.class));
    }

    /**
     * Returns the newest dialog shown, which may be an older one if this back press opened none.
     */
    Dialog back(Activity home) {
        home.onBackPressed();
        host.advance(100);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the stars on the dialog's bar and then presses rate; the 300 ms lets any follow-up
     * dialog appear.
     */
    void rate(Dialog d, float stars) {
        ((RatingBar) d.findViewById(R.id.rtb)).setRating(stars);
        d.findViewById(R.id.btn_rate).performClick();
        host.advance(300);
    }

    @Test
    public void backOnHomeRatesThenAsksToExit() {
        Activity home = home();
        Dialog rate = back(home);
        // With no COUNT_EXIT stored, the first back press offers rating. Four stars set RATED,
        // close the rating dialog and open a thanks dialog.
        assertTrue(rate instanceof RatingDialog && rate.isShowing());
        rate(rate, 4f);
        assertTrue(prefs.getBoolean("RATED", false));
        assertFalse(rate.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ThanksDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Once rated, back asks to exit: No closes the dialog and keeps Home, and Yes finishes
        // Home.
        Dialog exit = back(home);
        assertTrue(exit instanceof ExitAppDialog && exit.isShowing());
        exit.findViewById(R.id.btnNo).performClick();
        host.advance(100);
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        exit = back(home);
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(home.isFinishing());
        // COUNT_EXIT reads 1 afterwards, and 1 is also the default if nothing was stored.
        assertEquals(1, prefs.getInt("COUNT_EXIT", 1));
    }

    @Test
    public void exitCountsNotNowFiveStarsAndYes() {
        Activity home = home();
        // Odd counts from 1 to 8 show the rating dialog and even counts show the exit dialog.
        // commit writes synchronously, so each count is in place before the back press.
        for (int count = 1; count <= 8; count++) {
            prefs.edit().putInt("COUNT_EXIT", count).commit();
            Dialog d = back(home);
            assertEquals("count " + count, count % 2 == 1 ? RatingDialog.class : ExitAppDialog.class, d.getClass());
            d.dismiss();
        }
        prefs.edit().putInt("COUNT_EXIT", 3).commit();
        // Starting from 3, Not now raises the count to 4 and finishes Home.
        back(home).findViewById(R.id.tv_notnow).performClick();
        assertEquals(4, prefs.getInt("COUNT_EXIT", 0));
        assertTrue(home.isFinishing());

        home = home();
        prefs.edit().putInt("COUNT_EXIT", 5).commit();
        // Starting from 5, a five-star rating shows thanks, raises the count to 6 and finishes
        // Home, and the test expects RATED to stay unset.
        Dialog rate = back(home);
        rate(rate, 5f);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ThanksDialog);
        assertFalse(rate.isShowing());
        assertFalse(prefs.getBoolean("RATED", false));
        assertEquals(6, prefs.getInt("COUNT_EXIT", 0));
        assertTrue(home.isFinishing());

        home = home();
        // The count is 6 here, so back shows the exit dialog, and Yes raises the count to 7.
        back(home).findViewById(R.id.btnYes).performClick();
        assertEquals(7, prefs.getInt("COUNT_EXIT", 0));
        assertTrue(home.isFinishing());
    }

    /**
     * The newest dialog counts as the reminder only if it is showing and has btnContinue, which
     * sets it apart from the rating and exit dialogs.
     */
    Dialog reminder(Activity home) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.btnContinue) != null ? d : null;
    }

    @Test
    public void notificationReminderOpensAppSettings() {
        // With REJECT_TRUE at 2, opening Home shows the reminder.
        prefs.edit().putInt("REJECT_TRUE", 2).commit();
        Activity home = home();
        Dialog popup = reminder(home);
        assertNotNull(popup);
        popup.findViewById(R.id.btnContinue).performClick();
        Intent settings = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + host.app.getPackageName(), settings.getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void reminderConditions() {
        // With REJECT_TRUE at 1 nothing shows. At 2 with the remote switch off, the popup appears
        // once and sets REJECT_FALSE, and then stays away while the switch is off. Turning the
        // switch back on shows it again, and granting POST_NOTIFICATIONS stops it.
        prefs.edit().putInt("REJECT_TRUE", 1).commit();
        assertNull(reminder(home()));
        prefs.edit().putInt("REJECT_TRUE", 2).commit();
        RemoteConfig.switch_notification_permission = false;
        assertNotNull(reminder(home()));
        assertTrue(prefs.getBoolean("REJECT_FALSE", false));
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(reminder(home()));
        RemoteConfig.switch_notification_permission = true;
        assertNotNull(reminder(home()));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertNull(reminder(home()));
    }
}
