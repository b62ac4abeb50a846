/*
 * Holds a list of Sniff entries plus a local IP and mid.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep

@Keep
data class SniffData(
    var list: List<Sniff>? = null,
    var local_ip: String? = "",
    var mid: Long?
)
