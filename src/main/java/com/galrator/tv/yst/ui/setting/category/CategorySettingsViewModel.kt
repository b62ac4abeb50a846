/*
 * Fetches the home region and category list from the server, builds settings rows from the result,
 * and saves region choices. loadRegionList stores the whole network Result in
 * categorySetsLiveData. The read-only getters, and buildSettingItems through them, read that
 * current value, so buildSettingItems returns an empty list until a load has delivered. The two
 * save methods send their outcomes to separate LiveData, so observers can tell a plain region save
 * apart from an order save.
 */
package com.galrator.tv.yst.ui.setting.category

import android.app.Application
import bl.CategoryItem
import bl.ListItem
import bl.RegionItem
import bl.RegionOrderResult
import bl.TitleItem
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.settings.region.DefaultRegion
import com.galrator.tv.yst.api.settings.region.RegionResponse
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.support.TopSpeedHelper
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.lifecycle.LiveDataInitializer
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.ResponseResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.util.res2String

class CategorySettingsViewModel(
    app: Application,
) : BaseViewModel(app) {
    /**
     * categorySetsLiveData keeps the full Result, not just its data, because regionResponse later
     * reads the raw response body out of it.
     */
    private val categorySetsInitializer = LiveDataInitializer<Result<List<CategoryMeta>>>()
    private val saveResultInitializer = LiveDataInitializer<Result<Any>>()
    private val defaultSetResultInitializer = LiveDataInitializer<RegionOrderResult>()

    val categorySetsLiveData by categorySetsInitializer
    val saveResultLiveData by saveResultInitializer
    val defaultSetResultLiveData by defaultSetResultInitializer

    // 本次一次选择的region id
    var selectedRegionId: String? = ""

    /**
     * Both this list and the region getters below are null until loadRegionList has posted a
     * value.
     */
    val categoryMetas: List<CategoryMeta>?
        get() = categorySetsLiveData.value?.data
    val defaultRegions: List<DefaultRegion>?
        get() = regionResponse?.dftRegions
    private val defaultRegionTitle: String?
        get() = regionResponse?.dftRegionTitle
    /**
     * The safe cast means a body that is not a RegionResponse yields null, and then every
     * region-derived getter is null too.
     */
    private val regionResponse
        get() = categorySetsLiveData.value?.rawResponse?.body() as? RegionResponse<*>

    // 以逗号拼接列表中各分区的realId
    fun joinCategoryIds(listItem: ListItem?): String {
        // Entries that are not a CategoryItem with a CategoryMeta, or that have a null realId, are
        // dropped. A null listItem or non-list data gives "". For example, realIds "1" and "3"
        // become "1,3".
        return (listItem?.data as? List<*>)?.mapNotNull { item ->
            ((item as? CategoryItem)?.meta as? CategoryMeta)?.realId
        }?.joinToString(",").orEmpty()
    }

    fun buildSettingItems(): List<Any> {
        val items = ArrayList<Any>()
        // 默认region
        val isShowRegions = IRcmdGlobalFacade.get().shouldDisplayIndividuation()
        // When individuation display is off, every region maps to null, so regionItems ends up
        // empty and the whole region section, title included, is skipped.
        val regionItems = defaultRegions?.mapNotNull { region ->
            if (!isShowRegions) return@mapNotNull null
            region?.let {
                RegionItem(
                    title = region.name,
                    subTitle = region.default,
                    meta = it
                )
            }
        }
        if (!regionItems.isNullOrEmpty()) {
            // A null or blank server title falls back to the local default region string.
            val regionTitle = defaultRegionTitle.orEmpty().ifBlank {
                res2String(R.string.ystui_default_home_region)
            }
            items.add(TitleItem(regionTitle, null))
            items.add(ListItem(regionItems))
        }

        // 分区
        val categoryItems = categoryMetas?.mapNotNull { meta ->
            if (meta == null || (meta.tid == 77 && !CategoryManager.is4KEnabled())) return@mapNotNull null
            // Type 5 categories follow the same individuation switch as the region section.
            if (meta.type == 5 && !isShowRegions) return@mapNotNull null
            CategoryItem(title = meta.name, locked = meta.locked, meta = meta)
        }
        if (!categoryItems.isNullOrEmpty()) {
            // The section title comes from orderSetName, with a local string used when it is null
            // or blank.
            val regionTitle = regionResponse?.orderSetName.orEmpty().ifBlank {
                res2String(R.string.ystui_region_custom)
            }
            items.add(
                TitleItem(
                    regionTitle, res2String(R.string.ystui_click_ok_to_adjust_and_back_to_save)
                )
            )
            items.add(ListItem(categoryItems))
        }
        // The result holds an optional region title and list, followed by an optional category
        // title and list, and each title is always paired with its list.
        return items
    }

    fun loadRegionList() {
        // 极速模式等级: 2 超级极速生效, 1 极速, 0 普通
        val speed = when {
            TopSpeedHelper.isSuperSpeedTakeEffect() -> 2
            TopSpeedHelper.isTopSpeed() -> 1
            else -> 0
        }
        val service = ServiceGenerator.createService(YstUIApiServices::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp())?.accessKey
        val liveData = register(service.getRegionList(accessKey, speed))
        liveData.enqueueSafe(object : ResponseResultCallback() {
            override fun onResult(result: Result<*>) {
                // The result is stored with an unchecked cast to a CategoryMeta list, and its raw
                // response stays attached for regionResponse.
                categorySetsLiveData.value = result as Result<List<CategoryMeta>>
            }
        })
    }

    /**
     * 保存所选的region
     */
    fun saveSelectedRegion(regionId: String?) {
        val service = ServiceGenerator.createService(YstUIApiServices::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp())?.accessKey
        val liveData = register(service.saveRegion(accessKey, regionId))
        liveData.enqueueSafe(object : DataResultCallback<Any>() {
            override fun onResult(result: Result<Any>) {
                // Only saveResultLiveData is updated here; order saves report through
                // defaultSetResultLiveData instead.
                saveResultLiveData.value = result
            }
        })
    }

    /**
     * 保存默认region设置, 结果连同两个位置一起发出
     */
    fun saveRegionOrder(regionId: String?, fromPosition: Int, toPosition: Int) {
        val service = ServiceGenerator.createService(YstUIApiServices::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp())?.accessKey
        // This uses the four-argument saveRegion call, unlike saveSelectedRegion, passing an empty
        // second argument and "2" as the fourth.
        val liveData = register(service.saveRegion(accessKey, "", regionId, "2"))
        liveData.enqueueSafe(object : DataResultCallback<Any>() {
            override fun onResult(result: Result<Any>) {
                // The two positions are captured when the call is made and returned unchanged
                // alongside the result.
                defaultSetResultLiveData.value =
                    RegionOrderResult(result, fromPosition, toPosition)
            }
        })
    }

}
