/*
 * Loads the e-sport page modules and turns them into banner rows. parseBundle sets the category,
 * which requestESportData uses to fetch the module page. Each response stores the bottom module,
 * the scene page and a new scmid, then publishes the result to eSportLiveData. makeBannerViewData
 * and getTrackId read that published result through getESportData, so they yield nothing until a
 * response has arrived. goToSearchPage routes to search with the first stored query.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.network.ResponseResultCallback
import com.vallevan.lib.network.Result
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.api.search.SearchWordUtils
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.ui.main.content.esport.ESportLiveData
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.lifecycle.LiveDataInitializer
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.nullOr

class ESportBannerViewModel(app: Application) : BaseViewModel(app) {

    var categoryData: CategoryMeta? = null
        private set

    val eSportLiveData: MutableLiveData<ESportLiveData> by LiveDataInitializer()

    var regionScenePage: String? = ""
        private set

    var pointEmbedmentSet = hashSetOf<Any>()

    var scmid = ""
        private set

    private var bottomData: ModBottom? = null

    fun goToSearchPage(context: Context?) {
        context ?: return
        // Uses the stored query at index 0. Each missing field is sent as an empty string, and the
        // query type falls back to SearchWordUtils.getDefaultType() and is sent as text.
        val searchQueryData = SearchStoreManager.getInstance().getSearchQueryDataFromList(0)
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/search"))
                .extras {
                    put("bundle_query", searchQueryData?.query ?: "")
                    put(
                        "bundle_search_query", searchQueryData?.searchQuery ?: ""
                    )
                    put(
                        "bundle_query_type",
                        (searchQueryData?.queryType ?: SearchWordUtils.getDefaultType()).toString()
                    )
                    put(
                        "bundle_hint_query", searchQueryData?.hintQuery ?: ""
                    )
                    put(
                        "bundle_focus_position",
                        searchQueryData?.focusPosition ?: ""
                    )
                }.build(),
            context
        )
    }

    /**
     * Drops null modules, type 28 and modules with no data, then maps each module type to a group.
     * Types 9, 10 and 11 give type minus 8, so 10 gives 2. Type 44 gives 6, flexible modules give
     * 4, and all others give 1 with the extra true flag. Returns an empty list if nothing has been
     * published.
     */
    fun makeBannerViewData(): MutableList<Any> {
        val data = getESportData();
        val list = data?.filter {
            it ?: return@filter false
            // type 28 is not shown as a group; getTrackId reads it instead
            if (it.type == 28) return@filter false
            val data = it.data
            if (data.isNullOrEmpty()) return@filter false
            true
        }?.filterNotNull()?.map {
            when (it.type) {
                9,
                10,
                11 -> BannerGroupViewData(
                    it,
                    it.title ?: "",
                    it.type - 8,
                )

                44 -> {
                    BannerGroupViewData(
                        it,
                        it.title ?: "",
                        6,
                    )
                }

                else -> {
                    val flexible = it.flexible == 1
                    if (flexible) {
                        BannerGroupViewData(
                            it,
                            it.title ?: "",
                            4,
                        )
                    } else {
                        BannerGroupViewData(
                            it,
                            it.title ?: "",
                            1,
                            true
                        )
                    }
                }
            }
        } ?: mutableListOf()
        // The tail row goes after all groups, and only when the last response carried a bottom
        // module.
        return mutableListOf<Any>().also {
            it.addAll(list)
            bottomData?.let { b ->
                it += (ESportTailViewData(b, b.msg))
            }
        }
    }

    fun requestESportData() {
        // The api node is started before the request, and perfParams travels with the result in
        // ESportLiveData.
        val perfParams = BusinessPerfParams()
        perfParams.viewApiNode.start()
        // -1 is the fallback for realId and tid when categoryData is null.
        ServiceGenerator.createService(BiliApiApiService::class.java).modPageV2(
            categoryData?.realId.nullOr(-1), categoryData?.tid.nullOr(-1),
            ChannelHelper.getChannel(FoundationAlias.getFapp()), BiliAccount.get(FoundationAlias.getFapp()).accessKey
        ).attachToLifecycle().enqueueSafe(object : ResponseResultCallback<ModPageResponse<List<MainRecommendV3>>, List<MainRecommendV3>>() {
          override fun onResult(it: Result<List<MainRecommendV3>>) {
            // This runs on each response, so scmid is refreshed every time.
            scmid = System.currentTimeMillis().toString()
            // Only the first bottom entry is kept, so a missing or empty bottom list leaves
            // bottomData null and no tail is built.
            bottomData = (it.rawResponse?.body() as? ModPageResponse<*>)?.bottom?.getOrNull(0)
            regionScenePage = (it.rawResponse?.body() as? ModPageResponse<*>)?.regionScenePage
            eSportLiveData.value = ESportLiveData(it, perfParams)
          }
        })
    }

    /**
     * Unchecked cast of the published data; null until a response arrives.
     */
    @Suppress("UNCHECKED_CAST")
    fun getESportData(): List<MainRecommendV3?>? =
        eSportLiveData.value?.result?.data as List<MainRecommendV3?>?

    fun getTrackId(): String? {
        // Reads internal_track_id from the JSON in the first item of the first type-28 module.
        // Returns null when that module or card is missing, but an empty string when parsing
        // throws.
        val map = getESportData()
        val regionSceneCard = map?.firstOrNull {
            it?.type == 28
        }?.data?.getOrNull(0)?.regionSceneCard ?: return null
        return try {
            JSON.parseObject(regionSceneCard, JSONObject::class.java)
                ?.getString("internal_track_id")
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * requestESportData reads the category set here, so calling it first leaves the -1 fallbacks.
     */
    fun parseBundle(bundle: Bundle?) {
        categoryData = bundle?.getParcelable<CategoryMeta>("content_page_category")
    }
}
