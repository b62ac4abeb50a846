/*
 * Gives fastjson a target for the follow payload: autoplay cards for the feed, a tip, the user's
 * own follow list and an event string map.
 */
package com.galrator.tv.yst.api.follow

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard

/**
 * Keep stops the shrinker from renaming or removing this class, since fastjson matches its fields
 * by name through reflection.
 */
@Keep
data class FollowInfo(
    @field:JSONField(name = "feed_follow_list")
    var feedFollowList: List<AutoPlayCard>? = null,
    @field:JSONField(name = "follow_tip")
    var followTip: FollowTip? = null,
    @field:JSONField(name = "mine_follow_list")
    var mineFollowList: MineFollowList? = null,
    @JSONField(name = "event")
    var event: Map<String, String>? = null
)
