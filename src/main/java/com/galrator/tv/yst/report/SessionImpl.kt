/*
 * Provides ISessionInterface with ApplicationTracer's session id; the getter calls initialize with
 * the app on every read instead of caching the value.
 */
package com.galrator.tv.yst.report

import androidx.annotation.Keep
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resolver.resolve.connect.ISessionInterface
import com.galrator.tv.yst.support.tracer.ApplicationTracer

@Keep
class SessionImpl : ISessionInterface {
    override val sessionId: String
        get() {
            val sessionId = ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId
            return sessionId
        }
}
