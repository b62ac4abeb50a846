/*
 * Charging guide settings deserialized by fastjson: display mode, prompt content and text, timing
 * before the end and before auto-next, a per-session show cap, uploader mid, privilege type and
 * purchase entry.
 */
package com.galrator.tv.yst.api.interactiondb

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.PurchaseEntry

/**
 * Numeric fields default to 0 except upMid and privilegeType, which stay -1 when their keys are
 * missing; the deprecated clickAction and trialEndAction take the ChargingGuideAction codes 0
 * unknown, 1 login and 2 cashier.
 */
@Keep
data class ChargingGuide(
    //模式
    @JSONField(name = "mode") var mode: Int = 0,
    //弹幕相关信息
    @JSONField(name = "content") var content: ChargingGuideContent? = null,
    //结束前多久
    @JSONField(name = "countdown_before_end") var countdownBeforeEnd: Long = 0L,
    //动作编码，见 [ChargingGuideAction]
    @Deprecated("端上不消费：拉收银台的动作已在端上闭环，理由见 ChargingGuideAction")
    @JSONField(name = "click_action") var clickAction: Int = 0,
    //试用结束时的动作编码，见 [ChargingGuideAction]
    @Deprecated("端上不消费：拉收银台的动作已在端上闭环，理由见 ChargingGuideAction")
    @JSONField(name = "trial_end_action") var trialEndAction: Int = 0,
    //弹幕持续时长
    @JSONField(name = "display_duration") var displayDuration: Long = 0L,
    //同一session内最多展示次数
    @JSONField(name = "session_show_count") var sessionShowCount: Int = 0,
    //自动跳下一集前多久
    @JSONField(name = "auto_next_duration") var autoNextDuration: Long = 0L,
    //弹幕文案
    @JSONField(name = "text") var text: String? = null,
    @JSONField(name = "duration") var duration: Long = 0L,
    //UP 主 mid
    @JSONField(name = "up_mid") var upMid: Long = -1L,
    @JSONField(name = "privilege_type") var privilegeType: Long = -1L,
    @JSONField(name = "purchase_entry") var purchaseEntry: PurchaseEntry? = null,
)
