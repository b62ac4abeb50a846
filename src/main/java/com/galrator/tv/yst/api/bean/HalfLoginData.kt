/*
 * Response body for the popup login call, holding the half_screen and stay_window sections. Either
 * section stays null when the server omits it.
 */
package com.galrator.tv.yst.api.bean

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
