/*
 * Holds a host, path and sample value, each defaulted so it can be built empty.
 */
package com.galrator.tv.yst.report.sample.rule.url

import androidx.annotation.Keep

@Keep
data class BizSample(
    var host: String = "",
    var path: String = "",
    var sample: Int = 0
) {

    companion object
}
