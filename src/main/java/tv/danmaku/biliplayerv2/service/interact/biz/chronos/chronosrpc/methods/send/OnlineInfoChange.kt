/*
 * Defines the payload for the OnOnlineInfoChanged RPC method: video and work ids, an enabled flag,
 * an icon URL and viewer content text. Each field is nullable and is written under its snake_case
 * key.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnlineInfoChange {

    @Invokable(method = "OnOnlineInfoChanged")
    @Keep
    class Request {
        @JSONField(name = "video_id")
        var videoId: String? = null

        @JSONField(name = "work_id")
        var workId: String? = null

        @JSONField(name = "enabled")
        var enabled: Boolean? = null

        @JSONField(name = "icon_url")
        var iconUrl: String? = null

        @JSONField(name = "viewer_content")
        var viewerContent: String? = null
    }
}
