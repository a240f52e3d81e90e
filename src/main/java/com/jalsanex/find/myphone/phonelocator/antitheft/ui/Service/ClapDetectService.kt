/*
 * Runs a foreground service that listens to the microphone for claps or whistles. When the
 * required pattern is heard and the user's conditions allow it, the service plays a chosen sound
 * and blinks the camera torch for a set time. onStartCommand reads preferences, posts the
 * notification, builds a TarsosDSP AudioDispatcher and attaches either a percussion onset detector
 * or a pitch processor, run on a separate thread. Detector callbacks on that thread pass through
 * conditionClapSettingBaterryScreenOnVibrate before an alarm starts. isDetecting mutes callbacks
 * from alarm start until 2 s after stopFlashAndMusic, and the torch blinks through a main-thread
 * runnable that reposts itself until isTurnOffFlash is set.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.Service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.Display

import androidx.core.app.NotificationCompat

import be.tarsos.dsp.AudioDispatcher
import be.tarsos.dsp.io.android.AudioDispatcherFactory
import be.tarsos.dsp.onsets.PercussionOnsetDetector
import be.tarsos.dsp.pitch.PitchDetectionHandler
import be.tarsos.dsp.pitch.PitchProcessor

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.isMyServiceRunning
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.HomeActivity
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SoundActivity.SoundAnimal

class ClapDetectService : Service() {
    /**
     * Replaced on every start by startTrackingClap; stopping it in onDestroy ends the audio
     * thread's processing loop.
     */
    var dispatcher: AudioDispatcher? = null

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Main-looper handler used only by the torch loop; created in startTrackingClap, so the loop
     * does nothing before then.
     */
    var handler: Handler? = null
    /**
     * True from alarm start until 2 s after the alarm stops; clap and whistle callbacks ignore
     * input while it is set.
     */
    private var isDetecting = false
    var sensitivity = 40.0
    /**
     * Minimum pitch in Hz for a whistle buffer; a higher sensitivity setting maps to a lower
     * value, so more sounds qualify.
     */
    var sensitivitywhistle = 1400.0
    /**
     * Overwritten by initAudioDispatcher with 1024 or 7168 before either detector reads it.
     */
    private var intBufferSize = 2048
    private var soundAnimal: SoundAnimal? = null
    /**
     * Claps needed to trigger: 1 to 3.
     */
    private var settingClap = 0
    var isCounting = false
    var isCountingWhistle = false
    /**
     * Shared by clap and whistle counting; reset by their window timers and after a clap alarm.
     */
    var countDetectTime = 0
    private var settingBattery = false
    private var settingScreenOn = false
    private var settingVibrate = false

    var threshold: Double = 6.0
    private var isOn: Boolean = false // flashlight status checker
    /**
     * Delay before the next torch step; also the first delay of a new torch loop.
     */
    private var delayMs: Int = 0
    private var isTurnOffFlash = false
    /**
     * Alarm length in milliseconds.
     */
    var soundSecond = 0
    /**
     * Replays already made by the completion listener; reset only in onStartCommand, so the
     * 100-replay cap spans every alarm of one start.
     */
    var count = 0

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Cancels notification id 1, the id passed to startForeground, then stops audio and playback
     * and sets the flag so the torch loop switches off on its next run.
     */
    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager?)!!.cancel(1)
        }
        dispatcher?.stop()
        stopPlaying()
        isTurnOffFlash = true
        super.onDestroy()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A system restart of a sticky service delivers a null intent; here that restart does
        // nothing and asks not to be restarted again.
        if (intent == null) {
            return START_NOT_STICKY
        }
        // Both thresholds come from the same SET_SENSITIVITY key, so one setting tunes clap and
        // whistle detection.
        sensitivity = mapSensitivity(getPref(this, "SET_SENSITIVITY", "30x").toString())
        sensitivitywhistle = mapWhistleSensitivity(getPref(this, "SET_SENSITIVITY", "30x").toString())
        soundSecond = mapSoundDuration(getPref(this, "SET_SOUND_SECOND", "30s").toString())
        settingClap = mapClapSettings(getPref(this, "SET_CLAP", getString(R.string._2_clap)).toString())
        count = 0
        // Also calls startForeground, so the service becomes foreground before detection starts.
        createNotificationChannel()
        startTrackingClap(intent, flags, startId)
        return START_STICKY
    }

    /**
     * Maps the label to milliseconds; the never-turn-off label gives 3,500,000 ms, about 58
     * minutes, and any unknown label gives 5 s.
     */
    private fun mapSoundDuration(value: String): Int {
        return when (value) {
            "5s" -> 5000
            "10s" -> 10000
            "15s" -> 15000
            "30s" -> 30000
            "90s" -> 90000
            getString(R.string.never_turn_off) -> 3500000
            else -> 5000
        }
    }

    /**
     * Compares against localized string resources, so a value saved under another language falls
     * to the default of 3 claps.
     */
    private fun mapClapSettings(value: String): Int {
        return when (value) {
            getString(R.string._1_clap) -> 1
            getString(R.string._2_clap) -> 2
            getString(R.string._3_clap) -> 3
            else -> 3
        }
    }

    private fun mapSensitivity(value: String): Double {
        return when (value) {
            "20x" -> 20.0
            "30x" -> 30.0
            "40x" -> 40.0
            "50x" -> 50.0
            else -> 30.0
        }
    }

    /**
     * Inverse scale: "20x" needs 2100 Hz while "50x" accepts 1200 Hz; unknown labels give 1800 Hz.
     */
    private fun mapWhistleSensitivity(value: String): Double {
        return when (value) {
            "20x" -> 2100.0
            "30x" -> 1800.0
            "40x" -> 1600.0
            "50x" -> 1200.0
            else -> 1800.0
        }
    }

    /**
     * The dispatcher must exist before detectClap or detectWhistle attaches a processor, and
     * loadSettings must run before callbacks read the flags. CLAP_HOME chooses clap mode when true
     * and whistle mode otherwise. A failure, such as both microphone attempts throwing, yields
     * START_NOT_STICKY.
     */
    private fun startTrackingClap(intent: Intent, flags: Int, startId: Int): Int {
        return try {
            isDetecting = false
            handler = Handler(Looper.getMainLooper())
            dispatcher = initAudioDispatcher()
            loadSettings()
            if (getPref(this, "CLAP_HOME", true)) {
                detectClap()
            } else {
                detectWhistle()
            }
            START_STICKY
        } catch (e: Exception) {
            START_NOT_STICKY
        }
    }

    /**
     * Each enabled condition must hold: battery above 20% when settingBattery is on, screen off
     * when settingScreenOn is on, and normal ringer when settingVibrate is on. The branches list
     * every combination of enabled settings. Example: battery setting on at 15% matches no branch,
     * reaches else and stops the service. Screen setting on with the screen lit also reaches else,
     * but only returns.
     */
    private fun conditionClapSettingBaterryScreenOnVibrate() {

        Log.d("iiiiiisettingVibrate", settingVibrate.toString())
        Log.d("iiiiiiisVibrate", isVibrate().toString())
        if (!settingBattery && !settingScreenOn && !settingVibrate) {
            // Clap mode goes through clap counting and returns; whistle mode falls out of the
            // chain to volumeDetectClap.
            if (getPref(this, "CLAP_HOME", true)) {
                clapDetectClap()
                return
            }
        } else if (settingBattery && intBatteryLevel() > 20 && !settingScreenOn && !settingVibrate) {
            if (getPref(this, "CLAP_HOME", true)) {
                clapDetectClap()
                return
            }

        } else if (!settingBattery && settingScreenOn && !isScreenOn() && !settingVibrate) {
            if (getPref(this, "CLAP_HOME", true)) {
                clapDetectClap()
                return
            }
        } else if (!settingBattery && !settingScreenOn && settingVibrate && !isVibrate()) {
            if (getPref(this, "CLAP_HOME", true)) {
                clapDetectClap()
                return
            }
        } else if (settingBattery && intBatteryLevel() > 20 && settingScreenOn && !isScreenOn() && !settingVibrate) {
            if (getPref(this, "CLAP_HOME", true)) {
                clapDetectClap()
                return
            }
        } else if (!settingBattery && settingScreenOn && !isScreenOn() && settingVibrate && !isVibrate()) {
            if (getPref(this, "CLAP_HOME", true)) {
                clapDetectClap()
                return
            }
        } else if (settingBattery && intBatteryLevel() > 20 && !settingScreenOn && settingVibrate && !isVibrate()) {
            if (getPref(this, "CLAP_HOME", true)) {
                clapDetectClap()
                return
            }
        } else if (settingBattery && intBatteryLevel() > 20 && settingScreenOn && !isScreenOn() && settingVibrate && !isVibrate()) {
            if (getPref(this, "CLAP_HOME", true)) {
                clapDetectClap()
                return
            }
        } else {
            if (settingBattery && intBatteryLevel() <= 20) {
                if (isMyServiceRunning(ClapDetectService::class.java, this)) {
                    stopService(Intent(this, ClapDetectService::class.java))
                }
            }
            return
        }
        // Reached only in whistle mode after a matching branch; detectWhistle has already done its
        // own counting, so the alarm starts at once.
        volumeDetectClap()
    }

    private fun intBatteryLevel(): Int {
        val bm = getSystemService(BATTERY_SERVICE) as BatteryManager
        // Charge level as a percentage from 0 to 100.
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /**
     * Silent mode counts the same as vibrate mode.
     */
    private fun isVibrate(): Boolean {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
            return true
        }
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return true
        }
        return false
    }

    private fun isScreenOn(): Boolean {
        val displayManager = getSystemService(DISPLAY_SERVICE) as DisplayManager
        for (display in displayManager.displays) {
            // A display in unknown state counts as on, and any one display being on is enough.
            if (display.state == Display.STATE_ON || display.state == Display.STATE_UNKNOWN) {
                return true
            }
        }
        return false
    }

    private fun loadSettings() {
        settingBattery = getPref(this, "SETTING_TURN_OFF_CLAP_WHEN_BATTERY_SAVER", false)
        settingScreenOn = getPref(this, "SETTING_TURN_OFF_CLAP_WHEN_SCREEN_ON", false)
        settingVibrate = getPref(this, "SETTING_TURN_OFF_CLAP_WHEN_VIBRATE", false)
    }

    private fun createNotificationChannel() {
        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with no sound keeps the persistent notification quiet; recreating an
            // existing channel is harmless.
            val notificationChannel =
                NotificationChannel(
                    "com.jalsanex.find.myphone.phonelocator.antitheft",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            notificationChannel.setSound(null, null)

            notificationManager.createNotificationChannel(notificationChannel)
        }

        val i = Intent(this, HomeActivity::class.java)
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later; tapping the
        // notification opens HomeActivity.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val notification: Notification =
            NotificationCompat.Builder(this, "com.jalsanex.find.myphone.phonelocator.antitheft")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.touch_to_close))
                .setSmallIcon(R.drawable.ic_logo)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()

        startForeground(1, notification)
    }


    /**
     * Records at 22050 Hz with no overlap; 1024 samples is about 46 ms per buffer. If the device
     * rejects that size, the method retries with 7168 samples, and a second failure propagates to
     * startTrackingClap.
     */
    private fun initAudioDispatcher(): AudioDispatcher {
        try {
            intBufferSize = 1024
            return AudioDispatcherFactory.fromDefaultMicrophone(22050, intBufferSize, 0)
        } catch (ignored: Exception) {
            intBufferSize = 1024 * 7
        }
        return AudioDispatcherFactory.fromDefaultMicrophone(22050, intBufferSize, 0)
    }

    private fun detectClap() {
        try {
            // Uses the dispatcher's sample rate and buffer size; the callback runs on the audio
            // thread.
            val onsetDetector = PercussionOnsetDetector(22050f, intBufferSize, { time, salience ->
                if (!isDetecting) {
                    Log.d("ClapDetectService", "Clap detected")
                    conditionClapSettingBaterryScreenOnVibrate()
                } else {
                    Log.d("ClapDetectService", "Clap detected => Skip")
                }
            }, sensitivity, threshold)
            dispatcher?.addAudioProcessor(onsetDetector)

            // The dispatcher's run loop blocks, so it gets its own thread; a new thread starts on
            // every start command.
            val audioThread = Thread(dispatcher, "Audio Dispatcher")
            audioThread.start()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Example with settingClap = 2: the first clap opens a 2 s window and counts 1, and a second
     * clap inside that window reaches 2, starts the alarm and resets the count. If the window ends
     * first, the count returns to 0. With 1 clap no window is opened, and every accepted clap
     * triggers.
     */
    private fun clapDetectClap() {
        Log.d("iiiiii", "clapDetectClap => => Play settingClap = $settingClap | countClap = $countDetectTime")
        if (settingClap > 1) {
            if (!isCounting) {
                isCounting = true
                Handler(Looper.getMainLooper()).postDelayed({
                    countDetectTime = 0
                    isCounting = false
                    Log.d("iiiiii", "clapDetectClap => => Reset Count1")
                }, 2 * 1000)
            }
        }
        countDetectTime++
        if (countDetectTime == settingClap) {
            // Blocks further detection, runs sound and torch for soundSecond ms, then stops both.
            isDetecting = true
            playingMusic()
            startFlash()
            Handler(Looper.getMainLooper()).postDelayed({
                stopFlashAndMusic()
            }, soundSecond.toLong())
            countDetectTime = 0
        }
    }

    /**
     * Starts the alarm without counting; used for whistle mode.
     */
    private fun volumeDetectClap() {
        Log.d("iiiiii", "volumeDetectClap => => Play")
        isDetecting = true
        playingMusic()
        startFlash()
        Handler(Looper.getMainLooper()).postDelayed({
            stopFlashAndMusic()
        }, soundSecond.toLong())
    }

    private fun detectWhistle() {
        try {
            // Create PitchDetectionHandler
            val pdh = PitchDetectionHandler { result, event ->
                if (isDetecting) {
                    return@PitchDetectionHandler
                }

                // The 1 s window opens on any callback, pitched or not, so with buffers every few
                // tens of milliseconds it reopens about once a second.
                if (!isCountingWhistle) {
                    isCountingWhistle = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        countDetectTime = 0
                        isCountingWhistle = false
                        Log.d("iiiiii", "detectWhistle => => Reset Count")
                    }, 1 * 1000)
                }
                val pitchInHz: Float = result.getPitch()
                Log.d("iiiiiipitchInHz", "pitchInHz = $pitchInHz")
                // Example: with threshold 1800, two buffers estimated at 1900 Hz inside one window
                // reach the count of 2 and go to the condition check. A buffer with no detected
                // pitch reports a negative value and is not counted.
                val isPitched = pitchInHz >= sensitivitywhistle || pitchInHz >= 3000.0
                if (isPitched) {
                    countDetectTime++
                    if (!isDetecting && countDetectTime >= 2) {
                        Log.d("ClapDetectService", "Whistle detected sensitivitywhistle = $sensitivitywhistle  | pitchInHz = $pitchInHz")
                        conditionClapSettingBaterryScreenOnVibrate()
                    } else {
                        Log.d("ClapDetectService", "Whistle detected => Skip")
                    }
                } else {
                    Log.d("ClapDetectService", "Other sound")
                }
            }

            // FFT_YIN estimates one pitch per buffer at the dispatcher's sample rate and buffer
            // size.
            val pitchProcessor = PitchProcessor(
                PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, 22050f, intBufferSize, pdh
            )
            dispatcher?.addAudioProcessor(pitchProcessor)

            val audioThread = Thread(dispatcher, "Audio Dispatcher")
            audioThread.start()
        } catch (ignored: Exception) {
        }
    }

    private fun playingMusic() {
        // Releases any earlier player so alarms do not overlap.
        stopPlaying()

        // Default cat sound, kept when no choice is saved or the saved JSON fails to parse.
        soundAnimal = SoundAnimal(
            "file:///android_asset/animal/animal_cat.png",
            "file:///android_asset/animal/animal_cat_disable.png",
            "music_cat",
            "", false, false
        )

        PreferenceManager.getDefaultSharedPreferences(this).getString("SET_SOUND_ANIMAL", null)
            ?.let {
                try {
                    soundAnimal = Gson().fromJson(it, SoundAnimal::class.java)
                } catch (ignored: JsonSyntaxException) {
                }
            }

        try {
            // A name containing "storage" is treated as a file path and played from a URI; any
            // other name is looked up as a raw resource in the package.
            if (!(soundAnimal?.nameMusic!!.contains("storage"))) {
                val resID = resources.getIdentifier(
                    soundAnimal!!.nameMusic,
                    "raw",
                    packageName
                )
                mediaPlayer = MediaPlayer.create(this, resID)
            } else if (soundAnimal!!.nameMusic.contains("storage")) {
                if (soundAnimal!!.nameMusic.isNotEmpty()) {
                    mediaPlayer =
                        MediaPlayer.create(this, Uri.parse(soundAnimal!!.nameMusic))
                }

            }
            mediaPlayer?.start()
        } catch (ignored: Exception) {
        }
        // Restarts the track on completion until the shared count reaches 100, so the sound
        // normally lasts until stopFlashAndMusic stops it.
        mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            private val maxCount = 100
            override fun onCompletion(mediaPlayer: MediaPlayer) {
                if (count < maxCount) {
                    count++
                    mediaPlayer.seekTo(0)
                    mediaPlayer.start()
                }
            }
        })
    }

    /**
     * The torch flag takes effect on the loop's next run, not at once. Detection resumes 2 s after
     * the alarm ends.
     */
    private fun stopFlashAndMusic() {
        isTurnOffFlash = true
        stopPlaying()
        Handler(Looper.getMainLooper()).postDelayed({
            isDetecting = false
        }, 2 * 1000)
    }

    /**
     * Clearing the flag first keeps the new loop from switching off on its first run.
     */
    private fun startFlash() {
        isTurnOffFlash = false
        startFlashOnCall()
    }

    /**
     * Stops and releases the player but keeps the reference; exceptions, such as stopping an
     * already released player, are ignored.
     */
    private fun stopPlaying() {
        try {
            mediaPlayer?.apply {
                if (this != null) {
                    this.stop()
                    this.release()
                }

            }
        } catch (_: Exception) {
        }
    }

    private fun startFlashOnCall() {
        // The loop reposts itself on the main handler. While the flag is clear it alternates the
        // torch; once the flag is set it turns the torch off and stops.
        handler?.postDelayed(object : Runnable {
            override fun run() {
                try {
                    if (!isTurnOffFlash) {
                        delayMs = toggle()
                        handler?.postDelayed(this, delayMs.toLong())
                    } else {
                        turnOffFlashlight(this@ClapDetectService)//flash off
                        delayMs = 0
                    }
                } catch (e: Exception) {
                }
            }
        }, delayMs.toLong())
    }

    /**
     * Alternates the torch and returns how long to hold the new state, read from "on_demo" or
     * "off_demo". With both at their 100 ms default, it gives 100 ms on and 100 ms off.
     */
    private fun toggle(): Int {
        if (isOn) {
            delayMs = getPref(applicationContext, "off_demo", 100)
            //flash off
            turnOffFlashlight(this)
        } else {
            delayMs = getPref(applicationContext, "on_demo", 100)
            //flash on
            turnOnFlashlight(this)
        }
        return delayMs
    }

    /**
     * Uses the first camera id. isOn becomes true even if setTorchMode throws
     * CameraAccessException, so the next toggle still switches off.
     */
    private fun turnOnFlashlight(context: Context) {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
        try {
            cameraManager!!.setTorchMode(cameraManager.cameraIdList[0], true)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        isOn = true
    }

    /**
     * Also called by the torch loop when it ends; resets isOn so the next loop starts by switching
     * the torch on.
     */
    private fun turnOffFlashlight(context: Context) {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            cameraManager.setTorchMode(cameraManager.cameraIdList[0], false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        isOn = false
    }
}
