/*
 * Charge panel response, filled by fastjson from snake_case keys: uploader name and avatar,
 * followers area, tier panel, packages, fixed QR card and compliance notice.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Every property is nullable with a null default, so an absent JSON key stays null.
 */
@Keep
data class ChargePanel(
    @JSONField(name = "up_name") var upName: String? = null,
    @JSONField(name = "up_avatar") var upAvatar: String? = null,
    //关注区
    @JSONField(name = "followers") var followers: ChargeFollowers? = null,
    //充电区
    @JSONField(name = "panel") var panel: ChargeTierPanel? = null,
    @JSONField(name = "packages") var packages: List<ChargePackage>? = null,
    //固定二维码卡片
    @JSONField(name = "fixed_qr_panel") var fixedQrPanel: ChargeFixedQrPanel? = null,
    @JSONField(name = "compliance_notice") var complianceNotice: String? = null,
)
