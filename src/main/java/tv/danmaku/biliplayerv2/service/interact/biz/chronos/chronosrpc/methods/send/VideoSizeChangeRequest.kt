/*
 * Payload for the OnVideoSizeChanged call, describing the video's size, translation, scale,
 * rotation and origin.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Invokable(method = "OnVideoSizeChanged")
@Keep
class `VideoSizeChange$Request` {
    /**
     * size holds integers, while translation, scale and origin hold floats and rotation is a
     * single Float.
     */
    @JSONField(name = "size")
    var size:IntArray? = null

    @JSONField(name = "translation")
    var translation:FloatArray? = null

    @JSONField(name = "scale")
    var scale:FloatArray? = null

    @JSONField(name = "rotation")
    var rotation:Float? = null

    @JSONField(name = "origin")
    var origin:FloatArray? = null
}
