/*
 * Fastjson maps a response's "card" and "his_card" keys onto these two nullable fields, which stay
 * null when absent.
 */
package com.galrator.tv.yst.ui.main.content.my

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory

@Keep
class MineCardRefreshRes {

    @JSONField(name = "card")
    var card: AutoPlayCard? = null

    @JSONField(name = "his_card")
    var hisCard: PlayHistory? = null
}
