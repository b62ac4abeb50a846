/*
 * Wraps a history response: entries under "his_res" plus an optional "login_wall" object, parsed
 * by fastjson.
 */
package com.galrator.tv.yst.api.history

import androidx.annotation.Keep

@Keep
class PlayHistoryListWithLoginWall {
    @com.alibaba.fastjson.annotation.JSONField(name = "his_res")
    var list: List<PlayHistory>? = null

    @com.alibaba.fastjson.annotation.JSONField(name = "login_wall")
    var loginWall: LoginWall? = null
}
