/*
 * Holds a title and a nullable list of ModeButtonData entries.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

@Keep
class ModesResponse {
    var title: String? = null
    var buttons: MutableList<ModeButtonData>? = null
}
