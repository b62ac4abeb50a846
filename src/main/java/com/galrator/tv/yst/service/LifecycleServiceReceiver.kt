/*
 * Turns a lifecycle broadcast into one of two callbacks. An intent with the matching action and a
 * type extra of 1 runs the foreground callback, and 2 runs the background one. Anything else is
 * ignored.
 */
package com.galrator.tv.yst.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LifecycleServiceReceiver: BroadcastReceiver() {
    companion object {
        const val ACTION_LIFE_CYCLE_SERVICE_BROADCAST = "action_lifecycle_cast_service_broadcast"


        const val MSG_FOREGROUND = 1 // 前台
        const val MSG_BACKGROUND = 2  // 后台
    }

    /**
     * The defaults are no-ops, so a broadcast received before setCallback has no effect.
     */
    private var foregroundCallback: () -> Unit = {}
    private var backgroundCallback: () -> Unit = {}

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        if (intent.action == ACTION_LIFE_CYCLE_SERVICE_BROADCAST) {
            // A missing type extra reads as 0, which matches no branch.
            when (intent.getIntExtra("type", 0)) {
                MSG_FOREGROUND -> {
                    foregroundCallback()
                }

                MSG_BACKGROUND -> {
                    backgroundCallback()
                }
            }

        }
    }

    /**
     * Replaces both callbacks together, so a later call overrides any earlier pair.
     */
    fun setCallback(
        foreground: () -> Unit,
        background: () -> Unit
    ) {
        foregroundCallback = foreground
        backgroundCallback = background
    }
}
