/*
 * Turns a top bar response into SettledViewData for the leading and trailing areas, asking the
 * provider for a strategy for each item to build its view states. For the leading area, items are
 * split into primary and secondary lists by their expand flag. The trailing area keeps only four
 * item types, none of them pinned. A null response, null items and items with no strategy add no
 * entries.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarResponse
import com.galrator.tv.yst.api.topbar.TopBarType

class TopBarMapper(
  private val mFactory: TopBarStrategyProvider
) : SceneBuilder {
  override fun createLeadingItem(
    scene: TopBarRequest?,
    data: TopBarResponse?
  ): SettledViewData {
    val primaryList = mutableListOf<TopBarViewState>()
    val secondaryList = mutableListOf<TopBarViewState>()
    // Null data or a null item list gives two empty lists and a null rawData.
    data?.items?.forEach { item ->
      if (item == null) return@forEach
      val handler = mFactory.createStrategy(item)
      val primaryUi = handler?.createPrimaryItem(item)
      // A view state is pinned when its own topBarData.expand is 0 or missing. For example, expand
      // 1 leaves pinned false.
      primaryUi?.pinned =
        (primaryUi?.topBarData?.expand ?: 0) == 0
      val secondaryUi = handler?.createSecondaryItem(item)
      secondaryUi?.pinned =
        (secondaryUi?.topBarData?.expand ?: 0) == 0
      // Example: an item with expand 1 puts its primary view state into both lists as the same
      // instance. Any other value puts the secondary view state into the secondary list and the
      // primary view state into the primary list.
      if (item.expand == 1) {
        primaryUi?.let { secondaryList.add(it) }
      } else {
        secondaryUi?.let { secondaryList.add(it) }
      }
      primaryUi?.let { primaryList.add(it) }
    }
    return SettledViewData(
      primaryItems = primaryList,
      secondaryItems = secondaryList,
      extras = null,
      settledScene = null,
      rawData = data,
      focusItem = null,
      reportExtra = null
    )
  }

  override fun createTrailingItem(
    scene: TopBarRequest?,
    data: TopBarResponse?
  ): SettledViewData {
    val trailingList = mutableListOf<TopBarViewState>()
    data?.items?.forEach { item ->
      if (item == null) return@forEach
      // Only items of these four types pass; every other item is skipped before a strategy is
      // created.
      if (item.type != TopBarType.PERSONAL_CENTER.type
        && item.type != TopBarType.VIP_PURCHASE_LOGIN.type
        && item.type != TopBarType.VIP_PURCHASE_VISITOR.type
        && item.type != TopBarType.MARKETING.type) {
        return@forEach
      }
      val handler = mFactory.createStrategy(item)
      // Trailing entries are never pinned.
      handler?.createPrimaryItem(item)?.let {
        it.pinned = false
        trailingList.add(it)
      }
    }
    // The same list instance is passed as both the primary and the secondary items, so changing
    // one changes the other.
    return SettledViewData(
      primaryItems = trailingList,
      secondaryItems = trailingList,
      extras = null,
      settledScene = null,
      rawData = data,
      focusItem = null,
      reportExtra = null
    )
  }
}
