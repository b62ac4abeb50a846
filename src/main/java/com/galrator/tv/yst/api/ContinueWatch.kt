/*
 * Holds a continue-watching entry parsed by fastjson. Keys with underscores map through JSONField,
 * the rest match the property names, and any key missing from the JSON leaves its field at the
 * default.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class ContinueWatch {
    /**
     * 观看进度
     */
    var progress: Long = 0
    /**
     * 标题
     */
    var title: String? =null
    var aid: Long = 0
    @JSONField(name = "video_id")
    var videoId: Long = 0
    @JSONField(name = "long_title")
    var longTitle: String? = null
    /**
     * 请求接口用参数
     */
    @JSONField(name = "playurl_args")
    var playurlArgs: PlayurlArgs? = null

    /**
     * 文案提示
     */
    var message: String? = null

    @JSONField(name = "button_text")
    var buttonText: String? = null

    /**
     * 视频时长
     */
    @JSONField(name = "duration_ms")
    var durationMs : Long = 0
}
