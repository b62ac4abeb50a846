/*
 * Debounces clicks: checkShake returns true for any call within SHAKE_INTERVAL milliseconds of the
 * last accepted one, and only an accepted call moves currentTime forward.
 */
package com.galrator.tv.yst.support

import android.os.SystemClock

class ClickAntiShakeHelper {

    companion object {
        const val SHAKE_INTERVAL = 1000
    }

    /**
     * Starts at construction time, so a click in the first second is also rejected.
     */
    var currentTime = SystemClock.elapsedRealtime()

    fun checkShake(): Boolean {
        var isShake = false
        if (SystemClock.elapsedRealtime() - currentTime > SHAKE_INTERVAL) {
            isShake = false
            currentTime = SystemClock.elapsedRealtime()
        } else {
            isShake = true
        }
        return isShake
    }
}
