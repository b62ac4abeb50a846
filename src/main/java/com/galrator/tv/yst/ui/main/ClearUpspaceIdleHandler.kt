/*
 * Clears PlayerHistoryStorage's upspace data the next time the message queue goes idle.
 */
package com.galrator.tv.yst.ui.main

import android.os.MessageQueue
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.PlayerHistoryStorage

class ClearUpspaceIdleHandler : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        PlayerHistoryStorage(FoundationAlias.getFapp()).clearUpspaceData()
        // Returning false removes this handler after its single run.
        return false
    }
}
