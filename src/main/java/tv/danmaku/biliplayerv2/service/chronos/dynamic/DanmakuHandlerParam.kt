/*
 * Style and order pair, defaulting to an empty string and -1.
 */
package tv.danmaku.biliplayerv2.service.chronos.dynamic

import androidx.annotation.Keep

@Keep
class DanmakuHandlerParam {
    var style: String = ""
    var order: Int = -1
}
