/*
 * Declares playback lifecycle callbacks; the visibility change callback has an empty default body,
 * so implementers may skip it.
 */
package com.vallevan.lib.tribe

interface IPremiumPlayCallback {
    fun onPrepared()
    fun onComplete()
    fun onControlContainerVisibleChanged(isVisible: Boolean) {

    }
}
