package com.galrator.tv.yst.ui.main.content.my.follow

import com.galrator.tv.yst.api.follow.Follow

/**
 * Unlike feed and tip items, this keeps the Follow it was built from as raw.
 */
data class FollowLoginViewData(
    val title: String?,
    val subTitle: String?,
    /**
     * -1 代表显示的是登录 追番 的Tab
     * 其他值代表显示的是登录 追剧 的Tab
     */
    val type: Int?,
    override val raw: Follow?
) : BaseFollowViewData(raw)
