/*
 * Cover data for one membership benefit card; @Keep preserves the snake_case names used for
 * mapping.
 */
package com.galrator.tv.yst.activity.viprenew

import androidx.annotation.Keep

@Keep
data class CardCover(
    /**封面图地址*/
    var cover: String? = null,
    /***
     * 会员权益唯一标识
     */
    var card_id:String? = null,
    /**
     * 会员权益类型
     */
    var card_type:String? = null
)
