/*
 * Keeps a string-keyed registry of ready instances and of suppliers that build one on demand.
 * Registering, unregistering, removing and clearing must run on the main thread, else check()
 * throws IllegalStateException, while get and contains do not check the thread. A key may be used
 * once across both maps, and a supplier runs at most once, since get and remove take it out of the
 * map before calling it.
 */
package com.bilibili.base

import android.os.Build
import android.os.Looper
import android.support.annotation.MainThread
import android.util.ArrayMap

class AppGlobals {

    private val instances: MutableMap<String, Any?> = createMap()
    private val suppliers: MutableMap<String, (() -> Any?)?> = createMap()

    /**
     * Ignores keys and returns the first stored instance, in map iteration order, that is of the
     * given class; pending suppliers are not run, so a supplier-only entry yields null.
     */
    fun <T> getInstance(key: Class<T>): T? {
        for (instance in instances.values) {
            if (key.isInstance(instance)) {
                @Suppress("UNCHECKED_CAST")
                return instance as? T
            }
        }
        return null
    }

    @MainThread
    fun clear() {
        checkMainThread()
        instances.clear()
        suppliers.clear()
    }

    operator fun contains(key: String): Boolean {
        return instances.containsKey(key) || suppliers.containsKey(key)
    }

    operator fun get(key: String): Any? {
        var result = instances[key]
        if (result != null) {
            return result
        }
        // Once taken, a supplier that returns null is gone, so later get calls return null and
        // contains turns false.
        val supplier = suppliers.remove(key) ?: return null
        val instance = supplier() ?: return null
        Tasks.call { instances[key] = instance }
        result = instance
        return result
    }

    @MainThread
    fun <T : Any> register(key: String?, instance: T) {
        checkMainThread()
        // A null key defaults to "instance." plus the runtime class name, e.g. a String lands at
        // "instance.java.lang.String".
        val realKey = key ?: ("instance." + instance::class.java.name)
        checkKeyAvailable(realKey)
        instances[realKey] = instance
    }

    @MainThread
    fun <T : Any?> registerSupplier(name: String, supplier: () -> T?) {
        checkMainThread()
        checkKeyAvailable(name)
        suppliers[name] = supplier
    }

    @MainThread
    fun unregister(key: String) {
        checkMainThread()
        if (instances.remove(key) == null) {
            suppliers.remove(key)
        }
    }

    @MainThread
    fun remove(key: String): Any? {
        checkMainThread()
        val instance = instances.remove(key)
        if (instance != null) {
            return instance
        }
        val supplier = suppliers.remove(key) ?: return null
        return supplier()
    }

    private fun <T> createMap(): MutableMap<String, T> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ArrayMap() else HashMap()

    private fun checkKeyAvailable(key: String) {
        val instance = instances[key] ?: suppliers[key]
        check(instance == null) { "Instance with key '$key' has already exists: $instance!" }
    }

    private fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Should (un)register instance on main thread!" }
    }
}
