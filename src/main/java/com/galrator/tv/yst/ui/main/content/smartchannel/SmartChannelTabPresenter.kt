/*
 * Loads one channel page and hands it to the view. setInData must come before loadChannel, because
 * loadChannel returns without a request while no page id is stored. Each load builds a new service
 * and sends the page id, the app channel and the current account's access key. The async result
 * goes to refreshList or showError.
 */
package com.galrator.tv.yst.ui.main.content.smartchannel

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.vallevan.lib.loader.ModPageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SmartChannelTabPresenter(override var view: SmartChannelTabContract.View) :
    BasePresenter<SmartChannelTabContract.View>, SmartChannelTabContract.Presenter {


    private var inData: SmartChannelTabContract.InData? = null


    override fun loadChannel() {
        // 未接收到页面的数据不请求接口
        val pageId = inData?.pageId ?: return
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val service = ServiceGenerator.createService(
            BiliApiApiService::class.java
        )
        service.modPage(
            pageId,
            ChannelHelper.getChannel(FoundationAlias.getFapp()),
            accessKey
        ).enqueue(object : Callback<ModPageResponse<List<MainRecommendV3>>> {
            override fun onResponse(
                call: Call<ModPageResponse<List<MainRecommendV3>>>,
                response: Response<ModPageResponse<List<MainRecommendV3>>>
            ) {
                // Retrofit gives no body for non-2xx status codes, so such responses end here
                // without the view being called.
                val body = response.body() ?: return
                if (body.isSuccess) {
                    // A successful body with null data also leaves the view untouched.
                    body.data?.let { view.refreshList(it) }
                } else {
                    view.showError(body.code, body.message)
                }
            }

            // Network or conversion failures reach the view with no code and no message.
            override fun onFailure(call: Call<ModPageResponse<List<MainRecommendV3>>>, t: Throwable) {
                view.showError()
            }

        })
    }

    override fun setInData(inData: SmartChannelTabContract.InData?) {
        this.inData = inData
    }

    companion object {
        const val TAG = "SmartChannelPresenter"
    }
}
