/*
 * Pairs a url and a title string, both empty by default, kept from shrinking.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class PlayUrlInfo(
    var url: String = "",
    var title: String = ""
)
