/*
 * Handles the live detail request for a player. A response carrying data is passed, with the
 * title, to handleLiveDetail. An error, a null response or null data instead falls back to setting
 * the plain title on the service.
 */
package com.galrator.tv.yst.video.controller

import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class LiveDetailCallback(
    private val owner: AbsNormalPlayer,
    private val title: String?,
) : BiliApiCallback<GeneralResponse<NormalLiveDetail>>() {
    override fun onError(t: Throwable?) {
        PlayerLog.e("AbsNormalPlayer", "request liveDetail error")
        AbsNormalPlayer.setServiceTitle(owner, title)
    }

    override fun onSuccess(res: GeneralResponse<NormalLiveDetail>?) {
        PlayerLog.e("AbsNormalPlayer", "request liveDetail success")
        res?.data?.let {
            AbsNormalPlayer.handleLiveDetail(owner, title, it)
        } ?: AbsNormalPlayer.setServiceTitle(owner, title)
    }
}
