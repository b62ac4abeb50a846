package app.core

import com.facebook.binaryresource.BinaryResource
import com.facebook.cache.disk.DiskStorage as Resolution

/**
 * A cache that stores nothing: lookups miss, size and remove return -1, and insert and listEntries
 * throw.
 */
class NoOpResourceCache : Resolution {

    override fun insert(resourceId: String, debugInfo: Any): Resolution.Inserter {
        throw RuntimeException("not support insert")
    }

    override fun contains(resourceId: String, debugInfo: Any): Boolean {
        return false;
    }

    override fun purgeUnexpectedResources() {
    }

    override fun clearAll() {
    }

    override fun touch(resourceId: String, debugInfo: Any): Boolean {
        return false;
    }


    override fun remove(entry: Resolution.Entry): Long {
        return -1
    }

    override fun getResource(resourceId: String, debugInfo: Any): BinaryResource? {
        return null
    }

    override fun getEntries(): MutableCollection<Resolution.Entry> {
        throw RuntimeException("not support insert")
    }


    override fun isEnabled(): Boolean {
        return false
    }

    override fun getDumpInfo(): Resolution.DiskDumpInfo {
        return Resolution.DiskDumpInfo()
    }

    override fun getStorageName(): String {
        return "NoOpResourceCache"
    }

    override fun isExternal(): Boolean {
        return false
    }

    override fun remove(resourceId: String): Long {
        return -1
    }
}
