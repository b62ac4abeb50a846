/*
 * Keeps the feed's dynamic card templates and attaches a render model to each feed item. On first
 * access the object registers six template descriptors with a shared fetcher, and the same list is
 * later passed to the mod resource update. loadTemplate asks the fetcher for its template list,
 * picks one template per known style name, and maps each item's numeric type to one of them. Items
 * with no match fall back to the fetcher's per-type new-style lookup.
 */
package com.galrator.tv.yst.ui.main.content.dynamicview

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bilibili.base.BiliContext
import com.bilibili.dynamicview2.DynamicModel
import com.bilibili.dynamicview2.template.DynamicTemplate
import com.galrator.tv.yst.ui.main.content.dynamicview.page.FeedsItemData
import com.galrator.tv.yst.ui.main.content.dynamicview.template.DynamicTemplates
import com.galrator.tv.ystdynamicview.bridge.JsEnvUtil
import com.galrator.tv.ystdynamicview.pm.DynamicTemplateFetcher
import com.galrator.tv.ystdynamicview.pm.TemplateDescriptor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.galrator.tv.ystdynamicview.YstDynamicManager

object NewDynamicHelper {

    private val templateFetcher = DynamicTemplateFetcher()

    var appContext: Context? = BiliContext.application()

    // templateDescriptors添加推荐流新模板描述模型
    private val templateDescriptors: MutableList<TemplateDescriptor> = mutableListOf()

    /**
     * Runs once, when the object is first used, so the descriptors are registered before any
     * loadTemplate or loadModResource call reads them.
     */
    init {
        templateDescriptors.add(DynamicTemplates.createTwoPictureCardDescriptor())
        templateDescriptors.add(DynamicTemplates.createSecondListCardDescriptor())
        templateDescriptors.add(DynamicTemplates.createFourPictureDescriptor())
        templateDescriptors.add(DynamicTemplates.createOgvIndexDescriptor())
        templateDescriptors.add(DynamicTemplates.createRankDescriptor())
        templateDescriptors.add(DynamicTemplates.createCalendarDescriptor())
        templateFetcher.addTemplates(templateDescriptors)
    }

    val feedsLiveData = MutableLiveData<List<FeedsItemData>>()

    /**
     * The model carries the item's full JSON as a string, its module id and the JS environment
     * values from JsEnvUtil.
     */
    private fun createDynamicModel(data: FeedsItemData, template: DynamicTemplate): DynamicModel {
        return DynamicModel(
            template,
            data.wholeJson.toString(),
            data.moduleId,
            JsEnvUtil.getInjectEnvToJS()
        )
    }

    /**
     * Returns null when the fetcher has no new-style template for this type; the item then ends up
     * with a null dynamicModel.
     */
    private fun createDynamicModelWithNewStyle(data: FeedsItemData): DynamicModel? {
        val style = templateFetcher.getNewStyleTemplate(data.type) ?: return null
        return createDynamicModel(data, style)
    }

    /**
     * 加载Mod资源
     */
    fun loadModResource() {
        // Starts a fresh main-thread scope, so the caller returns at once and does not wait for
        // the update.
        MainScope().launch {
            YstDynamicManager.updateModResource(templateDescriptors)
        }
    }

    /**
     * toMutableList copies only the references, so the caller's items are the same objects and
     * also get their dynamicModel set.
     */
    suspend fun loadTemplate(list: List<FeedsItemData>): List<FeedsItemData> {
        val newList = list.toMutableList()

        // 获取模板
        val style =
            templateFetcher.getTemplateList()

        // Each lookup yields null when no fetched template has that style, which sends items of
        // the matching type to the new-style fallback.
        val twoPictureCardTemplate = style.firstOrNull {
            it.style == "two_picture_card"
        }

        val secondListTemplate = style.firstOrNull {
            it.style == "second_list_card"
        }

        val fourPictureTemplate = style.firstOrNull {
            it.style == "four_picture_card"
        }

        val ogvIndexTemplate = style.firstOrNull {
            it.style == "ogv_index_card"
        }

        val rankTemplate = style.firstOrNull {
            it.style == "rank_card"
        }

        val calendarTemplate = style.firstOrNull {
            it.style == "calendar_card"
        }

        // Example: an item of type 39 gets the rank_card template. If rank_card was not fetched,
        // or the type is one not listed here, such as 20, the model comes from
        // getNewStyleTemplate(type).
        newList.forEach {
            var dynamicTemplate: DynamicTemplate? = null
            when (it.type) {
                33 -> dynamicTemplate =
                    twoPictureCardTemplate
                34 -> dynamicTemplate = secondListTemplate
                35 -> dynamicTemplate = fourPictureTemplate
                27 -> dynamicTemplate = ogvIndexTemplate
                39 -> dynamicTemplate = rankTemplate
                41 -> dynamicTemplate = calendarTemplate
            }
            if (dynamicTemplate != null) {
                it.dynamicModel = createDynamicModel(it, dynamicTemplate)
            } else {
                it.dynamicModel = createDynamicModelWithNewStyle(it)
            }
        }

        return newList
    }

}
