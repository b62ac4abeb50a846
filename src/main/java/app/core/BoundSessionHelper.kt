/*
 * Looks up the ITvAssistantMainInit service through BLRouter and returns its bound session id, or
 * null when the service, the id or its text is missing.
 */
package app.core

import com.bilibili.lib.blrouter.BLRouter
import com.vallevan.lib.tribe.ITvAssistantMainInit

object BoundSessionHelper {
    @JvmStatic
    fun getBoundSessionId(): String? {
        return (BLRouter.get(ITvAssistantMainInit::class.java))?.boundSessionIdOrNull()?.takeIf { it.isNotEmpty() }
    }
}
