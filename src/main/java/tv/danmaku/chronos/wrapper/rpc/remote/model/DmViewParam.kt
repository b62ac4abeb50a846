/*
 * Pairs a work ID with a video ID; both are nullable and unset by default.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 **/

@Keep
class DmViewParam {
    var work_id: String? = null
    var video_id: String? = null
}
