/*
 * Carries a nullable row id, subtitle id, content and version for a subtitle report, and Result
 * returns a nullable success flag.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class ReportAiSubtitleParam {
    var row_id: String? = null
    //字幕id
    var subtitle_id: String? = null
    //字幕内容
    var content: String? = null
    //版本
    var version: String? = null

    @Keep
    class Result {
        var success: Boolean? = null
    }
}
