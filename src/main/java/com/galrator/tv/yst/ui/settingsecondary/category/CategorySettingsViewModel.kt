/*
 * Loads the region list for the category settings screen, saves the user's choices and turns the
 * cached response into list rows. requestRegionList stores its result in categorySetsLiveData. The
 * getters and buildDisplayItems read that LiveData's latest value, so they give null or empty
 * results until a response has arrived. Each save call posts to its own LiveData.
 * saveDefaultRegion also returns the caller's code, total and extra so the observer can match the
 * result to its request.
 */
package com.galrator.tv.yst.ui.settingsecondary.category

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.core.CategoryAdjustViewData
import app.core.CategoryMetaViewData
import app.core.CategoryOperateViewData
import app.core.CategoryTitleData
import app.core.ResultHolder2
import app.core.StringResIds
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.region.RegionResponse
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.lifecycle.LiveDataInitializer
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.ResponseResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.util.getIntValue
import com.vallevan.lib.util.res2String

class CategorySettingsViewModel(app: Application) : BaseViewModel(app) {

    val categorySetsLiveData: MutableLiveData<Result<List<CategoryMeta>>> by LiveDataInitializer()
    val saveResultLiveData: MutableLiveData<Result<Any>> by LiveDataInitializer()

    val defaultSetResultLiveData: MutableLiveData<ResultHolder2> by LiveDataInitializer()

    var selectedRegion: String? = ""

    fun requestRegionList() {
        // Speed flag sent to the server. Super speed is checked first, so it wins with 2;
        // otherwise top speed gives 1, and neither gives 0.
        val useTopSpeed = if (TopSpeedHelper.isSuperSpeedTakeEffect()) {
            2
        } else if (TopSpeedHelper.isTopSpeed()) {
            1
        } else {
            0
        }
        val service = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // The access key is null when no account is logged in, and it is passed on as null.
        service.getRegionList(account?.accessKey, useTopSpeed)
            .attachToLifecycle()
            .enqueueSafe(object : ResponseResultCallback<RegionResponse<MutableList<CategoryMeta>>, MutableList<CategoryMeta>>() {
                override fun onResult(result: Result<MutableList<CategoryMeta>>) {
                    // Once this runs, getCategoryMetas, getDefaultRegions and buildDisplayItems
                    // see the new data, since they all read this value.
                    categorySetsLiveData.value = result as Result<List<CategoryMeta>>?
                }
            })
    }

    fun saveRegion(regionCode: String?) {
        val service = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        val account = BiliAccount.get(FoundationAlias.getFapp())
        service.saveRegion(account?.accessKey, regionCode)
            .attachToLifecycle()
            .enqueueSafe(object : DataResultCallback<Any>() {
                override fun onResult(result: Result<Any>) {
                    saveResultLiveData.value = result
                }
            })
    }

    fun saveDefaultRegion(regionCode: String?, code: Int, total: Int, extra: CategoryAdjustViewData?) {
        val service = ServiceGenerator.createService(YstSecondaryApiService::class.java)
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // Unlike saveRegion's two-argument call, this overload takes an empty string second,
        // regionCode third and "2" fourth.
        service.saveRegion(account?.accessKey, "", regionCode, "2")
            .attachToLifecycle()
            .enqueueSafe(object : DataResultCallback<Any>() {
                override fun onResult(result: Result<Any>) {
                    // code, total and extra come back unchanged next to the result, so the
                    // observer can tell which default-region request finished.
                    defaultSetResultLiveData.value = ResultHolder2(result, code, total, extra)
                }
            })
    }

    /**
     * Reads the raw response body rather than the parsed data to reach dftRegions, dftRegionTitle
     * and orderSetName. It gives null if there is no response yet or the body is another type.
     */
    private fun getRegionResponse() = (categorySetsLiveData.value?.rawResponse?.body() as? RegionResponse<Any>)

    fun getCategoryMetas() = categorySetsLiveData.value?.data
    fun getDefaultRegions() = getRegionResponse()?.dftRegions
    private fun getDefaultRegionTitle() = getRegionResponse()?.dftRegionTitle

    // Joins the realIds of the category items in the given operate data, comma separated
    fun buildCategoryIds(uv: CategoryOperateViewData?): String =
        (uv?.subViewData as? List<*>)?.mapNotNull { ((it as? CategoryMetaViewData)?.originData as? CategoryMeta)?.realId }
            ?.joinToString(",") ?: ""

    /**
     * Builds up to two sections, each a title row followed by one operate row: default home
     * regions first, then the adjustable region list. A section is added only if its filtered list
     * is non-empty, so a missing response yields an empty list.
     */
    fun buildDisplayItems(): List<Any> {
        val list = ArrayList<Any>()
        val showIndividuation = IRcmdGlobalFacade.get().shouldDisplayIndividuation()
        val defaultRegions = getDefaultRegions()
            ?.mapNotNull {
                // Default regions appear only when individuation display is on. When it is off,
                // every entry maps to null and the whole section is dropped.
                if (showIndividuation && null != it) CategoryAdjustViewData(it.name, it.default, it, isManuallySelected = it.selectedManually == 1)
                else null
            }
        if (defaultRegions?.isNotEmpty() == true) {
            //追加首页频道数据
            list += CategoryTitleData(getDefaultRegionTitle().orEmpty().ifBlank { res2String(StringResIds.ystui_default_home_region) }, null)
            list += CategoryOperateViewData(defaultRegions as MutableList<CategoryAdjustViewData>?)
        }
        val operators = getCategoryMetas()
            ?.mapNotNull {
                // Skips null entries, tid 77 when is4KEnabled() is false, and type 5 when
                // individuation display is off. The checked state mirrors the item's locked flag.
                if (it == null || (it.tid == 77 && !CategoryManager.is4KEnabled()) || (it.type == 5 && !showIndividuation)) null
                else CategoryMetaViewData(name = it.name, checked = it.locked, originData = it)
            }
        if (operators?.isNotEmpty() == true) {//追加分区数据
            list += CategoryTitleData(getRegionResponse()?.orderSetName.orEmpty().ifBlank { res2String(StringResIds.ystui_region_custom) },
                    res2String(StringResIds.ystui_click_ok_to_adjust_and_back_to_save))
            list += CategoryOperateViewData(operators as MutableList<CategoryMetaViewData>?)
        }
        return list
    }

    fun reportRegionExposure(item: Any?, index: Int, spmidFrom: String) {
        if (item is CategoryAdjustViewData) {
            // option is 1-based, so index 0 reports "1". is_manually_select is "1" or "0" only for
            // selected items and empty otherwise. Items that are not CategoryAdjustViewData send
            // no event.
            NeuronReportHelper.reportExposure("ott-platform.set.default-homepage.0.show", mapOf("button_name" to item.categoryName.toString(),
                    "option" to (index + 1).toString(),
                    "from_spmid" to spmidFrom,
                    "button_type" to item.isSelected.getIntValue().toString(),
                    "is_manually_select" to if (item.isSelected) if (item.isManuallySelected) "1" else "0" else ""))
        }
    }
}
