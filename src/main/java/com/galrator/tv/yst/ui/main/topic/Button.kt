/*
 * Parsed topic button data: avatar, message and mid.
 */
package com.galrator.tv.yst.ui.main.topic

import androidx.annotation.Keep

@Keep
class Button {
    var avatar: String? = null
    var message: String? = null
    var mid: Long = 0
}
