/*
 * Defines the payload for the OnPlaybackStatusChanged RPC method: the current time, the playback
 * rate, an error map and a timestamp.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class PlaybackStatusChange {

    @Invokable(method = "OnPlaybackStatusChanged")
    @Keep
    class Request {
        @JSONField(name = "current_time")
        var currentTime: Long? = null

        @JSONField(name = "playback_rate")
        var playbackRate: Float? = null

        @JSONField(name = "error")
        var error: Map<String, Int>? = null

        @JSONField(name = "timestamp")
        var timestamp: Long? = null


        /**
         * Lists all four fields in one line, so a logged Request shows unset fields as "null"
         * instead of the default class name and hash.
         */
        override fun toString(): String {
            return "Request(currentTime=$currentTime, playbackRate=$playbackRate, error=$error, timestamp=$timestamp)"
        }

    }

}
