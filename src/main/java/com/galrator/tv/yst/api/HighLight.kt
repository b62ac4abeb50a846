/*
 * Integer range bounds with no JSONField names, so the JSON keys must match the property names.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

@Keep
class HighLight {
    var beginning: Int = 0

    var ending: Int = 0
}
