/*
 * Builds the personal-center top bar entries, choosing view types by login state and super-VIP
 * state on every call. User state comes from a UserInfoProvider delegate, so tests or callers can
 * inject their own. The default delegate reads BiliAccount and VipChecker, and returns a fallback
 * whenever a read throws. The logged-in views take the avatar, and for super VIPs the face_logo
 * URL parsed from the logo_list config JSON plus the super-VIP drawable. The logged-out views use
 * the server icon with a local drawable fallback.
 */
package app.core

import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topbar.TopBarData

/**
 * TopBarItem 工厂 — 根据登录和 VIP 状态创建不同类型的 TopBarItem。
 *
 * 登录状态:
 * - primary: ProfileExpandedViewData (带头像)
 * - secondary: LargeLogoItem (带头像)
 *
 * 未登录状态:
 * - primary: IconTextExpandedViewData (带 VariantH)
 * - secondary: SmallIconFoldedViewData (带 VariantH)
 */
class PersonalCenterTopBarItemFactory(
    proxy: UserInfoProvider = object : UserInfoProvider {
        /**
         * The account is read from cache for the current mid. If that throws, the initial value is
         * returned; if the cache has no info, the result is null.
         */
        override fun getAvatar(): String? {
            var avatar: String? = ""
            try {
                val info: AccountInfo? = BiliAccount.get(FoundationAlias.getFapp())
                    .loadAccountFromCache(BiliAccount.get(FoundationAlias.getFapp()).mid())
                avatar = info?.getAvatar()
            } catch (e: Exception) {
                // 读取失败时返回默认值
            }
            return avatar
        }

        /**
         * A failing login check counts as logged out, so the logged-out views are built.
         */
        override fun isLogin2(): Boolean {
            var login = false
            try {
                login = BiliAccount.get(FoundationAlias.getFapp()).isLogin
            } catch (e: Exception) {
                // 读取失败时视为未登录
            }
            return login
        }

        override fun isSuperVip(): Boolean {
            var superVip = false
            try {
                superVip = VipChecker.isSuperVip()
            } catch (e: Exception) {
                // 读取失败时视为非 VIP
            }
            return superVip
        }
    }
) : TopBarFactory, UserInfoProvider by proxy {

    // Login is checked again on each call, so the item follows the current account state without
    // being recreated.
    override fun createPrimaryItem(data: TopBarData?): TopBarViewState {
        return if (isLogin2()) buildLoggedInItem(data) else buildLoggedOutItem(data)
    }

    override fun createSecondaryItem(data: TopBarData?): TopBarViewState {
        return if (isLogin2()) {
            // isSuperVip is called separately for the logo and the icon. parseObject returning
            // null leaves faceLogo null through the safe call.
            val faceLogo = if (isSuperVip()) {
                JSON.parseObject(BLConfigManager.getStringLatency("logo_list"))?.getString("face_logo")
            } else {
                null
            }
            // The super-VIP drawable is used only for super VIPs; otherwise the raw value -1 is
            // passed as the failure resource.
            val vipIcon = if (isSuperVip()) R.drawable.ystui_top_bar_super_vip_icon else -1
            LargeLogoItem(
                raw = data,
                uiBizType = ClickActionTypes.Profile.instance,
                logoUrl = getAvatar(),
                rightBottomIconUrl = faceLogo,
                logoFailureResId = R.drawable.user_circle_background,
                rightBottomFailureResId = vipIcon,
                isRoundCorner = true
            )
        } else {
            SmallIconFoldedViewData(
                raw = data,
                uiBizType = ClickActionTypes.Profile.instance,
                iconUrl = data?.icon,
                defaultIconResId = R.drawable.ystui_top_bar_personal_center_icon
            )
        }
    }

    /** 登录态 primary item — ProfileExpandedViewData */
    private fun buildLoggedInItem(data: TopBarData?): ProfileExpandedViewData {
        val faceLogo = if (isSuperVip()) {
            JSON.parseObject(BLConfigManager.getStringLatency("logo_list"))?.getString("face_logo")
        } else {
            null
        }
        val vipIcon = if (isSuperVip()) R.drawable.ystui_top_bar_super_vip_icon else -1
        return ProfileExpandedViewData(
            raw = data,
            profileUrl = getAvatar(),
            superIconUrl = faceLogo,
            profileText = data?.name.orEmpty().ifBlank { "个人中心" },
            defaultSuperIconResId = vipIcon,
        )
    }

    /** 未登录态 primary item — IconTextExpandedViewData with VariantH */
    private fun buildLoggedOutItem(data: TopBarData?): IconTextExpandedViewData {
        return IconTextExpandedViewData(
            raw = data,
            uiBizType = ClickActionTypes.Profile.instance,
            iconUrl = data?.icon,
            focusedIconUrl = data?.focusedIcon,
            defaultIconResId = R.drawable.ystui_top_bar_personal_center_icon,
            text = data?.name.orEmpty().ifBlank { "个人中心" },
        )
    }
}
