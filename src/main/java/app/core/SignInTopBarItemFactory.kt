/*
 * Creates top-bar items for the sign-in entry: a marketing item as primary and a large logo item
 * as secondary, both null when data is null.
 */
package app.core

import com.galrator.tv.yst.api.topbar.TopBarData

class SignInTopBarItemFactory : TopBarFactory {
    override fun createPrimaryItem(data: TopBarData?): TopBarViewState? {
        if (data == null) return null
        val action = ClickActionTypes.SignIn.instance
        // A non-empty lottie URL wins over the static icon; in that case no focus icon and no
        // default icon type are used.
        val icon = data.lottieUrl.takeIf { !it.isNullOrEmpty() } ?: data.icon
        val focusIcon = if (data.lottieUrl.isNullOrEmpty()) data.focusedIcon else null
        // Null or blank names fall back to a built-in label.
        val text = (data.name ?: "").takeIf(String::isNotBlank) ?: "签到送会员"
        val iconType =
            if (data.lottieUrl.isNullOrEmpty()) {
                MarketingExpandedViewData.IconType.DefaultIcon.instance
            } else {
                MarketingExpandedViewData.IconType.NoIcon.instance
            }
        return MarketingExpandedViewData(
            data,
            action,
            iconUrl = icon,
            focusIconUrl = focusIcon,
            text = text,
            iconType = iconType,
        )
    }

    override fun createSecondaryItem(data: TopBarData?): TopBarViewState? {
        if (data == null) return null
        return LargeLogoItem(data, ClickActionTypes.SignIn.instance, data.icon, data.lottieUrl)
    }
}
