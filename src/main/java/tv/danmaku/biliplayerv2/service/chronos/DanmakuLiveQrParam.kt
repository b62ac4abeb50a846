/*
 * Mutable holder of live-room QR details; numeric fields start at 0 yet are nullable, and text
 * fields start null.
 */
package tv.danmaku.biliplayerv2.service.chronos

import androidx.annotation.Keep

@Keep
class DanmakuLiveQrParam {
    var activity_id: Int? = 0
    var room_id: Int? = 0
    var video_type: Int? = 0
    var period: Int? = 0
    var duration: Int? = 0
    var delay: Int? = 0
    var title: String? = null
    var desc: String? = null
    var qr_image_url: String? = null
}
