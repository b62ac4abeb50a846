/*
 * Groups two parameter shapes: Param carries display fields (icon URL, special flag and text,
 * viewer text) plus video and work ids, while GetParam carries only the two ids.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class OnlineInfoParam {

    @Keep
    class Param {
        var icon_url: String? = null
        var show_special: Boolean? = null
        var special_content: String? = null
        var viewer_content: String? = null
        var video_id: String? = null
        var work_id: String? = null
    }

    @Keep
    class GetParam {
        var video_id: String? = null
        var work_id: String? = null
    }

}
