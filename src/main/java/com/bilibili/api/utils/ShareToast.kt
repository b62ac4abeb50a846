/*
 * Holds one integer threshold, zero by default, kept from shrinking by @Keep.
 */
package com.bilibili.api.utils

import androidx.annotation.Keep

@Keep
data class ShareToast(
    var count_threshold: Int = 0
)
