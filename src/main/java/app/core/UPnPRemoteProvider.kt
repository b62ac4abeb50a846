/*
 * Adds access to a UPnP remote service on top of the internal JVM service contract.
 */
package app.core

import com.bilibili.lib.nirvana.api.UPnPRemoteService
import com.bilibili.lib.nirvana.core.internal.service.UPnPJvmServiceInternal

interface UPnPRemoteProvider : UPnPJvmServiceInternal {
  fun getRemoteService(): UPnPRemoteService
}
