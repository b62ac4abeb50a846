/*
 * Base for UPnP services that passes the owner, type, version, id, name and state-variable lookups
 * to the handle from getLocalService. Those methods are final, so a subclass supplies only the
 * handle.
 */
package app.core

import com.bilibili.lib.nirvana.api.Device
import com.bilibili.lib.nirvana.core.internal.service.UPnPJvmServiceInternal

abstract class UPnPServiceWrapper : UPnPJvmServiceInternal {

    abstract override fun getLocalService(): OwnedHandle

    final override fun getOwner(): Device =
        getLocalService().getOwner()

    final override fun getType(): String =
        getLocalService().getType()

    final override fun getVersion(): Int =
        getLocalService().getVersion()

    final override fun getId(): String =
        getLocalService().getId()

    final override fun getName(): String =
        getLocalService().getName()

    final override fun findStateVariable(name: String): StateVariable? {
        return getLocalService().findStateVariable(name)
    }
}
