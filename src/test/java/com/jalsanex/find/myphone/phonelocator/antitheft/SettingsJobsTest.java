/*
 * Walks from Home into Settings and checks the jobs reached there: the three clap-detection
 * switches and the preferences and service calls behind them, the rows that open sub-screens,
 * share, rating, language change, how-to-use and policy. tap clicks a view on whatever screen is
 * in front and returns the front screen 600 ms later, so a chain of taps follows the navigation.
 * nextStarted reads the next queued activity start without running it. pref reads booleans with
 * false as the default, so a missing key reads as off.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.RatingDialog;
import com.jalsanex.find.myphone.phonelocator.antitheft.dialog.ThanksDialog;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Part 8 jobs reached from Home: Settings and its rows, language change, how-to-use, policy. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    final AppHost host = new AppHost();

    Activity tap(int id) {
        host.front().findViewById(id).performClick();
        return host.advance(600);
    }

    Activity settings() {
        host.start(new Intent(host.app, HomeActivity.class));
        return tap(R.id.cvSetting);
    }

    /**
     * If nothing was started the queue gives null and getComponent throws, which turns a missing
     * start into a test failure.
     */
    String nextStarted() {
        Intent i = shadowOf(host.app).getNextStartedActivity();
        return i.getComponent().getClassName();
    }

    boolean pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean(key, false);
    }

    @Test
    public void settingsSwitchesRowsShareAndRate() {
        Activity s = settings();
        assertTrue(s instanceof SettingActivity);
        int[][] switches = {{R.id.viewOnOffSwitchBattery, R.id.onOffSwitchBattery}, {R.id.viewOnOffSwitchDontDetech, R.id.onOffSwitchDontDetech}, {R.id.viewOnOffSwitchAutomation, R.id.onOffSwitchAutomation}};
        String[] keys = {"SETTING_TURN_OFF_CLAP_WHEN_BATTERY_SAVER", "SETTING_TURN_OFF_CLAP_WHEN_SCREEN_ON", "SETTING_TURN_OFF_CLAP_WHEN_VIBRATE"};
        // Each row click sets its stored flag to true and checks its switch.
        for (int i = 0; i < 3; i++) {
            s.findViewById(switches[i][0]).performClick();
            assertTrue(pref(keys[i]));
            assertTrue(((SwitchCompat) s.findViewById(switches[i][1])).isChecked());
        }
        // application_enable is not set yet, so none of these clicks starts a service.
        assertNull(shadowOf(host.app).getNextStartedService());
        // A second click, 600 ms later, turns the battery flag and its switch back off.
        host.advance(600);
        s.findViewById(R.id.viewOnOffSwitchBattery).performClick();
        assertFalse(pref(keys[0]));
        assertFalse(((SwitchCompat) s.findViewById(R.id.onOffSwitchBattery)).isChecked());

        // Once application_enable is true, a switch click stops the service while reportRunning
        // marks it running. A click starts the service while it is marked not running.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("application_enable", true).commit();
        host.reportRunning(ClapDetectService.class, true);
        s.findViewById(R.id.viewOnOffSwitchDontDetech).performClick();
        assertEquals(ClapDetectService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
        host.reportRunning(ClapDetectService.class, false);
        s.findViewById(R.id.viewOnOffSwitchAutomation).performClick();
        assertEquals(ClapDetectService.class.getName(), shadowOf(host.app).getNextStartedService().getComponent().getClassName());

        // Each row click queues one screen, and reading the queue after each click pairs it with
        // the matching class in the list.
        int[] rows = {R.id.rootSettingSound, R.id.rootSoundSensibility, R.id.rootClapSetting, R.id.rootLanguage, R.id.rootPolicy};
        Class<?>[] screens = {SoundSettingActivity.class, SoundSensibilityActivity.class, ClapSettingActivity.class, LanguageSettingActivity.class, PolicyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            s.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted());
        }
        // Share wraps an ACTION_SEND intent in a chooser. The shared text is the store listing
        // address built from this app's package name.
        s.findViewById(R.id.rootShare).performClick();
        Intent chooser = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + host.app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));

        // The rating row is visible until a rating is stored. After three stars and the thanks
        // dialog it is hidden.
        assertEquals(View.VISIBLE, s.findViewById(R.id.rootRating).getVisibility());
        s.findViewById(R.id.rootRating).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RatingDialog && rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.rtb)).setRating(3f);
        rate.findViewById(R.id.btn_rate).performClick();
        host.advance(200);
        assertTrue(pref("RATED"));
        assertFalse(rate.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ThanksDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, s.findViewById(R.id.rootRating).getVisibility());
        s.findViewById(R.id.icBack).performClick();
        host.advance(300);
        // After back, this tap runs on Home and opens a fresh Settings screen, which still hides
        // the rating row.
        assertEquals(View.GONE, tap(R.id.cvSetting).findViewById(R.id.rootRating).getVisibility());
    }

    @Test
    public void changeLanguageFromSettings() {
        settings();
        // The settings list has the same nine rows: row 3 (English) is shown selected and row 0 is
        // not.
        Activity lang = tap(R.id.rootLanguage);
        assertTrue(lang instanceof LanguageSettingActivity);
        RecyclerView list = lang.findViewById(R.id.recyclerView);
        assertEquals(9, list.getAdapter().getItemCount());
        View english = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(host.app.getString(R.string.english), ((TextView) english.findViewById(R.id.txtLanguageTitle)).getText().toString());
        assertEquals(R.drawable.radio_flat_selected, shadowOf(english.findViewById(R.id.loItem).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.radio_flat_unselected, shadowOf(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.loItem).getBackground()).getCreatedFromResId());

        // One click stores French and finishes the language screen with no confirm step. 500 ms
        // later Home is in front with a French locale in its configuration.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(host.app.getString(R.string.french), PreferenceManager.getDefaultSharedPreferences(host.app).getString("preference_selected_language", null));
        assertTrue(lang.isFinishing());
        Activity next = host.advance(500);
        assertTrue(next instanceof HomeActivity);
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void howToUseShowsFourStepsAndBackReturns() {
        // Checks four description and image pairs, each text matched to its own string, and back
        // returns to Home.
        host.start(new Intent(host.app, HomeActivity.class));
        Activity how = tap(R.id.rootHowToUse);
        assertTrue(how instanceof HowToUseActivity);
        int[] texts = {R.id.tvDescription, R.id.tvDescription2, R.id.tvDescription3, R.id.tvDescription4};
        int[] images = {R.id.ivIntroduce, R.id.ivIntroduce2, R.id.ivIntroduce3, R.id.ivIntroduce4};
        int[] strings = {R.string.click_the_activiate_button, R.string.double_clap_when_you, R.string.the_app_will_detect_the_clapping, R.string.before_activiting_you_can_set_the_flashlighr};
        for (int i = 0; i < 4; i++) {
            assertEquals(how.getString(strings[i]), ((TextView) how.findViewById(texts[i])).getText().toString());
            assertNotNull(((ImageView) how.findViewById(images[i])).getDrawable());
        }
        assertTrue(tap(R.id.icBack) instanceof HomeActivity);
    }

    @Test
    public void policyShowsVersionAndOpensLink() {
        // The version line is the localized label followed by a version number. The link opens a
        // browsable VIEW intent for the policy page, and cvBack returns to Settings.
        settings();
        Activity policy = tap(R.id.rootPolicy);
        assertTrue(policy instanceof PolicyActivity);
        assertEquals(policy.getString(R.string.version) + " 1.1.2", ((TextView) policy.findViewById(R.id.tvVersion)).getText().toString());
        policy.findViewById(R.id.tvLink).performClick();
        Intent view = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://policy-site.example/policy", view.getDataString());
        assertTrue(tap(R.id.cvBack) instanceof SettingActivity);
    }
}
