package app.core

import com.bilibili.lib.nirvana.api.Device
import com.bilibili.lib.nirvana.api.UPnPRemoteService

/**
 * Binds a service implemented on the JVM side to the native service a renderer registered for it:
 * native action requests reach [getRemoteService] (JvmBridge.onActionRequest), and the service's
 * identity and state variables are the attached native service's.
 */
class RemoteServiceBinding(private val service: UPnPRemoteService) : UPnPRemoteProvider {
    private lateinit var local: OwnedHandle

    /** Called once the native side has registered the service. */
    fun attach(local: OwnedHandle) {
        this.local = local
        service.attach(local)
    }

    override fun getRemoteService(): UPnPRemoteService = service

    override fun getLocalService(): OwnedHandle = local

    override fun dispose() {
        service.detach()
    }

    override fun findStateVariable(name: String): StateVariable? = local.findStateVariable(name)

    override fun getId(): String = local.getId()

    override fun getName(): String = local.getName()

    override fun getOwner(): Device = local.getOwner()

    override fun getType(): String = local.getType()

    override fun getVersion(): Int = local.getVersion()
}
