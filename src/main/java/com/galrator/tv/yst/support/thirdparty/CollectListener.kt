/*
 * Callback for a collect toggle, with a separate entry point for voice-control requests.
 */
package com.galrator.tv.yst.support.thirdparty

interface CollectListener {
    fun collectVideo(isCollect: Boolean)

    fun collectVideoForVoiceControl(isCollect: Boolean)
}
