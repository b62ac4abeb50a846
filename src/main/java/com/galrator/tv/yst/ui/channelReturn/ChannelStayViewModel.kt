/*
 * Fetches the exit guide through GuideExitApi using the signed-in account's access key, or an
 * empty string when there is none. The latest call is kept so getCall can return it, and the
 * result goes to the caller through ResultCallback.
 */
package com.galrator.tv.yst.ui.channelReturn

import android.app.Application
import app.core.GuideExitApi
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.channelStay.GuideV2Rsp
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import tv.danmaku.android.log.BLog

class ChannelStayViewModel(application: Application) : BaseViewModel(application) {
    private val application = application

    /**
     * Holds only the most recent call; each requestGuide overwrites it, so getCall returns null
     * until the first request.
     */
    private var call: BiliCall<GeneralResponse<GuideV2Rsp>>? = null

    fun requestGuide(
        source: String?,
        offerId: Int?,
        callback: (Result<GuideV2Rsp>) -> Unit
    ) {
        val service = ServiceGenerator.createService(GuideExitApi::class.java)
        val acc = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        call = register(service.fetchExitGuide(source, offerId, acc ?: ""))
        call?.enqueue(ResultCallback(callback))
    }

    fun getCall(): BiliCall<GeneralResponse<GuideV2Rsp>>? {
        return call
    }

    class ResultCallback(private val callback: (Result<GuideV2Rsp>) -> Unit) :
        DataResultCallback<GuideV2Rsp>() {
        /**
         * Any exception thrown by the caller's callback is caught and logged under this class's
         * tag, so it does not escape onResult.
         */
        override fun onResult(result: Result<GuideV2Rsp>) {
            try {
                callback(result)
            } catch (e: Exception) {
                BLog.e("ChannelStayViewModel", e.message)
            }
        }
    }
}
