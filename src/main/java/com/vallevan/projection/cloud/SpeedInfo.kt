/*
 * Pairs the list of supported playback speeds with the current one; both stay null until the
 * payload supplies them.
 */
package com.vallevan.projection.cloud

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

@Keep
class SpeedInfo(@field:JSONField(name = "supportSpeedList") var supportSpeedList: List<Float>? = null,
                @field:JSONField(name = "currentSpeed") var currentSpeed: Float?=null): Serializable {
}
