package tv.danmaku.biliplayerv2.service

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Creates the player services of one container on demand, binds them to it, starts and stops
 * them, and hands each bound service to its clients. A service lives while it has a client, was
 * started explicitly, or says in its ServiceConfig that it is persistent.
 */
class PlayerServiceManager(private val playerContainer: PlayerContainer) : IPlayerServiceManager {

    private class Record(val service: IPlayerService) {
        val clients = LinkedHashSet<Client<*>>()
        var started = false
        var explicitlyStarted = false
    }

    private val records = LinkedHashMap<Class<*>, Record>()

    /** True between start() and stop(): binding in this window starts a service at once. */
    private var active = false

    /** The bundle handed over from the previous container, given to each service's onStart. */
    var sharingBundle: PlayerSharingBundle? = null

    override fun <T : IPlayerService> bindService(descriptor: ServiceDescriptor<T>, client: Client<T>) {
        bindService(descriptor, client, active)
    }

    override fun <T : IPlayerService> bindService(
        descriptor: ServiceDescriptor<T>,
        client: Client<T>,
        startImmediately: Boolean
    ) {
        val record = obtainRecord(descriptor) ?: return
        record.clients.add(client)
        @Suppress("UNCHECKED_CAST")
        client.attach(record.service as T)
        if (startImmediately || active) {
            startRecord(record)
        }
    }

    override fun unbindService(descriptor: ServiceDescriptor<*>, client: Client<*>) {
        val record = find(descriptor.clazz) ?: return
        record.clients.remove(client)
        client.attach(null)
        releaseIfUnused(descriptor.clazz, record)
    }

    override fun <T : IPlayerService> getService(clazz: Class<out T>): T? {
        @Suppress("UNCHECKED_CAST")
        return find(clazz)?.service as? T
    }

    override fun startService(descriptor: ServiceDescriptor<*>) {
        val record = obtainRecord(descriptor) ?: return
        record.explicitlyStarted = true
        startRecord(record)
    }

    override fun stopService(descriptor: ServiceDescriptor<*>) {
        val record = records[descriptor.clazz] ?: return
        record.explicitlyStarted = false
        if (record.clients.isEmpty()) {
            records.remove(descriptor.clazz)
            stopRecord(record)
        }
    }

    override fun collectShareParams(bundle: PlayerSharingBundle) {
        records.values.toList().forEach {
            it.service.onCollectSharedParams(PlayerSharingType.NORMAL, bundle)
        }
    }

    /**
     * Registers one of the container's own services, made by the container; it lives as long as
     * the container and clients bind it like any other.
     */
    fun addCoreService(service: IPlayerService) {
        service.bindPlayerContainer(playerContainer)
        val record = Record(service)
        record.explicitlyStarted = true
        records[service.javaClass] = record
    }

    /**
     * Starts every bound service not yet started; from now on bound services start at once.
     */
    fun start() {
        active = true
        records.values.toList().forEach { startRecord(it) }
    }

    /**
     * Tells every service that the container resets its player.
     */
    fun resetServices() {
        records.values.toList().forEach { it.service.onPlayerReset() }
    }

    /**
     * Stops every service, the last bound first, and detaches all clients.
     */
    fun stop() {
        active = false
        val all = records.values.toList().asReversed()
        records.clear()
        all.forEach { record ->
            stopRecord(record)
            record.clients.forEach { it.attach(null) }
            record.clients.clear()
        }
    }

    private fun obtainRecord(descriptor: ServiceDescriptor<*>): Record? {
        find(descriptor.clazz)?.let { return it }
        val service = try {
            descriptor.clazz.getDeclaredConstructor().let {
                it.isAccessible = true
                it.newInstance()
            }
        } catch (e: Exception) {
            PlayerLog.e(TAG, "could not create service ${descriptor.clazz.name}", e)
            return null
        }
        service.bindPlayerContainer(playerContainer)
        val record = Record(service)
        records[descriptor.clazz] = record
        return record
    }

    /** The record of the class, or of the container's own service that is one. */
    private fun find(clazz: Class<*>): Record? =
        records[clazz] ?: records.values.firstOrNull { it.explicitlyStarted && clazz.isInstance(it.service) }

    private fun startRecord(record: Record) {
        if (record.started) return
        record.started = true
        record.service.onStart(sharingBundle)
    }

    private fun stopRecord(record: Record) {
        if (!record.started) return
        record.started = false
        record.service.onStop()
    }

    private fun releaseIfUnused(clazz: Class<*>, record: Record) {
        if (record.clients.isNotEmpty() || record.explicitlyStarted || record.service.serviceConfig().persistent) {
            return
        }
        records.remove(clazz)
        stopRecord(record)
    }

    /**
     * Names one service class; equal descriptors name the same class.
     */
    class ServiceDescriptor<T : IPlayerService> private constructor(val clazz: Class<out T>) {
        override fun equals(other: Any?): Boolean = other is ServiceDescriptor<*> && other.clazz == clazz

        override fun hashCode(): Int = clazz.hashCode()

        override fun toString(): String = "ServiceDescriptor(${clazz.name})"

        companion object {
            @JvmStatic
            fun <T : IPlayerService> obtain(clazz: Class<out T>): ServiceDescriptor<T> = ServiceDescriptor(clazz)
        }
    }

    /**
     * Holds the service that a bindService call gave it, until it is unbound.
     */
    class Client<T : IPlayerService> {
        private var bound: T? = null

        @get:JvmName("service")
        var service: T?
            get() = bound
            set(value) {
                bound = value
            }

        fun getService(): T? = bound

        @Suppress("UNCHECKED_CAST")
        internal fun attach(service: IPlayerService?) {
            bound = service as T?
        }
    }

    /**
     * How the manager keeps a service: a persistent one stays after its last client unbinds.
     */
    class ServiceConfig private constructor(val persistent: Boolean) {
        companion object {
            @JvmStatic
            fun obtain(persistent: Boolean): ServiceConfig = ServiceConfig(persistent)
        }
    }

    companion object {
        private const val TAG = "PlayerServiceManager"
    }
}
