/*
 * Wraps a single CommandExtra under the JSON key "extra".
 */
package com.galrator.tv.yst.video.ui.widgets

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class DmExtra {

    @JSONField(name = "extra")
    public var extra: CommandExtra? = null

}
