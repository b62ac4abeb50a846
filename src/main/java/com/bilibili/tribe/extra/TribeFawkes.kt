/*
 * Declares an interface for fetching and installing named bundles, with results delivered through
 * BundleCallback, plus logging and a debug flag.
 */
package com.bilibili.tribe.extra

interface TribeFawkes {
  fun log(tag: String, message: String, error: Throwable? = null)

  fun isDebug(): Boolean

  fun setDebug(debug: Boolean)

  fun checkBundles(includes: Set<String>)

  fun removeBundleCallback(bundleName: String, callback: BundleCallback): BundleCallback?

  fun notifyProgress(
    bundleName: String,
    totalSize: Long,
    loadedSize: Long,
    progress: Int,
    speed: Long
  )

  fun ab(key: String, defaultValue: Boolean): Boolean

  fun getAndInstall(bundleName: String, callback: BundleCallback)
}
