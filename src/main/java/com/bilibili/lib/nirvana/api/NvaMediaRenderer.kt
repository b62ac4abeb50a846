/*
 * Renderer side, which advertises identity fields and capabilities, registers remote services, and
 * passes new sessions to a SessionListener.
 */
package com.bilibili.lib.nirvana.api

import android.os.Handler
import app.core.SessionListener

interface NvaMediaRenderer {

    var uuid: String
    var modelName: String
    var friendlyName: String
    var brandName: String
    var channelName: String

    var ottVersion: Int
    var hostVersion: Int
    var capabilityBitmap: Long

    fun start()

    fun stop()

    fun destroy()

    fun getNvaLinkAddress(peerHost: String): String

    fun bindHandler(handler: Handler)

    /**
     * Returns a Boolean that reports whether the service was registered.
     */
    fun registerService(service: UPnPRemoteService): Boolean

    fun setOnNewSessionListener(sticky: Boolean, listener: SessionListener)

    fun hide(hide: Boolean)
}
