/*
 * Holds an optional IntArray of gestures beside their int code constants.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class Gestures {
    companion object {
        const val TOUCH_DOWN = 0
        const val TOUCH_UP = 1

        /**
         * Gesture codes reuse the values 0 and 1 from the touch codes above.
         */
        const val SINGLE_FINGER_SINGLE_TAP = 0
        const val SINGLE_FINGER_DOUBLE_TAP = 1
        const val LONG_PRESS = 2
        const val DOUBLE_FINGER_SINGLE_TAP = 3
        const val DOUBLE_FINGER_DOUBLE_TAP = 4
        const val SINGLE_FINGER_SCROLL = 5
    }

    var gestures: IntArray? = null
}
