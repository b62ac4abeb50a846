/*
 * Shows a message and a per-second countdown in optional views, then calls a callback when the
 * count runs out. start schedules a Timer task every 1000 ms whose body runs on the main thread,
 * where remainingSeconds is read and changed. stop cancels the timer and shows the back-key hint.
 * The hint wording depends on whether a next video exists.
 */
package com.galrator.tv.yst.activity.pay

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.bilibili.base.MainThread
import java.util.Timer
import java.util.TimerTask

class CountdownController(
        private val message: String?,
        private val duration: Long,
        private val container: View?,
        private val titleView: TextView?,
        private val countdownView: TextView?,
        hasNextVideo: Boolean
) {
    private val okHint = if (hasNextVideo) "继续播放下一视频，按【OK】停止倒计时" else "继续播放此视频，按【OK】停止倒计时"
    private val backHint = if (hasNextVideo) "按【返回】继续播放下一视频" else "按【返回】继续播放此视频"

    private var timer: Timer? = null
    private var remainingSeconds = duration

    fun stop() {
        // Returns at once if no timer is running, so a second call does nothing.
        val t = timer ?: return
        t.cancel()
        timer = null
        MainThread.runOnMainThread { countdownView?.text = backHint }
    }

    @SuppressLint("SetTextI18n")
    fun start(timerFinishCallback: (() -> Unit)?) {
        // With neither a message nor a positive duration there is nothing to show, and the
        // container is left as it was.
        if (message.isNullOrEmpty() && duration <= 0) {
            return
        }

        container?.visibility = View.VISIBLE
        titleView?.text = message
        if (duration <= 0) {
            countdownView?.text = backHint
        } else {
            remainingSeconds = duration
            if (timer == null) {
                timer = Timer()
            }

            timer?.schedule(object : TimerTask() {
                override fun run() {
                    MainThread.runOnMainThread {
                        countdownView?.text = remainingSeconds.toString() + "s后" + okHint
                        // With duration 3, the text shows 3, 2, 1 and then 0 at 0, 1, 2 and 3
                        // seconds; the count then hits -1, so stop runs and the callback fires.
                        remainingSeconds--
                        if (remainingSeconds < 0) {
                            stop()
                            timerFinishCallback?.invoke()
                        }
                    }
                }
            }, 0, 1000)
        }
    }
}
