/*
 * Holds login-wall display data that fastjson fills by JSON key name. A key that is absent leaves
 * its field null.
 */
package com.galrator.tv.yst.api.history

import com.alibaba.fastjson.annotation.JSONField

class LoginWall {
    @JSONField(name = "mask_url")
    var maskUrl: String? = null
    @JSONField(name = "mask_button_text")
    var maskButtonText: String? = null
    @JSONField(name = "title")
    var title: String? = null
    @JSONField(name = "subtitle")
    var subtitle: String? = null
    @JSONField(name = "bg_url")
    var bgUrl: String? = null
    @JSONField(name = "button_text")
    var buttonText: String? = null
    @JSONField(name = "focus")
    var focus: Int? = null
    /**
     * The Kotlin name differs from its JSON key.
     */
    @JSONField(name = "manage_toast_text")
    var toastText: String? = null
}
