/*
 * Turns MainRecommendV3 modules into RecommendHolder view data for the recommend page. createCards
 * picks a layout from the module type. It then either builds one holder per data item, delegating
 * generic items to createCard, or wraps all items in a single container holder; top-chart modules
 * get their cards from buildDataCards. Null modules, null items and unknown types are absorbed
 * rather than thrown.
 */
package app.core

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.RankTab
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ModuleDetailRequest

class RecommendCardFactory {
    fun buildModuleDetailRequest(
        moduleId: Long?,
        source: Int,
        tab: RankTab?,
        extraInfo: String?
    ): ModuleDetailRequest {
        // A missing tab, or a tab with no category, falls back to 0 for both rank ids.
        val category = tab?.category ?: 0L
        val subCategory = tab?.subCategory ?: 0L
        return ModuleDetailRequest(
            pageId = moduleId,
            moduleId = source,
            rankId = category,
            subRankId = subCategory,
            scmId = extraInfo
        )
    }

    fun createCard(
        parent: MainRecommendV3?,
        data: MainRecommendV3.Data?,
        categoryMeta: CategoryMeta?
    ): RecommendHolder? {
        // A null item produces no card, and callers drop it.
        if (data == null) return null
        // Item type 3 gets the full outer-title card and type 71 the tapering card; every other
        // type, including unknown ones, gets the outer-title card, the only one given
        // categoryMeta.
        return when (data.dataType) {
            3 -> FullOuterTitleCardViewData(parent, data)
            71 -> TaperingCardViewData(parent, data)
            else -> OuterTitleCardViewData(parent, data, categoryMeta)
        }
    }

    fun createCards(parent: MainRecommendV3?, categoryMeta: CategoryMeta): List<RecommendHolder> {
        val parentData = parent ?: return emptyList()

        // Type 16 modules become one index card per non-null item, with no title row.
        if (parentData.type == 16) {
            return parentData.data?.mapNotNull { data ->
                if (data != null) {
                    IndexCardViewData(parentData, data)
                } else {
                    null
                }
            }.orEmpty()
        }

        // Type 39 (top chart) collapses into a single TopChartModule holding the item cards, the
        // first rank tab and one tab row per non-null tab.
        if (parentData.type == 39) {
            val result = mutableListOf<RecommendHolder>()
            val originTab = parentData.rankTab?.getOrNull(0)
            val cardViewData = buildDataCards(parentData, parentData.data)
            val tabData = parentData.rankTab?.mapIndexedNotNull { index, tab ->
                if (tab != null) {
                    // The index counts null tabs too, so if tab 0 is null no tab row gets true
                    // here.
                    ModuleTitleTabViewData(tab.text, index == 0, data2 = tab, recommend = parentData)
                } else {
                    null
                }
            }
            result += TopChartModule(
                cardViewData = cardViewData,
                moduleCard = parentData,
                originTab = originTab,
                name = parentData.title,
                tabData = tabData
            )
            return result
        }

        return when (parentData.type) {
            // Checked in order: an item with sub-module cards becomes RecommendCardData even if it
            // also has playFocus; otherwise playFocus picks the play variant of the large card.
            45 -> {
                parentData.data?.mapNotNull { data ->
                    when {
                        data == null -> null
                        !data.subModCards.isNullOrEmpty() -> RecommendCardData(parentData, data)
                        data.playFocus != null -> TopLargeCardForPlayViewData(parentData, data, categoryMeta)
                        else -> TopLargeCardViewData(parentData, data, categoryMeta)
                    }
                }.orEmpty()
            }

            46 -> {
                parentData.data?.mapNotNull { data ->
                    if (data != null) {
                        InnerTitleCardViewData(parentData, data, categoryMeta)
                    } else {
                        null
                    }
                }.orEmpty()
            }

            // Membership modules become one marketing holder. The first item of type -1 or 36
            // leads with the true flag, followed by every type-1 item in order; the two groups
            // cannot overlap, so no item appears twice.
            47 -> {
                val cards = mutableListOf<VipModuleCard>()
                val first = parentData.data?.firstOrNull { it?.dataType == -1 || it?.dataType == 36 }
                first?.let { cards += VipModuleCard(parentData, it, true) }
                parentData.data?.forEach { data ->
                    if (data.dataType == 1) {
                        cards += VipModuleCard(parentData, data)
                    }
                }
                arrayListOf<RecommendHolder>(MembershipMarketingViewData(parentData, cards))
            }

            else -> {
                // Fallback layout: a title row only when the title is non-empty, then one
                // createCard result per item.
                val result = mutableListOf<RecommendHolder>()
                if (!parentData.title.isNullOrEmpty()) {
                    result += ModuleTitleViewData(title = parentData.title, rawModule = parentData)
                }
                parentData.data?.forEach { data ->
                    createCard(parentData, data, categoryMeta)?.let { result += it }
                }
                result
            }
        }
    }

    fun buildDataCards(moduleData: MainRecommendV3?, dataList: List<MainRecommendV3.Data?>?): List<RecommendHolder> {
        // Item type 19 becomes the "more" card built from its horizontal cover and titles; all
        // other non-null items become standard chart cards.
        val result = dataList?.mapNotNull { data ->
            when {
                data == null -> null
                data.dataType == 19 ->
                    TopChartCardMoreViewData(
                        coverUrl = data.horizontalCover,
                        title = data.title,
                        titleIconUrl = data.overImg,
                        subtitle = data.subTitle,
                        moduleRaw = moduleData,
                        dataRaw = data
                    )
                else -> TopChartCardViewData(parent = moduleData, data = data)
            }
        }.orEmpty()

        // A null list, or one with only null items, yields a single reminder item asking the user
        // to retry later, so the chart is never empty.
        return if (result.isEmpty()) {
            listOf(EmptyRemindItem(remindText = "内容获取失败啦，请稍后重试"))
        } else {
            result
        }
    }


}
