/*
 * An activity shown as a full-screen dialog that displays a cover image from TvUtils' return-visit
 * parameters and reports an exposure event. Closing it always ends the whole app. exitApp() runs
 * when Back, 1, Enter or D-pad center is pressed down, or when an optional countdown runs out. The
 * countdown is a Runnable that reposts itself on the UI handler each second. onDestroy removes it
 * so it cannot run after the activity is gone.
 */
package com.galrator.tv.yst.ui.messagedialog

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager

class ChannelReturnVisitDialog : AppCompatActivity() {
    private lateinit var handler: Handler
    private lateinit var tickRunnable: Runnable
    private lateinit var cover: SimpleDraweeView
    private lateinit var button: Button

    // Kills the app's other processes, then closes all activities.
    private fun exitApp() {
        // The safe cast and safe calls make this a no-op if the service or process list is
        // unavailable.
        val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        am?.runningAppProcesses?.forEach {
            // Skips the current process, which must stay alive to close the activities afterwards.
            if (it.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(it.pid)
            }
        }
        ActivityStackManager.getInstance().AppExit(this)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val keyCode = event?.keyCode
        // Only key-down is handled; the matching key-up falls through to super.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    exitApp()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_channel_dialog)
        NeuronReportHelper.reportExposure("ott-platform.play-control.follow-up-tutorial-pop.0.show")
        cover = findViewById(R.id.channel_dialog_cover)
        button = findViewById(R.id.channel_dialog_btn)
        button.requestFocus()
        // Countdown length in seconds; a value of zero or less means no countdown is started.
        var duration = TvUtils.getChannelReturnVisitDialogParams().second

        // With an empty URL no image is requested and the cover keeps its layout default.
        if (!TextUtils.isEmpty(TvUtils.getChannelReturnVisitDialogParams().first)) {
            TvImageLoader.get().displayImage(TvUtils.getChannelReturnVisitDialogParams().first, cover)
        }

        button.text = "知道啦～"
        if (duration > 0) {
            handler = HandlerThreads.getHandler(HandlerThreads.THREAD_UI)
            // Counts down once per second and exits the app when it reaches zero.
            tickRunnable = Runnable {
                if (duration > 0) {
                    duration--
                    handler.postDelayed(tickRunnable, 1000)
                } else {
                    exitApp()
                }
            }
            handler.postDelayed(tickRunnable, 1000)
        }


    }

    override fun onStart() {
        // Stretches the window to fill the screen; the modified attributes are written back with
        // setAttributes to take effect.
        window?.attributes?.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.setAttributes(this)
        }
        super.onStart()
    }

    override fun onDestroy() {
        // Without a countdown both fields stay uninitialized, and touching them would throw.
        if (::handler.isInitialized && ::tickRunnable.isInitialized) {
            handler.removeCallbacks(tickRunnable)
        }
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped by Hooks before the activity uses it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }


}
