/*
 * Lets a caller switch full-screen on or off and query the current mode.
 */
package com.galrator.tv.yst.support.thirdparty

interface PlayControlListener {
    fun onFullScreen(isFull: Boolean)

    fun isFullScreenMode(): Boolean
}
