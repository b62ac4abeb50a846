package app.core

import com.bilibili.lib.tribe.core.api.DynamicBundleInfo
import java.io.File

/**
 * A bundle with its on-disk directories, load flag and loader.
 */
interface DynamicBundle : DynamicBundleInfo, BundleInfoBase, BundleLifecycle {

    fun getRootDir(): File

    fun getOptimizedDir(): File

    fun getLibDir(): File

    fun getDexDir(): File

    fun isLoaded(): Boolean

    fun getLoader(): BundleLoader
}
