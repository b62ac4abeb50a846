/*
 * Text and removal popup settings for the blacklist manage action, parsed from snake_case JSON
 * keys; each field stays null when its key is absent.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class KidBlacklistManageConfig(
    @JSONField(name = "manage_button_text")
    var manageButtonText: String? = null,
    @JSONField(name = "manage_tip")
    var manageTip: String? = null,
    @JSONField(name = "remove_popup")
    var removePopup: KidBlacklistRemovePopup? = null,
)
