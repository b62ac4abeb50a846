/*
 * Defines an empty Param and a Result holding nullable work_id and video_id strings.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class DmView{
    @Keep
    class Result{
        var work_id: String? = null
        var video_id: String? = null
        /**
         * Unset ids print as null.
         */
        override fun toString(): String {
            return "{work_id: $work_id, video_id: $video_id}"
        }
    }

    @Keep
    class Param
}
