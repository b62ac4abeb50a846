/*
 * Maps a normal live-room detail response to a boolean for the listener, true only for non-null
 * data that is live and not TV-blocked. Other successful responses report false and then show a
 * long toast on the application context; onError reports false with no toast.
 */
package com.galrator.tv.yst.ui.egLive

import bl.StringRes2
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.support.TvToastHelper

/**
 * 直播详情请求回调
 */
class LiveDetailCallback(private val listener: (Boolean) -> Unit) :
    BiliApiCallback<GeneralResponse<NormalLiveDetail?>?>() {

    override fun onSuccess(response: GeneralResponse<NormalLiveDetail?>?) {
        response?.data?.run {
            if (isLive() && !isTvBlock()) {
                listener(true)
                return
            }
        }
        listener(false)
        TvToastHelper.showToastLong(FoundationAlias.getFapp(),StringRes2.liveUnavailableToast)
    }

    override fun onError(t: Throwable?) {
        listener(false)
    }
}
