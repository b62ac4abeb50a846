/*
 * Mutable holder for one exposure record: ids, a type, and optional nested ad details in AdExtra,
 * which stays null unless assigned.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

@Keep
class DanmakuExposureParam {
    var work_id: String? = null

    var video_id: String? = null

    /**
     * Starts at -1, not null, so an unset type reads as -1.
     */
    var type: Int = -1

    var danmaku_id: String? = null

    var reply_danmaku_id: String? = null

    var ad_extra: AdExtra? = null

    @Keep
    class AdExtra {
        var card_type: Int = -1
        var ad_tag: String? = null
        var cover: String? = null
        var title: String? = null
        var desc: String? = null
        var adver_logo: String? = null
        var bg_color: String? = null

        // 广告挂件在弹幕区的y坐标位置
        var y_location: Float? = null
        var duration: Long? = null
        var appearance_time: Long? = null
    }
}
