/*
 * Holds the award screen's state: tabs and contract data from the asset-center request, and paged
 * award results from the award request. requestAssetCenter fills tabs and contract, and falls back
 * to a local three-tab list. loadMore and refresh both go through loadAwardPage. Its callback
 * writes the latest page into currentData and updates page, hasNextPage, error and loading, which
 * decide whether the next loadMore sends anything.
 */
package com.galrator.tv.yst.ui.award

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.award.AwardDataInfo
import com.galrator.tv.yst.api.award.AwardDataObject
import com.galrator.tv.yst.api.coupon.AssetCenterBean
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.lifecycle.LiveDataInitializer
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result

import retrofit2.Call

import tv.danmaku.android.log.BLog

class AwardViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Set by loadMore before a request and cleared by the page callback on success or failure;
     * while it is true, loadMore does nothing.
     */
    private var loading = false
    private var hasNextPage = true
    private var error = false
    /**
     * Next page to request; a successful response replaces it with the returned page number plus
     * one.
     */
    private var page = 1

    private var loadingState: MutableLiveData<Boolean> = MutableLiveData()

    val tabs: MutableLiveData<List<AssetCenterBean.ListData>> = MutableLiveData()

    val contract: MutableLiveData<AssetCenterBean.ContractData> = MutableLiveData()
    val currentData by LiveDataInitializer<Result<AwardDataObject>>()


    companion object

    /**
     * Fallback tabs used when the asset-center response has no list or the request fails.
     */
    private fun createDefaultTabs(): List<AssetCenterBean.ListData> {
        return mutableListOf(
                AssetCenterBean.ListData(
                        "优惠券",
                        "0",
                        null
                ),
                AssetCenterBean.ListData(
                        "观影券",
                        "1",
                        null
                ),
                AssetCenterBean.ListData(
                        "奖品",
                        "2",
                        null
                )
        )
    }

    /**
     * Returns the index of the first tab whose extra_type matches, or 0 when nothing matches or
     * tabs is null or empty.
     */
    fun indexOfTab(tab: String): Int{
        if(!tabs.value.isNullOrEmpty()){
            tabs.value!!.forEachIndexed { index, item ->
                if (item.extra_type == tab) {
                    return index
                }
            }
        }
        return 0
    }

    fun requestAssetCenter(){
        val apiService = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        apiService.getAssetCenterList(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
                .enqueue(object : BiliApiDataCallback<AssetCenterBean>(){
                    override fun onDataSuccess(data: AssetCenterBean?) {
                        // Written on every successful response, so a null contract in the data
                        // clears any earlier value; onError leaves it alone.
                        val contract = data?.contract
                        this@AwardViewModel.contract.value = contract

                        val list = data?.list
                        if(list.isNullOrEmpty()){
                            tabs.value = createDefaultTabs()
                        }else{
                            tabs.value = data!!.list
                        }
                    }
                    override fun onError(t: Throwable?) {
                        tabs.value = createDefaultTabs()
                    }
                })
    }

    /**
     * Reads the latest result only, because each page response replaces currentData rather than
     * adding to it.
     */
    val awardList: List<AwardDataInfo>?
        get() {
            val currentData = currentData.value
            return currentData?.data?.awardList
        }

    /**
     * Sends the stored page with a page size of 8, but only when more pages remain and no request
     * is pending.
     */
    fun loadMore() {
        if (!hasNextPage) {
            loading = false
            return
        }
        if (loading) {
            return
        }
        loading = true
        loadAwardPage(page, 8)
    }

    fun loadAwardPage(page: Int, pageSize: Int) {
        val apiService = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        val call = apiService.getAwardData(
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                page.toString(),
                pageSize.toString()
        )
        call.attachToLifecycle().enqueueSafe(object : DataResultCallback<AwardDataObject>(){
            // Page and hasNextPage are left as they were, so the next loadMore asks for the same
            // page again.
            override fun onFailure(call: Call<GeneralResponse<AwardDataObject>>, t: Throwable) {
               super.onFailure(call,t)
                setError(true)
                setLoading(false)

            }

            override fun onResult(dataResult: Result<AwardDataObject>) {
                setError(false)
                currentData.value = dataResult
                BLog.e("coupon getData " + dataResult.data?.awardList?.size)

                // Missing page fields count as 0, which makes hasNextPage false and sets page to
                // 1.
                val total = dataResult.data?.page?.count?:0
                val pageSize = dataResult.data?.page?.size?:0
                val currentPage = dataResult.data?.page?.num?:0

                setPage(currentPage + 1)
                // More pages remain while the items seen so far are fewer than the total; e.g. num
                // 2, size 8, count 20 gives 16 < 20, so page becomes 3.
                setHasNextPage(currentPage * pageSize < total)
                setLoading(false)
            }
        })
    }

    fun isLoading(): Boolean {
        return loading
    }
    fun isError(): Boolean {
        return error
    }

    /**
     * Calls loadAwardPage directly, without checking or setting loading; a response for page 1
     * sets page to 2.
     */
    fun refresh() {
        loadAwardPage(1, 8)
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun setHasNextPage(hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
    }
    fun setError(error: Boolean) {
        this.error = error
    }
}
