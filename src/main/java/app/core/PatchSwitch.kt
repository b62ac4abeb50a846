/*
 * Tracks which patch strategy is in use, out of an ordered list of extensions from PatchEngine,
 * and steps through that list on request. The list starts as all allowed extensions and
 * applyCustomStrategy can narrow it. currentIndex points into the list. switchToNext advances it
 * and returns -1 once the list is used up, and reset puts it back to 0. getCurrentType maps the
 * current extension to a patch type.
 */
package app.core

import android.os.Build
import tv.danmaku.android.log.BLog

/**
 * Maintains whether a patch needs to be switched
 */
class PatchSwitch {
    companion object {
        private const val TAG = "BiliPatchSwitch"
    }

    /**
     * A fixed copy used only to filter custom strategies. strategies may be replaced later, but
     * this copy is not.
     */
    private val allowedStrategies = PatchEngine.getPatchExtensions()

    var strategies: List<String> = PatchEngine.getPatchExtensions()
        private set

    @Volatile
    var currentIndex: Int = 0
        private set

    fun applyCustomStrategy(customStrategy: List<String>?) {
        BLog.i(TAG, "fillStrategy, customStrategy = $customStrategy")
        // Null input, or input with no allowed names, leaves strategies unchanged. Unknown names
        // are dropped, and the input's order and duplicates are kept.
        if (customStrategy == null) return
        val validCustomStrategy = mutableListOf<String>()
        customStrategy.forEach {
            if (allowedStrategies.contains(it)) {
                validCustomStrategy.add(it)
            }
        }
        if (validCustomStrategy.isNotEmpty()) {
            strategies = validCustomStrategy
        }
    }

    fun getCurrentType(): Int {
        // Reads the volatile field once, so the range check and the lookup use the same value.
        val index = currentIndex
        if (index in 0 until strategies.size) {
            val ext = strategies[index]
            return ext.patchTypeOf()
        }
        // Reached after the list is used up, when currentIndex is -1.
        return -1
    }

    @Synchronized
    fun switchToNext(nowIndex: Int = -1): Int {
        BLog.i("switchToNext")
        // When the stored index is -1 after the list is used up, index below becomes 0, so the
        // walk starts again from the first strategy.
        val currentIndex = if (nowIndex == -1) currentIndex else nowIndex
        // coerceAtMost stops an out-of-range nowIndex from going past the end: with 3 strategies
        // and nowIndex 7, index becomes 3 and the call returns -1.
        val index = currentIndex.coerceAtMost(strategies.indices.last) + 1
        if (index > strategies.indices.last) {
            this.currentIndex = -1
            return -1
        }

        val type = strategies[index].patchTypeOf()

        var result = type
        // type 102 is skipped on Android 12 and above
        if (result == 102 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Passes the skipped index so the search goes on from there. The deeper call sets
            // currentIndex, or sets it to -1 if type 102 was the last entry.
            result = switchToNext(index)
        } else {
            this.currentIndex = index
        }

        return result
    }

    /**
     * True only after moving past the first entry; the used-up state of -1 counts as not switched.
     */
    fun hasSwitched(): Boolean = currentIndex > 0

    /**
     * 重置索引
     */
    fun reset() {
        currentIndex = 0
    }
}
