/*
 * Collects resource APKs into a single ResourcesLoader and attaches that loader to a target
 * context's Resources. prepareBundle opens each path read-only, builds a ResourcesProvider and
 * adds it to the shared loader; a path that fails with an IOException is logged and skipped.
 * attachContext only adds the loader, so every bundle prepared through this instance goes through
 * that one loader.
 */
package app.core

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.loader.ResourcesLoader
import android.content.res.loader.ResourcesProvider
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.File
import java.io.IOException

class ResourceLoaderImpl : TribeLoader {
    private val resourcesLoader = ResourcesLoader()

    private fun loadProvider(path: String): ResourcesProvider? {
        return try {
            // The descriptor is closed in finally whether or not loading succeeds. Only
            // IOException is handled; any other exception reaches the caller.
            val fd = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
            try {
                ResourcesProvider.loadFromApk(fd)
            } finally {
                IoUtils.closeQuietly(fd)
            }
        } catch (e: IOException) {
            Log.w("Tribe", "Load resource Failed with path: $path", e)
            null
        }
    }

    override fun prepareBundle(path: String) {
        val provider = loadProvider(path)
        provider?.let { resourcesLoader.addProvider(it) }
    }

    /**
     * Paths are handled one by one in list order, so a path that fails with an IOException does
     * not stop the rest.
     */
    override fun prepareBundles(paths: List<String>) {
        paths.forEach { prepareBundle(it) }
    }

    /**
     * Only targetContext's Resources receives the loader; hostContext and previousConfiguration
     * are not read.
     */
    override fun attachContext(hostContext: ContextWrapper, targetContext: Context, previousConfiguration: Configuration?) {
        val resources = targetContext.resources
        resources.addLoaders(resourcesLoader)
    }
}
