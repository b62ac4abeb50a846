/*
 * Static facade over the BundleService2 stored in service, covering bundle lookup, disk bundle
 * queries, reporter binding and installation. The service must be assigned before any call,
 * because reading an unset lateinit property throws UninitializedPropertyAccessException. Install
 * results pass from the service listener through InstallCallbackAdapter to the caller's
 * InstallCallback.
 */
package com.bilibili.lib.tribe.core

import app.core.BundleService2
import app.core.InstalledBundleInfo
import com.bilibili.lib.tribe.core.api.BundleInfo
import com.bilibili.lib.tribe.core.api.Reporter
import java.io.File
import java.io.IOException

object Tribe {
    /**
     * Note: 获取当前已安装的 Bundle
     */
    fun getAllInstalledBundles(): Map<String, BundleInfo> {
        // Builds a new map holding only the entries whose value is InstalledBundleInfo.
        val allBundles = service.getAllBundles()
        val map = mutableMapOf<String, BundleInfo>()
        allBundles.forEach { en ->
            if (en.value is InstalledBundleInfo) {
                map[en.key] = en.value
            }
        }
        return map
    }

    /**
     * Note: 绑定上报接口
     */
    fun bindReporter(reporter: Reporter) {
        service.getReporterHolder().setReporter(reporter)
    }

    /**
     * Note: 获取 BundleInfo
     */
    operator fun get(bundleName: String): BundleInfo? {
        return service.get(bundleName)
    }

    /**
     * Note: 获取所有 Bundle
     */
    fun getAllBundles(): MutableCollection<BundleInfo> {
        // Returns the values collection of the map the service hands back.
        return service.getAllBundles().values
    }

    /**
     * Note: 获取当前磁盘上的 Bundle
     */
    fun getAllDiskBundle() = service.getDiskBundles().values

    /**
     * Note: 获取当前磁盘上的 Bundle
     */
    fun getDiskBundle(name: String) = service.getDiskBundle(name)

    fun installBundle(bundle: File, callback: InstallCallback) {
        service.installBundle(bundle, InstallCallbackAdapter(callback))
    }

    /**
     * Assigned from inside the module.
     */
    internal lateinit var service: BundleService2

    /**
     * Forwards each listener result to the callback unchanged.
     */
    private class InstallCallbackAdapter(private val callback: InstallCallback) :
        BundleService2.InstallListener {
        override fun onFailure(e: IOException) {
            callback.onFailure(e)
        }

        override fun onSuccess(result: BundleInfo) {
            callback.onSuccess(result)
        }
    }

    interface InstallCallback {
        fun onSuccess(result: BundleInfo)
        fun onFailure(e: IOException)
    }
}
