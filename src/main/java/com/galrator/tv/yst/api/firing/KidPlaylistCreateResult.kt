/*
 * Holds a migrated count (0 when absent), optional toast text and an optional KidPlaylistData
 * popup, parsed from snake_case JSON.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class KidPlaylistCreateResult(
    @JSONField(name = "migrated_count")
    var migratedCount: Int = 0,

    @JSONField(name = "toast")
    var toast: String? = null,

    @JSONField(name = "popup")
    var popup: KidPlaylistData? = null,
)
