/*
 * Checks the phone finder from end to end. Each test sets preferences, starts ClapDetectService
 * with a new Mic as the source for its AudioRecord, and feeds it made-up PCM frames. It then runs
 * the main looper and passes only if the newest media player plays and the torch of camera "0" was
 * seen both on and off. Mic.feed blocks until another thread has read every sample and asked for
 * more, so each check runs after the service has heard the frames. pass moves the main looper's
 * fake clock forward one task at a time. startService must set mic before it builds the service,
 * and stop destroys the controller itself.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Display;
import android.widget.TextView;
import com.google.gson.Gson;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.HomeActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SoundActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;

// Finding the phone: Home's tap starts ClapDetectService, PCM fed to the microphone rings the sound and strobes the torch.
@RunWith(RobolectricTestRunner.class)
public class ClapDetectServiceTest {
    /**
     * Samples in each made-up frame. At the 22050 Hz rate that sound() uses for its sine, this is
     * about 325 ms.
     */
    static final int FRAME = 7168;
    final AppHost host = new AppHost();
    final Context app = host.app;
    final List<MediaPlayer> players = new ArrayList<>();
    CameraManager cameras;
    /**
     * Maps each AudioRecord to the Mic it first got. A record made by an earlier service keeps its
     * old Mic, and a new service's record gets the one startService just made.
     */
    final Map<AudioRecord, Mic> mics = new ConcurrentHashMap<>();
    Mic mic;

    /**
     * Hands samples to the service's reader and tells feed when everything has been read.
     */
    static class Mic implements ShadowAudioRecord.AudioRecordSource {
        short[] data = new short[0];
        int pos;
        boolean asked;

        @Override
        public synchronized int readInShortArray(short[] out, int off, int n, boolean blocking) {
            // When the buffer is used up, marks that the reader came back for more and wakes feed.
            // wait then frees the lock for up to 50 ms so feed can install the next data; if none
            // comes, k is 0 and the read returns 0 samples.
            if (pos >= data.length) {
                asked = true;
                notifyAll();
                try {
                    wait(50);
                } catch (InterruptedException e) {
                    return -1;
                }
            }
            // Copies no more than is left: with 14336 samples left, a request for 4096 gets 4096,
            // and one with only 1000 left gets 1000.
            int k = Math.min(n, data.length - pos);
            System.arraycopy(data, pos, out, off, k);
            pos += k;
            return k;
        }

        synchronized void feed(short[] pcm) throws InterruptedException {
            data = pcm;
            pos = 0;
            asked = false;
            long end = System.currentTimeMillis() + 10000;
            // Done only once every sample was read and a later read found nothing left. For
            // silence(), that means all 14336 samples and then one more empty read; after 10 s
            // with neither, the test fails.
            while (pos < data.length || !asked) {
                if (System.currentTimeMillis() > end) throw new AssertionError("nothing reads the microphone");
                wait(50);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        cameras = host.addFlashCamera();
        host.recordPlayers(players);
        // Looked up when a record needs its source, and bound to whatever mic is at that moment.
        ShadowAudioRecord.setSourceProvider(record -> mics.computeIfAbsent(record, r -> mic));
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Builds `frames` frames. In each one, samples from at to at+length hold a sine of hz (at
     * 22050 Hz) or, when hz is 0, noise within ±level. Every other sample is quiet noise of -8..8
     * counts. Seed 7 makes every call give the same samples.
     */
    static short[] sound(int frames, int at, int length, double level, double hz) {
        short[] pcm = new short[frames * FRAME];
        Random random = new Random(7);
        for (int i = 0; i < pcm.length; i++) {
            boolean on = i % FRAME >= at && i % FRAME < at + length;
            // Example: level 0.8 with noise gives values up to about 0.8 × 32767 = 26214; outside
            // the burst, (nextInt(17) - 8) / 32768 × 32767 stays within ±8.
            double s = on ? level * (hz > 0 ? Math.sin(2 * Math.PI * hz * i / 22050) : 2 * random.nextDouble() - 1) : (random.nextInt(17) - 8) / 32768.0;
            pcm[i] = (short) (s * 32767);
        }
        return pcm;
    }

    static short[] silence() {
        // Length 0 leaves two frames of nothing but the quiet noise.
        return sound(2, 0, 0, 0, 0);
    }

    static short[] clap(double level) {
        // One frame with a noise burst on samples 2560 to 4607, 2048 samples or about 93 ms.
        return sound(1, 2560, 2048, level, 0);
    }

    /** A 2 ms rise to 0.7 of full scale, then noise that decays over about 8 ms, in a quiet frame. */
    static short[] sharpClap() {
        short[] pcm = silence();
        Random random = new Random(7);
        // The envelope reaches 1 at i = 44, where the linear rise meets the decay. By i = 219 it
        // is exp(-175 / 60), about 0.054, so the peak amplitude is 0.7 × 32767.
        for (int i = 0; i < 220; i++) pcm[2560 + i] = (short) (0.7 * Math.min(i / 44.0, Math.exp((44 - i) / 60.0)) * (2 * random.nextDouble() - 1) * 32767);
        return pcm;
    }

    static short[] whistle(double hz) {
        // Three full frames of a sine at half of full scale, about 975 ms.
        return sound(3, 0, FRAME, 0.5, hz);
    }

    void pref(String key, Object value) {
        android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(app).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else e.putString(key, (String) value);
        // Values other than Boolean are cast to String. commit writes at once, so a service
        // started next finds the value.
        e.commit();
    }

    void running(boolean on) {
        host.reportRunning(ClapDetectService.class, on);
    }

    ServiceController<ClapDetectService> startService(Intent intent) throws InterruptedException {
        mic = new Mic();
        // mic is replaced first so that the new service's AudioRecord is bound to it and not to
        // the last service's Mic.
        ServiceController<ClapDetectService> service = Robolectric.buildService(ClapDetectService.class, intent).create().startCommand(0, 1);
        running(true);
        // Blocks until the service reads the microphone. This proves it is listening before any
        // test sound is fed.
        mic.feed(silence());
        return service;
    }

    void stop(ServiceController<ClapDetectService> service) {
        running(false);
        service.destroy();
        // Lets tasks posted while the service was torn down run before the next service starts.
        pass(300);
    }

    static void pass(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        // Runs due tasks one at a time, so timed steps such as the torch blinking happen at their
        // own times. The limit of 2000 catches a task that keeps posting itself with no delay.
        for (int i = 0; i < 2000; i++) {
            long next = main.getNextScheduledTaskTime().toMillis();
            // A time of 0 means nothing is queued. A later time means the rest of the window is
            // idled, so the clock ends exactly at end.
            if (next == 0 || next > end) {
                main.idleFor(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
                return;
            }
            main.runOneTask();
        }
        fail("a task keeps reposting itself");
    }

    boolean torch() {
        return shadowOf(cameras).getTorchMode("0");
    }

    boolean playing() {
        return !players.isEmpty() && players.get(players.size() - 1).isPlaying();
    }

    boolean alertAfter(short[]... frames) throws InterruptedException {
        for (short[] f : frames) mic.feed(f);
        boolean on = false, off = false;
        // Samples the torch every 50 ms for 500 ms. A torch that stays on, or never comes on,
        // fails because the check needs both states.
        for (int t = 0; t < 10; t++) {
            pass(50);
            on |= torch();
            off |= !torch();
        }
        return playing() && on && off;
    }

    boolean alertOnStart(short[]... frames) throws InterruptedException {
        ServiceController<ClapDetectService> service = startService(new Intent(app, ClapDetectService.class));
        boolean alert = alertAfter(frames);
        stop(service);
        // Clears the list so that playing() looks only at a player made by the next service.
        players.clear();
        return alert;
    }

    @Test
    public void tapOnHomeListensAndTwoClapsRingAndStrobeUntilTappedOff() throws Exception {
        HomeActivity home = (HomeActivity) host.start(new Intent(app, HomeActivity.class));
        host.advance(500);
        TextView tap = home.findViewById(R.id.tvTapToActive);
        assertEquals(app.getString(R.string.tap_to_active), tap.getText().toString());
        home.findViewById(R.id.ivAnimal).performClick();
        host.advance(500);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("application_enable", false));
        assertEquals(app.getString(R.string.tap_to_deactive), tap.getText().toString());
        // The tap only records that a service was started, so the test starts the service itself
        // with that same intent.
        Intent started = shadowOf(host.app).getNextStartedService();
        assertEquals(ClapDetectService.class.getName(), started.getComponent().getClassName());
        ServiceController<ClapDetectService> service = startService(started);
        Notification note = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.touch_to_close), shadowOf(note).getContentText().toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(1));

        // With no clap count set, a single clap leaves the phone quiet.
        assertFalse(alertAfter(silence(), clap(0.8), silence()));
        // The next clap makes two, which rings the default cat sound.
        assertTrue(alertAfter(clap(0.8), silence()));
        assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.music_cat),
                shadowOf(players.get(0)).getDataSource());

        home.findViewById(R.id.ivAnimal).performClick();
        host.advance(300);
        // The second tap records a stop request, so stop() destroys the controller to finish the
        // teardown.
        assertEquals(ClapDetectService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
        MediaPlayer player = players.get(0);
        stop(service);
        assertFalse(player.isPlaying());
        assertFalse(torch());
        assertTrue(service.get().getDispatcher().isStopped());
        assertNull(shadowOf(nm).getNotification(1));
        assertEquals(app.getString(R.string.tap_to_active), tap.getText().toString());
    }

    @Test
    public void claps_countTheSetNumberInsideTwoSeconds() throws Exception {
        pref("SET_CLAP", app.getString(R.string._3_clap));
        ServiceController<ClapDetectService> service = startService(new Intent(app, ClapDetectService.class));
        // With three claps set, two claps are not enough; the third one, fed next, raises the
        // alert.
        assertFalse(alertAfter(clap(0.8), silence(), clap(0.8), silence()));
        assertTrue(alertAfter(clap(0.8), silence()));
        stop(service);
        pref("SET_CLAP", app.getString(R.string._2_clap));
        service = startService(new Intent(app, ClapDetectService.class));
        assertFalse(alertAfter(clap(0.8), silence()));
        // Two seconds with no clap let the first clap drop out, so the next clap counts as the
        // first again.
        pass(2000);
        assertFalse(alertAfter(clap(0.8), silence()));
        assertTrue(alertAfter(clap(0.8), silence()));
        stop(service);
    }

    @Test
    public void sensitivity_fiftyXHearsAWeakClapThatTwentyXMisses() throws Exception {
        pref("SET_CLAP", app.getString(R.string._1_clap));
        pref("SET_SENSITIVITY", "20x");
        // Each alertOnStart uses a new service, so each case starts with no claps counted. At 20x,
        // a burst of about 1300 counts goes unheard, but the sharp 0.7 clap is heard.
        assertFalse(alertOnStart(clap(0.04), silence()));
        assertTrue(alertOnStart(sharpClap()));
        pref("SET_SENSITIVITY", "50x");
        assertTrue(alertOnStart(clap(0.04), silence()));
    }

    @Test
    public void whistle_mustReachThePitchLimitOfTheSensitivity() throws Exception {
        // False turns off clap mode, the same value that tapping loVolume on Home writes, so a
        // whistle must raise the alert.
        pref("CLAP_HOME", false);
        pref("SET_SENSITIVITY", "20x");
        assertFalse(alertOnStart(whistle(2000)));
        pref("SET_SENSITIVITY", "30x");
        assertTrue(alertOnStart(whistle(2000)));
    }

    @Test
    public void settings_batterySaverScreenOnAndSilentRingerHoldTheAlertBack() throws Exception {
        pref("SET_CLAP", app.getString(R.string._1_clap));
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        pref("SETTING_TURN_OFF_CLAP_WHEN_BATTERY_SAVER", true);
        // Battery at 15 with the saver switch on: the service asks to stop itself and gives no
        // alert.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 15);
        ServiceController<ClapDetectService> service = startService(new Intent(app, ClapDetectService.class));
        assertFalse(alertAfter(clap(0.8), silence()));
        assertEquals(ClapDetectService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
        stop(service);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        assertTrue(alertOnStart(clap(0.8), silence()));

        pref("SETTING_TURN_OFF_CLAP_WHEN_BATTERY_SAVER", false);
        pref("SETTING_TURN_OFF_CLAP_WHEN_SCREEN_ON", true);
        // The screen counts as on until its state is set to off.
        assertFalse(alertOnStart(clap(0.8), silence()));
        Display display = ((DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
        shadowOf(display).setState(Display.STATE_OFF);
        assertTrue(alertOnStart(clap(0.8), silence()));

        pref("SETTING_TURN_OFF_CLAP_WHEN_SCREEN_ON", false);
        pref("SETTING_TURN_OFF_CLAP_WHEN_VIBRATE", true);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertFalse(alertOnStart(clap(0.8), silence()));
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertTrue(alertOnStart(clap(0.8), silence()));

        // Battery saver and screen-on switches on, ringer switch off: the ringer does not count.
        pref("SETTING_TURN_OFF_CLAP_WHEN_VIBRATE", false);
        pref("SETTING_TURN_OFF_CLAP_WHEN_BATTERY_SAVER", true);
        pref("SETTING_TURN_OFF_CLAP_WHEN_SCREEN_ON", true);
        // The display is still off and the battery is still at 80 from above, so neither switch
        // that is on finds anything to hold the alert back.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertTrue(alertOnStart(clap(0.8), silence()));
    }

    @Test
    public void duration_ownMusicRingsForTheChosenSecondsThenSoundAndTorchStop() throws Exception {
        String path = "/storage/emulated/0/Music/mine.mp3";
        pref("SET_SOUND_ANIMAL", new Gson().toJson(new SoundActivity.SoundAnimal("a", "b", path, "mine", true, false)));
        pref("SET_CLAP", app.getString(R.string._1_clap));
        pref("SET_SOUND_SECOND", "5s");
        ServiceController<ClapDetectService> service = startService(new Intent(app, ClapDetectService.class));
        assertTrue(alertAfter(clap(0.8), silence()));
        assertEquals(DataSource.toDataSource(app, Uri.parse(path)), shadowOf(players.get(0)).getDataSource());
        // If the alert started when the clap was fed, 500 + 4400 = 4900 ms have passed, still
        // inside the 5 s. After 200 ms more, both the sound and the torch must be off.
        pass(4400);
        assertTrue(playing());
        pass(200);
        assertFalse(playing());
        assertFalse(torch());
        stop(service);
    }

    @Test
    public void home_asksForEachPermissionAndLocksTheModeWhileListening() {
        shadowOf(host.app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        HomeActivity home = (HomeActivity) host.start(new Intent(app, HomeActivity.class));
        home.findViewById(R.id.ivAnimal).performClick();
        // The tap asks for permissions with request code 1111.
        assertEquals(1111, shadowOf(home).getLastRequestedPermission().requestCode);
        // A denied camera answer shows a dialog whose positive button leads to settings.
        home.onRequestPermissionsResult(1111, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        assertEquals(app.getString(R.string.go_to_setting), ((TextView) settings.findViewById(android.R.id.button1)).getText().toString());
        settings.dismiss();
        // Grants the camera only, so the next tap asks for the microphone and still starts no
        // service.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA);
        host.advance(1100);
        home.findViewById(R.id.ivAnimal).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(host.app).getNextStartedService());

        home.findViewById(R.id.loVolume).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("CLAP_HOME", true));
        // While the service is reported as running, tapping loClap does not change the mode; it
        // shows a dialog asking the user to turn listening off first.
        running(true);
        home.findViewById(R.id.loClap).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("CLAP_HOME", true));
        assertEquals(app.getString(R.string.please_turn_off_tap_to_inactive),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion)).getText().toString());
        // Recreating Home here leads to a recorded request to stop the service.
        host.stack.get(0).recreate();
        assertEquals(ClapDetectService.class.getName(), shadowOf(host.app).getNextStoppedService().getComponent().getClassName());
    }
}
