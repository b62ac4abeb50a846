/*
 * Reply describing what is playing now: video, season, episode, room and uploader identifiers,
 * plus titles, duration and tracking fields. The request carries no fields, and every result field
 * starts null, so callers must expect any of them to be absent.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class CurrentWorkInfo {
    @Keep
    class Param

    @Keep
    class Result {
        var card_id: String? = null

        var duration: Long? = null

        var ep_id: String? = null

        var from: String? = null

        var from_spmid: String? = null

        var has_payment_toast: Boolean? = null

        var room_id: String? = null

        var season_id: String? = null

        var season_type: Long? = null

        var session_id: String? = null

        var spmid: String? = null

        var upper_avatar: String? = null

        var upper_id: Array<String>? = null

        var upper_name: String? = null

        var video_id: String? = null

        var video_list: Array<String>? = null

        var video_title: String? = null

        var work_id: String? = null

        var work_title: String? = null
    }
}
