/*
 * Turns any received broadcast into a buffering-start call with argument 0 on the weakly held
 * service, if that service still exists.
 */
package com.galrator.tv.yst.video.service.blockguide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class DebugReceiver(private val debug: Debug) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        debug.serviceRef.get()?.onBufferingStart(0)
    }
}
