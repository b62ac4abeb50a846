/*
 * Owns one process-wide concurrent map from each queued Message to its sender's stack trace, and
 * hands out that live map.
 */
package com.galrator.yst.blockInspector.hook

import android.os.Message

import java.util.concurrent.ConcurrentHashMap

object GlobalHandlerHelper {
    private val sMsgDetail = ConcurrentHashMap<Message, String>()

    public fun getMsgDetail (): ConcurrentHashMap<Message, String>{
        return sMsgDetail
    }

}
