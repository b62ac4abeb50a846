/*
 * Receives the result of a bundle request, and onProgress has an empty default, so implementers
 * need not override it.
 */
package com.bilibili.tribe.extra

interface BundleCallback {
  fun onSuccess()

  fun onProgress(
    totalBytes: Long,
    downloadedBytes: Long,
    progress: Int,
    bytesPerSecond: Long
  ) {
  }

  fun onError(t: Throwable)
}
