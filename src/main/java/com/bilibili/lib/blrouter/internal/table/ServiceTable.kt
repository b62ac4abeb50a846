/*
 * Maps each service class to a registry of named providers, created on first use through
 * serviceFor. markInitialized swaps each registry for a DynamicServiceProvider built on that
 * registry's class and providers map, which adds a second, lock-guarded map for providers added at
 * runtime. Lookups check the static providers before the dynamic ones. merge moves another table's
 * registries into this one and empties the other table.
 */
package com.bilibili.lib.blrouter.internal.table

import androidx.collection.ArrayMap
import app.core.Mergeable
import app.core.ModularProviderRegistry
import app.core.ModularServiceRegistry
import app.core.ProviderAdapter
import app.core.RouterService
import com.bilibili.lib.blrouter.ModularProvider
import com.bilibili.lib.blrouter.internal.ServiceCentral
import com.bilibili.lib.blrouter.internal.ServiceRegistry
import com.bilibili.lib.blrouter.internal.util.SyncBase
import javax.inject.Provider

@Suppress("RedundantVisibilityModifier")
public class ServiceTable(
    private val central: RouterService,
) : SyncBase(),
    ServiceRegistry,
    Mergeable<ServiceTable> {
    /**
     * A var because markInitialized replaces the whole map instead of editing it in place.
     */
    private var services = HashMap<Class<*>, ModularServiceRegistry<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> serviceFor(clazz: Class<T>): ModularProviderRegistry<T> {
        return if (sync) {
            synchronized(this) {
                services.getOrPut(clazz) { DynamicServiceProvider(clazz) } as ModularServiceRegistry<T>
            }
        } else {
            services.getOrPut(clazz) { ModularServiceRegistry(clazz) } as ModularServiceRegistry<T>
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun merge(other: ServiceTable) {
        // A class missing here adopts the other table's registry object itself; otherwise the
        // other's providers are copied in, and a duplicate name takes the other's provider.
        for (mutableEntry in other.services.entries) {
            val sa = services[mutableEntry.key]
            if (sa == null) {
                services[mutableEntry.key] = mutableEntry.value
                continue
            }
            (sa.providers as MutableMap<String, Any?>).putAll(mutableEntry.value.providers)
        }
        // Cleared so that a registry adopted above now belongs only to this table.
        other.services.clear()
    }

    override fun markInitialized() {
        super.markInitialized()
        // Builds a new map and assigns it afterwards rather than replacing values while iterating
        // services.
        val map = HashMap<Class<*>, ModularServiceRegistry<*>>()
        for (entry in services.entries) {
            map[entry.key] = DynamicServiceProvider(entry.value)
        }
        services = map
    }

    override fun deferred(): ServiceCentral {
        return central.routeTable
    }

    override fun <T> registerService(
        clazz: Class<T>,
        name: String,
        modularProvider: ModularProvider<out T>
    ) {
        serviceFor(clazz).register(name, modularProvider)
    }

    @Suppress("UNCHECKED_CAST")
    inner class DynamicServiceProvider<T>(clazz: Class<T>, map: MutableMap<String, ModularProvider<out T>> = ArrayMap<String, ModularProvider<out T>>()) :
        ModularServiceRegistry<T>(clazz, map) {
        constructor(
            staticServicesProviderImpl: ModularServiceRegistry<T>
        ) : this(
            staticServicesProviderImpl.serviceClass,
            staticServicesProviderImpl.providers
        )

        private val dynamicProviders =
            ArrayMap<String, ModularProvider<out T>>() as MutableMap<String, ModularProvider<out T>>

        @Synchronized
        override fun addDynamic(name: String, provider: Provider<out T?>) {
            // Only the dynamic map is checked, so a name that exists only among the static
            // providers is still stored, but get and getProvider keep returning the static one.
            if (dynamicProviders.containsKey(name)) {
                central.config.logger.e {
                    "Service $serviceClass named $name exists, do nothing."
                }
                return
            }
            // A provider that is not a ModularProvider is wrapped in a ProviderAdapter, so both
            // maps hold ModularProvider values.
            dynamicProviders[name] = if (provider is ModularProvider<*>) {
                @Suppress("UNCHECKED_CAST") (provider as ModularProvider<out T>)
            } else {
                ProviderAdapter(provider)
            }
        }

        override val all: Map<String, T> get() {
            // Snapshots both maps under the lock; for a name in both maps the snapshot keeps the
            // dynamic entry.
            val map = synchronized(this) { providers + dynamicProviders }
            val map1 = LinkedHashMap<String, T>(map.size)
            // get() is called after the lock is released, so creating service instances does not
            // hold this registry's lock.
            for (entry in map) {
                map1[entry.key] = entry.value.get() as T
            }
            return map1
        }

        override fun add(name: String, provider: Provider<out T?>) {
            addDynamic(name, provider)
        }

        @Synchronized
        override fun get(name: String): T? {
            return (providers[name] ?: dynamicProviders[name])?.get()
        }

        @Synchronized
        override fun getProvider(name: String): ModularProvider<out T>? {
            return providers[name] ?: dynamicProviders[name]
        }

        /**
         * Static providers cannot be removed here; a name found only among them returns null.
         */
        override fun remove(name: String): ModularProvider<out T>? {
            return removeDynamic(name)
        }

        @Synchronized
        override fun removeDynamic(name: String): ModularProvider<out T>? {
            return dynamicProviders.remove(name)
        }
    }
}
