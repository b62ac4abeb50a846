/*
 * Defines the payload for the RPC method named OnDmViewChanged. Fastjson writes the fields under
 * snake_case keys, and each JSONObject field is nested whole under its key. @Keep stops the
 * shrinker from removing or renaming the class.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

class LiveDmViewChange {

    @Invokable(method = "OnDmViewChanged")
    @Keep
    class Request {

        @JSONField(name = "video_id")
        var video_id: String? = null


        @JSONField(name = "work_id")
        var work_id: String? = null

        /**
         * Starts as "P1" rather than null, so this key is sent unless a caller clears it.
         */
        @JSONField(name = "cmd_type")
        var cmdType: String? = "P1"

        @JSONField(name = "dm_activity")
        var activityInfo: JSONObject? = null

        @JSONField(name = "common_big_event")
        var commonBigEvent: JSONObject? = null

        @JSONField(name = "dm_extra")
        var dm_extra: JSONObject? = null

        @JSONField(name = "collaboration_live_info")
        var collaborationLiveInfo: JSONObject? = null

    }

}
