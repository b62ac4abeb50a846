/*
 * Clears upspace data from the player history storage when the message queue goes idle.
 */
package com.galrator.tv.yst.ui.main

import android.os.MessageQueue

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.PlayerHistoryStorage

class MainActivityClearUpspaceIdleHandler internal constructor() : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        PlayerHistoryStorage(FoundationAlias.getFapp()).clearUpspaceData()
        // Returning false removes the handler after one run, so clearing happens once per
        // registration.
        return false
    }
}
