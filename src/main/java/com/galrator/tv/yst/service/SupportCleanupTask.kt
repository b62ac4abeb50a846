/*
 * A Runnable that calls SupportManager.cleanup(). ProjectionScreenService posts the shared
 * instance with a delay.
 */
package com.galrator.tv.yst.service

import com.galrator.tv.yst.support.SupportManager

internal class SupportCleanupTask : Runnable {
    override fun run() {
        SupportManager.cleanup()
    }

    companion object {
        val instance: SupportCleanupTask = SupportCleanupTask()
    }
}
