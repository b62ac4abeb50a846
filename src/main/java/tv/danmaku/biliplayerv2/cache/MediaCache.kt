/*
 * Keeps cache nodes in an Android LruCache where each node counts as one, so maxSize is a node
 * count. Every method but size takes the instance lock. Nodes are released when they expire on
 * read, are evicted, are replaced or are removed, while pop hands a node out unreleased.
 */
package tv.danmaku.biliplayerv2.cache

import android.os.Build
import android.util.LruCache

class MediaCache<V : ICachedNode> internal constructor(maxSize: Int) {

    private var maxSize: Int = maxSize
    private var lruCache = Cache<String, V>(maxSize)

    fun clear() {
        synchronized(this) {
            // Each node is removed and released here by hand, because entryRemoved releases only
            // on eviction.
            lruCache.snapshot().forEach { (key, _) ->
                lruCache.remove(key)?.release()
            }
            lruCache.evictAll()
        }
    }

    operator fun get(key: String): V? {
        synchronized(this) {
            lruCache.get(key)?.let { node ->
                if (!node.isExpired()) {
                    return node
                } else {
                    node.release()
                    lruCache.remove(key)
                }
            }
            return null
        }
    }

    fun cache(cachedSource: V) {
        if (cachedSource.isExpired()) {
            return
        }
        synchronized(this) {
            // A node already under this key is released first, since put would replace it without
            // releasing it.
            val node = lruCache.get(cachedSource.key)
            node?.apply {
                node.release()
                lruCache.remove(key)
            }
            lruCache.put(cachedSource.key, cachedSource)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                lruCache.trimToSize(maxSize)
            }
        }
    }

    fun isEmpty(): Boolean = synchronized(this) {
        return lruCache.size() <= 0
    }

    fun pop(): V? = synchronized(this) {
        if (lruCache.size() > 0) {
            // A snapshot runs from least to most recently used, so the oldest entry is taken.
            // Removing it does not release it, so the caller takes over the node.
            lruCache.snapshot().entries.first().let { entry ->
                lruCache.remove(entry.key)
                return entry.value
            }
        }
        return null
    }

    fun remove(key: String) {
        synchronized(this) {
            lruCache.remove(key)?.release()
        }
    }

    fun resize(maxSize: Int) {
        synchronized(this) {
            if (maxSize != this.maxSize) {
                this.maxSize = maxSize
                // LruCache.resize exists only from Lollipop, so older versions can only trim.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    lruCache.resize(maxSize)
                } else {
                    lruCache.trimToSize(maxSize)
                }
            }
        }
    }

    fun size() = lruCache.size()

    fun forEach(action: (V?) -> Unit) {
        synchronized(this) {
            lruCache.snapshot().entries.forEach { (_, value) ->
                action(value)
            }
        }
    }

    private class Cache<K, V : ICachedNode>(maxSize: Int) : LruCache<K, V>(maxSize) {
        override fun sizeOf(key: K, value: V?): Int {
            // Each entry weighs one, so the limit counts nodes.
            return 1
        }

        override fun entryRemoved(evicted: Boolean, key: K, oldValue: V?, newValue: V?) {
            super.entryRemoved(evicted, key, oldValue, newValue)
            // Only evictions release here, and the methods above release on remove and replace.
            if (evicted && oldValue != null) {
                oldValue.release()
            }
        }
    }
}
