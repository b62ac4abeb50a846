/*
 * Param describes one reported danmaku by id, content, appearance time and user hash, and Result
 * returns report, blocked and liked flags.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class StoryDanmakuReport {
    @Keep
    class Param {
        var danmaku_id: String? = null
        var content: String? = null
        var appearance_time: Long? = null
        var user_hash: String? = null
    }

    @Keep
    class Result {
        var report: Boolean? = null
        var blocked: Boolean? = null
        var liked: Boolean? = null
    }
}
