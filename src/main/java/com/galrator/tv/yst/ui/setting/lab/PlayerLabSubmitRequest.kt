/*
 * Request body for submitting player lab settings as a list.
 */
package com.galrator.tv.yst.ui.setting.lab

import androidx.annotation.Keep

@Keep
data class PlayerLabSubmitRequest(
    var settings: MutableList<PlayerLabSubmitData>? = null,
)
