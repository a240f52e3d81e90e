/*
 * Tests how the alert is configured under Robolectric. The areas covered are alarm sound choice,
 * adding the user's own music, flash on and off timing, alert length, microphone sensitivity, clap
 * count, and the screens that block or ask for permission. setUp adds a shadow torch camera and
 * records every MediaPlayer created. It also serves MediaStore audio from an in-memory provider.
 * It feeds the microphone from a queue the test fills: one loud read is a clap and a silent read
 * is quiet. Screens are driven through AppHost, and results are read back from the stored
 * preferences, the torch mode and the last player created.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.HomeActivity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.app.Service;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.ClapDetectService;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service.DemoFlashlightService;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.AllListMyMusicActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.ClapSettingActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.FlashLightActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SoundActivity;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SoundSensibilityActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowAudioRecord;

/** Part 7: the alert's sound, own music, flash pattern, duration, sensitivity, clap count. */
@RunWith(RobolectricTestRunner.class)
public class AlertSetupTest {
    /**
     * Rebuilt in setUp, so no screen state crosses tests.
     */
    AppHost host;
    /**
     * The host's camera manager with a flash camera added; torch() reads it.
     */
    CameraManager cameras;
    /**
     * Every MediaPlayer the host sees, in creation order; last() is the newest.
     */
    final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
    /**
     * The test thread adds reads here and the microphone reading thread polls them. TRUE is a loud
     * read, FALSE a silent one, and an empty queue also reads as silence.
     */
    final ConcurrentLinkedQueue<Boolean> mic = new ConcurrentLinkedQueue<>();
    /** 0: a loud read is noise throughout; else noise from its middle, decaying over this many samples. */
    volatile int clapDecay;

