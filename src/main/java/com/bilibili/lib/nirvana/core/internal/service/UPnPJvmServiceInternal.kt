/*
 * Internal view of a JVM-side UPnP service, giving access to its owned local handle and a disposal
 * hook.
 */
package com.bilibili.lib.nirvana.core.internal.service

import app.core.OwnedHandle

import com.bilibili.lib.nirvana.api.UPnPService

interface UPnPJvmServiceInternal : UPnPService {
    fun getLocalService(): OwnedHandle

    fun dispose()
}
