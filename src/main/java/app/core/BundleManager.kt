/*
 * Contract for looking up, creating and registering bundle loaders, with a Provider interface that
 * supplies the manager instance.
 */
package app.core

interface BundleManager {

    fun findBundleLoader(bundleName: String): BundleLoader?

    fun getBundleLoader(bundleInfo: DynamicBundle): BundleLoader

    fun getClassLoader(): ClassLoader

    fun registerLoader(loader: BundleLoader)

    fun setInstallCheck(check: () -> Boolean)

    fun setConfig(info: PlaybackListener)

    fun interface Provider {

        fun get(): BundleManager
    }
}
