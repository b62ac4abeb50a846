/*
 * Process-wide singleton with nullable listener slots that callers assign and clear, a plain
 * full-screen flag, and a set of owners blocking voice commands. Commands count as blocked while
 * any owner remains, and each owner must unblock itself.
 */
package com.galrator.tv.yst.support.thirdparty

import java.util.Collections
import java.util.IdentityHashMap

object SelsarixVoiceControlManager {
    var voiceMediaControlListener: SelsarixVoiceMediaControlListener? = null

    var switchListener: SwitchListener? = null

    var isFullScreen: Boolean = false

    var fullScreenListener: PlayControlListener? = null

    var collectListener: CollectListener? = null

    var fullScreenChangedListener: FullScreenChangedListener? = null

    // Identity-based set of owners currently blocking voice commands
    private val voiceCommandBlockers = Collections.newSetFromMap(
        IdentityHashMap<Any, Boolean>()
    )

    /**
     * Owners are compared by identity, and adding one twice has no extra effect, so a single
     * unblock releases it.
     */
    fun blockVoiceCommand(owner: Any) {
        synchronized(voiceCommandBlockers) {
            voiceCommandBlockers.add(owner)
        }
    }

    fun isVoiceCommandBlocked(): Boolean {
        synchronized(voiceCommandBlockers) {
            return voiceCommandBlockers.isNotEmpty()
        }
    }

    fun unblockVoiceCommand(owner: Any) {
        synchronized(voiceCommandBlockers) {
            voiceCommandBlockers.remove(owner)
        }
    }
}
