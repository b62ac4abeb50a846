/*
 * Holds a label's cover, text and an int style that defaults to 0.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep

/**
 * 标签
 */

@Keep
class CardLabel {
    var cover: String? = ""
    var text: String? = ""
    var style: Int = 0
}
