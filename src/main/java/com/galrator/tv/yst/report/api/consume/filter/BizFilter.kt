/*
 * Holds a host and path pair, both empty strings by default.
 */
package com.galrator.tv.yst.report.api.consume.filter

import androidx.annotation.Keep

@Keep
data class BizFilter(
    var host: String = "",
    var path: String = ""
) {
    companion object
}
