/*
 * Holds a description and an icon string for one entry, both optional and both bound by fastjson.
 */
package com.galrator.tv.yst.video.ui.widgets

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class LoginIcon {

    @JSONField(name = "desc")
    public var desc: String? = null

    @JSONField(name = "icon")
    public var icon: String? = null

}
