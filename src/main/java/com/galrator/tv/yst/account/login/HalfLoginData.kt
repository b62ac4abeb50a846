/*
 * Parses the half_screen and stay_window parts of a login response. A field stays null when its
 * key is missing.
 */
package com.galrator.tv.yst.account.login

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.firing.LoginData
import com.galrator.tv.yst.api.firing.LoginTransfersData

@Keep
class HalfLoginData {

    @JSONField(name = "half_screen")
    var loginData: LoginData? = null

    @JSONField(name = "stay_window")
    var transfersData: LoginTransfersData? = null
}
