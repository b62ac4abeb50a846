/*
 * Adapts an Android Bundle to the router's mutable bundle interface. Every mutator writes through
 * rawBundle and returns this, so calls can be chained; every query reads the bundle property;
 * toBundle hands out a copy of bundle.
 */
package app.core

import android.os.Bundle
import com.bilibili.lib.blrouter.MutableBundleLike

/**
 * Writes go through rawBundle, while reads go straight to bundle.
 */
abstract class BaseMutableBundle(
    var bundle: Bundle
) : MutableRouteBundle {

    override fun put(key: String, value: String?): MutableBundleLike {
        // putString keeps the key with a null value instead of removing it.
        rawBundle.putString(key, value)
        return this
    }

    override fun put(key: String, value: Bundle): MutableBundleLike {
        rawBundle.putBundle(key, value)
        return this
    }

    override fun putAll(map: Map<String, String>): MutableBundleLike {
        // An empty map returns early without calling rawBundle.
        if (map.isNotEmpty()) {
            // rawBundle is read once and reused for every entry.
            val mapBundle = rawBundle
            for ((key, value) in map) {
                mapBundle.putString(key, value)
            }
        }
        return this
    }

    override fun clear(): MutableBundleLike {
        rawBundle.clear()
        return this
    }

    override fun containsKey(key: String): Boolean {
        return bundle.containsKey(key)
    }

    override fun get(key: String): String? {
        return bundle.getString(key)
    }

    override fun getBundle(key: String): Bundle? {
        return bundle.getBundle(key)
    }

    override fun getSize(): Int {
        return bundle.size()
    }

    override fun isEmpty(): Boolean {
        return bundle.isEmpty
    }

    override fun keySet(): Set<String> {
        return bundle.keySet()
    }

    override fun remove(key: String): MutableBundleLike {
        rawBundle.remove(key)
        return this
    }

    override fun toBundle(): Bundle {
        // Bundle's copy constructor makes a new shallow copy, so adding or removing keys on the
        // result leaves bundle unchanged.
        return Bundle(bundle)
    }
}
