/*
 * Queues content newly added to the blacklist until a reader takes it: recordAdded stores each
 * distinct item once and posts a change event, while takePending returns everything queued and
 * empties the queue.
 */
package com.galrator.tv.yst.api.kids

import com.galrator.tv.yst.util.EventBusUtil

object KidsBlacklistChanges {
    private val pending = ArrayList<KidBlacklistBlockedContent>()

    fun recordAdded(content: KidBlacklistContent?): Boolean {
        val blockedContent = KidBlacklistBlockedContent.of(content) ?: return false
        // Content that converts to null or is already queued returns false and posts no event.
        if (pending.any { it.sameAs(blockedContent) }) return false

        pending += blockedContent
        EventBusUtil.sendNormalEvent(KidBlacklistChangedEvent())
        return true
    }

    fun takePending(): List<KidBlacklistBlockedContent> {
        if (pending.isEmpty()) return emptyList()

        // Copying before clear keeps the returned list intact.
        val snapshot = ArrayList(pending)
        pending.clear()
        return snapshot
    }

    fun pendingSize(): Int = pending.size
}
