/*
 * A Runnable that starts ProjectionLauncher with the holder's context. ProjectionScreenService
 * posts it right after the cleanup task, so it runs second.
 */
package com.galrator.tv.yst.service

import android.content.Context

import bl.AppContextHolder as AppContext
import bl.ProjectionLauncher

internal class SupportStartTask : Runnable {
    override fun run() {
        val context: Context = AppContext.get()
        ProjectionLauncher.start(context)
    }

    companion object {
        val instance: SupportStartTask = SupportStartTask()
    }
}
