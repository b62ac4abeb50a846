/*
 * Declares a service that tells whether a class is a core service and builds an IPlayerContainer
 * from a context, player parameters and control container configs keyed by type.
 */
package tv.danmaku.biliplayerv2.playerimpl

import android.content.Context
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2

/**
 * 便于生成容器
 */
interface IBiliPlayerImplService {
    /**
     * 判断给定的类是否为核心服务
     */
    fun isCoreService(clazz: Class<*>): Boolean
    fun createPlayerContainer(
        context: Context,
        playerParams: PlayerParamsV2,
        configs: Map<ControlContainerType, ControlContainerConfig>
    ): IPlayerContainer
}
