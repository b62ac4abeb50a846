package app.core

import com.bilibili.lib.mod.ModResource
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The installed offline-web mods by name, so the resource interceptor can map a "<mod>/<path>"
 * cache entry to a file without asking the mod pool on every request.
 */
object ModResourceCache {
    private val resources = ConcurrentHashMap<String, ModResource>()

    fun hasResources(): Boolean = resources.isNotEmpty()

    // Replaces the whole set with the pool's current mods.
    fun updateResources(mods: List<ModResource>) {
        resources.clear()
        mods.forEach { register(it) }
    }

    // A newly installed or upgraded mod replaces the one of the same name.
    fun register(mod: ModResource) {
        mod.modName?.let { resources[it] = mod }
    }

    fun resolveFile(modName: String, fileName: String): File? =
        resources[modName]?.retrieveFileByPath(fileName)
}
