package com.bilibili.lib.blrouter

import android.os.Bundle

/**
 * This class wraps [Bundle] with method chainning and extendable, avoiding proliferate of bundle-wrapper.
 * Implement sync with [BundleLike.toBundle]
 */
interface MutableBundleLike : BundleLike {
    /**
     * Every mutator returns the receiver type so calls can be chained.
     */
    fun put(key: String, value: String?): MutableBundleLike
    fun put(key: String, value: Bundle): MutableBundleLike
    fun putAll(map: Map<String, String>): MutableBundleLike
    fun remove(key: String): MutableBundleLike
    fun clear() : MutableBundleLike

    /** `extras[key] = value`, the same as [put]. */
    operator fun set(key: String, value: String?) {
        put(key, value)
    }
}
