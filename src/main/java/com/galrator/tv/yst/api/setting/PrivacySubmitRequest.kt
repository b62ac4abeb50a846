/*
 * Request body wrapping the list of privacy choices to submit.
 */
package com.galrator.tv.yst.api.setting

import androidx.annotation.Keep

@Keep
data class PrivacySubmitRequest(
    var settings: List<PrivacySubmitData>? = null
)
