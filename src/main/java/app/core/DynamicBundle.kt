/*
 * Combines bundle info, metadata and lifecycle with root, optimized, library and dex directories,
 * a load check and its loader.
 */
package app.core

import com.bilibili.lib.tribe.core.api.DynamicBundleInfo
import java.io.File

interface DynamicBundle : DynamicBundleInfo, BundleWithMeta, BundleLifecycle {

    val rootDir: File

    val optimizedDir: File

    val libDir: File

    val dexDir: File

    fun isLoaded(): Boolean

    override val loader: BundleLoader
}
