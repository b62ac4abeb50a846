/*
 * Radio choice data: the option labels plus the selected index, which starts at 0.
 */
package com.galrator.tv.yst.api.settings

import androidx.annotation.Keep

@Keep
data class SettingsRadio(
  var labels: List<String>? = null,
  var selected: Int = 0
)
