/*
 * Holds a connected flag and a name; the flag starts false.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class ConnectionState(
    var connect: Boolean = false,
    var name: String = "",//名称
)
