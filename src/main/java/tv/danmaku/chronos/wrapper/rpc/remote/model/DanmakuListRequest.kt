/*
 * Groups a request's Param and a Result holding DanmakuItem entries; fields default to zero, empty
 * strings or an empty array, never null.
 */
package tv.danmaku.chronos.wrapper.rpc.remote.model

import androidx.annotation.Keep

@Keep
class DanmakuListRequest {
    @Keep
    class Param {
        var type: Int = 0
    }

    @Keep
    class Result {
        var danmaku_list: Array<DanmakuItem> = emptyArray()
    }

    @Keep
    class DanmakuItem {
        var appearance_time: Long = 0
        var mode: Int = 0
        var content: String = ""
        var weight: Int = 0
        var danmaku_id: String = ""
        var user_hash: String = ""
    }
}
