/*
 * Groups a list of LoginIcon entries with qcode_sub, title and title_icon strings; every field is
 * nullable and stays null when its JSON key is absent.
 */
package com.galrator.tv.yst.video.ui.widgets

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class LoginQr {
    @JSONField(name = "icons")
    public var icons: List<LoginIcon>? = null

    @JSONField(name = "qcode_sub")
    public var qcodeSub: String? = null

    @JSONField(name = "title")
    public var title: String? = null

    @JSONField(name = "title_icon")
    public var titleIcon: String? = null
}
