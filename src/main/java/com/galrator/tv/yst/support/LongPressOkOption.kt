/*
 * Mutable text-and-int pair; @Keep preserves it through code shrinking.
 */
package com.galrator.tv.yst.support

import androidx.annotation.Keep

@Keep
data class LongPressOkOption(
    var text: String = "",
    var value: Int = 0,
)
