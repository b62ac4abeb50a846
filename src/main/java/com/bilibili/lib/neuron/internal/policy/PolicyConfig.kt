/*
 * A mutable holder pairing a log id and event id with an integer policy; @Keep protects it from
 * code shrinking.
 */
package com.bilibili.lib.neuron.internal.policy

import androidx.annotation.Keep

@Keep
internal data class PolicyConfig(
    var logId: String = "",
    var eventId: String = "",
    var policy: Int = 0
)
