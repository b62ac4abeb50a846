package app.core

import com.bilibili.lib.tribe.core.api.BundleInfo
import com.bilibili.lib.tribe.core.api.BundleService
import com.bilibili.lib.tribe.core.api.Reporter
import java.io.File
import java.io.IOException

/**
 * The bundle service behind Tribe: besides the lookups of [BundleService], the bundles found on
 * disk, installing a bundle file, and the reporter that install events go to.
 */
interface BundleService2 : BundleService {

    fun getReporterHolder(): ReporterHolder

    /** The bundles on disk by name, installed or not. */
    fun getDiskBundles(): Map<String, BundleFileInfo>

    fun getDiskBundle(name: String): BundleFileInfo?

    /** Installs the bundle [bundle] (a bundle apk) and tells [listener] the result. */
    fun installBundle(bundle: File, listener: InstallListener)

    interface InstallListener {
        fun onSuccess(result: BundleInfo)
        fun onFailure(e: IOException)
    }

    /** Holds the reporter that the service's events go to. */
    interface ReporterHolder {
        fun setReporter(reporter: Reporter)
    }
}
