/*
 * Implements ITripleInterface for a singleton that answers coin, favorite, follow, like and
 * triple-showing queries and forwards follow and triple actions to a TripleConnectService2. Every
 * service-backed method follows the same order: bind through the player's service manager if
 * needed, make one call, unbind, then clear the client's service reference. No binding therefore
 * outlives a single call. A null container or an unbound service makes queries return false and
 * actions do nothing. getIsTopSpeed does not use the service at all.
 */
package app.core

import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.video.widget.tripleConnect.TripleConnectService2
import javax.inject.Singleton
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.chronos.ITripleInterface

@Singleton
class TripleConnectManager : ITripleInterface {
    /**
     * One client shared by all methods. Each method reads its service after binding and resets it
     * to null before returning.
     */
    private val tripleClient = PlayerServiceManager.Client<TripleConnectService2>()
    /**
     * Returns early when the client already has a service or when there is no container. A
     * container without a service manager also binds nothing.
     */
    fun <T : IPlayerService> ensureServiceBound(
        client: PlayerServiceManager.Client<T>,
        serviceClazz: Class<out T>,
        playerContainer: PlayerContainer?
    ) {
        if (client.service != null) {
            return
        }
        if (playerContainer == null) {
            return
        }
        playerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                serviceClazz
            ), client
        )
    }

    override fun getIsCoined(playerContainer: PlayerContainer?): Boolean {
        // 检查服务是否已绑定，未绑定则尝试绑定
        ensureServiceBound(tripleClient, TripleConnectService2::class.java, playerContainer)

        // 安全调用服务方法，获取结果并处理 null
        val result = tripleClient.service?.hasCoin() ?: false

        // 安全解绑服务并清理资源
        playerContainer?.let { container ->
            container.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(TripleConnectService2::class.java),
                tripleClient
            )
        }
        // Cleared even when playerContainer is null, so the next call starts from an unbound
        // client.
        tripleClient.service = null

        return result
    }


    /**
     * Uses the same bind, query, unbind and clear sequence as getIsCoined, reading hasFavorite
     * instead.
     */
    override fun getIsFavorite(playerContainer: PlayerContainer?): Boolean {
        // 确保服务已绑定，未绑定则尝试绑定
        ensureServiceBound(tripleClient, TripleConnectService2::class.java, playerContainer)

        // 安全调用方法，明确处理空结果（null 视为 false）
        val isFavorite = tripleClient.service?.hasFavorite() ?: false

        // 安全解绑服务，解绑后重置引用
        playerContainer?.let { container ->
            val descriptor = PlayerServiceManager.ServiceDescriptor.obtain(TripleConnectService2::class.java)
            container.playerServiceManager?.unbindService(descriptor, tripleClient)
        }
        tripleClient.service = null  // 明确释放服务引用

        return isFavorite
    }


    /**
     * Reads isFollowing with the same sequence. A missing service or container yields false.
     */
    override fun getIsFollow(playerContainer: PlayerContainer?): Boolean {
        // 绑定服务
        ensureServiceBound(tripleClient, TripleConnectService2::class.java, playerContainer)

        // 安全调用方法，空结果默认返回false
        val isFollowing = tripleClient.service?.isFollowing() ?: false

        // 解绑服务
        playerContainer?.let { container ->
            val descriptor = PlayerServiceManager.ServiceDescriptor.obtain(TripleConnectService2::class.java)
            container.playerServiceManager?.unbindService(descriptor, tripleClient)
        }
        tripleClient.service = null  // 释放服务引用

        return isFollowing
    }


    /**
     * Reads hasLike with the same sequence. A missing service or container yields false.
     */
    override fun getIsLiked(playerContainer: PlayerContainer?): Boolean {
        // 绑定服务
        ensureServiceBound(tripleClient, TripleConnectService2::class.java, playerContainer)

        // 安全调用方法，空结果默认返回false
        val isLiked = tripleClient.service?.hasLike() ?: false

        // 解绑服务
        playerContainer?.let { container ->
            val descriptor = PlayerServiceManager.ServiceDescriptor.obtain(TripleConnectService2::class.java)
            container.playerServiceManager?.unbindService(descriptor, tripleClient)
        }
        tripleClient.service = null  // 明确释放服务引用

        return isLiked
    }


    override fun isTripleShowing(playerContainer: PlayerContainer?): Boolean {

        ensureServiceBound(tripleClient, TripleConnectService2::class.java, playerContainer)

        // Queries the service with type 2. A missing service yields false.
        val isTripleShowing = tripleClient.service?.isShowingType(2) ?: false


        playerContainer?.let { container ->
            container.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(TripleConnectService2::class.java),
                tripleClient
            )
        }
        tripleClient.service = null

        return isTripleShowing
    }


    /**
     * Asks the service to update the follow interaction, then unbinds. It does nothing if no
     * service could be bound.
     */
    override fun onFollow(playerContainer: PlayerContainer?) {
        ensureServiceBound(tripleClient, TripleConnectService2::class.java, playerContainer)

        tripleClient.service?.updateInteractionFollow()

        playerContainer?.let { container ->
            container.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(TripleConnectService2::class.java),
                tripleClient
            )
        }
        tripleClient.service = null
    }


    /**
     * Asks the service to run the triple action, then unbinds. It does nothing if no service could
     * be bound.
     */
    override fun onTriggerTripleLike(playerContainer: PlayerContainer?) {

        ensureServiceBound(tripleClient, TripleConnectService2::class.java, playerContainer)

        tripleClient.service?.requestTripleAction()

        playerContainer?.let { container ->
            container.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(TripleConnectService2::class.java),
                tripleClient
            )
        }
        tripleClient.service = null
    }

    /**
     * Ignores playerContainer and binds nothing. The answer comes only from TopSpeedHelper.
     */
    override fun getIsTopSpeed(playerContainer: PlayerContainer?): Boolean = TopSpeedHelper.isTopSpeed()

}
