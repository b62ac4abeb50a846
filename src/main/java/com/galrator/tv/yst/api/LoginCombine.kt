/*
 * Groups the login-screen settings from one response: per-mode login events, a login ad, a style
 * code and three screen layouts, any of which may be null.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.ad.LoginAdInfo

@Keep
class LoginCombine {

    @JSONField(name = "login_event")
    var loginEvent: LoginEvent? = null

    @JSONField(name = "login_ad")
    var loginAd: LoginAdInfo? = null

    /**
     * Defaults to 0 when the key is absent; if passed to LoginStyle.fromValue, both 0 and null
     * fall back to HALF_OLD.
     */
    @JSONField(name = "login_style_type")
    var loginStyleType: Int? = 0

    @JSONField(name = "half_screen")
    var halfScreen: HalfScreen? = null

    @JSONField(name = "full_screen")
    var fullScreen: FullScreen? = null

    @JSONField(name = "half_screen_v2")
    var halfScreenV2: HalfScreenV2? = null
}
