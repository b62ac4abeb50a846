/*
 * Pairs a host-and-path rule with backoff settings; both default to fresh empty instances.
 */
package com.galrator.tv.yst.report.sample.rule.backoff

import androidx.annotation.Keep
import com.bilibili.lib.moss.utils.backoff.BackoffConfig
import com.galrator.tv.yst.report.sample.rule.path.PathRule

@Keep
data class PathBackoff(
    var path: PathRule = PathRule(),
    var backoff: BackoffConfig = BackoffConfig()
) {
    /**
     * Empty companion object, so extensions can be declared on PathBackoff.Companion.
     */
    companion object
}
