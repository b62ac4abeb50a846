/*
 * Builds view states for the VIP purchase top bar entry: a MarketingExpandedViewData for the
 * primary slot and a LargeLogoItem for the secondary slot. Both are tagged VipPurchase, and both
 * return null for null data.
 */
package app.core

import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

/**
 * Maps TopBarData to the super VIP top bar view states.
 */
class VipPurchaseTopBarFactory : TopBarFactory {

    override fun createPrimaryItem(item: TopBarData?): TopBarViewState? {
        item ?: return null
        val action = ClickActionTypes.VipPurchase

        // A non-empty lottieUrl replaces the icon, drops the focused icon and sets iconType to
        // NoIcon; otherwise the static icons and DefaultIcon are used.
        val icon: String? = if (item.lottieUrl.isNullOrEmpty()) item.icon else item.lottieUrl
        val focusedIcon: String? = if (item.lottieUrl.isNullOrEmpty()) item.focusedIcon else null

        val fallbackImageRes = R.drawable.ystui_top_bar_super_vip_icon
        val displayName = item.name ?: ""
        // A null, empty or whitespace-only name falls back to the default title "开通大会员".
        val title = if (displayName.isBlank()) "开通大会员" else displayName

        val iconType = if (item.lottieUrl.isNullOrEmpty()) {
            MarketingExpandedViewData.IconType.DefaultIcon
        } else {
            MarketingExpandedViewData.IconType.NoIcon
        }

        return MarketingExpandedViewData(
            raw = item,
            uiBizType = action,
            iconUrl = icon,
            focusIconUrl = focusedIcon,
            defaultIconResId = fallbackImageRes,
            text = title,
            iconType = iconType
        )
    }

    override fun createSecondaryItem(item: TopBarData?): TopBarViewState? {
        item ?: return null
        val action = ClickActionTypes.VipPurchase

        // Passes icon and lottieUrl through unchanged, with the bundled drawable as the failure
        // image.
        return LargeLogoItem(
            raw = item,
            uiBizType = action,
            logoUrl = item.icon,
            lottieUrl = item.lottieUrl,
            logoFailureResId = R.drawable.ystui_top_bar_super_vip_icon
        )
    }
}
