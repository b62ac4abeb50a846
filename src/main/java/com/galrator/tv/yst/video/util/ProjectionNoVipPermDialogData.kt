/*
 * Holds a dialog's title, subtitle and buttons, mapped from JSON keys by fastjson annotations; the
 * msg property is read from the subtitle key.
 */
package com.galrator.tv.yst.video.util

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ProjectionNoVipPermDialogData(
    @JSONField(name = "title")
    var title: String? = null,
    @JSONField(name = "subtitle")
    var msg: String? = null,
    @JSONField(name = "buttons")
    var buttons: List<Button>? = null,
) {
    @Keep
    data class Button(
        @JSONField(name = "text")
        var text: String? = null,
        /**
         * 1:开通会员 (TYPE_OPEN_VIP)
         * 2:关闭弹框 (TYPE_CLOSE)
         */
        @JSONField(name = "jump_to")
        var jumpTo: Int? = null,
    ) {
        /**
         * These are the known values of jumpTo; a null or any other number matches neither.
         */
        companion object {
            const val TYPE_OPEN_VIP = 1
            const val TYPE_CLOSE = 2
        }
    }
}
