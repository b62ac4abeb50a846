/*
 * Enumerates top-bar entries as a closed set of singleton objects, each carrying a fixed integer
 * type code: 101 to 108 for the first eight, single digits for vip, marketing and sign-in.
 */
package com.galrator.tv.yst.api.topbar

sealed class TopBarType(val type: Int) {
    /**
     * 搜索
     */
    data object SEARCH : TopBarType(101)

    /**
     * 观看记录
     */
    data object HISTORY_RECORD : TopBarType(102)

    /**
     * 个人中心
     */
    data object PERSONAL_CENTER : TopBarType(103)

    /**
     * 时间品牌中心
     */
    data object TIME_BRAND : TopBarType(104)

    /**
     * 关怀提醒
     */
    data object CARE_REMIND : TopBarType(105)

    /**
     * 追番
     */
    data object FAVORITE : TopBarType(106)

    /**
     * 观看记录-追番
     */
    data object HISTORY_FAV : TopBarType(107)

    /**
     * 模式切换
     */
    data object MODE_SWITCH : TopBarType(108)

    /**
     * vip 开通；6-登陆后 4-访客
     */
    data object VIP_PURCHASE_LOGIN : TopBarType(6)
    /**
     * Visitor variant of vip purchase, code 4 per the comment above.
     */
    data object VIP_PURCHASE_VISITOR : TopBarType(4)

    /**
     * 活动
     */
    data object MARKETING : TopBarType(7)

    /**
     * 登陆
     */
    data object SIGN_IN : TopBarType(9)
}
