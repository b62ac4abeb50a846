/*
 * Gives names to the integer codes 0, 1 and 2.
 */
package com.bilibili.common.chronoscommon.benchmark

enum class RunningState(val value: Int) {
    Running(0),
    Paused(1),
    Stopped(2);

    companion object {
        /**
         * Returns null for any other code, for example fromValue(3).
         */
        fun fromValue(value: Int): RunningState? {
            return entries.firstOrNull { it.value == value }
        }
    }

}
