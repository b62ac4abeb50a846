/*
 * Pairs a path with an integer sample; both have defaults, so construction with no arguments
 * works.
 */
package com.bilibili.lib.moss.internal.stream.internal.tracker.sample

import android.support.annotation.Keep

@Keep
data class SampleRule(var path: String = "",
                      var sample: Int = 0)
