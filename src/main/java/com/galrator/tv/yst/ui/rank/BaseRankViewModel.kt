/*
 * Fetches rank data for an id and publishes each delivered result to rankResultLiveData. The
 * category and tab lists are read from that result on demand.
 */
package com.galrator.tv.yst.ui.rank

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstLibApiServices
import com.galrator.tv.yst.api.rank.RankCategoryDetailData
import com.galrator.tv.yst.api.rank.RankDataResponse
import com.galrator.tv.yst.api.rank.RankTabCategory
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.lifecycle.LiveDataInitializer
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result

abstract class BaseRankViewModel(app: Application) : BaseViewModel(app) {
    private val rankResultDelegate = LiveDataInitializer<Result<RankDataResponse>>()
    val rankResultLiveData: MutableLiveData<Result<RankDataResponse>> by rankResultDelegate

    /**
     * Builds a new service on each call and ties the request to this view model with
     * attachToLifecycle. The Result passed to onResult replaces the LiveData value.
     */
    fun loadRankInfo(id: Int) {
        val layService = ServiceGenerator.createService(YstLibApiServices::class.java)
        layService.fetchRankInfo(id)
            .attachToLifecycle()
            .enqueueSafe(object : DataResultCallback<RankDataResponse>() {
                override fun onResult(result: Result<RankDataResponse>) {
                    rankResultLiveData.value = result
                }
            })
    }

    var pendingRefresh = false

    /**
     * Recomputed from the latest result on each read, with null entries dropped. It is null before
     * any result arrives or when the response carries no list.
     */
    val categoryDetails: List<RankCategoryDetailData>?
        get() = rankResultLiveData.value?.data?.data?.filterNotNull()

    val tabCategories: List<RankTabCategory>?
        get() = rankResultLiveData.value?.data?.tab?.filterNotNull()
}
