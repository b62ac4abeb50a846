package com.vallevan.projection.dlna

import com.bilibili.lib.blconfig.ConfigManager
import kotlinx.coroutines.delay

class DelayedStartAction constructor(private val handler: DLNAProjectionHandler) {

    // Waits the configured launch time (2000 ms if unset) before restoring the sessions.
    suspend fun invoke() {
        // A configured value that is not a whole number makes toLong() throw.
        val launchTime = ConfigManager.config().get("dmr.dmr_launch_time_for_tcl")?.toLong() ?: 2000L
        delay(launchTime)
        handler.setSessions(DLNAProjectionHandler.getBackupSessions(handler))
        // Set last, so it turns true only after the backed-up sessions are in place.
        DLNAProjectionHandler.flag().set(true)
    }
}
