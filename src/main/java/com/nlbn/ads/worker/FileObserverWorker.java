/*
 * A long-running WorkManager job that watches the external storage root for new files and raises
 * notifications about them. doWork promotes itself to a foreground worker with a minimal-priority
 * notification and starts the observer with handleNewFile as its callback. It then sleeps in
 * ten-second steps until WorkManager stops it. Both doWork's finally block and onStopped stop the
 * observer.
 */
package com.nlbn.ads.worker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.nlbn.ads.R;
import com.nlbn.ads.notification.NotificationHelper;

public class FileObserverWorker extends Worker {
    public final Context context;
    /**
     * Created in doWork; onStopped checks it for null because a stop can arrive before doWork
     * reaches that point.
     */
    public RecursiveFileObserver fileObserver;

    public FileObserverWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            // Requests foreground status first, so the worker runs as a foreground service while
            // it waits in the loop below.
            createMonitoringNotification();
            String directoryPath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();

            fileObserver = new RecursiveFileObserver(directoryPath, this::handleNewFile);
            fileObserver.startWatching();

            // The loop is what keeps the worker and its observer alive; isStopped is checked only
            // every ten seconds, so a stop can take up to that long to end the loop.
            while (!isStopped()) {
                Thread.sleep(10000);
            }

            return Result.success();
        } catch (Exception e) {
            // Any exception, including an interrupted sleep, ends the work as failed.
            return Result.failure();
        } finally {
            fileObserver.stopWatching();
        }
    }

    public final void createMonitoringNotification() {
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "FileObserverChannel",
                    "File Observer Service",
                    NotificationManager.IMPORTANCE_MIN
            );
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(getApplicationContext(), "FileObserverChannel")
                .setContentTitle("Monitoring Files")
                .setSmallIcon(R.drawable.ic_notification_small)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
        setForegroundAsync(new ForegroundInfo(1,notification));
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        if (fileObserver != null) {
            fileObserver.stopWatching();
        }
    }

    private void handleNewFile(String filePath, int event) {
        Log.e("NEW FILE", filePath);

        // The match is against the full path, so files under any folder whose name contains "tmp"
        // or "temp" are skipped too, as are names like "template.pdf".
        if (filePath.contains("pending") || filePath.contains("tmp") || filePath.contains("temp"))
            return;

        if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO) {
            // Takes the text after the last '/', lowercased; for example,
            // "/storage/emulated/0/Download/Report.PDF" gives "report.pdf", which ends with "pdf".
            String fileName = filePath.substring(filePath.lastIndexOf('/') + 1).toLowerCase();
            if (fileName.endsWith("doc") || fileName.endsWith("docx")
                    || fileName.endsWith("ppt") || fileName.endsWith("pptx")
                    || fileName.endsWith("xls") || fileName.endsWith("xlsx")
                    || fileName.endsWith("pdf") || fileName.endsWith("txt")) {
                NotificationHelper.getInstance().showNewFileDownloadedNotification(context, filePath);
            } else {
                String extension = filePath.substring(filePath.lastIndexOf('.') + 1);
                if (extension.equals("png") || extension.equals("jpg") || extension.equals("jpeg")) {
                    // An image counts as a screenshot only when its own name contains "screenshot".
                    if (!fileName.contains("screenshots") && !fileName.contains("screenshot")) {
                        NotificationHelper.getInstance().showNewFileDownloadedNotification(context, filePath);
                    }
                }
            }
        }

        // A separate pass over the same events that handles only images whose names contain
        // "screenshot".
        if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO) {
            String extension = filePath.substring(filePath.lastIndexOf('.') + 1);
            if (extension.equals("png") || extension.equals("jpg") || extension.equals("jpeg")) {
                String lowerFileName = filePath.substring(filePath.lastIndexOf('/') + 1).toLowerCase();
                if (lowerFileName.contains("screenshots") || lowerFileName.contains("screenshot")) {
                    NotificationHelper.getInstance().showNewScreenshotNotification(context, filePath);
                }
            }
        }
    }
}
