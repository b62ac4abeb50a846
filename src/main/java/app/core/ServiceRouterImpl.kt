/*
 * Resolves services by class and name through a ServiceTable and injects objects with reflective
 * configurers. setServiceTable must run before any lookup, because serviceTable is lateinit and
 * reading it earlier throws. inject finds a configurer class named after the target class and
 * caches it. When no such class exists, it falls back to the companion's empty configure.
 */
package app.core

import android.util.LruCache
import com.bilibili.lib.blrouter.internal.ServiceCentral
import com.bilibili.lib.blrouter.internal.table.ServiceTable
import javax.inject.Provider

class ServiceRouterImpl : ServiceCentralBridge {
    // 找不到注入器时使用的空实现
    companion object : ServiceConfigurer<Any> {
        override fun configure(config: Any, serviceCentral: ServiceCentral) {}
    }
    private lateinit var serviceTable: ServiceTable
    private val injectorCache: InjectorCache = ServiceRouterImpl.InjectorCache()

    fun setServiceTable(serviceTable: ServiceTable) {
        this.serviceTable = serviceTable
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> getProvider(clazz: Class<T>, name: String): Provider<T?>? {
        return this.getProviderWildcard(clazz, name) as Provider<T?>?
    }

    override fun <T : Any?> getProviderWildcard(clazz: Class<T>, name: String) =
        serviceTable.serviceFor(clazz).getProvider(name);

    override fun <T : Any?> getService(clazz: Class<T>, name: String) =
        serviceTable.serviceFor(clazz).get(name);

    override fun <T : Any?> getServices(clazz: Class<T>) =
        serviceTable.serviceFor(clazz)

    override fun <T> inject(clazz: Class<T>, o: T) {
        injectorCache[clazz.name]!!.configure(o as Any, this)
    }

    private class InjectorCache : LruCache<String, ServiceConfigurer<Any>>(64) {

        @Suppress("UNCHECKED_CAST")
        override fun create(key: String): ServiceConfigurer<Any> {
            // Example: key a.b.Foo loads a.b.Foo$$BLInjector. Only ClassNotFoundException falls
            // back; other reflection errors propagate. The cache keeps up to 64 configurers.
            return try {
                val injector =
                    Class.forName("$key\$\$BLInjector").asSubclass(ServiceConfigurer::class.java)
                injector.newInstance() as ServiceConfigurer<Any>
            } catch (e: ClassNotFoundException) {
                ServiceRouterImpl
            }
        }
    }
}
