package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.HomeActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Part 7: the alert's sound, own music, flash pattern, duration, sensitivity, clap count. */
@RunWith(RobolectricTestRunner.class)
public class AlertSetupTest {
    AppHost host;
    CameraManager cameras;
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        host = new AppHost();
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        cameras = host.app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", c);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(p));
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(host.app).getAll().get(key) + "";
    }

    void click(int id) {
        host.front().findViewById(id).performClick();
        host.advance(300);
    }

    View row(int recycler, int position) {
        RecyclerView list = host.front().findViewById(recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    MediaPlayer last() {
        return players.get(players.size() - 1);
    }

    @Test
    public void chooseAlarmSound() {
        host.start(new Intent(host.app, HomeActivity.class));
        click(R.id.rootSound);
        assertEquals("SoundActivity", host.front().getClass().getSimpleName());
        row(R.id.recyclerViewAnimal, 1).performClick();
        row(R.id.recyclerViewAnimal, 1).findViewById(R.id.btnPlay).performClick();
        host.advance(300);
        assertTrue(last().isPlaying());
        assertEquals(host.app.getResources().getIdentifier("music_bird", "raw", host.app.getPackageName()), shadowOf(last()).getSourceResId());
        row(R.id.recyclerViewAnimal, 1).findViewById(R.id.btnPlay).performClick();
        assertFalse(last().isPlaying());
        click(R.id.loOther);
        row(R.id.recyclerViewOther, 1).performClick();
        click(R.id.ivTick);
        assertTrue(pref("SET_SOUND_ANIMAL").contains("other_albumlance"));
        assertEquals("HomeActivity", host.front().getClass().getSimpleName());
        assertEquals(View.VISIBLE, host.front().findViewById(R.id.ivAddLink).getVisibility());
    }
}
