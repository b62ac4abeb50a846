/*
 * Payload for the OnViewProgressChanged call, pairing a guide and a list of points with the work
 * and video ids.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Invokable(method = "OnViewProgressChanged")
@Keep
class `ViewProgressChange$Request` {

    /**
     * This nested type and the point type come from ViewProgressChange, which decides their own
     * JSON keys.
     */
    @JSONField(name = "video_guide")
    var videoGuide: ViewProgressChange.VideoGuide? = null

    @JSONField(name = "video_points")
    var videoPoints: ArrayList<ViewProgressChange.VideoPoint>? = null

    @JSONField(name = "work_id")
    var workId:String? = null

    @JSONField(name = "video_id")
    var videoId:String? = null
}
