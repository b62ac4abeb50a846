/*
 * Counts viewing time once per second on a java.util.Timer, adding to both the daily and the once
 * cost and saving them to the controller every fifth tick. A day change, detected against the
 * stored day timestamp, clears both counters. Each tick then checks the day limit first and the
 * once limit second, moving to RestState, or to GraceLockState when child-lock-after-finish is on
 * and the video has 0 to 300 seconds left. exit stops the timer and saves the counters as they
 * stand.
 */
package com.galrator.tv.yst.ui.main.children

import app.core.GraceLockState
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.vallevan.lib.util.TAG
import java.util.Timer
import java.util.TimerTask
import tv.danmaku.android.log.BLog

class TimerState(context: ChildrenModeManager) : ChildLockState(context) {

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var dayCost = 0L
    private var onceCost = 0L
    private var dayLimit = 0L

    override fun enter() {
        BLog.i(TAG, "TimerState execute() called")

        val dayCostModel = context.getDayCost()
        dayCost = dayCostModel.cost
        // Holds the day model's timestamp, not a duration; it is compared against the calendar day
        // on every tick.
        dayLimit = dayCostModel.timestamp
        onceCost = context.getOnceCost().cost
        timer = Timer("children timer")
        timerTask = object : TimerTask() {
            override fun run() {
                // Count up once per second.
                dayCost++
                onceCost++
                if (dayCost % 120 == 0L) {
                    BLog.d(
                        TAG,
                        "timer state timetask, daycost:${dayCost}, oncecost:${onceCost}，daytime:${context.getDayLimitSeconds()},oncetime:${context.getOnceLimitSeconds()}"
                    )
                }
                if (context.isNotSameDay(dayLimit)) {
                    // Time for the day is up. Reset and save the costs.
                    dayCost = 0L
                    onceCost = 0L
                    context.saveCost(onceCost = onceCost, dayCost = dayCost)
                    // The timestamp is re-read after the save so the next tick compares against
                    // the new day rather than clearing again.
                    dayLimit = context.getDayCost().timestamp
                } else {
                    if (dayCost % 5 == 0L) {
                        context.saveCost(onceCost = onceCost, dayCost = dayCost)
                    }
                }
                // -1, the value when no video length is known, falls outside both grace ranges and
                // forces an immediate rest.
                val _timeRemaining = ChildrenModeManagerImpl.getInstance().playingVideoRemaining
                val isChildLockAfterFinish =
                    TvPreferenceHelper.getChildLockAfterFinish(FoundationAlias.getFapp())
                        ?: false
                if (context.isDayLimitReached(dayCost)) {
                    // The range 0..<301 equals the 0..300 used below: e.g. 120 seconds left with
                    // the setting on gives GraceLockState, while 400 seconds left gives RestState.
                    if (isChildLockAfterFinish && _timeRemaining in 0..<(5 * 60 + 1)) {
                        context.setState(GraceLockState(context, RestState.REST_TYPE_DAY))
                    } else {
                        context.setState(RestState(context, RestState.REST_TYPE_DAY))
                    }
                } else if (context.isOnceLimitReached(onceCost)) {
                    if (isChildLockAfterFinish && _timeRemaining in 0..(5 * 60)) {
                        context.setState(GraceLockState(context, RestState.REST_TYPE_ONCE))
                    } else {
                        context.setState(RestState(context, RestState.REST_TYPE_ONCE))
                    }
                }
            }
        }
        timer?.schedule(timerTask, 0, 1000L)
    }

    override fun exit() {
        BLog.i(TAG, "TimerState cancel() called")
        timerTask?.cancel()
        timer?.cancel()
        // Saves here because the periodic save runs only every fifth tick, so up to four seconds
        // would otherwise be lost.
        context.saveCost(onceCost, dayCost)
    }
}
