/*
 * Models the response for the mine tab. Fastjson fills each property from the key named in its
 * JSONField: tabs, cards, bookings, follows, login wall and the up filter. his_list and
 * region_scene_page stay raw strings.
 */
package com.galrator.tv.yst.ui.main.content.my

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.booking.BookingsResponseData
import com.galrator.tv.yst.api.follow.FollowInfo
import com.galrator.tv.yst.api.history.LoginWall

/**
 * Keep protects these reflectively accessed properties from shrinking or renaming, and every
 * default is null, so a missing key leaves that property null.
 */
@Keep
data class MineTabRes(
    @JSONField(name = "cur_tab_type")
    var curTabType: String? = null,

    @JSONField(name = "tab")
    var tabs: List<Tab>? = null,

    @JSONField(name = "list")
    var list: List<AutoPlayCard>? = null,

    @JSONField(name = "his_list")
    var hisList: String? = null,

    @JSONField(name = "region_scene_page")
    var regionScenePage: String? = null,

    @JSONField(name = "login_wall")
    var loginWall: LoginWall? = null,

    @JSONField(name = "booking_list")
    var bookingList: BookingsResponseData? = null,

    @JSONField(name = "follow_anime")
    var followAnimList: FollowInfo? = null,

    @JSONField(name = "follow_drama")
    var followDramaList: FollowInfo? = null,

    // 我的 页 up 主过滤
    @JSONField(name = "up_filter")
    var upFilter: MineUpFilter? = null,
)
