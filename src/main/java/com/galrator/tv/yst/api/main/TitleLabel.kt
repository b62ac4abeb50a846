/*
 * Describes a title label with a type code, a value, and separate focused and unfocused values
 * nested under the JSON key "state_val".
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class TitleLabel {
    @JSONField(name = "state_val")
    var stateVal: StateVal? = null

    @Keep
    class StateVal {
        @JSONField(name = "focus")
        var focusedVal: String? = ""

        @JSONField(name = "defocus")
        var unFocusedVal: String? = ""
    }

    var type: Int = 1

    var `val`: String? = ""
}
