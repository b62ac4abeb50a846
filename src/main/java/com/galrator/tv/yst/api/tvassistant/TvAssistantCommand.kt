/*
 * Maps one TV assistant command message to and from JSON, with snake_case keys set by JSONField.
 * The cmd field names the command as a plain string. The remaining fields carry ids, account
 * numbers, buvids, the session id and a timestamp, and each numeric field stays 0 when its key is
 * absent.
 */
package com.galrator.tv.yst.api.tvassistant

import com.alibaba.fastjson.annotation.JSONField

import kotlin.jvm.JvmField

class TvAssistantCommand {
    @JSONField(name = "aid")
    @JvmField
    var aid: Long = 0

    @JSONField(name = "cid")
    @JvmField
    var cid: Long = 0

    /**
     * A free string; nothing here limits it to the TvAssistantCmds constants.
     */
    @JSONField(name = "cmd")
    @JvmField
    var cmd: String? = null

    @JSONField(name = "ep_id")
    @JvmField
    var epId: Long = 0

    @JSONField(name = "mobile_buvid")
    @JvmField
    var mobileBuvid: String? = null

    @JSONField(name = "mobile_mid")
    @JvmField
    var mobileMid: Long = 0

    /**
     * Kept as a raw string, so any structured data inside must be decoded by whoever reads it.
     */
    @JSONField(name = "payload")
    @JvmField
    var payload: String? = null

    @JSONField(name = "request_id")
    @JvmField
    var requestId: String? = null

    @JSONField(name = "room_id")
    @JvmField
    var roomId: Long = 0

    @JSONField(name = "season_id")
    @JvmField
    var seasonId: Long = 0

    @JSONField(name = "ts")
    @JvmField
    var ts: Long = 0

    @JSONField(name = "tv_assistant_session_id")
    @JvmField
    var tvAssistantSessionId: String? = null

    @JSONField(name = "tv_buvid")
    @JvmField
    var tvBuvid: String? = null

    @JSONField(name = "tv_mid")
    @JvmField
    var tvMid: Long = 0

    @JSONField(name = "video_type")
    @JvmField
    var videoType: Long = 0
}
