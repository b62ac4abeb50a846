/*
 * Describes a versioned on-disk store with root, data and cache directories and a feature list.
 * Implementations handle init, readiness, current, last and minimum versions, upgrade between
 * versions, release, and an exclusive section that may throw IOException.
 */
package app.core

import java.io.File
import java.io.IOException

interface ResourceStorage {
    val rootDir: File
    val dataDir: File
    val cacheDir: File
    val features: Array<out String>

    fun upgrade(preVer: Long, ver: Long, features: Array<out String>)

    fun release()

    fun init()
    fun isReady(): Boolean
    fun getVersion(): Long
    fun getLastVersion(): Long
    fun setVersion(version: Long)
    fun setLastVersion(version: Long)
    fun fileFor(name: String): File

    @Throws(IOException::class)
    fun <T> runExclusive(action: () -> T) : T
    fun getMinVersion(): Long
}
