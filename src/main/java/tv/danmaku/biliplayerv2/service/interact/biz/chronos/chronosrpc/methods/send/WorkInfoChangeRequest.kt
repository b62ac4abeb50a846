package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetWorkInfo

@Invokable(method = "OnCurrentWorkInfoChanged")
@Keep
class `WorkInfoChange$Request` {

    @JSONField(name = "ep_id")
    var epId: String? = null

    @JSONField(name = "season_id")
    var seasonId: String? = null

    @JSONField(name = "season_type")
    var seasonType: Long? = null

    @JSONField(name = "session_id")
    var sessionId: String? = null

    @JSONField(name = "upper_avatar")
    var upperAvatar: String? = null

    /**
     * upper_id is a string array while the other ids are single strings; an empty array serializes
     * as [].
     */
    @JSONField(name = "upper_id")
    var upperId: Array<String>? = null

    @JSONField(name = "upper_name")
    var upperName: String? = null

    @JSONField(name = "video_id")
    var videoId: String? = null

    @JSONField(name = "video_list")
    var videoList: Array<String>? = null

    @JSONField(name = "video_title")
    var videoTitle: String? = null

    @JSONField(name = "work_id")
    var workId: String? = null

    @JSONField(name = "work_title")
    var workTitle: String? = null

    @JSONField(name = "attachment")
    var attachment: List<GetWorkInfo.Attachment>? = null

    @JSONField(name = "duration")
    var duration: Long? = null

    @JSONField(name = "commercial")
    var commercial: Map<String, String>? = null

    @JSONField(name = "has_payment_toast")
    var hasPaymentToast: Boolean? = null

    /**
     * Unlike every other field here, this one is non-null and starts as an empty map, so it is
     * always serialized, as {} when nothing was added.
     */
    @JSONField(name = "control_list")
    var controlList: HashMap<String, Boolean> = hashMapOf()
}
