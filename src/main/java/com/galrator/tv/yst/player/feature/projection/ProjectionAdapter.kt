/*
 * Relays player events to ProjectionManager while playerParams.s() is true: a seek sends the
 * position with code 3, a play/pause toggle sends state 2 or 1, and a stop sends state 5. Starting
 * playback for a "projection" source sends one Handler message. handleMessage then reports the
 * position and re-posts timerRunnable every countStep, so messages and the runnable form a loop.
 * Pause, playback completion and activity destroy clear the handler's queue to end that loop.
 * Destroy also drops the handler, so a later start creates a new one.
 */
package com.galrator.tv.yst.player.feature.projection

import android.os.Handler
import android.os.Message

import bl.BasePlayerAdapter
import bl.PlayerContext
import bl.PlaylistHost

import com.galrator.tv.yst.ui.projection.ProjectionManager

import tv.danmaku.android.log.BLog

class ProjectionAdapter(playerController: PlayerContext) : BasePlayerAdapter(playerController),
    Handler.Callback, PlaylistHost.NetworkListener {

    private var mHandler: Handler? = null
    /**
     * Delay in milliseconds between position reports in the handleMessage loop.
     */
    private val countStep: Long = 800

    override fun onAttached() {
        super.onAttached()
        registerEvent(
            this, "BasePlayerEventPlayPauseToggle",
            "BasePlayerEventOnVideoSeek", "BasePlayerEventPlaybackStoped"
        )
    }


    override fun onEvent(eventType: String?, vararg args: Any?) {
        BLog.e("ProjectionAdapter", "onEvent $eventType")
        if (playerParams?.s() == true) {
            when (eventType) {
                "BasePlayerEventOnVideoSeek" -> {
                    ProjectionManager.getInstance().notifyPosition(3, getCurrentPosition())
                }
                "BasePlayerEventPlayPauseToggle" -> {
                    // Expects args[0] to be the Boolean playing flag; true means playback resumed.
                    if (args[0] as Boolean){
                        ProjectionManager.getInstance().notifyState(2)//播放
                        startTimer()
                    }else{
                        ProjectionManager.getInstance().notifyState(1)//暂停
                        // Clearing the queue ends the position loop but keeps the handler, so the
                        // next play reuses it.
                        mHandler?.removeCallbacksAndMessages(null)
                    }
                }
                "BasePlayerEventPlaybackStoped"->{
                    ProjectionManager.getInstance().notifyState(5)//退出
                }
            }
        }
    }


    private fun startTimer() {
        // Only the "projection" source gets periodic position reports; other sources still get the
        // state notifications above.
        if (playerParams?.a?.j?.mFrom=="projection") {
            if (mHandler == null) {
                // Handler(Callback) binds to the calling thread's Looper and routes messages to
                // handleMessage.
                mHandler = Handler(this)
            }
            // Sends the first message at once, so the first position report does not wait
            // countStep.
            mHandler?.obtainMessage()?.sendToTarget()
        }

    }

    /**
     * Sends a message instead of reporting directly, so the completion check in handleMessage runs
     * on every tick.
     */
    private val timerRunnable = Runnable {
        mHandler?.obtainMessage()?.sendToTarget()
    }


    /**
     * Each message reports position with code 4, then posts timerRunnable after countStep (800
     * ms), which sends the next message. The loop repeats until playback completes or queued work is
     * removed on pause or destroy.
     */
    override fun handleMessage(msg: Message?): Boolean {
        if (isPlayingComplete){
            mHandler?.removeCallbacksAndMessages(null)
            return super.onHandleMessage(msg)
        }
        ProjectionManager.getInstance().notifyPosition(4, currentPosition)
        mHandler?.postDelayed(timerRunnable,countStep)

        return super.onHandleMessage(msg)
    }

    override fun onActivityDestroy() {
        BLog.e("ProjectionAdapter", "onActivityDestroy")
        super.onActivityDestroy()
        // Without this, a pending timerRunnable could keep reporting after the activity is gone.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler=null
    }

}
