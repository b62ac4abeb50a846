/*
 * Wraps a nullable map of string parameters, null until set or parsed.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep

@Keep
class EventModel {
    var params: Map<String, String>? = null
}
