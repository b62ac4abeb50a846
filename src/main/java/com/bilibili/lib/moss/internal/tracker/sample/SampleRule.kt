/*
 * Holds a sample value keyed by host and path, defaulting to empty and zero.
 */
package com.bilibili.lib.moss.internal.tracker.sample

import android.support.annotation.Keep

@Keep
internal data class SampleRule(
  var host: String = "",
  var path: String = "",
  var sample: Int = 0
)
