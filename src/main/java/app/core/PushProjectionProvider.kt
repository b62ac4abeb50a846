/*
 * Exposes the CommonPushRegistry object as the push manager, callable statically from Java.
 */
package app.core

import com.vallevan.projection.push.CommonPushRegistry

object PushProjectionProvider {

    @JvmStatic
    fun getPushManager(): CommonPushRegistry = CommonPushRegistry
}
