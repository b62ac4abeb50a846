/*
 * Callback for strings from BottomFlyEvent; the empty default body makes overriding optional.
 */
package com.galrator.tv.yst.api.video

interface BottomFlyListener {
    fun isInTopChange(s: String?) {}
}
