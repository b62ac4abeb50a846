/*
 * Likes or unlikes a card's video through one shared instance of the base flow. refreshUi mirrors
 * targetState into the live interaction data and the card's hasLike flag.
 */
package com.galrator.tv.yst.support.interact

import app.core.R
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData

object LikeInteract : com.galrator.tv.yst.support.interact.BaseVideoInteract() {
    override fun getToastResId(): Int {
        // Read after submit's flip, so true means a like was just made.
        return if (getTargetState()) R.string.ystlib_thank_like else R.string.ystlib_cancel_like
    }

    override fun sendRequest(mid: Long, aid: Long, spmid: String?, fromSpmid: String?, buvid: String, deviceId: String?, accessKey: String?) {
        val metrics = fapp.resources.displayMetrics
        // Read before the flip, so true (already liked) sends unLike. Only like also sends the
        // screen's width, height and density dpi.
        val callback = if (getTargetState()) {
            val call = ServiceGenerator.createService(BiliApiApiService::class.java).unLike(mid, aid, accessKey, "", spmid, fromSpmid, "", "", buvid, null)
            call
        } else {
            val infoeyes = listOf(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi)
            val call = ServiceGenerator.createService(BiliApiApiService::class.java).like(mid, aid, accessKey, "", infoeyes, spmid, fromSpmid, "", "", buvid, null)
            call
        }
        callback.enqueue(getCallback())
    }

    override fun refreshUi() {
        val dolbyLiveData = InteractionDolbyLiveData.getInstance()
        val dolby = dolbyLiveData?.value as InteractionDolby?
        dolby?.has_like = getTargetState()
        InteractionDolbyLiveData.getInstance()?.value = dolby
        getCard()?.ugcExt?.hasLike = getTargetState()
    }
}
