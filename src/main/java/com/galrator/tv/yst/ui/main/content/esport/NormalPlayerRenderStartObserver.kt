/*
 * After the base render-start handling, reloads the fragment's live data, but only when a current
 * detail exists and reports itself as living.
 */
package com.galrator.tv.yst.ui.main.content.esport

import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause

class NormalPlayerRenderStartObserver(private val fragment: EsportFragment) : IRenderStartObserver {

    override fun onVideoRenderStart(playCause: PlayCause) {
        super.onVideoRenderStart(playCause)
        val egDetail = fragment.mCurrentEgDetail
        if (egDetail == null || !egDetail.isLiving()) {
            return
        }
        fragment.reloadLiveData()
    }
}
