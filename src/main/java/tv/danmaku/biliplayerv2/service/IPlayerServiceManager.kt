package tv.danmaku.biliplayerv2.service

import tv.danmaku.biliplayerv2.PlayerSharingBundle

/**
 * One bindService overload adds startImmediately. The two-argument form leaves that choice to the
 * manager.
 */
interface IPlayerServiceManager {
    /**
     * bind service by descriptor
     *
     * @param descriptor indicate which service will be bound
     * @param client the bind request sent by
     */
    fun <T : IPlayerService> bindService(
        descriptor: PlayerServiceManager.ServiceDescriptor<T>,
        client: PlayerServiceManager.Client<T>
    )

    /**
     * bind service by descriptor
     *
     * @param descriptor indicate which service will be bound
     * @param client the bind request sent by
     */
    fun <T : IPlayerService> bindService(
        descriptor: PlayerServiceManager.ServiceDescriptor<T>,
        client: PlayerServiceManager.Client<T>,
        startImmediately: Boolean
    )

    /**
     * unbind service by descriptor
     *
     * @param descriptor indicate which service will be unbound
     * @param client the bind request sent by
     */
    fun unbindService(
        descriptor: PlayerServiceManager.ServiceDescriptor<*>,
        client: PlayerServiceManager.Client<*>
    )

    /**
     * The result is nullable, so callers must check it before use. The class parameter accepts any
     * subtype of T.
     */
    fun <T : IPlayerService> getService(clazz: Class<out T>): T?

    fun startService(descriptor: PlayerServiceManager.ServiceDescriptor<*>)

    /**
     * The counterpart to startService, taking the same kind of descriptor.
     */
    fun stopService(descriptor: PlayerServiceManager.ServiceDescriptor<*>)

    fun collectShareParams(bundle: PlayerSharingBundle)
}
