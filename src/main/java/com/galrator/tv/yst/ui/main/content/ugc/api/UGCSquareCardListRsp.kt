/*
 * Wraps one card-list page: the card items and the channel's favorite state, each null when
 * missing from the JSON.
 */
package com.galrator.tv.yst.ui.main.content.ugc.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard

@Keep
data class UGCSquareCardListRsp (
        @JSONField(name = "items")
        var items: MutableList<AutoPlayCard>? = null,

        @JSONField(name = "channel_fav")
        var channelFav: ChannelFav? = null
)
