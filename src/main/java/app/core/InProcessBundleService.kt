package app.core

import com.bilibili.lib.tribe.core.api.BuiltInBundleInfo
import com.bilibili.lib.tribe.core.api.BundleInfo
import com.bilibili.lib.tribe.core.api.DynamicBundleInfo
import com.bilibili.lib.tribe.core.api.Reporter
import java.io.File
import java.io.IOException

/**
 * The bundle service of a build whose bundles are compiled into the app: every bundle in
 * [bundleNames] is installed and loaded from the start (its router module is one of the built-in
 * modules, its classes come from the app's class loader), and "host" is the app itself. All carry
 * the app's version, as they are built with it. Nothing lies on disk, and a bundle file can't be
 * installed at run time (no code is loaded from files here).
 */
class InProcessBundleService(
    private val appClassLoader: ClassLoader,
    versionCode: Long,
    versionName: String,
    bundleNames: Collection<String>
) : BundleService2 {

    private val bundles: MutableMap<String, BundleInfo> = LinkedHashMap<String, BundleInfo>().apply {
        put(HOST, HostBundle(versionCode, versionName))
        bundleNames.forEach { put(it, LoadedBundle(it, versionCode, versionName, AppClassLookup(appClassLoader))) }
    }

    private val reporterHolder = object : BundleService2.ReporterHolder {
        @Volatile
        private var reporter: Reporter? = null

        override fun setReporter(reporter: Reporter) {
            this.reporter = reporter
        }
    }

    override fun getClassLoader(): ClassLoader = appClassLoader

    override fun get(bundleName: String): BundleInfo? = bundles[bundleName]

    override fun getAllBundles(): MutableMap<String, BundleInfo> = LinkedHashMap(bundles)

    /** "name:versionCode" of each bundle, comma separated. */
    override fun getReportInfo(): String =
        bundles.values.joinToString(",") { "${it.name}:${it.versionCode}" }

    override fun getReporterHolder(): BundleService2.ReporterHolder = reporterHolder

    override fun getDiskBundles(): Map<String, BundleFileInfo> = emptyMap()

    override fun getDiskBundle(name: String): BundleFileInfo? = null

    override fun installBundle(bundle: File, listener: BundleService2.InstallListener) {
        listener.onFailure(IOException("bundles are built into this app, cannot install ${bundle.name}"))
    }

    private class AppClassLookup(private val loader: ClassLoader) : ClassLookup {
        override fun loadClassByName(name: String): Class<*> = loader.loadClass(name)

        override fun findClass(name: String): Class<*> = loader.loadClass(name)
    }

    private class HostBundle(
        override val versionCode: Long,
        override val versionName: String
    ) : BuiltInBundleInfo, InstalledBundleInfo {
        override val name: String get() = HOST
        override val priority: Int get() = 0
        override val dependencies: List<Any?> get() = emptyList()
        override val components: List<NamedTyped> get() = emptyList()
        override fun toString() = "BundleInfo(name='$name', versionCode=$versionCode, versionName='$versionName')"
    }

    /** A bundle that is loaded: [DynamicBundleInfo], which is what callers take as ready. */
    private class LoadedBundle(
        override val name: String,
        override val versionCode: Long,
        override val versionName: String,
        override val loader: ClassLookup
    ) : DynamicBundleInfo, InstalledBundleInfo {
        override val priority: Int get() = 0
        override val dependencies: List<Any?> get() = emptyList()
        // The app's manifest declares the components; none belongs to a bundle of its own.
        override val components: List<NamedTyped> get() = emptyList()
        override fun toString() = "BundleInfo(name='$name', versionCode=$versionCode, versionName='$versionName')"
    }

    companion object {
        const val HOST = "host"
    }
}
