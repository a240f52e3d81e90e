/*
 * Provides a base for screens built on view binding, fixing the order in which setup runs and
 * keeping the system bars hidden. onCreate styles the window and builds the binding from
 * setViewBinding. It then sets the binding as content and calls setupViews, setupListeners and
 * setupData in that order, so subclasses can use binding in all three. onResume and
 * onWindowFocusChanged hide the navigation bar, and a visibility listener hides it again two
 * seconds after it reappears. The remaining helpers check runtime permissions, decide whether an
 * interstitial may be shown, and show the notification-permission dialog.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding

import com.nlbn.ads.util.PreferenceManager
import com.ellazo.clap.databinding.DialogRequestNotificationsBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPref
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.getPrefLong
import com.jalsanex.find.myphone.phonelocator.antitheft.extensions.is32Plus
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.LocaleHelper
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.utils.RemoteConfig

import java.util.Calendar

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView. Because it is lateinit, reading it earlier
     * throws.
     */
    protected lateinit var binding: T
    protected abstract fun setViewBinding(): T
    protected abstract fun setupData()
    protected abstract fun setupViews()
    protected abstract fun setupListeners()

    /**
     * Wraps the incoming context with LocaleHelper.setLocale before passing it to the superclass,
     * so the activity runs on the returned context.
     */
    override fun attachBaseContext(base: Context) {
        val language = base.getString(R.string.english)
        val savedLanguage = getPref(base, "preference_selected_language", language)
        Log.d("language", "language $savedLanguage")
        super.attachBaseContext(LocaleHelper.setLocale(base))
    }

    fun checkPermissionCamera(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun checkPermissionRecordAudio(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun checkPermissionNotification(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * is32Plus picks which permission is checked: READ_MEDIA_AUDIO when it returns true, otherwise
     * WRITE_EXTERNAL_STORAGE.
     */
    fun checkPermissionStorage(): Boolean {
        return if (is32Plus(this)) {
            ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Open so subclasses can restyle the window. FLAG_LAYOUT_NO_LIMITS lets the window extend
     * beyond the screen limits, under a black status bar with light-status-bar styling.
     */
    open fun initWindow() {
        val colorDrawable = ColorDrawable(Color.parseColor("#FFFFFF"))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(resources.getColor(android.R.color.black))
        window.setBackgroundDrawable(colorDrawable)
        window.getDecorView().systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    private fun fullScreenImmersive(window: Window?) {
        if (window != null) {
            fullScreenImmersive(window.decorView)
        }
    }

    /**
     * Uses the older systemUiVisibility flags. IMMERSIVE_STICKY lets bars that are swiped in hide
     * again on their own.
     */
    private fun fullScreenImmersive(view: View) {
        view.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }


    /***check if we can show inter*/
    fun isShowInter15s(): Boolean {

        // The interval is in seconds and the stored time is in milliseconds, hence the factor of
        // 1000. For example, a stored 1,000,000 with an interval of 15 gives true only once the
        // clock passes 1,015,000. With nothing stored, the default 0 makes the check pass for any
        // clock later than the interval itself.
        val intervalShowInterstitial: Long =
            RemoteConfig.interval_show_interstitial
        val spaceShowLastInterstitial = getPrefLong(
            this,
            PreferenceManager.ADS_SPACE_15_SECOND, 0L
        )
        val canShow =
            Calendar.getInstance().timeInMillis > spaceShowLastInterstitial + intervalShowInterstitial * 1000
        Log.d("TIME ADS", canShow.toString())
        return canShow
    }

    private fun fullScreenCall() {

        val decorView: View = window.decorView
        // Hide the navigation bar.
        val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = uiOptions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("screen app =" + this::class.java.name)
        initWindow()
        fullScreenCall()
        // The binding must exist before setContentView, and before the three setup hooks that
        // follow rely on it.
        binding = setViewBinding()
        setContentView(binding.root)
        setupViews()
        setupListeners()
        setupData()
    }
    fun requestPermissionNotificationV2() {
        val permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        // The result comes back through onRequestPermissionsResult with request code 1333.
        requestPermissions(permission, 1333)
    }

    override fun onResume() {
        super.onResume()
        // From Android R on, the controller comes from the decor view and may be null, in which
        // case the method returns before installing the listener. Earlier versions build a
        // controller from the window and binding.root.
        val insetsCompat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.getWindowInsetsController(window.decorView)
        } else {
            WindowInsetsControllerCompat(window, binding.root)
        }
        insetsCompat?.let {
            // A swipe shows the bars only briefly instead of leaving them visible.
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.navigationBars())
            it.hide(WindowInsetsCompat.Type.systemGestures())

        } ?: return

        val activity = this
        // Each time the bars become visible, a fresh controller hides the navigation bar and
        // gestures again after 2000 ms.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility == View.VISIBLE) {
                Handler(Looper.getMainLooper()).postDelayed({
                    val insetsCompat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ViewCompat.getWindowInsetsController(activity.window.decorView)
                    } else {
                        WindowInsetsControllerCompat(activity.window, activity.binding.root)
                    }
                    insetsCompat?.let {
                        it.hide(WindowInsetsCompat.Type.navigationBars())
                        it.hide(WindowInsetsCompat.Type.systemGestures())
                    }
                }, 2000)
            }
        }
    }

    /**
     * Reapplies the immersive flags every time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            fullScreenImmersive(window)
        }
    }

    fun checkCurrentPermission(context: Context): Boolean {
        // Above S_V2 the check also requires POST_NOTIFICATIONS. At or below it, only camera and
        // audio are checked.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            return ContextCompat.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context, Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context, Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun showPopupRequestNotification(context: Context,
        onClick: () -> Unit,
        onDismiss: () -> Unit) {
        val dialog = Dialog(context)
        val dialogView = DialogRequestNotificationsBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogView.root)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // A transparent background lets the inflated layout's own shape show, stretched to full
        // width and centred.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = Gravity.CENTER

        // Continue dismisses the dialog first and then runs onClick.
        dialogView.btnContinue.setOnClickListener {
            dialog.dismiss()
            onClick.invoke()
        }

        // Cancel only dismisses, so callers learn of it solely through onDismiss.
        dialogView.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        // onDismiss runs on every dismissal: after Continue, after Cancel, and on a back press,
        // since the dialog is cancelable.
        dialog.setOnDismissListener { onDismiss.invoke() }
        dialog.show()
    }
}
