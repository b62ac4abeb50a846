/*
 * Holds a channel's favorite state, parsed by fastjson from snake_case keys, together with the
 * display and toast texts for each state.
 */
package com.galrator.tv.yst.ui.main.content.ugc.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.main.EventModel

@Keep
class ChannelFav {
    @JSONField(name = "has_fav_msg")
    var hasFavMsg: String? = null

    @JSONField(name = "not_fav_msg")
    var notFavMsg: String? = null

    @JSONField(name = "fav_add_toast")
    var favAddToast: String? = null

    @JSONField(name = "fav_cancel_toast")
    var favCancelToast: String? = null

    /**
     * Stays 0 when the key is missing.
     */
    @JSONField(name = "is_favorited")
    var favorite: Int = 0

    var event: EventModel? = null
}
