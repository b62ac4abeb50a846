/*
 * Read-only, string-keyed view of Bundle-like data; its toBundle output must stay consistent with
 * getBundle.
 */
package com.bilibili.lib.blrouter

import android.os.Bundle

interface BundleLike {
    fun get(key: String): String?
    fun getBundle(key: String): Bundle?

    fun containsKey(key: String): Boolean
    fun keySet(): Set<String>

    fun getSize(): Int
    fun isEmpty(): Boolean

    /**
     * SYNC DATA with [getBundle]
     */
    fun toBundle(): Bundle
}
