/*
 * Makes a context load classes from the given BundleService2 and read assets from this wrapper's
 * resources. Every configuration context created from it first has bundleService.resources
 * attached and is then rewrapped, so it behaves the same way.
 */
package app.core

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Configuration

internal class BundleContextWrapper(
    private val host: ContextWrapper,
    base: Context,
    private val bundleService: BundleService2
) : ContextWrapper(base) {
    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context = super.createConfigurationContext(overrideConfiguration)
        bundleService.resources.attachContext(host, context, overrideConfiguration)
        return BundleContextWrapper(host, context, bundleService)
    }

    override fun getAssets(): AssetManager = resources.assets

    override fun getClassLoader(): ClassLoader = bundleService.classLoader
}
