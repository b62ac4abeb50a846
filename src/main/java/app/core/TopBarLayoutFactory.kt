/*
 * Turns a TopBarResponse into SettledViewData for the top bar. createLeadingItem builds the tab
 * bubble lists and the right-side view. createTrailingItem builds the personal center, parental
 * settings and exit mode entries together with the time brand view. For each tab, the
 * TopBarStrategyProvider supplies a strategy that makes a primary item and a secondary item. The
 * tab's expand and scrollDownExpand values then decide which list each item joins. A null
 * response, null entries and null items are skipped rather than causing a failure.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarResponse
import com.galrator.tv.yst.api.topbar.TopBarType

/**
 * 顶部栏布局工厂
 * 核心职责：根据接口返回的数据，决定顶部栏上显示哪些标签。
 */
class TopBarLayoutFactory(
    private val factory: TopBarStrategyProvider,
) : SceneBuilder {
    
    /**
     * 构建顶部栏的标签内容及右侧内容。
     */
    override fun createLeadingItem(
        request: TopBarRequest?, //请求参数
        response: TopBarResponse?, //接口返回的数据
    ): SettledViewData {

        val pinnedFocusedItems = mutableListOf<TopBarViewState>()// 每个 tab 的基础项
        val unpinnedFocusedItems = mutableListOf<TopBarViewState>()// 按 expand 选出的项
        val normalFocusedItems = mutableListOf<TopBarViewState>()// 按 scrollDownExpand 选出的项
        var hasScrollDownCollapsed = false // 是否存在 scrollDownExpand 为 0 的 tab

        // 遍历接口返回的 items 列表，每一个 item 是一个单独的 tab
        response?.items?.forEach {item ->
            item?.let { data ->
                val strategy = factory.createStrategy(data) // 根据 tab 数据获取对应的策略
                val topBarItem = strategy?.createPrimaryItem(data) // 创建 tab 的基础项
                // A missing expand counts as 0, so the item is pinned; for example, expand = 2
                // gives pinned = false.
                topBarItem?.pinned = topBarItem?.topBarData?.expand?:0 == 0  // expand 为 0 时固定

                val secondaryItem = strategy?.createSecondaryItem(data) // 创建 tab 的次级项
                secondaryItem?.pinned = secondaryItem?.topBarData?.expand?:0 == 0

                // expand 为 1 时使用基础项，否则使用次级项
                val topBarItemFocusedExpanded =
                    if (data.expand == 1) topBarItem else secondaryItem

                // A null strategy or a null item adds nothing, so the three lists can differ in
                // length.
                topBarItemFocusedExpanded?.let {
                    unpinnedFocusedItems.add(it)
                }
                topBarItem?.let{pinnedFocusedItems.add(it)}
                // When scrollDownExpand is 0, the secondary item goes into the scroll-down list
                // and the tab is marked collapsed. Any other value reuses the item chosen by
                // expand.
                if(data.scrollDownExpand == 0) {
                    secondaryItem?.let{normalFocusedItems.add(it)}
                    hasScrollDownCollapsed = true
                }else{
                    topBarItemFocusedExpanded?.let{normalFocusedItems.add(it)}
                }
            }
        }
        // 若不存在 scrollDownExpand 为 0 的 tab，则 normalFocusedItems 保持为空
        if (!hasScrollDownCollapsed){
            // If even one tab has scrollDownExpand 0, the whole list is kept, including the items
            // added from the other tabs.
            normalFocusedItems.clear()
        }


        // 查找关怀提醒与时间品牌数据，优先使用关怀提醒
        val careRemindData = response?.items?.find { it?.type == TopBarType.CARE_REMIND.type  }
        val timeBranditem = response?.items?.find { it?.type == TopBarType.TIME_BRAND.type  }
        val topRightItemRaw = if (careRemindData == null) timeBranditem else careRemindData

        // The flag is true when no care-remind item exists, which means the raw data is the time
        // brand item or null. Each find takes the first match of its type.
        val topRightItem = TopRightViewData(careRemindData == null, topRightItemRaw)

        // The expanded state shows the right view only when the chosen item's focusedExpand is 1,
        // while the folded state always gets it.
        val normalFixedDynamicView = if (topRightItem.topRightItemRaw?.focusedExpand == 1) {
            topRightItem
        } else {
            null
        }
        // Primary items go to expandedBubbles and the items chosen by expand go to foldedBubbles.
        return SettledViewData(
            expandedBubbles = pinnedFocusedItems,
            foldedBubbles = unpinnedFocusedItems,
            expandedRightView = normalFixedDynamicView,
            foldedRightView = topRightItem,
            response = response,
            scrollDownFoldBubbles = normalFocusedItems,
        )

    }

    /**
     * 构建个人中心、家长设置与退出当前模式标签。
     */
    override fun createTrailingItem(request: TopBarRequest ?, response: TopBarResponse?): SettledViewData {
        val normalFixedUnfocusedView: MutableList<TopBarViewState> = mutableListOf()
         val profile = response?.items?.find { it?.type == TopBarType.PERSONAL_CENTER.type }// 查找 type 为 PERSONAL_CENTER 的 TopBarData
         val strategy = factory.createStrategy(profile)
         // When the primary item is null, apply is skipped and the list starts with parental
         // settings.
         val topBarItem = (strategy ?: PersonalCenterTopBarItemFactory()).createPrimaryItem(profile)?.apply {
            pinned = false
            normalFixedUnfocusedView.add(this) // 没有对应策略时使用默认工厂创建
         }

        //家长设置
        TextStripExpandedViewData(
            uiBizType = ClickActionTypes.ParentalSettings.instance,
            text = "家长设置",
        ).apply {
            pinned = false
            normalFixedUnfocusedView.add(this)
        }

        // 退出模式
        TextStripExpandedViewData(
            uiBizType = ClickActionTypes.ExitMode.instance,
            text = "退出当前模式",
        ).apply {
            pinned = false
            normalFixedUnfocusedView.add(this)
        }

        val timeBranditem = response?.items?.find {it?.type == TopBarType.TIME_BRAND.type}
        val topRightData = TopRightViewData(true,timeBranditem)
        // The expanded and folded states share the same list and the same right view object, and
        // no scroll-down list is given.
        return SettledViewData(
            expandedBubbles = normalFixedUnfocusedView,
            foldedBubbles = normalFixedUnfocusedView,
            expandedRightView = topRightData,
            foldedRightView = topRightData,
            response = response,
            scrollDownFoldBubbles = null,
        )
     }
}
