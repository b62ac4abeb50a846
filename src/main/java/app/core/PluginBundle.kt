/*
 * Describes an installed plugin bundle rooted at bundleDir, mapping its apk and working
 * directories to fixed subfolder names and exposing values from BundleMeta. It holds an open file
 * channel and lock for its lifetime, and finalize releases the lock and closes the channel when
 * the object is collected.
 */
package app.core

import com.bilibili.commons.io.IOUtils
import com.bilibili.lib.tribe.core.internal.releaseLockQuietly
import java.io.File
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

class PluginBundle(
    val bundleDir: File,
    meta: BundleMeta,
    private val lock: Pair<FileChannel, FileLock>
) : BundleInfoBase(meta), DynamicBundle {
    override lateinit var loader: BundleLoader

    private val libsDir = File(bundleDir, "libs")
    private val optDir = File(bundleDir, "opt")

    /**
     * Ensures the dexDir folder exists as a directory; a failed delete of a plain file there
     * surfaces as mkdir failing with IOException. This block must stay after the optDir
     * declaration, since dexDir reads that field.
     */
    init {
        val optDir = dexDir
        if (!optDir.isDirectory) {
            if (optDir.exists() && !optDir.delete()) {
                // ignore
            }

            if (!optDir.mkdir()) {
                throw IOException("Can't mkdir for $optDir.")
            }
        }
    }

    override fun isLoaded(): Boolean {
        return meta.dependencies.any { it.name == "host" } && metaCode != 126
    }

    protected fun finalize() {
        lock.second.releaseLockQuietly()
        IOUtils.closeQuietly(lock.first)
    }

    fun getEntranceClasses(): List<String> = meta.modules.map { it.entranceClass }

    override val rootDir: File
        get() = File(bundleDir, "main.apk") // the bundle's main.apk, as BundleInstaller names it
    override val optimizedDir: File
        get() = libsDir
    override val libDir: File
        get() = File(bundleDir, "dex")
    override val dexDir: File
        get() = optDir
    open val bundleVersion: String?
        get() = meta.activator
    open val metaCode: Int
        get() = meta.packageId
}
