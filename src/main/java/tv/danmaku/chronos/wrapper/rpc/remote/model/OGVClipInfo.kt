/*
 * Groups work, video and episode IDs with a list of Material entries.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 **/

@Keep
class OGVClipInfo {

    var work_id: String? = null

    /**
     * 视频页ID
     */
    var video_id: String? = null

    /**
     * 剧集id
     */
    var ep_id: String? = null

    /**
     * 素材池
     */
    var materials: List<Material>? = null

    /**
     * Nested materials print through their own toString; a null list shows as null, an empty one
     * as [].
     */
    override fun toString(): String {
        return "OGVClipInfo(work_id=$work_id, video_id=$video_id, ep_id=$ep_id, materials=$materials)"
    }
}
