/*
 * Holds a list of PlayHistory entries and an empty-state payload. The payload carries tip text and
 * a list of IP items, and each field is mapped from its JSONField key.
 */
package com.galrator.tv.yst.api.history

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

class ChildPlayHistory : ICardInfo {
    @JSONField(name = "list")
    var playHistoryList: List<PlayHistory>? = null

    @JSONField(name = "kid_empty")
    var childEmpty: ChildEmpty? = null

    /**
     * ChildFav also uses this type for its kid_empty field.
     */
    class ChildEmpty {
        @JSONField(name = "tip_text")
        var tipText: String? = null

        @JSONField(name = "ip_list")
        var ipList: List<IpItem>? = null
    }

    class IpItem {
        @JSONField(name = "ip_title")
        var ipTitle: String? = null

        @JSONField(name = "ip_cover")
        var ipCover: String? = null

        /**
         * The JSON key background_color is read into color and kept as a raw string.
         */
        @JSONField(name = "background_color")
        var color: String? = null

        @JSONField(name = "link")
        var link: String? = null

        @JSONField(name = "ip_id")
        var ipId: String? = null
    }
}
