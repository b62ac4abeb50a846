/*
 * When buffering ends, removes the fragment's pending buffer check from its loop handler so that
 * check does not run.
 */
package com.galrator.tv.yst.ui.main.content.esport

import tv.danmaku.biliplayerv2.service.BufferingObserver

class NormalPlayerBufferingObserver(private val fragment: EsportFragment) : BufferingObserver {

    override fun onBufferingEnd() {
        fragment.loopHandler.removeCallbacks(fragment.bufferCheckRunnable!!)
    }
}
