package com.galrator.tv.yst.report.sample.rule.path

import androidx.annotation.Keep

@Keep
data class PathRule(
    var host: String = "",
    var path: String = ""
) {
    /**
     * A whitespace-only host is invalid; an empty path is allowed.
     */
    fun invalid(): Boolean {
        return host.isBlank()
    }

    // An empty path matches any path on the same host.
    fun matches(host: String, path: String): Boolean {
        // Both comparisons are exact and case-sensitive.
        return this.host == host && (this.path.isEmpty() || this.path == path)
    }

    companion object
}
