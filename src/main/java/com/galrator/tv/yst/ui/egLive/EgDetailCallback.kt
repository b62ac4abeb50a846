/*
 * Turns an esports live-detail response into a yes/no for the listener, true only when data is
 * present, live and not TV-blocked. Every other successful response reports false and then shows a
 * long unavailability toast, while a request error reports false silently.
 */
package com.galrator.tv.yst.ui.egLive

import bl.StringRes2
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.TvToastHelper

/**
 * 电竞直播详情请求回调
 */
class EgDetailCallback(private val listener: (Boolean) -> Unit) :
    BiliApiCallback<GeneralResponse<EgDetail?>?>() {

    override fun onSuccess(response: GeneralResponse<EgDetail?>?) {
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
