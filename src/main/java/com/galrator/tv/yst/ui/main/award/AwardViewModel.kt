/*
 * Holds state for an award screen: asset tabs and contract data come from one request, paged award
 * data from another, and each is published through LiveData. refresh asks for page 1, loadNextPage
 * asks for pageNum, and every successful page response rewrites pageNum, hasMore and isLoading
 * from its page block. Each page's Result replaces the previous value of currentData, so
 * getAwardList sees only the latest page. Tab lookup falls back to three built-in tabs when the
 * server returns none or fails.
 */
package com.galrator.tv.yst.ui.main.award

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.award.AwardDataInfo
import com.galrator.tv.yst.api.award.AwardDataObject
import com.galrator.tv.yst.api.coupon.AssetCenterBean
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.lifecycle.LiveDataInitializer
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import retrofit2.Call
import tv.danmaku.android.log.BLog

class AwardViewModel(app: Application): BaseViewModel(app) {
    private var loadingState = MutableLiveData<Boolean>()
    val assetListData = MutableLiveData<List<AssetCenterBean.ListData>>()
    val contractData = MutableLiveData<AssetCenterBean.ContractData>()
    private val currentDataDelegate = LiveDataInitializer<MutableLiveData<Result<AwardDataObject>>>()
    val currentData: MutableLiveData<Result<AwardDataObject>> by currentDataDelegate

    /**
     * Null until a page has arrived, or when the latest result carries no data.
     */
    fun getAwardList(): List<AwardDataInfo>? = currentData.value?.data?.awardList

    fun refresh() {
        requestAwardPage( 1, 8)
    }

    /**
     * Next page to request; after each success it becomes the response's page number plus one.
     */
    var pageNum = 1
    var isLoading = false
    var hasMore = false
    var hasError = false

    companion object

    /**
     * Returns the position whose extra_type equals tab; an unknown tab or a list not yet loaded
     * gives 0. Example: with the default tabs, "2" gives 2.
     */
    fun indexOfTab(tab: String) : Int {
        assetListData.value?.let {
            val found = it.indexOfFirst { item -> item.extra_type == tab }
            if (found >= 0) return found
        }
        return 0
    }

    /**
     * Fallback list of three tabs, used when the server returns no list or the request fails.
     */
    private fun defaultAssetTabs(): List<AssetCenterBean.ListData> {
        return mutableListOf<AssetCenterBean.ListData>().apply {
            add(AssetCenterBean.ListData("优惠券", "0"))
            add(AssetCenterBean.ListData("观影券", "1"))
            add(AssetCenterBean.ListData("奖品", "2"))
        }
    }

    fun loadAssetCenter() {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getAssetCenterList(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            .enqueue(object : BiliApiDataCallback<AssetCenterBean>() {
                override fun onDataSuccess(data: AssetCenterBean?) {
                    contractData.value = data?.contract
                    // An empty or missing list is treated like failure, so after either callback
                    // assetListData holds a non-empty list.
                    if (data?.list.isNullOrEmpty()) {
                        assetListData.value = defaultAssetTabs()
                    } else {
                        assetListData.value = data?.list
                    }
                }

                override fun onError(t: Throwable?) {
                    assetListData.value = defaultAssetTabs()
                }
            })
    }

    fun loadNextPage() {
        // Checked before isLoading, so reaching the end also clears the loading flag.
        if (!hasMore) {
            isLoading = false
            return
        }
        // Blocks a second request until onResult clears the flag.
        if (isLoading) return
        isLoading = true
        requestAwardPage(pageNum, 8)

    }

    fun requestAwardPage(groupId: Int, size: Int) {
           ServiceGenerator.createService(BiliApiApiService::class.java)
                   .getAwardData(
                       BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                       groupId.toString(),
                       size.toString()
                   ).attachToLifecycle().enqueueSafe(object : DataResultCallback<AwardDataObject>() {
                       override fun onResult(result: Result<AwardDataObject>) {
                           hasError = false
                           currentData.value = result
                           BLog.e("coupon getData ${result.data?.awardList?.size}")
                           // hasMore holds while count is below size. Example: count 8, size 20,
                           // num 1 gives pageNum 2 and hasMore true; a missing page block gives
                           // count 0 and size 0, so hasMore is false and pageNum is 1.
                           val page = result.data?.page?.count ?: 0
                           val total = result.data?.page?.size ?: 0
                           pageNum = result.data?.page?.num ?: 0
                           pageNum += 1
                           hasMore = page < total
                           this@AwardViewModel.isLoading = false
                       }

                       // Only hasError changes here; currentData keeps the last result.
                       override fun onFailure(call: Call<GeneralResponse<AwardDataObject>>, thr: Throwable) {
                           super.onFailure(call, thr)
                           hasError = true
                       }
                   })

    }
}
