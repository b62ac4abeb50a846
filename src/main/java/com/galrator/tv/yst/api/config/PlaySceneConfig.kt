/*
 * Holds integer play-direct settings for ugc, pgc and pugv, each fastjson-mapped from a snake_case
 * key and defaulting to 0.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PlaySceneConfig(
    @JSONField(name = "ugc_play_direct")
    var ugcPlayDirect: Int = 0,
    @JSONField(name = "pgc_play_direct")
    var pgcPlayDirect: Int = 0,
    @JSONField(name = "pugv_play_direct")
    var pugvPlayDirect: Int = 0,
)
