/*
 * Contract for reporting activity create and start events, whose implementation is fetched from
 * BLRouter under the name "default"; the result of getInstance is nullable, so callers must handle
 * its absence.
 */
package com.galrator.tv.yst.support.tracer

import android.app.Activity
import com.bilibili.lib.blrouter.BLRouter

interface ILaunchLifecycle {
    fun onActivityCreate(type: Int, activity: Activity)

    fun onActivityStart(isResume: Boolean, activity: Activity)

    companion object {
        @JvmStatic
        fun getInstance(): ILaunchLifecycle? {
            return BLRouter.get(
                ILaunchLifecycle::class.java,
                "default"
            )
        }
    }
}
