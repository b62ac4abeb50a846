/*
 * Turns paged module-detail items into display models, carrying an unfinished last group over to
 * the next page. invoke puts the held-back tail before the new items, splitData groups them into
 * MainRecommendV3 blocks, and convertData maps each block to a refresh or choiceness model.
 * setModuleData must be called first, because the module supplies the type, scene name and title.
 * hasMore and the tail list persist between calls, so pages must be fed in order.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.detail

import app.core.DimenRes
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleBaseModel
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel
import com.galrator.tv.yst.ui.main.content.dynamic.refresh.RefreshModuleItemModel
import com.galrator.tv.yst.ui.main.content.dynamic.rowCount
import com.vallevan.lib.util.res2Dimension

class ConvertDataUseCase(private val makeSubDataUseCase: MakeSubDataUseCase) {

    /**
     * Updated from each page; it decides whether a last partial group is held back or emitted.
     */
    private var hasMore = true
    /**
     * Items of an unfinished last group, waiting to be placed before the next page's items.
     */
    private val mTailData = ArrayList<MainRecommendV3.Data>()
    private var mModuleData: MainRecommendV3? = null

    fun setModuleData(mModuleData: MainRecommendV3?) {
        this.mModuleData = mModuleData
    }

    operator fun invoke(
        id: Int,
        data: ModDetailModel?
    ): List<ChoicenessModuleBaseModel> {
        if (mModuleData == null) {
            return emptyList()
        }
        if (data == null || data.items.isNullOrEmpty()) {
            return emptyList()
        }
        hasMore = data.hasMore
        // Copies the held tail first, then clears it so splitData can refill it with this page's
        // leftovers.
        val tmp = ArrayList<MainRecommendV3.Data>(mTailData).apply {
            mTailData.clear()
            addAll(data.items!!)
        }
        return convertData(splitData(tmp, id))
    }

    private fun splitData(list: ArrayList<MainRecommendV3.Data>, id: Int): List<MainRecommendV3> {
        val result = ArrayList<MainRecommendV3>()
        val valueSet = LinkedHashSet<MainRecommendV3.Data>()
        var index = 0
        list.forEach { data ->
            if (data.dataType == 29) {
                val mainData = MainRecommendV3()
                mainData.regionSceneModule = mModuleData!!.regionSceneModule
                mainData.data = arrayListOf(data)
                result.add(mainData)
            } else {
                valueSet.add(data)
                val valueSetRowCount = valueSet.rowCount()
                // A group closes at four rows. If the new item pushes rowCount past four, for
                // example to five, that item is removed, the rest are emitted, and the item opens
                // the next group.
                if (valueSetRowCount >= 4) {
                    val last = valueSet.last()
                    if (valueSetRowCount > 4) {
                        valueSet.remove(last)
                    }
                    val mainData = MainRecommendV3()
                    mainData.type = mModuleData!!.type
                    mainData.regionSceneModule = mModuleData!!.regionSceneModule
                    mainData.data = ArrayList(valueSet)
                    result.add(mainData)
                    valueSet.clear()
                    if (valueSetRowCount > 4) {
                        valueSet.add(last)
                    }
                }
            }
            // On the final item, any open group is kept for the next page when more pages exist;
            // otherwise it is emitted as is.
            if (index == list.size - 1 && valueSet.isNotEmpty()) {
                if (hasMore) {
                    mTailData.addAll(valueSet)
                } else {
                    val mainData = MainRecommendV3()
                    mainData.type = mModuleData!!.type
                    mainData.regionSceneModule = mModuleData!!.regionSceneModule
                    mainData.data = ArrayList(valueSet)
                    result.add(mainData)
                }
            }
            index++
        }
        result.getOrNull(0)?.apply {
            // Only the first block gets the module title, and only when id is 0; otherwise its
            // title is cleared.
            title = if (id == 0) mModuleData!!.title else null
        }
        return result
    }

    private fun convertData(list: List<MainRecommendV3>): List<ChoicenessModuleBaseModel> {
        return ArrayList<ChoicenessModuleBaseModel>().apply {
            list.forEach { item ->
                add(
                    item.data?.firstOrNull {
                        it.dataType == 29
                    }?.let {
                        RefreshModuleItemModel(item, it.title, it.overImg)
                    } ?: ChoicenessModuleItemModel(
                        item,
                        subData = makeSubDataUseCase(item.data),
                        multiLine = item.flexible == 1,
                        lineGap = res2Dimension(DimenRes.px_33),
                        title = item.title
                    )
                )
            }
        }
    }
}
