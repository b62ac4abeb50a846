/*
 * Describes one material clip: a time span, a type code, a resource string and three target IDs,
 * all nullable.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 **/

@Keep
class Material {

    /**
     * 素材开始时间相对于ogv 时间轴
     */
    var begin: Long? = null

    /**
     * 素材结束时间相对于ogv 时间轴
     */
    var end: Long? = null

    /**
     * 1：cid
     */
    var type: Long? = null

    /**
     * 素材资源地址
     */
    var url: String? = null

    /**
     * 目标稿件id
     */
    var target_work_id: String? = null

    /**
     * 目标分P id
     */
    var target_video_id: String? = null

    /**
     * 目标剧集（季度）id
     */
    var target_ep_id: String? = null

    /**
     * Lists every field by name and prints null for unset ones; OGVClipInfo's toString embeds this
     * output for each material.
     */
    override fun toString(): String {
        return "Material(begin=$begin, end=$end, type=$type, url=$url, target_work_id=$target_work_id, target_video_id=$target_video_id, target_ep_id=$target_ep_id)"
    }

}
