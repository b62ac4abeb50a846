/*
 * Request body carrying the privacy entries to submit; the list stays null unless set.
 */
package com.galrator.tv.yst.api.settings

import androidx.annotation.Keep

@Keep
data class PrivacySubmitRequest(
  var settings: List<PrivacySubmitData>? = null
)
