/*
 * Callback for moving playback to the next or previous item.
 */
package com.galrator.tv.yst.support.thirdparty

interface SwitchListener {
    fun playNext()

    fun playPrev()
}
