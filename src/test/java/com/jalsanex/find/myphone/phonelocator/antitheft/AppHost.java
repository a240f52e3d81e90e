package com.jalsanex.find.myphone.phonelocator.antitheft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays Android's part for the tests and the start command: starts activities from the intents that
 * the app sends, in a task of controllers, and lets the main looper run as time passes.
 */
public class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<String> shown = new ArrayList<>();

    public Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        return main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public Activity launch() {
        return start(launcherIntent());
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && !front().isFinishing()) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            shown.add(type.getSimpleName());
            System.out.println("front: " + type.getSimpleName());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for the given time, starting what the app starts and closing what finishes. */
    public Activity advance(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        return stack.isEmpty() ? null : front();
    }

    /** Starts each activity that the app asked for, and removes finished ones, until none is left to do. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (true) {
            Intent next = shadowOf(app).getNextStartedActivity();
            for (Activity a : startedBy()) {
                Intent more = shadowOf(a).getNextStartedActivity();
                if (next == null && more != null) next = more;
            }
            if (next == null) break;
            if (next.getComponent() == null) continue;
            start(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(i);
                if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                done.pause().stop().destroy();
            }
        }
    }

    private List<Activity> startedBy() {
        List<Activity> all = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) all.add(c.get());
        return all;
    }

    public void screenshot(File file) throws IOException {
        View root = front().getWindow().getDecorView().getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Reports the service to ActivityManager as running, or none, as Android would list it. */
    public void reportRunning(Class<?> service, boolean on) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, service);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(on ? List.of(info) : List.of());
    }

    /** Gives the device camera "0" with a flash, torch off. */
    public CameraManager addFlashCamera() throws CameraAccessException {
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", flash);
        cameras.setTorchMode("0", false);
        return cameras;
    }

    /** Lets every media source play for 60 s and collects each player the app creates. */
    public void recordPlayers(List<MediaPlayer> players) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Creates the manifest's androidx.startup provider (ProcessLifecycleOwner) as Android does at process start; Robolectric does not. */
    public void startProviders() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }
}
