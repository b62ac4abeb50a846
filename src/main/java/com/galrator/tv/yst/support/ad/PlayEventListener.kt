/*
 * Callbacks for an ad video becoming ready, finishing or failing.
 */
package com.galrator.tv.yst.support.ad

import com.galrator.tv.yst.player.facade.ICompatiblePlayer

interface PlayEventListener {
    fun onVideoCompleted()
    fun onVideoError()
    fun onVideoPrepared(videoPlayer: ICompatiblePlayer)
}
