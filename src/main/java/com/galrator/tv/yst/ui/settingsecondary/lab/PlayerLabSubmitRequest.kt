/*
 * Carries the submitted settings list; it is null unless set.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab

import androidx.annotation.Keep

@Keep
data class PlayerLabSubmitRequest(
    var settings: List<PlayerLabSubmitData>? = null
)
