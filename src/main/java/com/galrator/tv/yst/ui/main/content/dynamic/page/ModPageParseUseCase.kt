/*
 * Turns a fetched mod page into the list of module models shown on screen. getModPageViewData asks
 * the repository for the page, keeps the Result and the raw response body in read-only fields,
 * then passes each non-null module to translateAdapterData. That step builds one model per module
 * with buildItemModel. buildItemModel first rewrites the module's sub modules in place, then
 * derives the tabs, cards, title and top gap from the result. Depending on the module type, the
 * model is added, dropped, split into row models, or handed to the load-more use case.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.page

import app.core.DimenRes5
import com.galrator.tv.yst.api.main.ChoicenessSubModule
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.RankTab
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.detail.LoadMoreUseCase
import com.galrator.tv.yst.ui.main.content.dynamic.detail.MakeSubDataUseCase
import com.galrator.tv.yst.ui.main.content.dynamic.rank.TitleTabItemViewData
import com.galrator.tv.yst.ui.main.content.dynamic.schedule.NormalTabData
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.network.Result
import com.vallevan.lib.util.res2Dimension
import kotlin.math.min

class ModPageParseUseCase(
    private val repository: ModPageRepository,
    private val makeDataUseCase: MakeSubDataUseCase,
    private val loadMoreUseCase: LoadMoreUseCase,
) {

    /**
     * Holds the last page Result; it is replaced on each getModPageViewData call and is null
     * before the first call.
     */
    var result: Result<List<MainRecommendV3>>? = null
        private set

    /**
     * Holds the body of the last response when it is a ModPageResponse, and null otherwise.
     */
    var response: ModPageResponse<*>? = null
        private set

    private fun buildItemModel(v: MainRecommendV3?): ChoicenessModuleItemModel {
        // modify data
        modifySubModuleData(v)
        val tabs = makeTabViewData(v)
        val subData = makeDefaultSubData(v)
        // Type 27 modules never show a title.
        val availableTitle = if (v?.type == 27) "" else v?.title

        // The px_33 top gap applies only when nothing is drawn above the cards: there is no title
        // and no tab, and the type is neither 27 nor 34. In every other case the gap is 0.
        val marginTop =
            if (availableTitle
                    .isNullOrEmpty() && tabs.isNullOrEmpty() && v?.type != 27 && v?.type != 34
            ) {
                res2Dimension(DimenRes5.px_33)
            } else 0

        // Type 41 stays single line whatever its flexible flag says.
        val isLine = v?.type != 41 && v?.flexible == 1
        return ChoicenessModuleItemModel(
            raw = v,
            multiLine = isLine,
            tabs = tabs,
            subData = subData,
            lineGap = marginTop,
            title = availableTitle
        )
    }

    private fun makeDefaultSubData(v: MainRecommendV3?): List<ChoicenessCardItemModel>? {
        // This runs after modifySubModuleData, so the first titled sub module that remains
        // supplies the initial cards, matching the tab selected in makeTabViewData.
        return if (!v?.subModules.isNullOrEmpty()) makeSubData(v?.subModules?.getOrNull(0)?.data)
             else makeSubData(v?.data)
    }

    private fun makeTabViewData(v: MainRecommendV3?): List<TitleTabItemViewData>? {
        if (v == null) return null
        val tabs: ArrayList<TitleTabItemViewData>
        if (!v.subModules.isNullOrEmpty()) {
            tabs = ArrayList(v.subModules!!.size)
            v.subModules!!.forEachIndexed { index, subModule ->
                val tabItem = subModule.title
                val selected = index == 0
                tabs.add(TitleTabItemViewData(tabItem, selected, data = NormalTabData(tabItem)))
            }
            return tabs
        }

        // Without sub modules, only type 39 gets tabs, taken from rankTab. The index still counts
        // null entries, so a tab starts selected only if the entry at position 0 is non-null.
        if (v.type != 39) return null
        val rankTab: List<RankTab?> = v.rankTab ?: return null
        return rankTab.mapIndexedNotNull { index, rank ->
            rank?.let { TitleTabItemViewData(it.text, index == 0, data = it) }
        }
    }

    private fun modifySubModuleData(v: MainRecommendV3?) {

        // This must run before the filter below, which would otherwise drop the untitled sub
        // module and lose its data.
        if (v != null && v.subModules?.size == 1 && v.subModules?.getOrNull(0)?.title.isNullOrEmpty()) {
            // a single untitled sub module is flattened into the module itself
            v.data = v.subModules?.getOrNull(0)?.data
            v.regionSceneModule = v.subModules?.getOrNull(0)?.regionSceneModule
        }

        val subModules = v?.subModules

        if (v != null && subModules != null) {
            // Keeps only sub modules that have both a title and data, so every tab built from them
            // has content behind it.
            v.subModules = subModules.filter { !it.title.isNullOrEmpty() && !it.data.isNullOrEmpty() }
        }

        // The module takes its region from the first sub module that survives the filter.
        if (!v?.subModules.isNullOrEmpty() && v != null) {
            v.regionSceneModule = v.subModules?.getOrNull(0)?.regionSceneModule
        }
    }

    suspend fun getModPageViewData(
        id: Int
    ): List<ChoicenessModuleItemModel> {
        result = repository.getModPage(id, null)
        // The cast gives null when the body is missing or is of another type.
        response = result?.rawResponse?.body() as? ModPageResponse<*>?
        val adapterData: MutableList<ChoicenessModuleItemModel> = ArrayList()
        // Null modules are dropped, and a missing data list gives an empty result.
        return translateAdapterData(adapterData, result?.data?.filterNotNull().orEmpty())
    }

    // 处理主内容页面，根据是否是多行分割item 进行model 转换
    private fun translateAdapterData(
        adapterData: MutableList<ChoicenessModuleItemModel>,
        data: List<MainRecommendV3>
    ): MutableList<ChoicenessModuleItemModel> {
        // A module whose type matches none of the branches below adds nothing.
        data.forEach { v ->
            val item = buildItemModel(v)
            when (v.type) {
                33 -> {
                    adapterData.add(item)
                }

                34, 35, 27 -> {
                    if (v.type == 27) {
                        item.rowCount = 6
                    }
                    if (item.multiLine.not()) {
                        adapterData.add(item)
                        return@forEach
                    }
                    // For example, a type 27 module with 6 items or fewer stays a single model.
                    if (v.data?.size ?: 0 <= item.rowCount) {
                        adapterData.add(item)
                        return@forEach
                    }

                    // split the data into rows, only the first row keeps the title
                    var end = item.rowCount
                    var index = 0
                    var addTitle = true
                    while (index < end) {
                        val list: List<MainRecommendV3.Data> =
                            (v.data ?: emptyList()).subList(index, end)
                        val sub = MainRecommendV3().also {
                            it.type = v.type
                            it.regionSceneModule = v.regionSceneModule
                            if (addTitle) {
                                it.title = v.title
                            }
                            it.data = ArrayList(list)
                        }
                        adapterData.add(buildItemModel(sub))
                        index += item.rowCount
                        end = min(end + item.rowCount, v.data?.size ?: 0)
                        addTitle = false
                    }
                }

                39 -> { // 排行榜
                    if (!v.data.isNullOrEmpty()) {
                        adapterData.add(item)
                    }
                }

                37 -> { // 加载更多
                    // A load-more module gets no model of its own; the use case is initialised
                    // with it instead.
                    loadMoreUseCase.init(v)
                }

                41 -> { // 多tab模块
                    // The module is skipped only when both its tabs and its data are empty.
                    if (item.tabs.isNullOrEmpty() && v.data.isNullOrEmpty()) {
                        return@forEach
                    }
                    adapterData.add(item)
                }
            }
        }
        return adapterData
    }

    private fun makeSubData(list: List<MainRecommendV3.Data>?): List<ChoicenessCardItemModel> {
        return makeDataUseCase(list).orEmpty()
    }
}
