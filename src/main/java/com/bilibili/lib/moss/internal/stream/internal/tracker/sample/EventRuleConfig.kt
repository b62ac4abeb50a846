/*
 * Holds a sample value for one named event, defaulting to empty and zero.
 */
package com.bilibili.lib.moss.internal.stream.internal.tracker.sample

import android.support.annotation.Keep

@Keep
internal data class EventRuleConfig(
  var event: String = "",
  var sample: Int = 0
)
