/*
 * Process-wide entry point that forwards every call to whichever TribeFawkes is currently assigned
 * to tribeFawkes.
 */
package com.bilibili.tribe.extra

import app.core.DisabledTribeFawkes

object TribeHelper {

    /**
     * Starts as a DisabledTribeFawkes; assign a configured implementation before using the other
     * calls.
     */
    var tribeFawkes: TribeFawkes = DisabledTribeFawkes()

    /**
     * With the default empty set, TribeFawkesImpl applies no name filter.
     */
    fun checkBundles(includes: Set<String> = emptySet()) {
        tribeFawkes.checkBundles(includes)
    }

    fun getAndInstall(bundleName: String, callback: BundleCallback) {
        tribeFawkes.getAndInstall(bundleName, callback)
    }

    fun isDebug(): Boolean {
        return tribeFawkes.isDebug()
    }

    fun setDebug(debug: Boolean) {
        tribeFawkes.setDebug(debug)
    }

    fun log(tag: String, message: String, error: Throwable? = null) {
        return tribeFawkes.log(tag, message, error)
    }

    fun removeBundleCallback(bundleName: String, callback: BundleCallback):BundleCallback? {
        return tribeFawkes.removeBundleCallback(bundleName, callback)
    }

}
