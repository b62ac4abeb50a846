/*
 * Carries the fields of a danmaku report, from type and user hash to the video it belongs to, and
 * Result returns nullable success and block flags.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class ReportDanmakuParam {
    /**
     * Report kind as a nullable Int code.
     */
    var type: Int? = null
    var user_hash: String? = null
    //弹幕id
    var danmaku_id: String? = null
    //弹幕内容
    var content: String? = null
    //弹幕在视频中出现的时间点
    var appearance_time: Long? = null
    //弹幕在视频中持续时间
    var duration: Long? = null
    //弹幕从属于哪一个视频
    var oid: String? = null

    @Keep
    class Result {
        var success: Boolean? = null
        //弹幕是否被屏蔽
        var block: Boolean? = null
    }
}
