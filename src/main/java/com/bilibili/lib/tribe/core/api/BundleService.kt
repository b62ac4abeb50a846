/*
 * Contract for finding bundles by name, listing all of them, and supplying a class loader and
 * report text.
 */
package com.bilibili.lib.tribe.core.api

interface BundleService {
    fun getClassLoader(): ClassLoader

    /**
     * 获取[bundleName] 对应的 [BundleInfo]
     */
    fun get(bundleName: String): BundleInfo?

    /**
     * 获取所有 [BundleInfo]
     */
    fun getAllBundles(): MutableMap<String, BundleInfo>

    fun getReportInfo(): String
}
