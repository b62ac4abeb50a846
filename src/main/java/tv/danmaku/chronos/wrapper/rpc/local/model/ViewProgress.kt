/*
 * Param is empty, and Result returns a work id and a video id.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class ViewProgress {
    @Keep
    class Param

    @Keep
    class Result {
        var work_id: String? = null
        var video_id: String? = null
    }
}
