/*
 * Holds one LoginModeEvent for each of the sms, account and phone login modes; each stays null
 * when its key is missing.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class LoginEvent {
    @JSONField(name = "sms")
    var sms: LoginModeEvent? = null

    @JSONField(name = "account")
    var account: LoginModeEvent? = null

    @JSONField(name = "phone")
    var phone: LoginModeEvent? = null
}
