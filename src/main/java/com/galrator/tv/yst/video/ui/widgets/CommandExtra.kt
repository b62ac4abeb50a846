/*
 * Holds fastjson-bound command details: an optional duration, an extra string and a nested
 * InfoExt.
 */
package com.galrator.tv.yst.video.ui.widgets

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class CommandExtra {

    @JSONField(name = "duration")
    public var duration: Int? = null

    @JSONField(name = "extra")
    public var extra: String? = null

    @JSONField(name = "infoc_ext")
    public var infocExt: InfoExt? = null

}
