/*
 * Static facade that forwards bundle lookups and report info to a replaceable BundleService held
 * in bundles. That service starts as an empty implementation that knows no bundles.
 */
package com.bilibili.lib.tribe.runtime

import app.core.ClassLookup
import com.bilibili.lib.tribe.core.api.BundleInfo
import com.bilibili.lib.tribe.core.api.BundleService

object TribeApi {

    @JvmStatic
    var bundles: BundleService = EmptyBundleService

    @JvmStatic
    fun getReportInfo(): String {
        return bundles.getReportInfo()
    }

    @JvmStatic
    fun loadBy(clazz: Class<*>): ClassLookup? {
        // Returns null unless the class's loader implements ClassLookup, including when the loader
        // is null.
        return clazz.classLoader as? ClassLookup
    }

    operator fun get(bundleName: String): BundleInfo? = bundles.get(bundleName)

    // Fallback used until a real bundle service is installed.
    object EmptyBundleService : BundleService {

        private val emptyReportInfo: String = ""

        // Returns a new empty map on every call.
        override fun getAllBundles() = mutableMapOf<String, BundleInfo>()
        override fun getClassLoader(): ClassLoader = javaClass.classLoader
        override fun getReportInfo(): String = emptyReportInfo
        override fun get(bundleName: String): BundleInfo? = null

    }
}
