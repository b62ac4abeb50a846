package app.core

import com.bilibili.lib.tribe.core.api.BundleInfo

/**
 * A bundle installed in the running app (its classes can be loaded), as opposed to one that
 * only lies on disk; Tribe.getAllInstalledBundles() lists these.
 */
interface InstalledBundleInfo : BundleInfo
