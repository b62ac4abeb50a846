/*
 * Holds one feedback option: its text and a numeric id that defaults to 0.
 */
package com.galrator.tv.yst.api.play

import androidx.annotation.Keep

@Keep
class Content {
    var content: String? = null
    var id: Int = 0
}
