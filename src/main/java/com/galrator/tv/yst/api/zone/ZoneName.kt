/*
 * Describes one sub-zone entry; fastjson maps zone_id and zone_name onto the pgc-prefixed
 * properties.
 */
package com.galrator.tv.yst.api.zone

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ZoneName(
    // 频道标签 ID
    @JSONField(name = "zone_id")
    var pgcZoneId: String? = null,
    // 频道标签文字内容
    @JSONField(name = "zone_name")
    var pgcZoneName: String? = null
)
