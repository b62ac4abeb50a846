/*
 * Holds one list of AutoPlayCard items with its name and type, bound from snake_case JSON fields;
 * each field stays null when the JSON omits it.
 */
package com.galrator.tv.yst.video.unite.endPage.projection

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard

@Keep
class PlayList {

    @JSONField(name = "list_cards")
    var listCards: List<AutoPlayCard>? = null

    @JSONField(name = "list_name")
    var listName: String? = null

    @JSONField(name = "list_type")
    var listType: String? = null
}
