/*
 * Describes one hot-list item parsed by fastjson, with a nested Label, a badge, publicity data and
 * AutoPlay entries. Snake_case properties bind to JSON keys by their own names; the rest are
 * renamed through @JSONField.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.BadgeContent

@Keep
class MainHot {
    var aid: Long? = null
    var pub_data: String? = null
    var title: String? = null
    var cover: String? = null
    @JSONField(name = "cornermark")
    var badgeContent: BadgeContent? = null
    var up_name: String? = null
    var up_face: String? = null
    var up_id: Long? = null
    var hot_label: Label? = null
    @JSONField(name = "update_status")
    var updateInfo: String? = null
    var uri: String? = null
    var archive_view: String? = null
    /**
     * category is filled from the JSON key type, while the property named type below comes from
     * source_type, so these names do not match their keys.
     */
    @JSONField(name = "type")
    var category: String? = null
    @JSONField(name = "video_id")
    var videoId: Long? = null
    @JSONField(name = "source_type")
    var type: Int = 0
    var publicity: RecCover? = null
    @JSONField(name = "cid_list")
    var cidList: List<AutoPlay>? = null

    @Keep
    class Label {
        var text: String? = null
        var bg_color: String? = null
        var bg_style: Int? = null
        var border_color: String? = null
        var text_color: String? = null
    }
}
