/*
 * When video rendering starts, resumes live playback through the fragment if the current live
 * detail reports living.
 */
package com.galrator.tv.yst.ui.main.content.esport

import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause

internal class RenderStartObserver(private val fragment: EsportFragment) : IRenderStartObserver {

    override fun onVideoRenderStart(playCause: PlayCause) {
        super.onVideoRenderStart(playCause)
        // A null or non-living detail does nothing.
        fragment.liveDetail()?.let {
            if (it.isLiving) {
                fragment.resumeLivePlayback()
            }
        }
    }

    override fun onAudioRenderStart(cause: PlayCause) {
        super.onAudioRenderStart(cause)
    }
}
