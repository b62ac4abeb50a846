/*
 * Request and reply pairing a video id with a work id; every field is nullable and starts null.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class CurrentWork {
    @Keep
    class Param {
        var video_id: String? = null

        var work_id: String? = null
    }

    @Keep
    class Result {
        var video_id: String? = null

        var work_id: String? = null
    }
}
