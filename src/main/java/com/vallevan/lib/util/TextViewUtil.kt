package com.vallevan.lib.util

import android.view.View
import android.widget.TextView

/**
 *  文本显示
 */
fun TextView.showText(text: String?, keepPosition: Boolean = true) {
    // Hiding changes only visibility; the previous text stays set.
    if (text.isNullOrEmpty()) {
        visibility = if (keepPosition) View.GONE else View.INVISIBLE
    } else {
        visibility = View.VISIBLE
        this.text = text
    }
}
