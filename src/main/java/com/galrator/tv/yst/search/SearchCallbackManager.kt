/*
 * Fetches search keyword suggestions for a card type and passes the result or error to a weakly
 * held listener. Call setCurrentCategoryMeta before loadSearchKeyword. When the exposure scene is
 * 1, spmid is built as "home.<name>" from that category. Otherwise spmid and fromSpmid come from
 * SearchStoreManager. The remaining spmid, type and id arguments come from that store for every
 * scene. One shared callback object handles every request.
 */
package com.galrator.tv.yst.search

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.search.BiliSearchWordResult
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * A null listenerRef drops all results, and so does a listener that has been garbage collected.
 */
class SearchCallbackManager(private val listenerRef: WeakReference<SearchDataListener>?) {

    interface SearchDataListener {
        fun onSearchDataSuccess(isSwitchEnable: Boolean, searchWordResult: BiliSearchWordResult?)
        fun onSearchDataFailure(throwable: Throwable)
    }

    /**
     * Returns without a request when cardType is null. For scene 1 with no category set, both
     * spmid and fromSpmid are empty strings.
     */
    fun loadSearchKeyword(cardType: Int?, exposureScene: Int) {
        cardType ?: run {
            BLog.e("card type is null")
            return
        }

        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        service.getSearchWord(
            BiliAccount.get(fapp).accessKey,
            cardType,
            exposureScene,
            if (exposureScene == 1) currentCategoryMeta?.name?.let { "home.$it" } ?: "" else SearchStoreManager.instance.getSpmid(),
            if (exposureScene == 1) "" else SearchStoreManager.instance.getFromSpmid(),
            SearchStoreManager.instance.getLastSpmid(),
            SearchStoreManager.instance.getVideoType(),
            SearchStoreManager.instance.getLastVideoType(),
            SearchStoreManager.instance.getSid(),
            SearchStoreManager.instance.getLastSid(),
            SearchStoreManager.instance.getAid(),
            SearchStoreManager.instance.getLastAid(),
            SearchStoreManager.instance.getEpid(),
            SearchStoreManager.instance.getLastEpid()
        ).enqueue(callback)
    }

    private val callback: Callback<GeneralResponse<BiliSearchWordResult>> =
        object : Callback<GeneralResponse<BiliSearchWordResult>> {
            override fun onResponse(
                call: Call<GeneralResponse<BiliSearchWordResult>>,
                response: Response<GeneralResponse<BiliSearchWordResult>>
            ) {
                // A null body or null data still counts as success: the listener gets switch
                // disabled (false) and a null result.
                val searchWordResult = response.body()?.data
                listenerRef?.let {
                    it.get()?.onSearchDataSuccess(searchWordResult?.switchEnable == true, searchWordResult)
                }
            }

            override fun onFailure(call: Call<GeneralResponse<BiliSearchWordResult>>, t: Throwable) {
                listenerRef?.let { it.get()?.onSearchDataFailure(t) }
            }
        }

    /**
     * It is read only while loadSearchKeyword builds its arguments, so set it before that call.
     */
    private var currentCategoryMeta: CategoryMeta? = null

    /**
     * Returns this so calls can be chained, e.g.
     * setCurrentCategoryMeta(meta).loadSearchKeyword(type, 1). Calling it with no argument clears
     * the category.
     */
    fun setCurrentCategoryMeta(meta: CategoryMeta? = null): SearchCallbackManager {
        currentCategoryMeta = meta
        return this
    }
}
