/*
 * DiskStorage that keeps nothing: it reports itself disabled, every contains or touch is false,
 * getResource is null, removals return -1, and purge and clear do nothing. Inserting or listing
 * entries throws RuntimeException instead, so any code path that writes to or enumerates this
 * storage fails.
 */
package app.core

import com.facebook.binaryresource.BinaryResource
import com.facebook.cache.disk.DiskStorage

class NoOpResourceCache : DiskStorage {

    override fun insert(resourceId: String, debugInfo: Any): DiskStorage.Inserter {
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


    override fun remove(entry: DiskStorage.Entry): Long {
        return -1
    }

    override fun getResource(resourceId: String, debugInfo: Any): BinaryResource? {
        return null
    }

    override fun getEntries(): MutableCollection<DiskStorage.Entry> {
        // Uses the same message as insert.
        throw RuntimeException("not support insert")
    }


    override fun isEnabled(): Boolean {
        return false
    }

    override fun getDumpInfo(): DiskStorage.DiskDumpInfo {
        // A fresh, empty dump info, since no entries are held.
        return DiskStorage.DiskDumpInfo()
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
