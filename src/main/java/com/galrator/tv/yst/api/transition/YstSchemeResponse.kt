/*
 * Carries the schema string from the boot-schema lookup and is kept intact under code shrinking.
 */
package com.galrator.tv.yst.api.transition

import androidx.annotation.Keep

@Keep
data class YstSchemeResponse(var schema: String? = null)
