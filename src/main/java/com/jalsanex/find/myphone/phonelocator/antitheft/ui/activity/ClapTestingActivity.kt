/*
 * Runs a timed clap test. On each resume it opens a microphone dispatcher with a percussion onset
 * detector on its own thread, and starts a countdown that fills a progress ring. Onsets heard
 * while the test is open count toward the stored clap setting. Reaching that count plays the
 * chosen sound on loop and blinks the torch until a delayed stop. The flags isDetecting,
 * isStartTest and markerTurnOffFlash are shared between the audio-thread callback and main-looper
 * handlers, and they gate counting, detection and the blink loop. Stopping the activity cancels
 * the timer, stops the dispatcher, turns the torch off and releases playback.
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
import be.tarsos.dsp.onsets.OnsetHandler
import be.tarsos.dsp.onsets.PercussionOnsetDetector
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.ellazo.clap.databinding.ActivityClapTestingBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.hide
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.onClick
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.show

class ClapTestingActivity : BaseActivity<ActivityClapTestingBinding>() {
    /**
     * Number of claps needed to trigger, set to 1, 2 or 3 from the stored preference in
     * bindComponent.
     */
    private var settingClap = 0
    var dispatcher: AudioDispatcher? = null
    /**
     * Value shown by the progress ring; it rises by 0.5 per tick, and the test closes once it
     * passes 1.0.
     */
    private var count = 0f
    private var cTimer: CountDownTimer? = null
    private var musicAnimal = ""
    /**
     * Claps counted toward settingClap; reset to zero after a trigger or a restart.
     */
    private var countClap = 0
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True from a trigger until two seconds after stopFlashAndMusic; onsets are skipped while it
     * is set.
     */
    private var isDetecting = false
    private var isOn = false
    /**
     * Wait before the next torch toggle, taken from the on or off preference by toggle.
     */
    private var delayMs = 0
    /**
     * When set, the blink loop turns the torch off on its next run and stops rescheduling itself.
     */
    private var markerTurnOffFlash = false
    /**
     * Onsets are counted only while this is true, from a start or restart until the countdown
     * closes the test.
     */
    private var isStartTest = true

    private var threshold = 6.0
    private var sensitivity = 50.0
    /**
     * Milliseconds the sound and torch run after a trigger before stopFlashAndMusic is posted.
     */
    private var soundSecond = 5 * 1000
    /**
     * Passed to the detector as the buffer size; the fallback in bindComponent sets it to 7 * 1024
     * = 7168.
     */
    private var bufferSize = 1024

    override fun setViewBinding(): ActivityClapTestingBinding {
        return ActivityClapTestingBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupData() {

    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        binding.icBack.onClick(1000L) {
            onBackPressed()
        }
        // Reuses the existing timer and reopens counting; stopFlashAndMusic clears isDetecting
        // only two seconds later, so claps in that window are skipped.
        binding.loStartAgain.setOnClickListener {
            stopFlashAndMusic()
            countClap = 0
            isStartTest = true
            binding.loTime.show()
            binding.loStartAgain.hide()
            count = 0f
            cTimer?.start()
        }
    }

    private fun bindComponent() {
        isDetecting = false
        // Tries a 1024-sample buffer at 22050 Hz with no overlap; if that throws
        // IllegalArgumentException, a 7168-sample buffer is used instead.
        dispatcher = try {
            AudioDispatcherFactory.fromDefaultMicrophone(22050, 1024, 0)
        } catch (e: IllegalArgumentException) {
            bufferSize = 7 * 1024
            AudioDispatcherFactory.fromDefaultMicrophone(22050, bufferSize, 0)
        }
        val settingDefault = getString(R.string._2_clap)
        // Maps the stored clap setting to the prompt and the required count; any value other than
        // the one-clap or two-clap string selects three.
        when (getPref(this, "SET_CLAP", settingDefault).toString()) {
            getString(R.string._1_clap) -> {
                binding.tvContent.text = getString(R.string.quickly_clap_1_times)
                settingClap = 1
            }

            getString(R.string._2_clap) -> {
                binding.tvContent.text = getString(R.string.quickly_clap_2_times)
                settingClap = 2
            }

            else -> {
                binding.tvContent.text = getString(R.string.quickly_clap_3_times)
                settingClap = 3
            }
        }
        detectClap()
        count = 0f
        // Ticks once a second for up to 100 s. The first three ticks show 0.0, 0.5 and 1.0. The
        // fourth tick sees count 1.5, cancels the timer and closes the test, about three seconds
        // in.
        cTimer = object : CountDownTimer(100000L, 1000) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                if (count <= 1.0) {
                    binding.circularProgressBarV2.apply {
                        setProgressWithAnimation(count, 1000L)
                        progressMax = 1f
                        roundBorder = true
                        progressDirection = CircularProgressBar.ProgressDirection.TO_RIGHT
                    }
                    binding.tvTime.text = String.format("%.1f", count)
                    count += 0.5f
                } else {
                    binding.tvTime.text = "1.0"
                    cancelCountDown()
                    binding.loTime.hide()
                    binding.loStartAgain.show()
                    isStartTest = false
                }
            }
        }
        cTimer?.start()
    }

    private fun cancelCountDown() {
        cTimer?.cancel()
    }

    /**
     * Called from the onset callback on the audio thread. Each call counts one clap. When the
     * count reaches settingClap, it starts sound and torch, schedules their stop and resets the
     * count. isDetecting is set before playback so that further onsets are skipped until it
     * clears.
     */
    private fun clapDetectClap() {
        Log.d("iiiiii", "clapDetectClap => => Play")
        countClap++
        if (countClap == settingClap) {

            isDetecting = true // --- avoid detecting 2 times when play music

            playingMusic()
            startFlash()
            // The stop runs on the main looper after soundSecond, 5000 ms by default.
            Handler(Looper.getMainLooper()).postDelayed({
                stopFlashAndMusic()
            }, soundSecond.toLong())
            countClap = 0
        }
    }

    /**
     * Attaches a percussion onset detector using the field sensitivity and threshold, then runs
     * the dispatcher on a new thread named "Audio Dispatcher". Each onset calls the handler on
     * that thread.
     */
    private fun detectClap() {
        try {
            val mOnsetHandler =
                OnsetHandler { time, salience ->
                    if (!isDetecting) {
                        // Onsets are passed on only while the test window is open.
                        if (isStartTest) {
                            clapDetectClap()
                        }
                    } else {
                        Log.d("iiiiii", "Clap detected => Skip")
                    }
                }
            // Sample rate and buffer size match the dispatcher's.
            val mPercusionDetector = PercussionOnsetDetector(
                22050f,
                bufferSize,
                mOnsetHandler,
                sensitivity,
                threshold
            )
            dispatcher?.addAudioProcessor(mPercusionDetector)
            val audioThread = Thread(dispatcher, "Audio Dispatcher")
            audioThread.start()
        } catch (e: Exception) {
        }
    }

    private fun playingMusic() {
        // Releases any earlier player before a new one is created.
        stopPlaying()
        // A stored value containing "storage" is parsed as a Uri. Any other value is looked up as
        // a raw resource name, defaulting to music_cat.
        musicAnimal = getPref(this, "SET_MUSIC_ANIMAL", "music_cat") ?: ""
        try {
            if (!musicAnimal.contains("storage")) {
                mediaPlayer = MediaPlayer.create(
                    this,
                    resources.getIdentifier(musicAnimal, "raw", packageName)
                )
            } else if (musicAnimal.contains("storage") && musicAnimal.isNotEmpty()) {
                mediaPlayer = MediaPlayer.create(this, Uri.parse(musicAnimal))
            }
            if (mediaPlayer != null) {
                if (!mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.start()
                }
            }
        } catch (e: Exception) {
        }

        // Replays from the start after each completion, at most 100 times.
        mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            var maxCount = 100
            var replays = 0
            override fun onCompletion(mediaPlayer: MediaPlayer) {
                if (replays < maxCount) {
                    replays += 1
                    mediaPlayer.seekTo(0)
                    mediaPlayer.start()
                }
            }
        })
    }

    /**
     * Clears the stop flag first; otherwise the blink loop would switch the torch off on its first
     * run.
     */
    private fun startFlash() {
        markerTurnOffFlash = false
        startFlashOnCall()
    }

    /**
     * Posts a self-rescheduling runnable on the main looper. Each run flips the torch and reposts
     * itself after the returned delay, until markerTurnOffFlash makes it turn the torch off, zero
     * delayMs and return. The first run waits for the current delayMs, which is 0 initially and
     * after a stop.
     */
    private fun startFlashOnCall() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                try {
                    if (!markerTurnOffFlash) {
                        delayMs = toggle()
                    } else {
                        delayMs = 0
                        turnOffFlashlight(this@ClapTestingActivity)
                        return
                    }
                    handler.postDelayed(this, delayMs.toLong())
                } catch (e: Exception) {
                }
            }
        }, delayMs.toLong())
    }

    /**
     * Sets the flag the blink loop checks on its next run and releases the player; counting can
     * trigger again once isDetecting clears two seconds later.
     */
    private fun stopFlashAndMusic() {
        markerTurnOffFlash = true
        stopPlaying()

        Handler(Looper.getMainLooper()).postDelayed({
            isDetecting = false // --- reset for next action
        },2000)
    }

    private var checkOnOffFlash = false
    private fun stopPlaying() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Alternates the torch using isOn and returns the delay stored for the state just set, 100 ms
     * by default. For example, the torch stays on for on_demo ms, then off for off_demo ms.
     */
    private fun toggle(): Int {
        if (isOn) {
            delayMs = getPref(this.applicationContext, "off_demo", 100)
            turnOffFlashlight(this)
            isOn = false
        } else {
            delayMs = getPref(this.applicationContext, "on_demo", 100)
            turnOnFlashlight(this)
            isOn = true
        }
        return delayMs
    }

    /**
     * Uses the first id in the camera list; a CameraAccessException is printed, and isOn is
     * cleared either way.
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

    private fun turnOnFlashlight(context: Context) {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            cameraManager.setTorchMode(cameraManager.cameraIdList[0], true)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        isOn = true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and builds a new dispatcher and timer, after stopping the previous
        // ones that a pause without a stop left running.
        if (checkPermissionCamera() && checkPermissionRecordAudio()) {
            cancelCountDown()
            dispatcher?.stop()
            bindComponent()
        } else {
            // Without both camera and audio permission, the screen is left instead of listening.
            onBackPressed()
        }
    }

    /**
     * Cancels the timer and the dispatcher, signals the blink loop to turn the torch off, and
     * releases the player; any exception is swallowed so super.onStop still runs.
     */
    override fun onStop() {
        try {
            cancelCountDown()
            dispatcher?.stop()
            markerTurnOffFlash = true
            stopPlaying()
        } catch (_: Exception) {
        }
        super.onStop()
    }
}
