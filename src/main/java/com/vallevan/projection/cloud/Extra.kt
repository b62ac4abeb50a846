/*
 * Carries the optional extras of a projection message as one mutable bean that fastjson binds
 * through the name in each @JSONField. The nested types shown here also implement Serializable, so
 * the bean can go through Java serialization. Nullable fields stay null when their key is absent,
 * so absent can be told apart from false or 0.
 */
package com.vallevan.projection.cloud

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.vallevan.projection.dlna.DLNAProjectionHandler
import java.io.Serializable

@Keep
class Extra: Serializable {

    @JSONField(name = "volume")
    var volume: Int = 0
    @JSONField(name = "duration")
    var duration: Int = 0

    @JSONField(name = "quality")
    var quality: Int? = null

    @JSONField(name = "speed")
    var speed: SpeedInfo? = null

    @JSONField(name = "autoNext")
    var autoNext: Boolean = false

    /**
     * Several keys differ from their property names, such as danmaku_switch here or type for
     * listType, so the annotation string sets the key.
     */
    @JSONField(name = "danmaku_switch")
    var danmakuSwitch: Boolean? = null

    @JSONField(name = "danmakuSwitchSave")
    var danmakuSwitchSave: Boolean? = null


    @JSONField(name = "send_danmaku")
    var sendDanmaku: DanmakuDescription? = null

    /**
     * 手机端版本
     */
    @JSONField(name = "mobileVersion")
    var mobileVersion: Int = 0

    @JSONField(name = "buvid")
    var buvid: String = ""

    /**
     * 会话id
     */
    @JSONField(name = "sessionId")
    var sessionId: String = ""

    /**
     * 访问密钥
     */
    @JSONField(name = "accessKey")
    var accessKey: String = ""

    /**
     * 跳转码
     */
    @JSONField(name = "accessCode")
    var accessCode: String = ""


    /**
     * userVipInfo and errorCode start at -1 rather than 0, so a payload lacking these keys leaves
     * -1 in place.
     */
    @JSONField(name = "userVipInfo")
    var userVipInfo: Int = -1

    @JSONField(name = "errorCode")
    var errorCode: Int = -1

    /**
     * 播放列表类型
     */
    @JSONField(name = "type")
    var listType: Int? = null

    @SerializedName("proj_type")
    var projType: Int? = 1

    @JSONField(name = "playInfo")
    var playInfo: PlayInfo?  = null

    @JSONField(name = "startKey")
    var startKey: String? = null


    @JSONField(name = "otype")
    var otype: Int? = null

    @JSONField(name = "sort_field")
    var sortField: Int? = null

    @JSONField(name = "with_current")
    var withCurrent: Boolean? = null

    @JSONField(name = "desc")
    var desc: Int? = null

    @JSONField(name = "direction")
    var direction: Boolean? = null

    /**
     * 音视频id
     */
    @JSONField(name = "oid")
    var oid: Long? = null

    @JSONField(name = "biz_id")
    var bizId: Long? = null

    @JSONField(name = "userDesireSpeed")
    var userDesireSpeed : Float? = null

    @JSONField(name = "qn")
    var qn : QnDescription? = null

    @JSONField(name = "bvid")
    var bvid : String? = null
    /**
     * 投屏设备名
     */
    @JSONField(name = "deviceName")
    var deviceName: String? = null

    /**
     * 会话信息
     */
    @JSONField(name = "bizSessionId")
    var bizSessionId: String? = null

    @JSONField(name = "offset")
    var offset: Int? = null

    /**
     * It has no annotation, so any name-based JSON mapping uses the property name buriedData.
     */
    var buriedData: DLNAProjectionHandler.BuriedData? = null
}
