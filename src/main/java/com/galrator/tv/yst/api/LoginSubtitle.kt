package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * One line of the login page's list of what signing in gives: an icon and its text.
 */
@Keep
class LoginSubtitle {
    @JSONField(name = "icon")
    var icon: String? = null

    @JSONField(name = "text")
    var text: String? = null
}
