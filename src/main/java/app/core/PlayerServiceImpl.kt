package app.core

import android.content.Context
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.playerimpl.IBiliPlayerImplService
import tv.danmaku.biliplayerv2.service.AbsFunctionWidgetService
import tv.danmaku.biliplayerv2.service.IActivityStateService
import tv.danmaku.biliplayerv2.service.IControlContainerService
import tv.danmaku.biliplayerv2.service.IDanmakuProxyService
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IRenderContainerService
import tv.danmaku.biliplayerv2.service.IToastService
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.gesture.IGestureService
import tv.danmaku.biliplayerv2.service.report.IReporterService
import tv.danmaku.biliplayerv2.service.resolve.IPlayerResolveService
import tv.danmaku.biliplayerv2.service.setting.IPlayerSettingService

/**
 * The player module's service: makes player containers, and tells the services every container
 * makes itself (its core services) from those a client binds.
 */
class PlayerServiceImpl : IBiliPlayerImplService {

    override fun isCoreService(clazz: Class<*>): Boolean = CORE_SERVICES.any { it.isAssignableFrom(clazz) }

    override fun createPlayerContainer(
        context: Context,
        playerParams: PlayerParamsV2,
        configs: Map<ControlContainerType, ControlContainerConfig>
    ): IPlayerContainer = IPlayerContainer.Builder()
        .setContext(context)
        .setPlayerParams(playerParams)
        .setControlContainerConfig(configs)
        .build()

    private companion object {
        /** The service types a container starts in onCreate (PlayerContainerImpl). */
        val CORE_SERVICES: List<Class<*>> = listOf(
            IActivityStateService::class.java,
            IPlayerSettingService::class.java,
            IToastService::class.java,
            AbsFunctionWidgetService::class.java,
            IRenderContainerService::class.java,
            IPlayerCoreService::class.java,
            IControlContainerService::class.java,
            IPlayerResolveService::class.java,
            IVideosPlayDirectorService::class.java,
            IDanmakuProxyService::class.java,
            IReporterService::class.java,
            IGestureService::class.java,
        )
    }
}
