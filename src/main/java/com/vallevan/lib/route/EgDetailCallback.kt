/*
 * Turns an EgDetail API reply into a single yes/no answer for the supplied callback: true only
 * when data is present, live and not TV-blocked.
 */
package com.vallevan.lib.route

import app.core.StringRes2
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.TvToastHelper

class EgDetailCallback internal constructor(
    private val callback: (Boolean) -> Unit
) : BiliApiCallback<GeneralResponse<EgDetail>>() {
    override fun onSuccess(response: GeneralResponse<EgDetail>?) {
        val egDetail = response?.data
        // A null response, null data, an event that is not live or a TV block all give false,
        // followed by a long toast.
        if (egDetail != null && egDetail.isLive && !egDetail.isTvBlock) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
            TvToastHelper.showToastLong(FoundationAlias.getFapp(), StringRes2.msg_live_not_start)
        }
    }

    /**
     * Failures report false, with no toast.
     */
    override fun onError(t: Throwable?) {
        callback.invoke(false)
    }
}
