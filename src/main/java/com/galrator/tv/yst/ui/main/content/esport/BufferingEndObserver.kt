/*
 * Cancels the fragment's pending buffering timeout when the player reports buffering ended.
 */
package com.galrator.tv.yst.ui.main.content.esport

import tv.danmaku.biliplayerv2.service.BufferingObserver

internal class BufferingEndObserver(private val fragment: EsportFragment) : BufferingObserver {

    override fun onBufferingEnd() {
        // bufferingTimeoutTask must be set first; the assertion throws otherwise.
        fragment.handler.removeCallbacks(fragment.bufferingTimeoutTask!!)
    }

    override fun onBufferingStart(type: Int) {
        super.onBufferingStart(type)
    }
}
