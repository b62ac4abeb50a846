package app.core

import com.bilibili.lib.nirvana.api.Device
import com.bilibili.lib.nirvana.core.internal.service.UPnPJvmServiceInternal

/**
 * Every member delegates to getLocalService(), called again on each access; being final,
 * subclasses only choose the delegate.
 */
abstract class UPnPServiceWrapper : UPnPJvmServiceInternal {

    protected abstract fun getLocalService(): UPnPJvmServiceInternal

    final override val owner: Device
        get() = getLocalService().owner

    final override val type: String
        get() = getLocalService().type

    final override val version: Int
        get() = getLocalService().version

    final override val id: String
        get() = getLocalService().id

    final override val name: String
        get() = getLocalService().name

    final override fun findStateVariable(name: String): UPnPJvmStateVariableInternal? {
        return getLocalService().findStateVariable(name)
    }
}
