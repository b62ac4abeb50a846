/*
 * UPnP service extension that receives event variables as a name-to-value map.
 */
package app.core

import com.bilibili.lib.nirvana.core.internal.service.UPnPJvmServiceInternal

interface UpnpEventListener : UPnPJvmServiceInternal {
    fun onEvent(variables: Map<String, String>)
}
