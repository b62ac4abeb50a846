/*
 * Loads channel guide data: fetchGuide builds a ChannelReturnService, sends getGuideV2 with the
 * given key, id and the current account's access key, and keeps the resulting call so getGuideCall
 * can return it. The response arrives as a Result that ResultCallback hands to the caller's
 * lambda.
 */
package com.galrator.tv.yst.support.channelStay

import android.app.Application
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.ui.channelReturn.ChannelReturnService
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import tv.danmaku.android.log.BLog

class ChannelStayViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Holds only the most recent call, since each fetchGuide overwrites it, and stays null until
     * the first fetch.
     */
    private var guideCall: BiliCall<GeneralResponse<GuideV2Rsp>>? = null

    fun getGuideCall() = guideCall

    fun fetchGuide(key: String?, id: Int?, callBack: (Result<GuideV2Rsp>) -> Unit) {
        val service = ServiceGenerator.createService(ChannelReturnService::class.java)
        // With no access key the request still goes out, with an empty string in its place.
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        guideCall = attachToLifecycle(service.getGuideV2(key, id, accessKey ?:""))
        guideCall?.enqueue(ResultCallback {
            callBack.invoke(it)
        })
    }

    private class ResultCallback(
        private val callback: (Result<GuideV2Rsp>) -> Unit,
    ) : DataResultCallback<GuideV2Rsp>() {

        override fun onResult(result: Result<GuideV2Rsp>) {
            // An exception thrown by the caller's lambda is caught and logged under the view
            // model's tag, so it does not escape into the network callback.
            try {
                callback.invoke(result)
            }catch (ex: java.lang.Exception){
                BLog.e("ChannelStayViewModel", ex.message)
            }
        }

    }

}
