/*
 * Defines the payload for an outgoing "OnCurrentWorkInfoChanged" call. The nested Request class
 * carries details of the current work, video, session, season, uploader and payment state. Each
 * field is mapped to a snake_case JSON key through fastjson's JSONField. @Invokable binds the type
 * to that method name, and @Keep stops shrinking from removing a class that serialization reaches
 * only by reflection. Every field is nullable and starts as null, except controlList, which starts
 * as an empty map.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetWorkInfo

internal class WorkInfoChange {

    @Invokable(
            method = "OnCurrentWorkInfoChanged"
    )
    @Keep
    class Request {

        /**
         * 可空
         */
        @JSONField(name = "work_id")
        var workId:String? = null

        /**
         * 额外的视频列表
         */
        @JSONField(name = "video_list")
        var videoList:Array<String>? = null

        /**
         * 当前视频的id
         */
        @JSONField(name = "video_id")
        var videoId:String? = null

        /**
         * 当前会话的id
         */
        @JSONField(name = "session_id")
        var sessionId:String? = null

        @JSONField(name = "work_title")
        var workTitle:String? = null

        /**
         * 视频标题
         */
        @JSONField(name = "video_title")
        var videoTitle:String? = null

        /**
         * 视频的时长
         */
        @JSONField(name = "duration")
        var duration:Long? = null

        /**
         * 番剧的季度id
         */
        @JSONField(name = "season_id")
        var seasonId:String? = null

        @JSONField(name = "ep_id")
        var epId:String? = null

        @JSONField(name = "season_type")
        var seasonType:Long? = null

        @JSONField(name = "upper_id")
        var upperId:Array<String>? = null

        @JSONField(name = "upper_name")
        var upperName:String? = null

        @JSONField(name = "upper_avatar")
        var upperAvatar:String? = null

        /**
         * Reuses the receive-side GetWorkInfo attachment type, so both directions share one
         * attachment shape.
         */
        @JSONField(name = "attachment")
        var attachment:List<GetWorkInfo.Attachment>? = null

        @JSONField(name = "commercial")
        var commercial:Map<String, String>? = null

        /**
         * Never null, so callers can put flags straight into it without creating a map first.
         */
        @JSONField(name = "control_list")
        var controlList:HashMap<String, Boolean> = HashMap()

        @JSONField(name = "has_payment_toast")
        var hasPaymentToast:Boolean? = null
    }
}
