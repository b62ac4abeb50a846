package tv.danmaku.biliplayerv2

import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IPlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.business.ServiceElement
import tv.danmaku.biliplayerv2.service.business.StartMode

/**
 * Binds a player's business services (ServiceCatalog's list) and keeps them bound until release.
 */
class BusinessServiceLauncher(private val serviceManager: IPlayerServiceManager) {
    private val bound = ArrayList<Pair<PlayerServiceManager.ServiceDescriptor<IPlayerService>, PlayerServiceManager.Client<IPlayerService>>>()

    fun launch(services: List<ServiceElement>) {
        services.forEach { element ->
            @Suppress("UNCHECKED_CAST")
            val descriptor = element.descriptor as PlayerServiceManager.ServiceDescriptor<IPlayerService>
            if (bound.any { it.first == descriptor }) return@forEach
            val client = PlayerServiceManager.Client<IPlayerService>()
            serviceManager.bindService(descriptor, client, element.startMode == StartMode.Immediately)
            bound.add(descriptor to client)
        }
    }

    fun release() {
        bound.asReversed().forEach { (descriptor, client) -> serviceManager.unbindService(descriptor, client) }
        bound.clear()
    }
}
