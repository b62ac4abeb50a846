/*
 * Declares a report of installed apps for a context, along with config key names, a log tag and a
 * router lookup.
 */
package com.vallevan.lib.tribe

import android.content.Context
import com.bilibili.lib.blrouter.BLRouter

interface IDependChecker {
    fun reportApkInstalled(context: Context)

    companion object {
        // These two constants name config keys for a package name map and an installed package
        // list.
        const val CONFIG_PACKAGE_LIST_MAP = "yst.package_name_map"
        const val CONFIG_PACKAGE_LIST = "yst.package_installed_list"

        const val TAG = "DependChecker"

        @JvmName("get")
        fun get(): IDependChecker? {
            // Returns null when no implementation is bound under "default".
            return BLRouter.get(IDependChecker::class.java, "default")
        }
    }
}
