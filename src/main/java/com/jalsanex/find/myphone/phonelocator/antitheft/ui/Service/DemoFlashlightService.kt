/*
 * Runs a foreground service that blinks the camera flash in a repeating loop until the service is
 * destroyed. onCreate posts the notification, then startFlashOnCall starts a main-looper Runnable
 * that calls toggle. toggle flips the flash through turnOnFlash or turnOffFlash and returns how
 * long to wait before the next flip. The on and off durations are read from the "on_demo" and
 * "off_demo" preferences on every flip, so a change takes effect at the next step. delayMs and
 * isOn are the state shared between the loop and the toggle helpers.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat

import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.utils.YadavCameraManager

@Suppress("DEPRECATION")
class DemoFlashlightService : Service() {

    /**
     * Wait before the next flip. It starts at 0 so the first toggle runs right away, then holds
     * the value the last toggle returned.
     */
    private var delayMs = 0
    /**
     * Records what the flash was last told to do. It is set even when the camera call threw and
     * was swallowed.
     */
    private var isOn = false


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        startInForeground()
        try {
            startFlashOnCall()
        } catch (e: CameraAccessException) {
            throw RuntimeException(e)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Id 1 matches the notification posted and promoted to foreground in
            // startInForeground.
            notificationManager.cancel(1)
        }
        YadavCameraManager.getInstance().release()
        kotlin.system.exitProcess(0)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }


    private fun startInForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "CHANNEL_1",
                resources.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN
            )
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            val builder = NotificationCompat.Builder(this, "CHANNEL_1")
            builder.setOngoing(true)
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.flash)
                .setContentTitle(resources.getString(R.string.app_name))
            manager.notify(1, builder.build())
            // The service enters the foreground only on Android O and later. notify,
            // startForeground and the cancel in onDestroy all share id 1.
            startForeground(1, builder.build())
        }
    }

    @Throws(CameraAccessException::class)
    fun startFlashOnCall() {
        // The camera manager is initialised here so it is ready before the first toggle runs.
        YadavCameraManager.getInstance().init(this)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                try {
                    delayMs = toggle()
                    // Each run reposts itself, so the cycle continues with no end condition of its
                    // own. An exception from toggle skips this repost and stops the cycle.
                    handler.postDelayed(this, delayMs.toLong())

                } catch (e: java.lang.Exception) {
                }
            }
        }, delayMs.toLong())
    }


    /**
     * Flips the flash and returns the delay for the state just entered. For example, with on_demo
     * 300 and off_demo 100, the flash stays on for 300 ms and off for 100 ms, a 400 ms cycle. A
     * preference that is not set gives 100.
     */
    private fun toggle(): Int {
        if (isOn) {
            delayMs = getPref(applicationContext, "off_demo", 100)
            turnOffFlash()
        } else {
            delayMs = getPref(applicationContext, "on_demo", 100)
            turnOnFlash()
        }
        return delayMs
    }

    private fun turnOnFlash() {
        try {
            YadavCameraManager.getInstance().turnOnFlash()
        } catch (_: CameraAccessException) {
        }
        isOn = true
    }

    private fun turnOffFlash() {
        try {
            YadavCameraManager.getInstance().turnOffFlash()
        } catch (_: CameraAccessException) {
        }
        isOn = false
    }
}
