/*
 * Fetches a list of short feedback tips from the network and publishes the result through
 * LiveData. loadShortFeedbackDoc enqueues the request through register, and its callback writes
 * the Result into the live data that getResultLiveData returns to observers.
 */
package com.galrator.tv.yst.ui.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstUIApiServices
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.lifecycle.LiveDataInitializer
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result

class FeedbackModel(app: Application) : BaseViewModel(app) {

    private val _defaultSetResultLiveData: MutableLiveData<Result<List<FeedBackTipRes>>> by LiveDataInitializer()

    /**
     * resultLiveData is the same object as _defaultSetResultLiveData, so observers see every value
     * the callback sets.
     */
    private val resultLiveData = _defaultSetResultLiveData

    fun getResultLiveData(): MutableLiveData<Result<List<FeedBackTipRes>>> {
        return resultLiveData
    }

    fun loadShortFeedbackDoc() {
        register(ServiceGenerator.createService(YstUIApiServices::class.java).shortFeedbackDoc())
            .enqueueSafe(object : DataResultCallback<MutableList<FeedBackTipRes>>() {
                override fun onResult(result: Result<MutableList<FeedBackTipRes>>) {
                    // The MutableList result is cast to the List type that observers expect.
                    // Generic types are erased at runtime, so the cast only changes the static
                    // type. Setting value directly requires this callback to run on the main
                    // thread.
                    @Suppress("UNCHECKED_CAST")
                    _defaultSetResultLiveData.value = result as Result<List<FeedBackTipRes>>
                }
            })
    }

}
