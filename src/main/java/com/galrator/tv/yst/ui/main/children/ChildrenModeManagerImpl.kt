/*
 * Keeps one process-wide children-mode manager that decides whether child-lock timing runs, rests
 * or stays off, and hands the work to a ChildrenModeManager controller through ChildLockState
 * objects. startTimer, possibly delayed until an ad finishes, attaches a listener and picks the
 * starting state from the stored costs and limits; stopTimer sets NotOpenTimerState and detaches
 * that listener. The player reports the seconds left in the current video, which TimerState reads
 * through getInstance to decide on a grace period. The listener opens the timeout screen whenever
 * a RestState is entered.
 */
package com.galrator.tv.yst.ui.main.children

import app.core.ChildModeListener
import app.core.GraceLockState
import app.core.NotOpenTimerState
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.base.IAdFinished
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.lib.util.TAG
import tv.danmaku.android.log.BLog

class ChildrenModeManagerImpl : IChildrenModeManager {

    private val controller = ChildrenModeManager()
    private val stateListener = ChildrenStateListener()
    /**
     * Seconds left in the playing video; -1 means none is known, which keeps TimerState's 0..300
     * grace check from matching.
     */
    var playingVideoRemaining = -1
        private set


    private class ChildrenStateListener : ChildModeListener {
        override fun onRestTimeUpdate(restType: String, remaining: Long?) {
            // No-op
        }

        /**
         * Only RestState reacts; the timeout screen is started from the visible activity unless
         * that activity is already ChildrenTimeoutActivity, so repeated rest states do not stack
         * screens.
         */
        override fun onStateChanged(oldState: ChildLockState?, newState: ChildLockState?) {
            if (newState is RestState) {
                var activity = ActivityStackManager.getInstance()?.visibleActivity
                if (activity !is ChildrenTimeoutActivity) {
                    BLog.i(TAG, "launch ChildrenTimeoutActivity")
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/children/timeout")).extras {
                        put("restType", newState.restType)
                    }.build(), activity)
                }
            }
        }
    }

    /**
     * Only a GraceLockState responds to interaction, ending the grace period at once; in any other
     * state the call just logs.
     */
    override fun onInteractedWithPlayer() {
        BLog.d(TAG, "User interaction detected.")
        when (val currentState = controller.getCurrentState()) {
            is GraceLockState -> {
                BLog.d(TAG, "Interaction during grace period. Locking immediately.")
                currentState.lockImmediately()
            }
        }
    }

    override fun setCurrentPlayingVideoRemaining(playingVideoRemaining: Int) {
        this.playingVideoRemaining = playingVideoRemaining
        // Logs only for -1 or multiples of 5 so frequent player updates do not flood the log.
        if (playingVideoRemaining == -1 || playingVideoRemaining % 5 == 0) {
            BLog.d(TAG, "playing video remaining: ${this.playingVideoRemaining}")
        }
    }

    /**
     * Does nothing when child lock is off; otherwise the rest timer starts either at once or from
     * the ad-finished callback.
     */
    override fun startTimer(finished: IAdFinished?) {
        if (controller.isNotChildLocked()) {
            return
        }

        // The deferred path needs both the AB flag to be exactly true and a non-null callback; if
        // either is missing, timing starts immediately.
        if (ConfigManager.ab()["children_ad_finished_invoke"] == true && finished != null) {
            finished.runOnAdFinished {
                BLog.i(TAG, "startTimer: runOnAdFinished")
                startRestTimer()
            }
        } else {
            BLog.i(TAG, "startTimer(): immediately")
            startRestTimer()
        }
    }

    /**
     * The checks run in a fixed priority order: lock off, no limits, day limit, once limit, then
     * the normal timer, so a day limit wins over a once limit when both are reached.
     */
    private fun startRestTimer() {
        // Add the listener to receive updates during state transitions
        controller.addListener(stateListener)

        // Reset the timers if the limit has been reached.
        val isDayReset = controller.isNotSameDay()
        // On a new day the costs are cleared before the limit checks, so yesterday's usage cannot
        // put the child straight into rest.
        if (isDayReset) {
            controller.resetCost()
        }

        // Decide which state to start based on the results of checks.
        if (controller.isNotChildLocked()) {
            controller.setState(NotOpenTimerState(controller))
        } else if (controller.hasNoTimeLimits()) {
            controller.setState(NotOpenTimerState(controller))
        } else if (controller.isDayLimitReached()) {
            controller.setState(RestState(controller, RestState.REST_TYPE_DAY))
        } else if (controller.isOnceLimitReached()) {
            controller.setState(RestState(controller, RestState.REST_TYPE_ONCE))
        } else if (controller.isTimeUp()) {
            controller.setState(TimerState(controller))
        } else {
            // Reached when no check matched; the stored limits and costs are logged, then the
            // costs are cleared and timing is turned off.
            BLog.e(
                TAG,
                "startTimer: fail: onceTime: ${TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp())},dayTime:${
                    TvPreferenceHelper.getChildrenDayTime(FoundationAlias.getFapp())}" +
                        ",onceCost:${TvPreferenceHelper.getChildrenTimeOnceCost(FoundationAlias.getFapp())},dayCost):${
                            TvPreferenceHelper.getChildrenTimeDayCost(
                                FoundationAlias.getFapp()
                            )}}"
            )
            // Fallback for any unforeseen scenarios.
            controller.resetCost()
            controller.setState(NotOpenTimerState(controller))
        }
    }

    override fun stopTimer() {
        BLog.i(TAG, "endTimer() called")
        controller.setState(NotOpenTimerState(controller))
        controller.removeListener(stateListener)
    }

    /**
     * Writes a zero once cost and passes null for the day cost.
     */
    override fun clearOnceCost() {
        BLog.i(TAG, "clearOnceCost() called")
        controller.saveCost(onceCost = 0, dayCost = null)
    }

    fun addOnChildrenChangeListener(onChildrenChangeListener: ChildModeListener) {
        controller.addListener(onChildrenChangeListener)
    }

    fun removeOnChildrenChangeListener(onChildrenChangeListener: ChildModeListener) {
        controller.removeListener(onChildrenChangeListener)
    }

    fun clearDayCost2() {
        BLog.i(TAG, "clearDayCost() called")
        controller.saveCost(onceCost = null, dayCost = 0)
    }

    /**
     * Checks the stored costs against the limits directly, so the result does not depend on which
     * state is current.
     */
    override fun isInRest(): Boolean {
        return controller.isOnceLimitReached() || controller.isDayLimitReached()
    }

    companion object {

        private var instance: ChildrenModeManagerImpl? = null
        private val onceIntervalLazy = lazy {
            // The config value is parsed as a Long number of seconds; a missing or non-numeric
            // value falls back to 300, and the lazy delegate reads the config only on first use.
            ConfigManager.config()["yst.children.once_interval"]?.toLongOrNull() ?: 5 * 60L
        }


        /**
         * Lazily creates the single instance with a locked second null check, so concurrent first
         * callers end up with the same object.
         */
        fun getInstance(): ChildrenModeManagerImpl {
            if (instance == null) {
                synchronized(ChildrenModeManagerImpl::class.java) {
                    if (instance == null) {
                        instance = ChildrenModeManagerImpl()
                    }
                }
            }
            return instance!!
        }

        /**
         * 连续观看的时间间隔，默认 5分钟
         */
        val onceInterval: Long by onceIntervalLazy
    }
}
