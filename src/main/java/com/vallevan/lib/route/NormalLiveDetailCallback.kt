/*
 * Adapts a NormalLiveDetail API reply for the supplied callback. The detail is passed on only when
 * it is present, live and not TV-blocked; otherwise the callback gets null.
 */
package com.vallevan.lib.route

import app.core.StringRes2
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.support.TvToastHelper

class NormalLiveDetailCallback internal constructor(private val callback: (NormalLiveDetail?) -> Unit) :
    BiliApiCallback<GeneralResponse<NormalLiveDetail>>() {
    override fun onSuccess(response: GeneralResponse<NormalLiveDetail>?) {
        val normalLiveDetail = response?.data
        if (normalLiveDetail != null && normalLiveDetail.isLive && !normalLiveDetail.isTvBlock) {
            callback.invoke(normalLiveDetail)
        } else {
            // The callback runs before the not-started toast appears; the error path below passes
            // null without a toast.
            callback.invoke(null)
            TvToastHelper.showToastLong(FoundationAlias.getFapp(), StringRes2.msg_live_not_start)
        }
    }

    override fun onError(t: Throwable?) {
        callback.invoke(null)
    }
}
