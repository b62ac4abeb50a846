/*
 * Maps a JSON response holding a MaterialItem list under the key list, plus a ver string.
 */
package com.galrator.tv.yst.ui.messagedialog

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MaterialRes {
    @JSONField(name = "list")
    var list: List<MaterialItem>? = null

    @JSONField(name = "ver")
    var ver: String? = null
}