    public static class Media extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            for (ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
                c.addRow(values);
            }
            return c;
        }
        public Uri insert(Uri uri, ContentValues v) { rows.add(v); return ContentUris.withAppendedId(uri, rows.size()); }
        public String getType(Uri uri) { return null; }
        public int delete(Uri uri, String w, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String w, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        host = new AppHost();
        try {
            // addFlashCamera throws a checked exception, which is wrapped so setUp needs no throws
            // clause.
            cameras = host.addFlashCamera();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        host.recordPlayers(players);
        // Registered under the MediaStore authority, so the app's audio queries reach this
        // provider.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // A fixed seed makes the noise the same on every run.
        Random noise = new Random(7);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInShortArray(short[] pcm, int offset, int size, boolean blocking) {
                Boolean loud = mic.poll();
                for (int i = 0; i < size; i++) {
                    // With clapDecay 0, the whole buffer is at full level. Otherwise the first
                    // half is silent and the rest decays from 1. For size 1000 and clapDecay 300:
                    // i = 500 gives 1, i = 800 gives e^-1 ≈ 0.37, and i = 999 gives about 0.19.
                    double level = clapDecay == 0 ? 1 : i < size / 2 ? 0 : Math.exp((size / 2 - i) / (double) clapDecay);
                    pcm[offset + i] = Boolean.TRUE.equals(loud) ? (short) (noise.nextGaussian() * 8000 * level) : 0;
                }
                // With nothing queued, a short pause keeps the reading loop from spinning flat
                // out.
                if (loud == null) sleep(2);
                // Always claims a full buffer was read.
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // Stops the top screen, so listening screens shut down before the audio source is cleared.
        if (!host.stack.isEmpty()) host.stack.get(host.stack.size() - 1).pause().stop();
        ShadowAudioRecord.clearSource();
    }

    /**
     * Reads any stored type as text through string concatenation: an int 500 gives "500", and a
     * missing key gives "null".
     */
    String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(host.app).getAll().get(key) + "";
    }

    void click(int id) {
        host.front().findViewById(id).performClick();
        // 300 ms lets the click's transition and posted work run.
        host.advance(300);
    }

    View row(int recycler, int position) {
        RecyclerView list = host.front().findViewById(recycler);
        // A 20000-pixel-tall exact layout binds rows far down the list. Without it,
        // findViewHolderForAdapterPosition returns null for unbound positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Turns the checked InterruptedException into an unchecked one, so it can be used inside the
     * audio source's read method.
     */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each clap is one loud read followed by two silent ones, so clap(3) queues 9 reads. The
     * method waits up to 5 s for the reader to drain the queue, waits 50 ms more for detection,
     * then runs whatever the detector posted to the main thread.
     */
    void clap(int times) {
        for (int i = 0; i < times; i++) {
            mic.add(true);
            mic.add(false);
            mic.add(false);
        }
        for (int i = 0; i < 500 && !mic.isEmpty(); i++) sleep(10);
        sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The microphone threads that the test screens start and that are still running. */
    static long listening() {
        // Counts live threads named "Audio Dispatcher".
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Audio Dispatcher") && t.isAlive()).count();
    }

    /** Pauses the front screen without stopping it, as a dialog over it does, and resumes it. */
    void pauseAndResume() {
        long before = listening();
        host.stack.get(host.stack.size() - 1).pause().resume();
        // Gives extra threads up to a second to end. Pausing and resuming must leave no more
        // listening threads than before.
        for (int i = 0; i < 100 && listening() > before; i++) sleep(10);
        assertEquals(before, listening());
    }

    void grant(String... permissions) {
        shadowOf(host.app).grantPermissions(permissions);
    }

    boolean torch() {
        // Torch mode of camera "0" on the shadow camera manager.
        return shadowOf(cameras).getTorchMode("0");
    }

    void idleFor(long ms) {
        // Advances main-looper time without the host's activity handling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) host.front().findViewById(id)).getText().toString();
    }

    String front() {
        return host.front().getClass().getSimpleName();
    }

    MediaPlayer last() {
        return players.get(players.size() - 1);
    }

    /**
     * Selects the second animal sound, plays it and stops it. Then it picks two rows in the other
     * list, where the later pick wins, and saves. Going offline, it checks that rows 1 to 10 of
     * the other list are all visible and row 3 is the doorbell.
     */
    @Test
    public void chooseAlarmSound() {
        host.start(new Intent(host.app, HomeActivity.class));
        click(R.id.rootSound);
        assertEquals("SoundActivity", host.front().getClass().getSimpleName());
        row(R.id.recyclerViewAnimal, 1).performClick();
        row(R.id.recyclerViewAnimal, 1).findViewById(R.id.btnPlay).performClick();
        host.advance(300);
        assertTrue(last().isPlaying());
        // The player was built from the bird raw resource.
        assertEquals(host.app.getResources().getIdentifier("music_bird", "raw", host.app.getPackageName()), shadowOf(last()).getSourceResId());
        row(R.id.recyclerViewAnimal, 1).findViewById(R.id.btnPlay).performClick();
        assertFalse(last().isPlaying());
        click(R.id.loOther);
        row(R.id.recyclerViewOther, 1).performClick();
        row(R.id.recyclerViewOther, 3).performClick();
        click(R.id.ivTick);
        // The saved value holds the last picked row of the other list, not row 1.
        assertTrue(pref("SET_SOUND_ANIMAL").contains("other_albumlance"));
        assertEquals("HomeActivity", host.front().getClass().getSimpleName());
        // After a sound is saved, the home screen shows ivAddLink.
        assertEquals(View.VISIBLE, host.front().findViewById(R.id.ivAddLink).getVisibility());

        // Offline no ad rows are inserted, so every built-in sound keeps its own visible row.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.rootSound);
        click(R.id.loOther);
        for (int i = 1; i <= 10; i++) assertEquals(View.VISIBLE, row(R.id.recyclerViewOther, i).findViewById(R.id.loItem).getVisibility());
        assertEquals(host.app.getString(R.string.doorbell), ((TextView) row(R.id.recyclerViewOther, 3).findViewById(R.id.tvNameItem)).getText().toString());
    }

    /**
     * With audio permission, row 0 of the other list opens the song list filled from the provider.
     * Searching "rai" leaves one song. Playing it, uploading it and saving it stores both its
     * entry and its file path.
     */
    @Test
    public void addOwnMusic() {
        grant(Manifest.permission.READ_MEDIA_AUDIO);
        song("Morning - Live", "Ann", "/storage/emulated/0/Music/morning.mp3");
        song("Rain", "Bob", "/storage/emulated/0/Music/rain.mp3");
        host.start(new Intent(host.app, HomeActivity.class));
        click(R.id.rootSound);
        click(R.id.loOther);
        row(R.id.recyclerViewOther, 0).performClick();
        host.advance(300);
        assertEquals("AllListMyMusicActivity", front());
        // A title is cut before its dash: "Morning - Live" is shown as "Morning ".
        assertEquals("Morning ", ((TextView) row(R.id.rvMySong, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Bob", ((TextView) row(R.id.rvMySong, 1).findViewById(R.id.tvArtis)).getText().toString());
        ((TextView) host.front().findViewById(R.id.edtSearch)).setText("rai");
        // The provider ignores any selection, so this count of 1 comes from the screen's own
        // filter.
        assertEquals(1, ((RecyclerView) host.front().findViewById(R.id.rvMySong)).getAdapter().getItemCount());
        row(R.id.rvMySong, 0).performClick();
        host.advance(300);
        assertTrue(last().isPlaying());
        assertEquals(DataSource.toDataSource("/storage/emulated/0/Music/rain.mp3"), shadowOf(last()).getDataSource());
        click(R.id.btnUploadNow);
        assertTrue(pref("SET_ADD_LINK_SOUND_OTHER").contains("rain.mp3"));
        assertEquals("SoundActivity", front());
        // The uploaded song becomes row 1, right after the add row.
        View added = row(R.id.recyclerViewOther, 1);
        assertEquals("Rain", ((TextView) added.findViewById(R.id.tvNameItem)).getText().toString());
        added.performClick();
        click(R.id.ivTick);
        assertTrue(pref("SET_SOUND_ANIMAL").contains("rain.mp3"));
        assertEquals("/storage/emulated/0/Music/rain.mp3", pref("SET_MUSIC_ANIMAL"));
    }

    void song(String title, String artist, String path) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Audio.Media.TITLE, title);
        v.put(MediaStore.Audio.Media.ARTIST, artist);
        v.put(MediaStore.Audio.Media.DATA, path);
        host.app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }

    /**
     * Covers three branches: row 0 without permission asks for READ_MEDIA_AUDIO and stays put, and
     * uploading with no song picked shows a dialog and stores nothing. Uploading a song that is
     * already saved shows a toast and leaves the stored list unchanged.
     */
    @Test
    public void musicBranches() {
        song("Rain", "Bob", "/storage/emulated/0/Music/rain.mp3");
        host.start(new Intent(host.app, SoundActivity.class));
        click(R.id.loOther);
        row(R.id.recyclerViewOther, 0).performClick();
        host.advance(300);
        assertEquals("SoundActivity", front());
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_AUDIO}, shadowOf(host.front()).getLastRequestedPermission().requestedPermissions);
        grant(Manifest.permission.READ_MEDIA_AUDIO);
        host.start(new Intent(host.app, AllListMyMusicActivity.class));
        click(R.id.btnUploadNow);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("null", pref("SET_ADD_LINK_SOUND_OTHER"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cvOk).performClick();
        row(R.id.rvMySong, 0).performClick();
        host.advance(1000);
        click(R.id.btnUploadNow);
        // The stored list after one upload, compared again after the duplicate attempt.
        String once = pref("SET_ADD_LINK_SOUND_OTHER");
        host.start(new Intent(host.app, AllListMyMusicActivity.class));
        row(R.id.rvMySong, 0).performClick();
        host.advance(300);
        click(R.id.btnUploadNow);
        assertEquals(host.app.getString(R.string.music_already_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(once, pref("SET_ADD_LINK_SOUND_OTHER"));
        assertEquals("AllListMyMusicActivity", front());
    }

    /**
     * Slider values are milliseconds, shown as seconds: 500 gives "0.5s". The test run turns the
     * torch on at once, off after 500 ms and on after another 300 ms. A second tap stops it, with
     * the torch off and the label back to "test". Saving stores 500 and 300 as on_demo and
     * off_demo.
     */
    @Test
    public void flashPattern() {
        grant(Manifest.permission.CAMERA);
        host.start(new Intent(host.app, HomeActivity.class));
        click(R.id.rootFlashLight);
        assertEquals("FlashLightActivity", front());
        ((SeekBar) host.front().findViewById(R.id.sbLightOn)).setProgress(500);
        ((SeekBar) host.front().findViewById(R.id.sbLightOff)).setProgress(300);
        assertEquals("0.5s", text(R.id.tvValueOn));
        assertEquals("0.3s", text(R.id.tvValueOff));
        host.front().findViewById(R.id.tvTest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(torch());
        idleFor(500);
        assertFalse(torch());
        idleFor(300);
        assertTrue(torch());
        host.front().findViewById(R.id.tvTest).performClick();
        idleFor(2000);
        assertFalse(torch());
        assertEquals(host.app.getString(R.string.test), text(R.id.tvTest));
        ((SeekBar) host.front().findViewById(R.id.sbLightOn)).setProgress(2000);
        host.front().findViewById(R.id.tvTest).performClick();
        idleFor(600);
        host.front().findViewById(R.id.tvTest).performClick();
        idleFor(600);
        host.front().findViewById(R.id.tvTest).performClick();
        idleFor(1000);
        // The torch is still on 1000 ms into the third run's 2000 ms on phase. So the runs stopped
        // after 600 ms left no toggle pending.
        assertTrue(torch());
        host.front().findViewById(R.id.tvTest).performClick();
        ((SeekBar) host.front().findViewById(R.id.sbLightOn)).setProgress(500);
        host.front().findViewById(R.id.ivTick).performClick();
        host.advance(2000);
        assertEquals("500", pref("on_demo"));
        assertEquals("300", pref("off_demo"));
        assertEquals("HomeActivity", front());
    }

    /**
     * Row 0 of the length list reads "5s", row 4 saves "90s", and row 5 saves the never-turn-off
     * string.
     */
    @Test
    public void alertDuration() {
        host.start(new Intent(host.app, HomeActivity.class));
        click(R.id.cvSetting);
        click(R.id.rootSettingSound);
        assertEquals("SoundSettingActivity", front());
        assertEquals("5s", ((TextView) row(R.id.recyclerView, 0).findViewById(R.id.tvSoundSecond)).getText().toString());
        row(R.id.recyclerView, 4).performClick();
        click(R.id.ivTick);
        assertEquals("90s", pref("SET_SOUND_SECOND"));
        assertEquals("SettingActivity", front());
        click(R.id.rootSettingSound);
        row(R.id.recyclerView, 5).performClick();
        click(R.id.ivTick);
        assertEquals(host.app.getString(R.string.never_turn_off), pref("SET_SOUND_SECOND"));
    }

    @Test
    public void sensitivityAndItsTest() {
        // Holds frame callbacks while the microphone screens run.
        ShadowChoreographer.setPaused(true);
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        host.start(new Intent(host.app, HomeActivity.class));
        click(R.id.rootSound);
        row(R.id.recyclerViewAnimal, 1).performClick();
        click(R.id.ivTick);
        click(R.id.rootSoundSensibility);
        assertEquals("SoundSensibilityActivity", front());
        row(R.id.recyclerView, 0).performClick();
        click(R.id.cvSensitivityTesting);
        // Sensitivity row 0 is shown as 20x on the test screen.
        assertTrue(text(R.id.tvContent).endsWith(": 20x"));
        // A clap that is silent for half the buffer and then decays still triggers at 20x.
        clapDecay = 300;
        clap(1);
        assertTrue(torch());
        assertTrue(last().isPlaying());
        clapDecay = 0;
        // By 5.1 s the alert has ended.
        idleFor(5100);
        host.front().onBackPressed();
        host.advance(300);
        row(R.id.recyclerView, 3).performClick();
        click(R.id.cvSensitivityTesting);
        assertEquals("SensitivityTestingActivity", front());
        assertTrue(text(R.id.tvContent).endsWith(": 50x"));
        // Testing a sensitivity stores nothing; only the tick on the sensitivity screen saves it.
        assertEquals("null", pref("SET_SENSITIVITY"));
        clap(1);
        assertTrue(torch());
        assertTrue(last().isPlaying());
        // The test alert plays the sound saved at the start of the test.
        assertEquals(host.app.getResources().getIdentifier("music_bird", "raw", host.app.getPackageName()), shadowOf(last()).getSourceResId());
        idleFor(5100);
        assertFalse(torch());
        assertFalse(last().isPlaying());
        pauseAndResume();
        host.front().onBackPressed();
        host.advance(300);
        click(R.id.ivTick);
        assertEquals("50x", pref("SET_SENSITIVITY"));
        assertEquals("HomeActivity", front());
    }

    @Test
    public void clapCountAndItsTest() {
        ShadowChoreographer.setPaused(true);
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        host.start(new Intent(host.app, HomeActivity.class));
        click(R.id.cvSetting);
        click(R.id.rootClapSetting);
        row(R.id.recyclerView, 2).performClick();
        click(R.id.ivTick);
        assertEquals(host.app.getString(R.string._3_clap), pref("SET_CLAP"));
        click(R.id.rootClapSetting);
        click(R.id.cvClapTesting);
        assertEquals("ClapTestingActivity", front());
        assertEquals(host.app.getString(R.string.quickly_clap_3_times), text(R.id.tvContent));
        clap(2);
        assertFalse(torch());
        assertTrue(players.isEmpty());
        // The two earlier claps still count, so one more makes three.
        clap(1);
        assertTrue(torch());
        assertTrue(last().isPlaying());
        assertEquals(host.app.getResources().getIdentifier("music_cat", "raw", host.app.getPackageName()), shadowOf(last()).getSourceResId());
        idleFor(8000);
        assertFalse(torch());
        assertEquals(View.VISIBLE, host.front().findViewById(R.id.loStartAgain).getVisibility());
        clap(3);
        // Still one player: claps before loStartAgain are ignored.
        assertEquals(1, players.size());
        click(R.id.loStartAgain);
        assertEquals(View.VISIBLE, host.front().findViewById(R.id.loTime).getVisibility());
        clap(3);
        assertTrue(torch());
        assertEquals(2, players.size());
        pauseAndResume();
    }

    @Test
    public void serviceRunningBlocksTheTestScreens() {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        host.reportRunning(ClapDetectService.class, true);
        host.start(new Intent(host.app, ClapSettingActivity.class));
        click(R.id.cvClapTesting);
        assertEquals("ClapSettingActivity", front());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        host.start(new Intent(host.app, SoundSensibilityActivity.class));
        click(R.id.cvSensitivityTesting);
        assertEquals("SoundSensibilityActivity", front());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.cv_ok).isShown());
    }

    @Test
    public void permissionMissing() {
        host.start(new Intent(host.app, FlashLightActivity.class));
        assertEquals(host.app.getString(R.string.active), text(R.id.tvTest));
        click(R.id.tvTest);
        assertEquals(Manifest.permission.CAMERA, shadowOf(host.front()).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(torch());
        host.start(new Intent(host.app, ClapSettingActivity.class));
        click(R.id.cvClapTesting);
        assertEquals(Manifest.permission.CAMERA, shadowOf(host.front()).getLastRequestedPermission().requestedPermissions[0]);
        grant(Manifest.permission.CAMERA);
        click(R.id.cvClapTesting);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(host.front()).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("ClapSettingActivity", front());
    }

    @Test
    public void demoFlashlightService() {
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putInt("on_demo", 300).putInt("off_demo", 200).commit();
        DemoFlashlightService service = Robolectric.buildService(DemoFlashlightService.class, new Intent(host.app, DemoFlashlightService.class)).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(torch());
        idleFor(300);
        assertFalse(torch());
        idleFor(200);
        assertTrue(torch());
        idleFor(5000);
        assertTrue(torch());
        idleFor(300);
        assertFalse(torch());
        // A restart with a null intent returns START_STICKY.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 2));
    }
}
