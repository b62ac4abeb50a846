/*
 * Groups optional button and top bar extras; each field stays null when its JSON key is absent.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class OperationExt(
    @field:JSONField(name = "button_covermark")
    var buttonCovermark: ButtonCovermark? = null,
    @field:JSONField(name = "button_pic")
    var buttonPic: ButtonPic? = null,
    @field:JSONField(name = "top_bar")
    var topBar: TopBar? = null
)
