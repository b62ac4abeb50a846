/*
 * Holds the copy of a confirmation popup for a kid blacklist action, read from JSON;
 * KidBlacklistEntry.toConfirmPopup also builds one from an entry's popup fields.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Confirmation copy for a kid blacklist action.
 */
@Keep
class KidBlacklistConfirmPopup {
    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "subtitle")
    var subtitle: String? = null

    @JSONField(name = "confirm_text")
    var confirmText: String? = null

    @JSONField(name = "cancel_text")
    var cancelText: String? = null
}
