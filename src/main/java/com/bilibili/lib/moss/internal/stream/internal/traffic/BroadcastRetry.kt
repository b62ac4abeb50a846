/*
 * Holds mutable counts retry, svrStreamRetry and bidiStreamRetry, which default to 5, 3 and 3.
 */
package com.bilibili.lib.moss.internal.stream.internal.traffic

import android.support.annotation.Keep

@Keep
data class BroadcastRetry(
        var retry: Int = 5,
        var svrStreamRetry: Int = 3,
        var bidiStreamRetry: Int = 3)
