/*
 * Follows the uninstall shortcut registered during the splash. Its intent shows
 * SplashUninstallActivity, which after 4000 ms gives way to UninstallActivity. The second page
 * lets the user pick one of five reason cards before opening app settings or cancelling to Home.
 * tap clicks on the front screen and returns what is in front 300 ms later.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.provider.Settings;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Part 8: the launcher's "uninstall" shortcut through SplashUninstall, Uninstall and UninstallTwo. */
@RunWith(RobolectricTestRunner.class)
public class UninstallShortcutTest {
    final AppHost host = new AppHost();

    Activity tap(int id) {
        host.front().findViewById(id).performClick();
        return host.advance(300);
    }

    @Test
    public void shortcutLeadsThroughBothUninstallScreens() {
        host.launch();
        host.advance(8000);
        // The shortcut is read after the full 8000 ms splash so that it has been registered; its
        // label must be the localized uninstall text.
        ShortcutInfo shortcut = host.app.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0);
        assertEquals(host.app.getString(R.string._uninstall), shortcut.getShortLabel().toString());
        assertTrue(host.start(shortcut.getIntent()) instanceof SplashUninstallActivity);
        assertTrue(host.advance(4000) instanceof UninstallActivity);
        Activity two = tap(R.id.tvStillWant);
        assertTrue(two instanceof UninstallTwoActivity);
        int[] cards = {R.id.cv1, R.id.cv2, R.id.cv3, R.id.cv4, R.id.cv5}, texts = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5};
        // Picking each card in turn checks that exactly one card has the blue stroke background
        // and color_65C3C7 text, while the other four go back to white and text_color.
        for (int chosen = 0; chosen < 5; chosen++) {
            two.findViewById(cards[chosen]).performClick();
            for (int i = 0; i < 5; i++) {
                assertEquals(i == chosen ? R.drawable.background_button_full_blue_stroke_10 : R.drawable.background_button_white_stroke_10,
                        shadowOf(two.findViewById(cards[i]).getBackground()).getCreatedFromResId());
                assertEquals(ContextCompat.getColor(two, i == chosen ? R.color.color_65C3C7 : R.color.text_color), ((TextView) two.findViewById(texts[i])).getCurrentTextColor());
            }
        }
        // Uninstall opens this app's details page in settings, while Cancel leads to Home and
        // finishes the second page.
        two.findViewById(R.id.tvUninstall).performClick();
        Intent details = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + host.app.getPackageName(), details.getDataString());
        assertTrue(tap(R.id.tvCancel) instanceof HomeActivity);
        assertTrue(two.isFinishing());
    }

    @Test
    public void firstUninstallPageLeadsHome() {
        // A new UninstallActivity is started for each of the four controls, and each control must
        // lead to Home and finish that page.
        for (int id : new int[] {R.id.tvRestart, R.id.tvExplore, R.id.ivBack, R.id.tvUninstall}) {
            Activity u = host.start(new Intent(host.app, UninstallActivity.class));
            assertTrue(tap(id) instanceof HomeActivity);
            assertTrue(u.isFinishing());
        }
    }
}
