/*
 * Measure modes for one axis, as passed to the onMeasure callbacks.
 */
package com.bilibili.app.comm.dynamicview.sapling

import androidx.annotation.Keep
import kotlin.jvm.JvmStatic

@Keep
enum class SapNodeMeasureMode {
    /**
     * The declaration order sets each ordinal, and getMeasureMode indexes by ordinal.
     */
    SapMeasureModeUndefined,
    SapMeasureModeExactly,
    SapMeasureModeAtMost;
    companion object {
        /**
         * Any ordinal of 3 or more falls back to Undefined, so 5 gives SapMeasureModeUndefined.
         */
        @JvmStatic
        fun getMeasureMode(ordinal: Int) =
            if (ordinal < values().size) {
                values()[ordinal]
            } else {
                SapMeasureModeUndefined
            }
    }
}
