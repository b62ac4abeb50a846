/*
 * Chooses which factory turns a TopBarData into top-bar view state. The default provider matches
 * the item's type against TopBarType values. Both VIP purchase types share one factory class, and
 * a null item or an unknown type yields null.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarData
import com.galrator.tv.yst.api.topbar.TopBarType

fun interface TopBarStrategyProvider {

    fun createStrategy(item: TopBarData?): TopBarFactory?

    class DefaultTopBarStrategyProvider : TopBarStrategyProvider {
        override fun createStrategy(item: TopBarData?): TopBarFactory? {
            return when (item?.type) {
                TopBarType.SEARCH.type -> DefaultTopBarMapper()
                TopBarType.HISTORY_RECORD.type -> HistoryTopBarItemFactory()
                TopBarType.PERSONAL_CENTER.type -> PersonalCenterTopBarItemFactory()
                TopBarType.VIP_PURCHASE_VISITOR.type,
                TopBarType.VIP_PURCHASE_LOGIN.type -> VipPurchaseTopBarFactory()
                TopBarType.MARKETING.type -> TopBarItemMapper()
                TopBarType.FAVORITE.type -> FavoriteTopBarFactory()
                TopBarType.SIGN_IN.type -> SignInTopBarItemFactory()
                TopBarType.HISTORY_FAV.type -> TopBarViewDataFactory()
                TopBarType.MODE_SWITCH.type -> TopBarItemFactory()
                else -> null
            }
        }
    }
}
