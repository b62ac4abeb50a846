/*
 * Holds a bubble's icon, text and duration; both strings start empty.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep

@Keep
class BubbleData {
    var icon: String? = ""
    var text: String? = ""
    var duration: Long = 0
}
