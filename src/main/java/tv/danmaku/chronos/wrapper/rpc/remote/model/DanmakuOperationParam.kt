package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

/**
 * @package tv.danmaku.chronos.wrapper.rpc.remote.model
 * @description: 弹幕操作对象
 **/

@Keep
class DanmakuOperationParam {
    @Keep
    class Delete {
        /**
         * The array and each of its entries may be null, so readers must skip both.
         */
        var danmaku_ids: Array<String?>? = null
    }

    /**
     * @param danmaku_id 弹幕ID
     * @param liked 点赞还是取消点赞
     * @param video_id 视频ID
     * @param like_count 本地点赞总数
     * @param reply_count 回复总数
     */
    @Keep
    class Like {
        var danmaku_id: String? = null
        /**
         * Nullable, so an unset flag stays distinct from false.
         */
        var liked: Boolean? = null
        var video_id: String? = null
        var like_count: Int? = null
        var reply_count: Int? = null
    }

    @Keep
    class Recall {
        var danmaku_id: String? = null
    }
}
