/*
 * Forwards sleep-timer operations to the SleepModeTimer that BLRouter has registered under
 * "sleep_mode", looking it up again on every call. When no timer is registered, each call does
 * nothing or returns a fallback value.
 */
package tv.danmaku.biliplayerv2.service.business

import bl.SleepModeTimer
import com.bilibili.lib.blrouter.BLRouter

class SleepModeHelper {
    fun continueTimerInBackground(continueInBackground: Boolean) {
        BLRouter.get(SleepModeTimer::class.java, "sleep_mode")?.continueInBackground(continueInBackground)
    }

    fun getLeftTime(): Long {
        // With no timer, this returns Int.MIN_VALUE widened to Long, while getTotalTime returns 0.
        return BLRouter.get(SleepModeTimer::class.java, "sleep_mode")?.leftTime ?: Int.MIN_VALUE.toLong()
    }

    fun getTotalTime(): Long {
        return BLRouter.get(SleepModeTimer::class.java, "sleep_mode")?.totalTime ?: 0L
    }

    fun startSleepMode(time: Long) {
        BLRouter.get(SleepModeTimer::class.java, "sleep_mode")?.start(time)
    }
}
