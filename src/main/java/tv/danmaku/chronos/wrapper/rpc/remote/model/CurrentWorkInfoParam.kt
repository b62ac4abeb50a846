/*
 * Flat holder of nullable snake-case fields: work, upper and video identifiers and titles, a Long
 * duration, and string arrays of upper ids and videos.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import android.support.annotation.Keep

@Keep
class CurrentWorkInfoParam {
    var work_id: String? = null
    var work_title: String? = null
    var upper_id: Array<String>? = null
    var upper_name: String? = null
    var upper_avatar: String? = null
    var video_id: String? = null
    var video_title: String? = null
    var duration: Long? = null
    var video_list: Array<String>? = null
}
