/*
 * Runs a seconds countdown on its own HandlerThread. startCountDown records the start time and
 * posts a message whose what field holds the total seconds. The handler works out the seconds left
 * from elapsed real time, reports them to the listener and posts itself again each second until
 * none are left. stopCountDown quits the looper, after which the timer can't run again.
 */
package com.galrator.tv.yst.support.ad

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.SystemClock

class AdTimer {

    private val countDownHandler: CountDownHandler

    init {
        // Each AdTimer starts its own thread as soon as it is built.
        val adTimer = HandlerThread("ad_timer")
        adTimer.start()
        countDownHandler = CountDownHandler(adTimer.looper)
    }

    // 记录开始时间
    private var startTimeMillis: Long = 0

    /**
     * A count of zero or less still resets the start time for consumeTime but posts nothing and
     * leaves the end flag unchanged.
     */
    fun startCountDown(countDownSec: Int) {
        // 记录开始时间
        startTimeMillis = SystemClock.elapsedRealtime()
        if (countDownSec > 0) {
            // Drops pending ticks from an earlier countdown so two loops never run at once.
            countDownHandler.removeCallbacksAndMessages(null)
            countDownHandler.setStartElapsed(startTimeMillis)
            // 发送一个消息
            countDownHandler.sendEmptyMessage(countDownSec)
        }
    }

    fun stopCountDown() {
        countDownHandler.removeCallbacksAndMessages(null)
        countDownHandler.setListener(null)
        // Quitting ends the thread; messages posted after this are never handled.
        countDownHandler.looper.quit()
    }

    // 消耗了多少时间
    fun consumeTime(): Long {
        val consume = SystemClock.elapsedRealtime() - startTimeMillis
        // Clamped to 0 so a negative difference is never returned.
        return if (consume < 0) 0 else consume
    }

    // 倒计时有没有结束
    fun isCountDownEnd(): Boolean {
        return countDownHandler.isCountDownEnded()
    }

    fun setTimerListener(countDownListener: CountDownListener) {
        countDownHandler.setListener(countDownListener)
    }

    interface CountDownListener {
        fun onCountDown(leftTime: Int, totalTime: Int, finish: Boolean)
    }
    class CountDownHandler(looper: Looper) : Handler(looper) {

        private var listener: CountDownListener? = null

        // 倒计时是否结束
        private var countDownEnded = false

        // 开始的时间,在[AdTimer.startCountDown]时赋值
        private var startElapsed: Long = 0

        /**
         * Runs on the ad_timer thread, so the listener is called off the main thread. With what 5
         * and 2.3 s elapsed, elapsedSec is 2 and the listener gets (3, 2, false), then the next
         * tick is posted; at 5 s it gets (0, 5, true) and posting stops. The second argument
         * receives elapsed seconds.
         */
        override fun handleMessage(msg: Message) {
            val totalTime = msg.what
            var countDownSec = msg.what
            // Elapsed time is measured from the start rather than counted in ticks, so late
            // deliveries do not add up to drift.
            val elapsedSec = ((SystemClock.elapsedRealtime() - startElapsed) / 1000).toInt()
            countDownSec -= elapsedSec // 倒计时
            if (countDownSec > 0) {
                countDownEnded = false
            } else {
                countDownEnded = true
            }
            listener?.onCountDown(countDownSec, elapsedSec, !(countDownSec > 0))
            if (countDownSec > 0) {
                // 1s后发送下一个消息
                sendEmptyMessageDelayed(totalTime, 1000)
            }
        }

        fun isCountDownEnded(): Boolean {
            return countDownEnded
        }

        fun setListener(listener: CountDownListener?) {
            this.listener = listener
        }

        fun setStartElapsed(startElapsed: Long) {
            this.startElapsed = startElapsed
        }
    }
}
