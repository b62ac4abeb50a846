/*
 * @Keep stops shrinking from stripping this model, so fastjson can still fill it; each field
 * defaults to an empty string.
 */
package com.galrator.tv.yst.api.splash

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class SplashV2Data(
    @JSONField(name = "pic_url")
    var picUrl: String? = "",
    @JSONField(name = "vip_pic_url")
    var vipPicUrl: String? = "",
    @JSONField(name = "internal_track_id")
    var internalTrackId: String? = ""
)
