/*
 * Mutable record pairing a host and path with an integer sample, defaulting to empty or zero.
 */
package com.bilibili.lib.moss.internal.tracker.sample

import androidx.annotation.Keep

@Keep
data class MossBizSample(var host: String = "", var path: String = "", var sample: Int = 0) {
    companion object
}
