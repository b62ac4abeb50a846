/*
 * Holds the server reply to a kid blacklist action: a result code, a toast text and optional
 * confirmation popup copy.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Result of a kid blacklist action.
 */
@Keep
class KidBlacklistActData {
    @JSONField(name = "result")
    var result: String? = null

    @JSONField(name = "result_toast")
    var resultToast: String? = null

    @JSONField(name = "confirm_popup")
    var confirmPopup: KidBlacklistConfirmPopup? = null

    /**
     * Known result values; result itself is an unchecked String.
     */
    companion object {
        const val RESULT_SUCCESS = "success"
        const val RESULT_NEED_CONFIRM = "need_confirm"
        const val RESULT_LIMIT_REACHED = "limit_reached"
    }
}
