/*
 * Runs a one-second java.util.Timer while the child rests, either for a once break or until the
 * day changes, then switches the controller back to TimerState. For a once rest the elapsed rest
 * is kept in restCost as seconds beyond the once limit, saved as part of the once cost, and
 * reported to every listener as the seconds still to wait. exit stops the timer and, for once
 * rests, writes the final once cost.
 */
package com.galrator.tv.yst.ui.main.children

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.vallevan.lib.util.TAG
import java.util.Timer
import java.util.TimerTask
import tv.danmaku.android.log.BLog

class RestState(context: ChildrenModeManager, val restType: String) : ChildLockState(context) {

    private var restTimer: Timer? = null
    private var restTimerTask: TimerTask? = null
    /**
     * Seconds of rest taken so far, measured past the once limit; it may start negative if the
     * stored cost is below the limit.
     */
    private var restCost = 0L
    private var elapsedCount = 0L

    companion object {
        const val REST_TYPE_ONCE = "REST_TYPE_ONCE"
        const val REST_TYPE_DAY = "REST_TYPE_DAY"
    }

    override fun enter() {
        BLog.i(TAG, "RestState execute() called: $restType")
        if (restType == REST_TYPE_ONCE) {
            startOnceRestTimer()
        } else {
            startDayRestTimer()
        }
    }

    override fun exit() {
        BLog.i(TAG, "RestState cancel() called")
        restTimerTask?.cancel()
        restTimer?.cancel()
        if (restType == REST_TYPE_ONCE) {
            // A negative once limit stores zero; otherwise the limit plus the rest taken is
            // stored, so a break left early resumes where it stopped.
            context.saveCost(onceCost = if (context.getOnceLimitSeconds() >= 0) restCost + context.getOnceLimitSeconds() else 0, dayCost = null)
        }
    }

    private fun startDayRestTimer() {
        // Starts from the stored day timestamp and adds one per tick, handing that value to
        // isNotSameDay.
        elapsedCount = context.getDayCost().timestamp
        restTimerTask = object : TimerTask() {
            override fun run() {
                // Count up once per second to check for rollover.
                elapsedCount++
                if (context.isNotSameDay(elapsedCount)) {
                    // Time for the day is up. Reset all timers and transition to running state.
                    context.resetCost()
                    context.setState(TimerState(context))
                }
            }
        }
        restTimer = Timer("children reset timer").apply {
            schedule(restTimerTask, 0, 1000L)
        }
    }

    private fun startOnceRestTimer() {
        val onceTime = TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp())
        val onceCost = context.getOnceCost().cost
        // Example: onceTime 30 minutes and once cost 1900 give restCost 1900 - 1800 = 100; with an
        // interval of 300, 200 more seconds of rest remain.
        restCost = onceCost - (onceTime ?: 0L) * 60
        // If the rest needed is already over, the state goes straight back to TimerState and no
        // timer is created.
        if (restCost >= ChildrenModeManagerImpl.onceInterval) {
            context.setState(TimerState(context))
            return
        }
        restTimerTask = object : TimerTask() {
            override fun run() {
                // Count the actual rest time.
                restCost++
                if (restCost % 120 == 0L) {
                    BLog.d(TAG, "rest state timetask, restCost:$restCost, oncetime: ${context.getOnceLimitSeconds()}")
                }
                for (listener in context.listeners) {
                    // Listeners get the seconds left, e.g. 300 - 100 = 200.
                    listener.onRestTimeUpdate(restType, (ChildrenModeManagerImpl.onceInterval - restCost))
                }
                if (restCost % 5 == 0L) {
                    // The cost is saved every fifth tick, so a restart loses at most a few seconds
                    // of rest.
                    context.saveCost(context.getOnceLimitSeconds() + restCost, null)
                }
                if (restCost >= ChildrenModeManagerImpl.onceInterval) {
                    // Rest time is up. Reset the count and transition back to the running state.
                    restCost = -context.getOnceLimitSeconds()
                    context.setState(TimerState(context))
                }
            }
        }
        restTimer = Timer().apply {
            schedule(restTimerTask, 0, 1000L)
        }
    }
}
