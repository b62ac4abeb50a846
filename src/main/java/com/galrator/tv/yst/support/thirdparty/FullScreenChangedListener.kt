/*
 * Callback that receives the new full-screen state as one boolean.
 */
package com.galrator.tv.yst.support.thirdparty

interface FullScreenChangedListener {
    fun onFullScreenModeChanged(isFull: Boolean)
}
