/*
 * Maps a JSON object holding a list of modes, each with a url and a mode, plus a bottom text.
 */
package com.galrator.tv.yst.api.teenager

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import java.util.ArrayList

@Keep
class TeenagerModesBean {

    @JSONField(name = "modes")
    var modesBean: ArrayList<Modes>? = null

    /**
     * Defaults to an empty string rather than null when the key is absent.
     */
    @JSONField(name = "bottom_text")
    var bottomText: String = ""

    class Modes {
        @JSONField(name = "url")
        var url: String? = null

        @JSONField(name = "mode")
        var mode: Int? = 0
    }
}
