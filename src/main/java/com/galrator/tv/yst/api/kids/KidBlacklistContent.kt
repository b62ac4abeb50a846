/*
 * JSON identity of one item: KidBlacklistBlockedContent.of reads business with seasonId or aid
 * from it and ignores epId; ids read 0 when absent.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Identity payload for kid black-list APIs.
 */
@Keep
class KidBlacklistContent {
    @JSONField(name = "business")
    var business: String? = null

    @JSONField(name = "aid")
    var aid: Long = 0

    @JSONField(name = "season_id")
    var seasonId: Long = 0

    @JSONField(name = "ep_id")
    var epId: Long = 0
}
