/*
 * Holds nullable work and video ids, each null until set.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

@Keep
class CurrentWorkParam {
    var work_id: String? = null
    var video_id: String? = null
}
