/*
 * Shows or removes the definition sweep layer each time video rendering starts, driven by a flag
 * in the current playable params.
 */
package com.galrator.tv.yst.video.definitionsweep

import com.vallevan.lib.util.nullOr
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause

class SweepRenderStartObserver(private val service: DefinitionSweepService) : IRenderStartObserver {
    override fun onVideoRenderStart(playCause: PlayCause) {
        // Any play cause other than NORMAL leaves the layer untouched.
        if (playCause != PlayCause.NORMAL)
            return

        val playableParams = service.currentPlayableParams()
        // Missing params or extra info count as false, so the layer is removed.
        val showSweep = playableParams?.extraInfoParam?.needDefinitionSweep == true

        service.playerContainer?.context?.apply {
            if (showSweep) service.showSweepLayer(this, playableParams?.extraInfoParam?.sweepStartDelayMillis.nullOr(600L))
            else service.removeSweepLayer()
        }
    }
}
