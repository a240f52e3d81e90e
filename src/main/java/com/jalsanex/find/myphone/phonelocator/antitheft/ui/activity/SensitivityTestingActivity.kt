/*
 * Runs a timed clap-detection test: on each resume with permission it opens the microphone through
 * a TarsosDSP dispatcher, attaches a percussion onset detector tuned by the sensitivity passed in
 * the intent, and starts a countdown that fills a progress ring. An onset heard while the test
 * window is open and no alert is active plays the chosen sound and blinks the torch for five
 * seconds. After that, both stop and two more seconds pass before detection is rearmed. The flags
 * isDetecting, isStartTest and markerTurnOffFlash gate these steps across the audio thread, the
 * main-looper handlers and the timer. When the window closes, a start-again button resets the
 * count and restarts the same timer.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import be.tarsos.dsp.AudioDispatcher
import be.tarsos.dsp.io.android.AudioDispatcherFactory
import be.tarsos.dsp.onsets.PercussionOnsetDetector
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.ellazo.clap.databinding.ActivitySensitivityTestingBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.showActivity

class SensitivityTestingActivity : BaseActivity<ActivitySensitivityTestingBinding>() {
    private var mediaPlayer: MediaPlayer? = null
    private var musicAnimal = ""
    private var checkOnOffFlash = false
    /**
     * Delay in milliseconds before the next torch toggle; also the initial delay of a new blink
     * loop, and reset to 0 when a loop ends.
     */
    private var delayMs = 0
    /**
     * Set to true to ask the blink loop to turn the torch off and stop on its next run.
     */
    private var markerTurnOffFlash = false
    /**
     * Progress value shown by the ring, advanced by 0.5 per timer tick.
     */
    private var count = 0f
    /**
     * True from the moment an alert starts until two seconds after it stops; onsets are ignored
     * while it is set.
     */
    private var isDetecting = false
    private var cTimer: CountDownTimer? = null
    private var isOn = false
    private var sensitivityValue: String? = null
    /**
     * True while the test window is open; cleared when the countdown passes 1.0 and set again by
     * the start-again button.
     */
    private var isStartTest = true
    /**
     * Passed to the onset detector as its threshold, while sensitivity below is overwritten from
     * sensitivityValue in bindComponent.
     */
    private var threshold = 6.0
    private var sensitivity = 50.0
    /**
     * Alert duration in milliseconds before stopFlashAndMusic runs.
     */
    private var soundSecond = 5000
    /**
     * Buffer size shared by the detector; raised to 7168 if the microphone rejects 1024.
     */
    private var bufferSize = 1024
    var dispatcher: AudioDispatcher? = null

    override fun setViewBinding(): ActivitySensitivityTestingBinding {
        return ActivitySensitivityTestingBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupData() {

    }

    override fun setupViews() {
        // A missing extra falls back to "30x", and bindComponent maps any unrecognised value to 30
        // as well.
        sensitivityValue = intent.getStringExtra("SENSITIVITY_VALUE") ?: "30x"
    }

    override fun setupListeners() {
        binding.icBack.onClick(1000L) {
            onBackPressed()
        }
        // Rearms the test by stopping any alert, reopening the window and restarting the same
        // timer from count 0; the dispatcher keeps running, so no new detector is attached.
        binding.loStartAgain.setOnClickListener {
            stopFlashAndMusic()
            isStartTest = true
            binding.loTime.show()
            binding.loStartAgain.hide()
            count = 0f
            cTimer?.start()
        }
    }

    private fun bindComponent() {
        isDetecting = false
        try {
            // Opens the microphone at 22050 Hz with 1024-sample buffers and no overlap; on
            // IllegalArgumentException the call is retried with 7168, and bufferSize keeps that
            // value for the detector.
            dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(22050, 1024, 0)
        } catch (e: IllegalArgumentException) {
            bufferSize = 7168
            dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(22050, bufferSize, 0)
        }
        // Sets the detector sensitivity and label; this must run before detectClap, which reads
        // sensitivity when it builds the detector.
        when (sensitivityValue) {
            "20x" -> {
                binding.tvContent.text = getString(R.string.sound_sensitivity) + ": 20x"
                sensitivity = 20.0
            }

            "30x" -> {
                binding.tvContent.text = getString(R.string.sound_sensitivity) + ": 30x"
                sensitivity = 30.0
            }

            "40x" -> {
                binding.tvContent.text = getString(R.string.sound_sensitivity) + ": 40x"
                sensitivity = 40.0
            }

            "50x" -> {
                binding.tvContent.text = getString(R.string.sound_sensitivity) + ": 50x"
                sensitivity = 50.0
            }

            else -> {
                binding.tvContent.text = getString(R.string.sound_sensitivity) + ": 30x"
                sensitivity = 30.0
            }
        }
        detectClap()

        count = 0.0f
        // A 100-second timer ticking each second, whose window is ended from onTick rather than
        // onFinish. count is 0, 0.5 and 1.0 on successive ticks, and on the tick where it has
        // reached 1.5 the else branch closes the window.
        cTimer = object : CountDownTimer(100000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (count <= 1.0f) {
                    binding.circularProgressBarV2.setProgressWithAnimation(
                        count,
                        1000
                    ) // =1s

                    binding.circularProgressBarV2.apply {
                        // A maximum of 1 makes a count of 1.0 a full ring.
                        progressMax = 1f
                        roundBorder = true
                        progressDirection =
                            CircularProgressBar.ProgressDirection.TO_RIGHT
                    }
                    binding.tvTime.text = String.format("%.1f", count)
                    count += .5f

                } else {
                    binding.tvTime.text =
                        "1.0"
                    // Cancelling stops further ticks, and clearing isStartTest makes later onsets
                    // do nothing until start-again sets it back.
                    cancelCountDown()
                    binding.loTime.hide()
                    binding.loStartAgain.show()
                    isStartTest = false
                }
            }

            override fun onFinish() {}
        }
        cTimer?.start()
    }

    private fun cancelCountDown() {
        cTimer?.cancel()
    }

    private fun detectClap() {
        try {
            // The sample rate and buffer size here repeat the values of the microphone dispatcher.
            val mPercussionDetector =
                PercussionOnsetDetector(
                    22050.0F, bufferSize,
                    PercussionOnsetDetector.PercussionOnsetListener { time, salience ->
                        if (!isDetecting) {
                            // This listener runs on the dispatcher thread; an onset starts an
                            // alert only while the window is open and no alert is active.
                            if (isStartTest) {
                                volumeDetectClap()
                            }
                        } else {
                            Log.d("iiiiii", "Clap detected => Skip")
                        }
                    }, sensitivity, threshold
                )
            dispatcher?.let {
                it.addAudioProcessor(
                    mPercussionDetector
                )
            }
            // The dispatcher's run loop occupies this thread until dispatcher.stop() is called in
            // onResume or onStop.
            Thread(
                dispatcher,
                "Audio Dispatcher"
            ).start()
        } catch (ignored: Exception) {
        }
    }

    private fun playingMusic() {
        stopPlaying()

        // load music to play
        musicAnimal =
            getPref(
                this,
                "SET_MUSIC_ANIMAL",
                "music_cat"
            ) ?: ""

        try {
            // A value containing "storage" is parsed as a Uri; any other value is looked up as the
            // name of a raw resource in this package.
            if (!musicAnimal.contains("storage")) {
                mediaPlayer =
                    MediaPlayer.create(
                        this,
                        resources
                            .getIdentifier(musicAnimal, "raw", packageName)
                    )
            } else {
                if (musicAnimal.contains("storage") && musicAnimal.isNotEmpty()) {
                    mediaPlayer =
                        MediaPlayer.create(
                            this,
                            Uri.parse(musicAnimal)
                        )
                }
            }
            // MediaPlayer.create returns null when it fails, so the safe call skips playback in
            // that case.
            mediaPlayer?.start()
        } catch (_: Exception) {
        }
        // Restarts playback from the beginning, at most 100 times.
        mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            var maxCount = 100
            var replays = 0
            override fun onCompletion(mediaPlayer: MediaPlayer) {
                if (replays < maxCount) {
                    replays += 1
                    mediaPlayer.apply {
                        seekTo(0)
                        start()
                    }
                }
            }
        })

    }

    private fun startFlash() {
        // Clearing the marker first is needed, otherwise the loop's first run would turn the torch
        // off and end at once.
        markerTurnOffFlash = false
        startFlashOnCall()
    }

    private fun startFlashOnCall() {
        val handler = Handler(Looper.getMainLooper())
        // Each run toggles the torch and reposts itself after the delay stored for the new state.
        // Once markerTurnOffFlash is set, it turns the torch off, resets delayMs and stops
        // reposting. With both stored delays at the default 100, the torch changes state every 100
        // ms.
        handler.postDelayed(object : Runnable {
            override fun run() {
                try {
                    if (!markerTurnOffFlash) {
                        delayMs = toggle()
                    } else {
                        turnOffFlashlight(this@SensitivityTestingActivity)
                        delayMs = 0
                        return
                    }
                    handler.postDelayed(this, delayMs.toLong())
                } catch (_: Exception) {
                }
            }
        }, delayMs.toLong())
    }

    private fun stopFlashAndMusic() {
        // Only marks the blink loop to stop; the torch goes off on the loop's next run.
        markerTurnOffFlash = true
        stopPlaying()
        val handler = Handler(Looper.getMainLooper())
        // isDetecting stays set for two more seconds, so onsets in that time, including any from
        // the sound just stopped, are ignored.
        handler.postDelayed({
            isDetecting = false
        }, 2000)

    }

    private fun stopPlaying() {
        try {
            // stop and release sit inside try because MediaPlayer.stop throws
            // IllegalStateException when the player is in an invalid state.
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                mediaPlayer?.release()
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Flips the torch and returns how long to hold the new state: the "off_demo" preference after
     * turning it off, "on_demo" after turning it on, 100 ms if unset.
     */
    private fun toggle(): Int {
        if (isOn) {
            delayMs = getPref(applicationContext, "off_demo", 100)
            turnOffFlashlight(this)
            isOn = false
        } else {
            delayMs = getPref(applicationContext, "on_demo", 100)
            turnOnFlashlight(this)
            isOn = true
        }
        return delayMs
    }

    private fun turnOffFlashlight(context: Context) {
        val camManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // Uses the first camera id listed by the camera service.
            camManager.setTorchMode(camManager.cameraIdList[0], false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        // isOn is updated even when setTorchMode threw.
        isOn = false
    }

    private fun turnOnFlashlight(context: Context) {
        val camManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            camManager.setTorchMode(camManager.cameraIdList[0], true)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        isOn = true
    }

    /**
     * Schedules stopFlashAndMusic after soundSecond (5000 ms), so each alert ends by itself.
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

    override fun onResume() {
        super.onResume()
        //Check current permission
        if (checkCurrentPermission(this)) {
            // Runs on every resume, so a new dispatcher and timer are built each time. The previous
            // ones, which a pause without a stop leaves running, are stopped first.
            cancelCountDown()
            dispatcher?.stop()
            bindComponent()
        } else {
            // Without permission no test starts and the permission screen opens instead.
            showActivity(this,this, PermissionActivity::class.java)
        }
    }

    override fun onStop() {
        cancelCountDown()
        // Stopping the dispatcher ends its thread, and onResume builds a new one if the activity
        // comes back.
        if (dispatcher != null && !dispatcher!!.isStopped) {
            dispatcher?.stop()
        }
        // Marks the blink loop to turn the torch off on its next run, since its handler callbacks
        // are not removed here.
        markerTurnOffFlash = true
        stopPlaying()
        super.onStop()
    }

}
