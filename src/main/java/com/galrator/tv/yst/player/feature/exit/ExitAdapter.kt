/*
 * Handles leaving the player: the back key, a confirm-exit dialog, a double-press exit for
 * projection playback, and a dialog shown while the network is down. Connectivity callbacks are
 * debounced through the handler into networkCheckRunnable, which reads the monitor's state and
 * shows or hides networkDialog. onKeyUp routes back presses by activity class name, and key downs
 * are swallowed while the exit dialog is visible. pausedByUs records whether the exit dialog
 * paused playback, so dismissing it resumes only that pause. The dialog actions in this package
 * reset exitDialog, networkDialog and pausedByUs before finishing the activity.
 */
package com.galrator.tv.yst.player.feature.exit

import android.content.Context
import android.content.DialogInterface
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.support.annotation.UiThread
import android.view.KeyEvent
import android.widget.Toast
import bl.AppContextHolder as AppContext
import bl.BasePlayerAdapter
import bl.ConnectivityMonitor
import bl.PlayerContext
import bl.PlaylistHost
import bl.RouteUris
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blrouter.BiliRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.ProjectionState
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.TvDialog

class ExitAdapter(playerController: PlayerContext) : BasePlayerAdapter(playerController),
    PlaylistHost.NetworkListener,
    ConnectivityMonitor.ConnectivityMonitorListener {

    /**
     * Built lazily by handleExit and reused; nulled on stop and by the confirm action, so the next
     * back press builds a fresh dialog.
     */
    internal var exitDialog: TvDialog? = null
    /**
     * Saved on pause and when the network dialog first appears; the Retry button seeks back to it.
     */
    private var pausePosition = 0
    /**
     * Time of the last unconfirmed back press in projection mode; zero means none yet.
     */
    private var firstClickTime: Long = 0
    internal var pausedByUs = false
    /**
     * Reads the network state fresh instead of using the callback's value; states 1, 2 and 5 hide
     * the dialog, 3 shows it, and any other value changes nothing.
     */
    private val networkCheckRunnable = Runnable {
        val currentActivity = this.activity
        if (currentActivity != null && !currentActivity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
            val monitor = ConnectivityMonitor.getInstance()
            val netState = monitor.getNetwork()
            if (netState == 1 || netState == 2) {
                dismissDialog()
            } else if (netState == 3) {
                showDialog()
            } else if (netState == 5) {
                dismissDialog()
            }
        }
    }

    internal var networkDialog: TvDialog? = null

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // Removing any earlier registration first keeps a repeated create from adding this
        // listener twice.
        ConnectivityMonitor.getInstance().unregister(this)
        ConnectivityMonitor.getInstance().register(this)
    }

    override fun onActivityDestroy() {
        ConnectivityMonitor.getInstance().unregister(this)
        super.onActivityDestroy()
    }

    override fun onActivityPause() {
        super.onActivityPause()
        pausePosition = currentPosition
    }

    override fun onActivityStop() {
        // Placed before the early return, so this channel's delayed finish also happens in
        // vertical thumb mode.
        if ("guomei" == ChannelHelper.getChannel(AppContext.application())) {
            handler?.postDelayed({ activity?.finish() }, 1000L)
        }
        // In this mode neither the exit dialog nor super.onActivityStop is touched.
        if (isInVerticalThumbScreenMode) return
        exitDialog?.let { if (it.isShowing) it.dismiss() }
        exitDialog = null
        super.onActivityStop()
    }

    override fun onAttached() {
        super.onAttached()
        registerEvent(
            this,
            "BasePlayerEventExit",
            "BasePlayerEventExitNormalLive"
        )
    }

    /**
     * Each change cancels the pending check and reschedules it 2000 ms out, so a burst of changes
     * gives one check once things settle.
     */
    override fun onChanged(net: Int) {
        handler?.let {
            it.removeCallbacks(networkCheckRunnable)
            it.postDelayed(networkCheckRunnable, 2000)
        }
    }

    override fun onEvent(eventType: String?, vararg args: Any) {
        when (eventType) {
            "BasePlayerEventExit" -> exitProjection()
            "BasePlayerEventExitNormalLive" -> handleExit()
        }
    }

    /**
     * While the exit dialog is visible, key downs are consumed so the player does not act on them.
     */
    override fun onInterceptKeyDown(keyCode: Int, event: KeyEvent?, result: Boolean): Boolean {
        return isExiting()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return isExiting()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With always-confirm on, every back press opens or closes the confirmation dialog,
            // whatever the activity.
            if (!TvUtils.shouldAlwaysConfirmExit()) {
                // Matched by substring of the class name, so branch order decides which case wins.
                if (activity?.localClassName?.contains("FeedActivity") == true ||
                    activity?.localClassName?.contains("ContinuousActivity") == true ||
                    activity?.localClassName?.contains("RankActivity") == true ||
                    activity?.localClassName?.contains("TopicVideoActivity") == true ||
                    activity?.localClassName?.contains("CtsActivity") == true
                ) {
                    // These activities get false so they handle back themselves; every other back
                    // press is reported handled.
                    return false
                } else if (activity?.localClassName?.contains("NormalLiveActivity") == true) {
                    // Normal live and vertical full-screen pass the press on as player events
                    // instead of showing the dialog here.
                    feedExtraEvent(10024)
                } else if (activity?.localClassName?.contains("ProjectionPlayerActivity") == true) {
                    doubleClickExit()
                } else if (activity?.localClassName?.contains("NewPlayerActivity") == true) {
                    handleExit()
                } else if (isInVerticalFullScreenMode) {
                    feedExtraEvent(10006)
                } else {
                    handleExit()
                }
            } else {
                handleExit()
            }
            handled = true
        }
        return handled || isExiting()
    }

    /**
     * 双击退出大屏播放
     */
    private fun doubleClickExit() {
        activity?.let { act ->
            val timeMillis = System.currentTimeMillis()
            // Example: a press at t=10000 stores the time and toasts; a press at 12500 is under
            // 3000 ms later and exits; a press at 14000 instead would restart the wait.
            if (firstClickTime > 0 && timeMillis - firstClickTime < 3000) {
                exitProjection()
            } else {
                firstClickTime = timeMillis
                ToastHelper.showToast(act, "再次点击返回退出播放", Toast.LENGTH_SHORT)
            }
        }
    }

    private fun exitProjection() {
        activity?.let { act ->
            act.finish()
            // The activity is finished first; only with open type 1 does it also route to the main
            // screen with the exit flag set.
            if (ProjectionState.getOpenType() == 1) {
                val request =
                    RouteRequest.Builder(RouteUris.toUri("/main")).extras {
                        put("fromOutside", "false")
                        put("showExit", "true")
                        put("zoneId", "0")
                        put("from", "")
                    }.build()
                BiliRouter.routeTo(request, activity)
            }
        }
    }

    private fun handleExit() {
        // The same back press toggles the dialog: a visible dialog is dismissed, a hidden one is
        // shown.
        if (exitDialog == null) {
            activity?.let { act ->
                exitDialog = TvDialog.Builder(act)
                    .setType(1)
                    .setTitle("确定要退出播放吗？")
                    .setNegativeButton("继续播放") { dialog, _ ->
                        dialog.dismiss()
                        resume()
                    }
                    .setPositiveButton("确认退出", ExitConfirmDialogAction(act, this@ExitAdapter))
                    .create()
                exitDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface?) {
                        // Runs on every dismissal path, so playback resumes only if this dialog
                        // was what paused it.
                        if (isPaused && pausedByUs) {
                            resume()
                            pausedByUs = false
                        }
                    }
                })
            }
        }
        exitDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            } else {
                dialog.show()
                // Playback the user had already paused stays paused after the dialog closes.
                if (isPlaying) {
                    pause()
                    pausedByUs = true
                }
            }
        }
    }

    private fun isExiting(): Boolean = exitDialog?.isShowing == true

    @UiThread
    override fun onChanged(net: Int, extra: Int, info: NetworkInfo?) {
        super<ConnectivityMonitor.ConnectivityMonitorListener>.onChanged(net, extra, info)
    }

    private fun showDialog() {
        if (networkDialog == null) {
            activity?.let { act ->
                if (act.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && act.isDestroyed) return
                networkDialog = TvDialog.Builder(act)
                    .setType(1)
                    .setTitle("啊嘞，网络中断了喵")
                    .setPositiveButton("重试") { dialog, _ ->
                        dialog.dismiss()
                        play()
                        seek(pausePosition)
                    }
                    .setNegativeButton("返回", NetworkBackDialogAction(act, this@ExitAdapter))
                    .create()
            }
        }
        // Captured only when going from hidden to shown, so repeated down states do not overwrite
        // it with a later position.
        if (networkDialog?.isShowing != true) pausePosition = currentPosition
        networkDialog?.show()
        handler?.sendEmptyMessage(20202)
    }

    private fun dismissDialog() {
        if (networkDialog != null && networkDialog?.isShowing == true) {
            activity?.let {
                if (!it.isFinishing && !TvUtils.isActivityDestroy(it)) {
                    networkDialog?.dismiss()
                }
            }
            // If playback has stopped, it restarts at the current position, but only while the
            // screen is on.
            if (!isPlaying) {
                val pm = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
                if (pm.isScreenOn) {
                    val position = currentPosition
                    play()
                    seek(position)
                }
            }
        }
    }
}
