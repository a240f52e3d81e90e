/*
 * A WorkManager job that asks NotificationHelper to show its after-five-minutes notification each
 * time it runs.
 */
package com.nlbn.ads.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.nlbn.ads.notification.NotificationHelper;

public class After5MinWorker extends Worker {
    public final Context context;

    public After5MinWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @NonNull
    @Override
    public final Result doWork() {
        NotificationHelper.getInstance().showAfter5MinNotification(context);
        // Reports success once the call returns, so WorkManager won't retry this run.
        return Result.success();
    }
}
