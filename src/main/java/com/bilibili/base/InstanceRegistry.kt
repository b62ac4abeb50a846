/*
 * Each string key maps either to a ready instance or to a factory, never to both. get removes a
 * factory before running it and stores a non-null result, so each factory runs at most once. All
 * public methods lock the registry. Registering, unregistering, removing and clearing also assert
 * the main thread.
 */
package com.bilibili.base

import android.os.Build
import android.os.Looper
import android.util.ArrayMap

/**
 * Holds instances registered by key, plus factories whose instance is created and cached on first [get].
 */
class InstanceRegistry {

    private val factories: MutableMap<String, () -> Any?> = createMap()
    private val instances: MutableMap<String, Any> = createMap()

    /**
     * Throws IllegalStateException, naming the existing value, when the key is already in either
     * map.
     */
    private fun checkKeyNotRegistered(key: String) =
        (instances[key] ?: factories[key])?.run {
            error("Instance with key '$key' has already exists: $this!")
        }

    /**
     * Searches only ready instances, in map order, and skips factories that have not run yet.
     */
    @Synchronized
    fun <T> findInstance(key: Class<T>) =
        instances.values
                .firstOrNull(key::isInstance)
                ?.run { key.cast(this) }

    @androidx.annotation.MainThread
    @Synchronized
    fun clear() {
        assertMainThread()
        instances.clear()
        factories.clear()
    }

    /**
     * Synchronized with the other map accesses, so a get off the main thread never races a
     * registration and a second caller waits for a running factory instead of getting null.
     */
    @Synchronized
    operator fun get(key: String): Any? {
        val existing = instances[key]
        if (existing != null) {
            return existing
        }
        // If the factory returns null or throws, the key is already gone from both maps, so later
        // gets return null.
        val factory = factories.remove(key)
        if (factory != null) {
            val instance = factory()
            if (instance != null) instances[key] = instance
            return instance
        }
        return null
    }

    @Synchronized
    operator fun contains(key: String): Boolean = key in instances || key in factories

    @androidx.annotation.MainThread
    @Synchronized
    fun <T : Any> register(key: String?, instance: T) {
        assertMainThread()
        // With a null key, two unnamed instances of one class get the same default key, and the
        // second registration is rejected.
        val defaultKey = key ?: "instance.${instance.javaClass.name}"
        checkKeyNotRegistered(defaultKey)
        instances[defaultKey] = instance
    }

    @androidx.annotation.MainThread
    @Synchronized
    fun <T> registerFactory(name: String, supplier: () -> T) {
        assertMainThread()
        checkKeyNotRegistered(name)
        factories[name] = supplier
    }

    @androidx.annotation.MainThread
    @Synchronized
    fun unregister(key: String) {
        assertMainThread()
        instances.remove(key) ?: factories.remove(key)
    }

    @androidx.annotation.MainThread
    @Synchronized
    fun removeInstance(key: String): Any? {
        assertMainThread()
        // A pending factory runs here, and its result is returned without being cached.
        return instances.remove(key) ?: factories.remove(key)?.invoke()
    }

    private fun assertMainThread() = check(Looper.myLooper() == Looper.getMainLooper()) {
        "Should (un)register instance on main thread!"
    }

    private fun <T> createMap(): MutableMap<String, T> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ArrayMap() else HashMap()
}
