package app.core

/**
 * A cache that stores nothing: lookups miss, size and remove return -1, and insert and listEntries
 * throw.
 */
class NoOpResourceCache : Resolution {

    override fun insert(resourceId: String, debugInfo: Any): Resolution.InsertResult {
        throw RuntimeException("not support insert")
    }

    override fun contains(resourceId: String, debugInfo: Any): Boolean {
        return false;
    }

    override fun trim() {
    }

    override fun clearAll() {
    }

    override fun isPresent(resourceId: String, debugInfo: Any): Boolean {
        return false;
    }


    override fun sizeOf(entry: Resolution.CacheEntry): Long {
        return -1
    }

    override fun lookup(resourceId: String, debugInfo: Any): BinaryResource? {
        return null
    }

    override fun listEntries(): MutableCollection<Resolution.CacheEntry> {
        throw RuntimeException("not support insert")
    }


    override fun isExternal(): Boolean {
        return false
    }

    override fun remove(resourceId: String): Long {
        return -1
    }
}
