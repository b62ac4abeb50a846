/*
 * Holds the empty-list tip's text, image, button label and event. isLogin defaults to the
 * account's login state when the instance is built, and reporting checks it before sending events.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.main.EventModel

data class FollowNothingTipViewData(
    var title: String? = null,
    var subTitle: String? = null,
    var btnText: String? = null,
    var imgUrl: String? = null,
    /**
     * -1 代表显示的是登录 追番 的Tab
     * 其他值代表显示的是登录 追剧 的Tab
     */
    val type: Int? = null,
    val event: EventModel? = null,
    var isLogin: Boolean = BiliAccount.get(FoundationAlias.getFapp()).isLogin,
) : BaseFollowViewData(null)
