/*
 * A full-screen screen shows a cover image and a focused acknowledgement button, and reports an
 * exposure event when created. It exits the app when the user presses back, 1, enter or D-pad
 * center, or when an optional countdown runs out. The countdown length is the second value of the
 * channel-return-visit parameters; when it is positive, a handler re-posts a one-second runnable
 * until it reaches zero. onDestroy removes that runnable so it cannot fire after the screen is
 * gone.
 */
package com.galrator.tv.yst.ui.channelReturn

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.IChannelReturnDialog

class ChannelReturnVisitDialog : AppCompatActivity(), IChannelReturnDialog {
    private lateinit var cover: SimpleDraweeView
    private lateinit var button: Button
    private lateinit var runnable: Runnable
    private lateinit var handler: Handler

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val action = event?.action
        val keyCode = event?.keyCode
        // Only key-down events of these four keys are consumed; their key-up events and all other
        // keys fall through to the default dispatch.
        if (action != null && action == KeyEvent.ACTION_DOWN &&
            (keyCode == KeyEvent.KEYCODE_BACK
                    || keyCode == KeyEvent.KEYCODE_1
                    || keyCode == KeyEvent.KEYCODE_ENTER
                    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        ) {
            exitApp()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    // Kills every other process of the app, then exits through the activity stack
    private fun exitApp() {
        getSystemService(Context.ACTIVITY_SERVICE).let {
            if (it is ActivityManager) {
                it.runningAppProcesses.let {
                    if (it != null) {
                        for (process in it) {
                            // Skipping our own pid keeps this process alive long enough to run
                            // AppExit below.
                            if (process.pid != Process.myPid()) {
                                Process.killProcess(process.pid)
                            }
                        }
                    }
                }
            }
        }
        ActivityStackManager.getInstance().AppExit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_channel_dialog)
        NeuronReportHelper.reportExposure("ott-platform.play-control.follow-up-tutorial-pop.0.show")
        cover = findViewById(R.id.channel_dialog_cover)
        button = findViewById(R.id.channel_dialog_btn)
        button.requestFocus()
        // Each tick takes one from this value every 1000 ms and exits only on the tick after it
        // reaches zero. For example, 3 exits after about 4 seconds.
        var time = TvUtils.getChannelReturnVisitDialogParams().second.toLong()
        //显示背景
        if (!TextUtils.isEmpty(TvUtils.getChannelReturnVisitDialogParams().first)) {
            var fg: String = TvUtils.getChannelReturnVisitDialogParams().first
            TvImageLoader.get().displayImage(fg, cover)
        }
        button.text = "知道啦～"
        if (time > 0) {
            handler = HandlerThreads.getHandler(0)
            // Counts down once per second and exits the app when the time runs out
            runnable = Runnable {
                if (time > 0) {
                    --time
                    handler.postDelayed(runnable, 1000)
                } else {
                    exitApp()
                }
            }
            handler.postDelayed(runnable, 1000)
        }
    }

    override fun onStart() {
        // The window is widened to fill the screen before the base onStart runs.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }
        super.onStart()
    }

    override fun onDestroy() {
        // Both fields are assigned only when the countdown is positive, and reading an unassigned
        // lateinit would throw.
        if (::handler.isInitialized && ::runnable.isInitialized) {
            handler.removeCallbacks(runnable)
        }
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
