/*
 * Tracks child-mode usage and limits and holds the current lock state. Usage costs are stored in
 * preferences as "cost,timestamp" strings; saveCost writes them and getDayCost/getOnceCost parse
 * them back. The limit checks compare those costs with the stored day and once limits times 60,
 * and a null or negative limit counts as no limit. setState swaps states under a lock, telling
 * every listener first, then exiting the old state and entering the new one.
 */
package com.galrator.tv.yst.ui.main.children

import app.core.ChildModeListener
import app.core.CostModel
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TimeUtils
import com.vallevan.lib.util.TAG
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

class ChildrenModeManager {
    /**
     * Copy-on-write, so setState can iterate listeners while others are added or removed.
     */
    val listeners = CopyOnWriteArrayList<ChildModeListener>()
    private var state: ChildLockState? = null
    fun addListener(listener: ChildModeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun getDayCost(): CostModel {
        val value = TvPreferenceHelper.getChildrenTimeDayCost(FoundationAlias.getFapp())
        // A missing value, or one that does not split into exactly two parts, yields a default
        // CostModel. For example, "120,<millis>" gives cost 120, and a non-numeric part becomes 0.
        if (value.isNullOrEmpty()) return CostModel()

        val strings = value.split(",")
        return if (strings.size == 2) {
            CostModel(strings[0].toLongOrNull() ?: 0L, strings[1].toLongOrNull() ?: 0L)
        } else {
            CostModel()
        }
    }

    fun getOnceCost(): CostModel {
        val value = TvPreferenceHelper.getChildrenTimeOnceCost(FoundationAlias.getFapp())
        if (value.isNullOrEmpty()) return CostModel()

        val strings = value.split(",")
        return if (strings.size == 2) {
            CostModel(strings[0].toLongOrNull() ?: 0L, strings[1].toLongOrNull() ?: 0L)
        } else {
            CostModel()
        }

    }

    /**
     * Reached once the day cost is at least the limit. For example, a day time of 30 gives a limit
     * of 1800, so a cost of 1800 returns true.
     */
    fun isDayLimitReached(dayCost: Long = getDayCost().cost): Boolean {
        val dayTime = TvPreferenceHelper.getChildrenDayTime(FoundationAlias.getFapp()) ?: 0L
        val dayLimit = dayTime * 60L

        // Logs only when the cost is a multiple of 5, which keeps frequent calls from flooding the
        // log.
        if (dayCost % 5 == 0L) {
            BLog.d(this.TAG, "dayCost/Time: $dayCost/$dayLimit")
        }

        if (isInvalid(dayLimit)) return false
        return dayCost >= dayLimit
    }

    /**
     * Unlike the day check, this is true only inside the window from onceLimit to onceLimit plus
     * ChildrenModeManagerImpl.onceInterval. For example, a once time of 20 gives 1200, and a cost
     * past the window's end returns false.
     */
    fun isOnceLimitReached(onceCost: Long = getOnceCost().cost): Boolean {
        val onceTime = TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp()) ?: 0L
        val onceLimit = onceTime * 60L

        if (onceCost % 5 == 0L) {
            BLog.d(this.TAG, "onceCost/Time: $onceCost/$onceLimit")
        }

        if (isInvalid(onceLimit)) return false
        return onceCost in onceLimit..(onceLimit + ChildrenModeManagerImpl.onceInterval)
    }

    /**
     * Reads the raw preference values, so a limit counts as absent only when it is null or
     * negative.
     */
    fun hasNoTimeLimits(): Boolean {
        val isOnceTimeInvalid = isInvalid(TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp()))
        val isDayTimeInvalid = isInvalid(TvPreferenceHelper.getChildrenDayTime(FoundationAlias.getFapp()))
        return isOnceTimeInvalid && isDayTimeInvalid
    }

    fun resetCost() {
        BLog.i("ChildrenModeManager", "resetCost() called")
        saveCost(0L, 0L)
    }

    /**
     * A null argument skips that write. Each written value is stamped with the current time, which
     * isNotSameDay later reads.
     */
    fun saveCost(onceCost: Long?, dayCost: Long?) {
        onceCost?.let {
            // When the once limit is null or negative, the stored once cost is forced to 0. The
            // day cost is always stored as given.
            val once = if (isInvalid(TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp()))) {
                0
            } else {
                onceCost
            }
            TvPreferenceHelper.setChildrenTimeOnceCost(
                FoundationAlias.getFapp(), "$once,${System.currentTimeMillis()}"
            )
        }
        dayCost?.let {
            TvPreferenceHelper.setChildrenTimeDayCost(
                FoundationAlias.getFapp(), "$dayCost,${System.currentTimeMillis()}"
            )
        }
    }

    @Synchronized
    fun setState(lockState: ChildLockState) {
        BLog.i("ChildrenModeManager", "setState() called with: lockState = $lockState")
        // A state of the same class as the current one is ignored, so no listener is called and
        // there is no exit/enter.
        if (lockState::class.java == state?.let { it::class.java }) {
            BLog.i("ChildrenModeManager", "repeat setState()")
            return
        }
        // Listeners see the old state (null on the first call) and the new one before the old
        // state exits.
        listeners.forEach {
            it.onStateChanged(state, lockState)
        }

        state?.exit()
        state = lockState
        state?.enter()
    }

    /**
     * True while the day cost is still below the day limit; a null limit is treated as 0.
     */
    private fun isDayTimeUp(): Boolean {
        val dayCost = getDayCost().cost
        val dayTime = TvPreferenceHelper.getChildrenDayTime(FoundationAlias.getFapp()) ?: 0L
        return dayCost < dayTime * 60L
    }

    private fun isOnceTimeUp(): Boolean {
        val onceCost = getOnceCost().cost
        val onceTime = TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp()) ?: 0L
        return onceCost < onceTime * 60L
    }

    private fun isInvalid(limitTime: Long?): Boolean {
        return limitTime == null || limitTime < 0L
    }

    @Synchronized
    fun getCurrentState(): ChildLockState? {
        return state
    }

    fun isTimeUp(): Boolean {
        return isDayTimeUp() || isOnceTimeUp()
    }

    fun isNotChildLocked(): Boolean {
        return ChildModeManager.isChildLock().not()
    }

    /**
     * Defaults to the timestamp saved with the day cost.
     */
    fun isNotSameDay(timestamp: Long = getDayCost().timestamp): Boolean {
        return  !TimeUtils.isSameDay(timestamp, System.currentTimeMillis())
    }

    fun removeListener(listener: ChildModeListener) {
        listeners.remove(listener)
    }

    /**
     * Returns the same value that isDayLimitReached compares against.
     */
    fun getDayLimitSeconds(): Long {
        val dayTime = TvPreferenceHelper.getChildrenDayTime(FoundationAlias.getFapp()) ?: 0L
        return dayTime * 60L
    }

    fun getOnceLimitSeconds(): Long {
        val onceTime = TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp()) ?: 0L
        return onceTime * 60L
    }
}
